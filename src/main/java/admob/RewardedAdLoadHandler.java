/*
 * Handles AdMob's result for one rewarded-ad load and passes it on to the tracking API and to the
 * adapter listener. On failure, it removes any rewarded ad stored under this request's key,
 * reports a FAILURE impression and reports error 204 to the listener. On success, it stores the ad
 * and a RewardedCallback in the manager's two maps under the same key. It then attaches a
 * paid-event listener and that callback to the ad, reports a SUCCESS impression with the response
 * ID, and finally tells the listener the ad loaded. Code that later shows the ad must look it up
 * with the same key.
 */
package admob;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.adapter.listener.IxveTiaAdapterResponseParameters;
import com.tapminds.admob.AdMobManager;
import com.tapminds.ads.reward.IxveTiaRewardedAdapterListener;
import com.tapminds.network.AdData;
import com.tapminds.network.DataItem;

import java.util.Objects;

import utils.CreativeIdUtils;

public final class RewardedAdLoadHandler extends RewardedAdLoadCallback {
    public final IxveTiaAdapterResponseParameters parameters;
    public final AdMobManager manager;
    public final AdData data;
    public final DataItem item;
    public final String appKey;
    public final String sdkKey;
    public final String bidId;
    public final String trackingId;
    public final IxveTiaRewardedAdapterListener listener;

    public RewardedAdLoadHandler(final IxveTiaAdapterResponseParameters parameters, 
                               final AdMobManager adMobManager, 
                               final AdData adData, 
                               final DataItem dataItem, 
                               final String appKey, final String sdkKey, final String bidId, final String trackingId, 
                               final IxveTiaRewardedAdapterListener listener) {
        super();
        this.parameters = parameters;
        this.manager = adMobManager;
        this.data = adData;
        this.item = dataItem;
        this.appKey = appKey;
        this.sdkKey = sdkKey;
        this.bidId = bidId;
        this.trackingId = trackingId;
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.w(this.manager.getTAG(), "Rewarded failed at priority=" + this.item.getPriority() + ", error=" + error.getCode());
        // The key is built as in onAdLoaded: the parameters' hash code, or 0 when parameters is
        // null. This removes whatever that request's key points to.
        this.manager.rewardedAds.remove(this.parameters != null ? this.parameters.hashCode() : 0);

        // The failure report has no response ID (empty string) and 0L where the success report
        // also passes 0L; the AdMob error message is forwarded as the reason.
        this.manager.apiUtils.callImpressionRequestAPI(
                String.valueOf(this.data.getAppId()),
                String.valueOf(this.item.getAdapterId()),
                String.valueOf(this.data.getPlacementId()),
                "Rewarded",
                "onAdFailedToLoad",
                error.getMessage(),
                String.valueOf(this.item.getPartner()),
                "FAILURE",
                String.valueOf(this.data.getRequestId()),
                String.valueOf(this.data.getVersionId()),
                "",
                this.appKey,
                this.sdkKey,
                0L,
                this.bidId,
                "",
                this.trackingId
        );
        // Objects.requireNonNull throws NullPointerException if AdMob gives no error message, and
        // then the listener is never notified, though the failure report above has already been
        // sent.
        this.listener.onRewardedAdLoadFailed(new IxveTiaAdapterError(204, Objects.requireNonNull(error.getMessage())));
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        // Loads with null parameters all use key 0, so a later load replaces the ad and callback
        // stored by an earlier one.
        int hashCode = this.parameters != null ? this.parameters.hashCode() : 0;
        this.manager.rewardedAds.put(hashCode, rewardedAd);

        // Paid events are reported with the same app key, SDK key, bid ID and tracking ID as the
        // load reports.
        rewardedAd.setOnPaidEventListener(new FullScreenPaidEventListener(this.manager, this.data, this.item, rewardedAd, this.appKey, this.sdkKey, this.bidId, this.trackingId, 3));

        this.manager.apiUtils.callImpressionRequestAPI(
                String.valueOf(this.data.getAppId()),
                String.valueOf(this.item.getAdapterId()),
                String.valueOf(this.data.getPlacementId()),
                "Rewarded",
                "onAdLoaded",
                "",
                String.valueOf(this.item.getPartner()),
                "SUCCESS",
                String.valueOf(this.data.getRequestId()),
                String.valueOf(this.data.getVersionId()),
                String.valueOf(rewardedAd.getResponseInfo().getResponseId()),
                this.appKey,
                this.sdkKey,
                0L,
                this.bidId,
                "",
                this.trackingId
        );

        // The callback gets the same key, so it matches the ad stored in rewardedAds under that
        // key.
        this.manager.rewardedAdListeners.put(hashCode, new RewardedCallback(
                this.manager,
                this.listener,
                this.data,
                String.valueOf(this.item.getAdapterId()),
                String.valueOf(this.item.getPartner()),
                rewardedAd.getResponseInfo().getResponseId(),
                this.appKey,
                this.sdkKey,
                this.bidId,
                this.trackingId,
                hashCode
        ));

        // The callback is read back from the map, so the put above must come first, or the ad
        // would get a null content callback.
        rewardedAd.setFullScreenContentCallback((FullScreenContentCallback) this.manager.rewardedAdListeners.get(hashCode));

        // The listener is notified only after the ad, its paid-event listener and its content
        // callback are all in place; both branches notify it the same way.
        String creativeId = rewardedAd.getResponseInfo().getResponseId();
        if (CreativeIdUtils.isValid(creativeId)) {
            new Bundle(1).putString("creative_id", creativeId);
            this.listener.onRewardedAdLoaded();
        } else {
            this.listener.onRewardedAdLoaded();
        }
    }
}
