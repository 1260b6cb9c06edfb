// Stand-in for the Google Mobile Ads SDK's AppOpenAd (fill from AdFill, shown at once).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public final class AppOpenAd extends FullScreenAd {
    AppOpenAd(AdFill fill) {
        super(fill);
    }

    /**
     * The context and request are ignored here; the SDK's load uses both and fetches over the
     * network.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        AdFill.request(adUnitId, fill -> callback.onAdLoaded(new AppOpenAd(fill)), callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        present(activity, null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
