// Stand-in for a merged library base class h6.d_2 in two roles: the TypefaceCompat builder (k) and the
// emoji metadata loader callback, which keeps what it was given (C: metadata in t, B: error in u).
package h6;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.app.b0_2;

public class d_2 {
    public b0_2 t;
    public Throwable u;

    public Typeface k(Context context, b0.k_2[] fonts, int style) {
        return Typeface.create(Typeface.DEFAULT, style);
    }

    public void C(b0_2 metadata) {
        t = metadata;
    }

    public void B(Throwable error) {
        u = error;
    }
}
