/*
 * Reads three values from the context's theme at construction: a boolean flag and two attributes
 * resolved through ResultUtils.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import alpn.ResultUtils;

public final class ThemeConfig {
    public final boolean useCustomTheme;
    public final int themeColor;
    public final int themeSize;

    static {
        Math.round(5.1000000000000005);
    }

    public ThemeConfig(Context context) {
        boolean isCustomTheme;
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // An attribute that does not resolve is treated the same as false.
        if (!theme.resolveAttribute(2130903513, typedValue, true)) {
            typedValue = null;
        }
        // Only a real boolean attribute with non-zero data counts as true; for example, an integer
        // attribute of 1 still gives false.
        if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN && typedValue.data != 0) {
            isCustomTheme = true;
        } else {
            isCustomTheme = false;
        }
        this.useCustomTheme = isCustomTheme;
        this.themeColor = ResultUtils.resolveAttribute(context, 2130903512);
        ResultUtils.resolveAttribute(context, 2130903511);
        this.themeSize = ResultUtils.resolveAttribute(context, 2130903355);
        float density = context.getResources().getDisplayMetrics().density;
    }
}
