/*
 * Holds one AppCompatButton in a final field for later work on it.
 */
package widget;

import androidx.appcompat.widget.AppCompatButton;

/** The button a MultiAdapter of kind 19 works on. */
public final class ButtonDelegate {
    public final AppCompatButton button;

    public ButtonDelegate(AppCompatButton button) {
        this.button = button;
    }
}
