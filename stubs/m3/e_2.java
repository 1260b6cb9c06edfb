// Stand-in for Play Core's AppUpdateManager (merged name m3.e_2): update service a, context c.
package m3;

import android.content.Context;

public final class e_2 {
    public final l_2 a;
    public final Context c;

    public e_2(l_2 service, Context context) {
        this.a = service;
        this.c = context;
    }
}
