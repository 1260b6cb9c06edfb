// Stand-in for androidx.browser's session callback wrapper (holds the app's CustomTabsCallback).
package androidx.browser.customtabs;

public final class i_2 {

    public final c_2 u;

    public i_2(c_2 u) {
        this.u = u;
    }
}
