/*
 * A corner whose size is the fixed radius given at construction, whatever bounds are passed in.
 */
package app.profile;

import android.graphics.RectF;

public final class RoundedCornerTreatment extends CornerTreatment {
    public final float radius;

    public RoundedCornerTreatment(float radius) {
        this.radius = radius;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        return radius;
    }
}
