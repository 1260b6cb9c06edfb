/*
 * Handles the result of a single app-open load. On failure it logs the error code, reports a
 * FAILURE event with the error message, and passes an IxveTiaAdapterError to the listener. On
 * success it stores the ad in manager.appOpenAds and attaches a FullScreenPaidEventListener and an
 * AppOpenAdCallback. It then reports a SUCCESS event carrying the response id and tells the
 * listener the ad loaded. Every report goes through manager.apiUtils.callImpressionRequestAPI with
 * the request's AdData and source fields.
 */
package admob;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.adapter.listener.IxveTiaAdapterResponseParameters;
import com.tapminds.admob.AdMobManager;
import com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener;
import com.tapminds.network.AdData;
import com.tapminds.network.DataItem;

import java.util.Objects;

import utils.CreativeIdUtils;

/**
 * Load callback for one app-open attempt. It reports the outcome and hands the ad to the IxveTia
 * listener. adData and listener must be non-null, while dataItem and responseParameters may be
 * null.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdMobManager manager;
    public final DataItem dataItem;
    /**
     * A System.currentTimeMillis timestamp taken when the load began. onAdLoaded subtracts it to
     * log the load time, so a start of 5000 and a callback at 5420 logs 420 ms.
     */
    public final long loadStartTime;
    /**
     * Only its hashCode is used, as the key under which the loaded ad is stored.
     */
    public final IxveTiaAdapterResponseParameters responseParameters;
    public final AdData adData;
    public final String sourceName;
    public final String sourcePlacement;
    public final String sourceId;
    public final String extraInfo;
    public final IxveTiaAppOpenAdapterListener listener;

    public AppOpenLoadCallback(
            AdMobManager manager,
            DataItem dataItem,
            long loadStartTime,
            IxveTiaAdapterResponseParameters responseParameters,
            AdData adData,
            String sourceName,
            String sourcePlacement,
            String sourceId,
            String extraInfo,
            IxveTiaAppOpenAdapterListener listener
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
        // With no dataItem the priority prints as null instead of throwing.
        Log.w(manager.getTAG(), "AppOpen failed at priority=" + ((dataItem != null) ? dataItem.getPriority() : null) + ", error=" + adError.getCode());
        // Failure events carry an empty creative id and a revenue of 0. A null dataItem turns
        // adapter id and partner into the text "null".
        manager.apiUtils.callImpressionRequestAPI(
                String.valueOf(adData.getAppId()), String.valueOf((dataItem != null) ? dataItem.getAdapterId() : null), String.valueOf(adData.getPlacementId()), "AppOpen", "onAdFailedToLoad", adError.getMessage(), String.valueOf((dataItem != null) ? dataItem.getPartner() : null), "FAILURE", String.valueOf(adData.getRequestId()), String.valueOf(adData.getVersionId()), "", sourceName, sourcePlacement, 0L, sourceId, "", extraInfo
        );
        // requireNonNull makes a null error message throw NullPointerException before the listener
        // hears of the failure.
        listener.onAppOpenAdLoadFailed(new IxveTiaAdapterError(204, Objects.requireNonNull(adError.getMessage())));
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        Log.d(manager.getTAG(), "AppOpen loaded at priority=" + ((dataItem != null) ? dataItem.getPriority() : null));
        Log.d(manager.getTAG(), "AppOpen ad loaded in " + (System.currentTimeMillis() - loadStartTime) + " ms");

        // Every load without response parameters falls back to key 0, so all such loads share one
        // slot.
        int dataItemHash = (responseParameters != null) ?
                responseParameters.hashCode() : 0;

        // The same key is later handed to AppOpenAdCallback along with the ad.
        manager.appOpenAds.put(dataItemHash, ad);

        String creativeId = ad.getResponseInfo().getResponseId();
        // adType 0 makes the paid listener cast the ad to AppOpenAd and label revenue events
        // "AppOpen".
        ad.setOnPaidEventListener(new FullScreenPaidEventListener(manager, adData, dataItem, ad, sourceName, sourcePlacement, sourceId, extraInfo, 0));

        manager.apiUtils.callImpressionRequestAPI(
                String.valueOf(adData.getAppId()), String.valueOf((dataItem != null) ? dataItem.getAdapterId() : null), String.valueOf(adData.getPlacementId()), "AppOpen", "onAdLoaded", "", String.valueOf((dataItem != null) ? dataItem.getPartner() : null), "SUCCESS", String.valueOf(adData.getRequestId()), String.valueOf(adData.getVersionId()), String.valueOf(creativeId), sourceName, sourcePlacement, 0L, sourceId, "", extraInfo
        );
        // The paid listener and this content callback are attached before the listener is notified
        // below, so both are in place once the caller learns the ad is ready.
        ad.setFullScreenContentCallback(new AppOpenAdCallback(manager, adData, listener, String.valueOf((dataItem != null) ? dataItem.getAdapterId() : null), String.valueOf((dataItem != null) ? dataItem.getPartner() : null), sourceName, creativeId, sourcePlacement, sourceId, extraInfo, dataItemHash));

        // The creative_id extra is sent only when CreativeIdUtils.isValid accepts the id.
        // Otherwise the no-argument overload is called.
        if (CreativeIdUtils.isValid(creativeId)) {
            Bundle extras = new Bundle(1);
            extras.putString("creative_id", creativeId);
            listener.onAppOpenAdLoaded(extras);
        } else {
            listener.onAppOpenAdLoaded();
        }
    }
}
