// Stand-in for androidx.dynamicanimation's duration-scale listener (merged name a_2).
package m0;

import android.animation.ValueAnimator;

public final class a_2 implements ValueAnimator.DurationScaleChangeListener {
    public final b_2 t;

    public a_2(b_2 handler) {
        this.t = handler;
    }

    @Override
    public void onChanged(float scale) {
        t.g = scale;
    }
}
