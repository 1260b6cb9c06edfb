/*
 * Static helper that sets an AppCompatButton's line height in a given unit.
 */
package widget;

import androidx.appcompat.widget.AppCompatButton;

public abstract class ButtonCompat
{
    public static void applyLineHeight(AppCompatButton view, int unit, float size)
    {
        view.setLineHeight(unit, size);
    }

}
