// Stand-in for androidx.browser's CustomTabsSession (only the browser component it belongs to).
package androidx.browser.customtabs;

import android.content.ComponentName;

public final class t {

    public final ComponentName a;

    public t(ComponentName a) {
        this.a = a;
    }
}
