// Stand-in for androidx.fragment's FragmentActivity (merged name t0): a plain Activity with the
// fragment-host state the merged lambdas in androidx.activity.p_2 touch.
package androidx.fragment.app;

import android.app.Activity;

import androidx.lifecycle.w_2;

public class t0 extends Activity {
    // The fragments' lifecycle registry, the host-attached flag and the fragments-created flag.
    public final w_2 t = new w_2();
    public boolean u;
    public boolean v;

    public void invalidateMenu() {
        invalidateOptionsMenu();
    }
}
