/*
 * Handles the result of one interstitial load, following the app-open flow with the Interstitial
 * label and IxveTiaInterstitialAdapterListener. A failure is logged, reported as a FAILURE event
 * and turned into an IxveTiaAdapterError for the listener. A success stores the ad in
 * manager.interstitialAds and hooks up revenue and full-screen callbacks. It then reports a
 * SUCCESS event with the response id and notifies the listener, with or without a creative_id
 * extra.
 */
package admob;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.adapter.listener.IxveTiaAdapterResponseParameters;
import com.tapminds.admob.AdMobManager;
import com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener;
import com.tapminds.network.AdData;
import com.tapminds.network.DataItem;

import java.util.Objects;

import utils.CreativeIdUtils;

/**
 * adData and listener are dereferenced unconditionally, so both must be non-null. dataItem and
 * responseParameters are checked before each use.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdMobManager manager;
    public final DataItem dataItem;
    /**
     * Must come from System.currentTimeMillis: a start of 8000 and a load at 8250 logs 250 ms.
     */
    public final long loadStartTime;
    public final IxveTiaAdapterResponseParameters responseParameters;
    public final AdData adData;
    public final String sourceName;
    public final String sourcePlacement;
    public final String sourceId;
    public final String extraInfo;
    public final IxveTiaInterstitialAdapterListener listener;

    public InterstitialLoadCallback(
            AdMobManager manager,
            DataItem dataItem,
            long loadStartTime,
            IxveTiaAdapterResponseParameters responseParameters,
            AdData adData,
            String sourceName,
            String sourcePlacement,
            String sourceId,
            String extraInfo,
            IxveTiaInterstitialAdapterListener listener
    ) {
        super();
        this.manager = manager;
        this.dataItem = dataItem;
        this.loadStartTime = loadStartTime;
        this.responseParameters = responseParameters;
        this.adData = adData;
        this.sourceName = sourceName;
        this.sourcePlacement = sourcePlacement;
        this.sourceId = sourceId;
        this.extraInfo = extraInfo;
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // The error code is logged here, while the message goes into the report and the error
        // object.
        Log.w(manager.getTAG(), "Interstitial failed at priority=" + ((dataItem != null) ? dataItem.getPriority() : null) + ", error=" + adError.getCode());
        manager.apiUtils.callImpressionRequestAPI(
                String.valueOf(adData.getAppId()), String.valueOf((dataItem != null) ? dataItem.getAdapterId() : null), String.valueOf(adData.getPlacementId()), "Interstitial", "onAdFailedToLoad", adError.getMessage(), String.valueOf((dataItem != null) ? dataItem.getPartner() : null), "FAILURE", String.valueOf(adData.getRequestId()), String.valueOf(adData.getVersionId()), "", sourceName, sourcePlacement, 0L, sourceId, "", extraInfo
        );
        // A null message makes requireNonNull throw, so in that case the listener is not notified.
        listener.onInterstitialAdLoadFailed(new IxveTiaAdapterError(204, Objects.requireNonNull(adError.getMessage())));
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        Log.d(manager.getTAG(), "Interstitial loaded at priority=" + ((dataItem != null) ? dataItem.getPriority() : null));
        Log.d(manager.getTAG(), "Interstitial ad loaded in " + (System.currentTimeMillis() - loadStartTime) + " ms");

        // Equal response parameters give the same key, and every null one maps to 0. The key is
        // also given to InterstitialCallback below.
        int dataItemHash = (responseParameters != null) ?
                responseParameters.hashCode() : 0;

        manager.interstitialAds.put(dataItemHash, ad);

        // getResponseInfo is called without a null check. Its response id becomes the creative id
        // used in the report, the content callback and the listener extras.
        String creativeId = ad.getResponseInfo().getResponseId();
        // adType 1 selects the InterstitialAd cast and the "Interstitial" label in the paid
        // listener.
        ad.setOnPaidEventListener(new FullScreenPaidEventListener(manager, adData, dataItem, ad, sourceName, sourcePlacement, sourceId, extraInfo, 1));

        manager.apiUtils.callImpressionRequestAPI(
                String.valueOf(adData.getAppId()), String.valueOf((dataItem != null) ? dataItem.getAdapterId() : null), String.valueOf(adData.getPlacementId()), "Interstitial", "onAdLoaded", "", String.valueOf((dataItem != null) ? dataItem.getPartner() : null), "SUCCESS", String.valueOf(adData.getRequestId()), String.valueOf(adData.getVersionId()), String.valueOf(creativeId), sourceName, sourcePlacement, 0L, sourceId, "", extraInfo
        );
        // Attached before either onInterstitialAdLoaded call, so the revenue and content callbacks
        // exist before the caller learns the ad is ready.
        ad.setFullScreenContentCallback(new InterstitialCallback(manager, adData, listener, String.valueOf((dataItem != null) ? dataItem.getAdapterId() : null), String.valueOf((dataItem != null) ? dataItem.getPartner() : null), sourceName, creativeId, sourcePlacement, sourceId, extraInfo, dataItemHash));

        // The creative_id extra is added only for ids that CreativeIdUtils.isValid accepts.
        // Otherwise the plain overload is used.
        if (CreativeIdUtils.isValid(creativeId)) {
            Bundle extras = new Bundle(1);
            extras.putString("creative_id", creativeId);
            listener.onInterstitialAdLoaded(extras);
        } else {
            listener.onInterstitialAdLoaded();
        }
    }
}
