// Stand-in for androidx.browser's CustomTabsIntent.Builder: the setters the launch calls, putting
// the library's extras.
package androidx.browser.customtabs;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public final class n_2 {

    public final Intent a = new Intent(Intent.ACTION_VIEW);
    // start animation options
    public ActivityOptions c;
    // default colour scheme params bundle
    public Bundle e;
    public int f;
    // instant apps enabled
    public boolean g = true;
    // share identity enabled
    public boolean h;
    private SparseArray<Bundle> colorSchemeParams;

    public n_2(t session) {
        if (session != null) {
            a.setPackage(session.a.getPackageName());
        }
        // The session extra marks the intent as a custom tab; the stand-in session has no binder.
        Bundle extras = new Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        a.putExtras(extras);
    }

    public void b(int colorScheme, b_2 params) {
        if (colorScheme <= 0 || colorScheme > 2) {
            throw new IllegalArgumentException("Invalid colorScheme: " + colorScheme);
        }
        if (colorSchemeParams == null) {
            colorSchemeParams = new SparseArray<>();
        }
        colorSchemeParams.put(colorScheme, params.l());
    }

    public void c(int initialHeightPx, int resizeBehavior) {
        if (initialHeightPx <= 0) {
            throw new IllegalArgumentException("Invalid value for the initialHeightPx argument");
        }
        if (resizeBehavior < 0 || resizeBehavior > 2) {
            throw new IllegalArgumentException("Invalid value for the activityHeightResizeBehavior argument");
        }
        a.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_HEIGHT_PX", initialHeightPx);
        a.putExtra("androidx.browser.customtabs.extra.ACTIVITY_HEIGHT_RESIZE_BEHAVIOR", resizeBehavior);
    }

    public o_2 a() {
        a.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", g);
        if (e != null) {
            a.putExtras(e);
        }
        if (colorSchemeParams != null) {
            Bundle bundle = new Bundle();
            bundle.putSparseParcelableArray("androidx.browser.customtabs.extra.COLOR_SCHEME_PARAMS", colorSchemeParams);
            a.putExtras(bundle);
        }
        a.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", f);
        if (h) {
            if (c == null) {
                c = ActivityOptions.makeBasic();
            }
            // The call here runs on any API level; CustomTabsIntent.Builder makes it only on API
            // 34 and later, where ActivityOptions has setShareIdentityEnabled.
            c.setShareIdentityEnabled(true);
        }
        return new o_2(7, a, c == null ? null : c.toBundle());
    }
}
