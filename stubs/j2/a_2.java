// Stand-in for a merged class j2.a_2 in two roles: Flutter share_plus's share holder (context t,
// activity u) and androidx.lifecycle's SavedStateHandle (regular values t, saved-state providers u,
// state flows w_3).
package j2;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashMap;

public final class a_2 {
    public final Object t;
    public final Object u;
    public final Object w_3;

    public a_2(Context context, Activity activity) {
        this.t = context;
        this.u = activity;
        this.w_3 = null;
    }

    public a_2() {
        this.t = new LinkedHashMap<String, Object>();
        this.u = new LinkedHashMap<String, k1.d_2>();
        this.w_3 = new LinkedHashMap<String, t5.w0_2>();
    }

    // set(key, value): stores the value and updates the key's flow, if any.
    public void g(Object value, String key) {
        ((LinkedHashMap<String, Object>) t).put(key, value);
        t5.w0_2 flow = ((LinkedHashMap<String, t5.w0_2>) w_3).get(key);
        if (flow != null) {
            flow.a(value);
        }
    }
}
