// Stand-in for androidx.browser's merged class b_2; the colour form is CustomTabColorSchemeParams.
package androidx.browser.customtabs;

import android.os.Bundle;

public final class b_2 {

    public Integer toolbarColor;
    public Integer secondaryToolbarColor;
    public Integer navigationBarColor;
    public Integer navigationBarDividerColor;

    public b_2(Integer toolbarColor, Integer secondaryToolbarColor, Integer navigationBarColor, Integer navigationBarDividerColor) {
        this.toolbarColor = toolbarColor;
        this.secondaryToolbarColor = secondaryToolbarColor;
        this.navigationBarColor = navigationBarColor;
        this.navigationBarDividerColor = navigationBarDividerColor;
    }

    // Four-value form built by MultiAdapter.get(): a context, two providers and a kind.
    public android.content.Context context;
    public Object firstProvider;
    public Object secondProvider;
    public int kind;

    public b_2(android.content.Context context, Object firstProvider, Object secondProvider, int kind) {
        this.context = context;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.kind = kind;
    }

    // toBundle: only the colours that were set.
    public Bundle l() {
        Bundle bundle = new Bundle();
        if (toolbarColor != null) {
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        if (secondaryToolbarColor != null) {
            bundle.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryToolbarColor);
        }
        if (navigationBarColor != null) {
            bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", navigationBarColor);
        }
        if (navigationBarDividerColor != null) {
            bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR", navigationBarDividerColor);
        }
        return bundle;
    }
}
