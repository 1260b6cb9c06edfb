// Stand-in for androidx.appcompat's AppCompatButton: a plain android.widget.Button.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.Button;

public class AppCompatButton extends Button {
    public AppCompatButton(Context context) {
        super(context);
    }
}
