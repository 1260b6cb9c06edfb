/*
 * Robolectric checks of widget helpers. ButtonCompat.applyLineHeight must convert its unit to
 * pixels. MultiAdapter must keep the button or sheet behavior it wraps, and give a kind of 5 for a
 * bottom sheet. Every int[] in StyleableIds must be strictly ascending.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import app.bridge.MultiAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import styleables.StyleableIds;

@RunWith(RobolectricTestRunner.class)
public class WidgetHelpersTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void applyLineHeightUsesTheUnit() {
        AppCompatButton button = new AppCompatButton(RuntimeEnvironment.getApplication());
        ButtonCompat.applyLineHeight(button, TypedValue.COMPLEX_UNIT_PX, 30f);
        // In px the value is used as given.
        assertEquals(30, button.getLineHeight());
        // 20 dp at density 2
        ButtonCompat.applyLineHeight(button, TypedValue.COMPLEX_UNIT_DIP, 20f);
        assertEquals(40, button.getLineHeight());

        assertSame(button, ((ButtonDelegate) new MultiAdapter(button).delegate).button);
    }

    @Test
    public void sheetAdaptersKeepTheirBehavior() {
        SideSheetBehavior<?> side = new SideSheetBehavior<>();
        assertSame(side, new MultiAdapter(side).delegate);
        BottomSheetBehavior<?> bottom = new BottomSheetBehavior<>();
        assertEquals(5, new MultiAdapter(bottom).kind);
    }

    @Test
    public void styleableArraysStayAscending() throws Exception {
        for (Field field : StyleableIds.class.getFields()) {
            // Every public field is read without an instance and cast to int[], so a field of
            // another type fails the test.
            int[] ids = (int[]) field.get(null);
            for (int i = 1; i < ids.length; i++) {
                // Strictly ascending: an equal or smaller id fails, and the message names the
                // field and index, e.g. ids[2] <= ids[1] reports name[2].
                assertTrue(field.getName() + "[" + i + "]", ids[i - 1] < ids[i]);
            }
        }
    }
}
