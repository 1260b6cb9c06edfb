// Stand-in for an androidx merged helper b0_2: a four-value holder, and the logger findNativeLibrary reports to.
package androidx.core.app;

import android.util.Log;

public final class b0_2 {
    // Four-value form: custom-tabs color schemes (scheme, light, dark, default) or animations.
    public Object t;
    public Object u;
    public Object v;
    public Object w;

    public b0_2() {
    }

    public b0_2(Object t, Object u, Object v, Object w) {
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
    }

    // Emoji MetadataRepo form: typeface t and font metadata u. (androidx.activity.MultiRunnable's default kind
    // uses the four-value form as a work initializer: store u, scheduler v, guard w.)
    public b0_2(Object t, Object u) {
        this.t = t;
        this.u = u;
    }

    public void h(String format, Object[] args) {
        Log.d("b0_2", String.format(format, args));
    }
}
