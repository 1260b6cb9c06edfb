/*
 * Relays the AdMob full-screen lifecycle of one rewarded ad to an IxveTia rewarded listener and to
 * an impression-reporting call. The manager holds this ad in rewardedAds and its listener in
 * rewardedAdListeners, both under adKey, and dismissal or a show failure removes both entries.
 * Nothing in this class sets rewardEarned. It is read only at dismissal, where a true value makes
 * the listener receive manager.getReward() before onRewardedAdHidden.
 */
package admob;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.admob.AdMobManager;
import com.tapminds.ads.reward.IxveTiaReward;
import com.tapminds.ads.reward.IxveTiaRewardedAdapterListener;
import com.tapminds.network.AdData;

import java.util.Objects;

/**
 * Passes AdMob full-screen events for one rewarded ad on to the IxveTia listener, reporting each
 * one through apiUtils first.
 */
public final class RewardedCallback extends FullScreenContentCallback {
    public final String adUnitId;
    public final AdData adData;
    /**
     * Key of this ad in both manager maps; it is used only to remove those entries.
     */
    public final int adKey;
    public final String appName;
    public final String bidPrice;
    public final String campaignId;
    public final String currency;
    /**
     * Always the empty string, sent as the extra value of each report.
     */
    public final String extra;
    public final IxveTiaRewardedAdapterListener listener;
    public final AdMobManager manager;
    public final String networkName;
    public final String requestTag;
    /**
     * Starts false; it must be true when the ad is dismissed for the reward to be delivered,
     * because no other method checks it.
     */
    public boolean rewardEarned;

    /**
     * Stores the arguments without null checks; a null manager, adData or listener fails only when
     * the first event arrives.
     */
    public RewardedCallback(AdMobManager adMobManager, IxveTiaRewardedAdapterListener listener, AdData adData, String appName, String campaignId, String bidPrice, String currency, String networkName, String adUnitId, String requestTag, int adKey) {
        this.manager = adMobManager;
        this.listener = listener;
        this.adData = adData;
        this.appName = appName;
        this.campaignId = campaignId;
        this.bidPrice = bidPrice;
        this.currency = currency;
        this.networkName = networkName;
        this.adUnitId = adUnitId;
        this.extra = "";
        this.requestTag = requestTag;
        this.adKey = adKey;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        AdMobManager adMobManager = this.manager;
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        String requestId = String.valueOf(this.adData.getRequestId());
        String versionId = String.valueOf(this.adData.getVersionId());
        // String.valueOf turns a null bid price into the string null rather than throwing.
        String bidPriceValue = String.valueOf(this.bidPrice);
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.appName, placementId, "Rewarded", "onAdClicked", "", this.campaignId, "SUCCESS", requestId, versionId, bidPriceValue, this.currency, this.networkName, 0L, this.adUnitId, this.extra, this.requestTag);
        Log.d(this.manager.getTAG(), "Rewarded ad clicked: " + this.adData.getPlacementId());
        this.listener.onRewardedAdClicked();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        // Both entries are removed first, so they are gone even if the reward, report or listener
        // steps throw.
        this.manager.rewardedAds.remove(Integer.valueOf(this.adKey));
        this.manager.rewardedAdListeners.remove(Integer.valueOf(this.adKey));
        boolean earned = this.rewardEarned;
        IxveTiaRewardedAdapterListener ixveTiaRewardedAdapterListener = this.listener;
        // With rewardEarned false, only the hidden call is made; with true, the listener sees
        // onUserRewarded before onRewardedAdHidden.
        if (earned) {
            AdMobManager adMobManager = this.manager;
            // The reward comes from the manager, not from this ad's events, so it is whatever the
            // manager returns at dismissal time.
            IxveTiaReward reward = adMobManager.getReward();
            Log.d(adMobManager.getTAG(), "Rewarded user with reward: " + reward);
            ixveTiaRewardedAdapterListener.onUserRewarded(reward);
        }
        AdMobManager adMobManager = this.manager;
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        String requestId = String.valueOf(this.adData.getRequestId());
        String versionId = String.valueOf(this.adData.getVersionId());
        String bidPriceValue = String.valueOf(this.bidPrice);
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.appName, placementId, "Rewarded", "onAdDismissedFullScreenContent", "", this.campaignId, "SUCCESS", requestId, versionId, bidPriceValue, this.currency, this.networkName, 0L, this.adUnitId, this.extra, this.requestTag);
        Log.d(this.manager.getTAG(), "Rewarded ad hidden: " + this.adData.getPlacementId());
        ixveTiaRewardedAdapterListener.onRewardedAdHidden();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // getClass() is a null check: a null adError throws before either map entry is removed.
        adError.getClass();
        this.manager.rewardedAds.remove(Integer.valueOf(this.adKey));
        this.manager.rewardedAdListeners.remove(Integer.valueOf(this.adKey));
        // requireNonNull throws on a null message after both entries are already removed, before
        // anything is reported or passed to the listener.
        IxveTiaAdapterError ixveTiaAdapterError = new IxveTiaAdapterError(IxveTiaAdapterError.Companion.getAD_DISPLAY_FAILED(), adError.getCode(), Objects.requireNonNull(adError.getMessage()));
        AdMobManager adMobManager = this.manager;
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        String message = adError.getMessage();
        message.getClass();
        String requestId = String.valueOf(this.adData.getRequestId());
        String versionId = String.valueOf(this.adData.getVersionId());
        // Only this report carries the AdMob message and FAILURE; the other four events send an
        // empty message and SUCCESS.
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.appName, placementId, "Rewarded", "onAdFailedToShowFullScreenContent", message, this.campaignId, "FAILURE", requestId, versionId, String.valueOf(this.bidPrice), this.currency, this.networkName, 0L, this.adUnitId, this.extra, this.requestTag);
        Log.d(this.manager.getTAG(), "Rewarded ad (" + this.adData.getPlacementId() + ") failed to show with error: " + ixveTiaAdapterError);
        this.listener.onRewardedAdDisplayFailed(ixveTiaAdapterError);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        AdMobManager adMobManager = this.manager;
        Log.d(this.manager.getTAG(), "Rewarded ad impression recorded: " + this.adData.getPlacementId());
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        String requestId = String.valueOf(this.adData.getRequestId());
        String versionId = String.valueOf(this.adData.getVersionId());
        String bidPriceValue = String.valueOf(this.bidPrice);
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.appName, placementId, "Rewarded", "onAdImpression", "", this.campaignId, "SUCCESS", requestId, versionId, bidPriceValue, this.currency, this.networkName, 0L, this.adUnitId, this.extra, this.requestTag);
        // The listener's displayed call is tied to the impression event, not to
        // onAdShowedFullScreenContent.
        this.listener.onRewardedAdDisplayed();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        AdMobManager adMobManager = this.manager;
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        String requestId = String.valueOf(this.adData.getRequestId());
        String versionId = String.valueOf(this.adData.getVersionId());
        String bidPriceValue = String.valueOf(this.bidPrice);
        // Showing is reported and logged but not passed to the listener.
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.appName, placementId, "Rewarded", "onAdShowedFullScreenContent", "", this.campaignId, "SUCCESS", requestId, versionId, bidPriceValue, this.currency, this.networkName, 0L, this.adUnitId, this.extra, this.requestTag);
        Log.d(this.manager.getTAG(), "Rewarded ad shown: " + this.adData.getPlacementId());
    }
}
