// Stand-in for androidx.dynamicanimation's AnimationHandler (merged name b_2): delayed start times a,
// animations b (null slots until compacted when f is set), its frame runnable d posted through the
// Choreographer held in e, duration scale g and the scale listener held in h.
package m0;

import android.animation.ValueAnimator;
import android.view.Choreographer;

import androidx.browser.customtabs.o_2;

import java.util.ArrayList;

public final class b_2 {
    public final l.j_2 a = new l.j_2();
    public final ArrayList<Object> b = new ArrayList<>();
    public final o_2 c = new o_2(8, this, null);
    public final androidx.activity.MultiRunnable d = new androidx.activity.MultiRunnable(this, 10);
    public final o_2 e = new o_2(9, Choreographer.getInstance(), null);
    public boolean f;
    public float g = ValueAnimator.getDurationScale();
    public final o_2 h = new o_2(10, null, null);
}
