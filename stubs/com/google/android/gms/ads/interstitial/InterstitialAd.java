// Stand-in for the Google Mobile Ads SDK's InterstitialAd (fill from AdFill, shown at once).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public final class InterstitialAd extends FullScreenAd {
    InterstitialAd(AdFill fill) {
        super(fill);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Context and request are ignored; the SDK's load uses both.
        AdFill.request(adUnitId, fill -> callback.onAdLoaded(new InterstitialAd(fill)), callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
