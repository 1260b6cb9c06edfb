/*
 * Base corner treatment; subclasses override getCornerSize to give a nonzero size.
 */
package app.profile;

import android.graphics.RectF;

/** A sharp corner: its size is 0 whatever the bounds. */
public class CornerTreatment {
    public float getCornerSize(RectF bounds) {
        return 0.0f;
    }
}
