/*
 * Reads ThemeConfig from the application's theme twice. With the default theme nothing resolves,
 * and the fields stay false and 0. The second test enables a Robolectric shadow of Resources.Theme
 * that answers three attribute ids. @Config applies that shadow only to the test annotated with
 * it, so the other test sees the unmodified theme.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.util.TypedValue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class ThemeConfigTest {

    /** A theme that sets the app attributes ThemeConfig reads (the test has no app resources). */
    @Implements(Resources.Theme.class)
    public static class ThemeWithAttributes {
        @Implementation
        protected boolean resolveAttribute(int resid, TypedValue outValue, boolean resolveRefs) {
            // Each known id gets a fixed TypedValue and true. Every other id reports unresolved,
            // which leaves ThemeConfig on its defaults.
            switch (resid) {
                case 2130903513:
                    outValue.type = TypedValue.TYPE_INT_BOOLEAN;
                    outValue.data = 1;
                    return true;
                case 2130903512:
                    outValue.type = TypedValue.TYPE_INT_COLOR_ARGB8;
                    outValue.data = 0xff112233;
                    return true;
                case 2130903355:
                    outValue.type = TypedValue.TYPE_INT_COLOR_ARGB8;
                    // This case sets a resourceId and leaves data alone. themeSize still comes out
                    // as 0xffffffff, the value of android.R.color.white, so ThemeConfig resolves
                    // the resource id here instead of reading data.
                    outValue.resourceId = android.R.color.white;
                    return true;
                default:
                    return false;
            }
        }
    }

    @Test
    public void themeWithoutAttributes() {
        ThemeConfig config = new ThemeConfig(RuntimeEnvironment.getApplication());
        // With no attribute resolved, the flag stays false and both numbers stay 0.
        assertFalse(config.useCustomTheme);
        assertEquals(0, config.themeColor);
        assertEquals(0, config.themeSize);
    }

    @Test
    @Config(shadows = ThemeWithAttributes.class)
    public void themeWithAttributes() {
        ThemeConfig config = new ThemeConfig(RuntimeEnvironment.getApplication());
        assertTrue(config.useCustomTheme);
        assertEquals(0xff112233, config.themeColor);
        assertEquals(0xffffffff, config.themeSize);
    }
}
