// Stand-in for androidx.browser's CustomTabsCallback; like the library's, its callbacks do nothing
// unless overridden.
package androidx.browser.customtabs;

import android.os.Bundle;

public class c_2 {

    public void onNavigationEvent(int navigationEvent, Bundle extras) {
    }
}
