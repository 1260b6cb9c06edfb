/*
 * Static wrapper that loads a drawable by resource id through Context.getDrawable, which throws
 * Resources.NotFoundException for an unknown id.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextHelper {

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
