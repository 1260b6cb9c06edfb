// Stand-in for the Google Mobile Ads SDK's RewardedAd (fill from AdFill, shown at once, reward granted).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd extends FullScreenAd {
    RewardedAd(AdFill fill) {
        super(fill);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdFill.request(adUnitId, fill -> callback.onAdLoaded(new RewardedAd(fill)), callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Always grants the fill's reward; the SDK grants it only once the user has earned it.
        present(activity, listener);
    }
}
