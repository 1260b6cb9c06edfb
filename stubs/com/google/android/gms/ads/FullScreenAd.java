// Stand-in for what the Google Mobile Ads SDK's interstitial, rewarded and app-open ads share.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    protected final AdFill fill;
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    protected FullScreenAd(AdFill fill) {
        this.fill = fill;
        this.responseInfo = new ResponseInfo(fill.responseId);
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }
    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }

    /** Shows and closes at once: showed, impression (and paid), reward, dismissed. */
    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // The activity is ignored and nothing is shown; the SDK opens its own full-screen activity
        // and dismisses only when the user closes it.
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback cb = callback;
            if (cb != null) cb.onAdShowedFullScreenContent();
            if (cb != null) cb.onAdImpression();
            fill.paid(paidListener);
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem() {
                    @Override public int getAmount() { return fill.rewardAmount; }
                    @Override public String getType() { return fill.rewardType; }
                });
            }
            if (cb != null) cb.onAdDismissedFullScreenContent();
        });
    }
}
