// Stand-in for androidx.activity's ComponentActivity (merged name p_2) with two FragmentActivity
// lambda bodies: a attaches the fragment host, b is the saved-state provider.
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.t0;
import androidx.lifecycle.n_2;

public final class p_2 {
    public static void a(t0 activity) {
        // Only sets a flag, where FragmentActivity attaches its fragment host.
        activity.u = true;
    }

    // Marks the fragments created and stops their lifecycle before state is saved.
    public static Bundle b(t0 activity) {
        activity.v = true;
        activity.t.e(n_2.ON_STOP);
        return new Bundle();
    }
}
