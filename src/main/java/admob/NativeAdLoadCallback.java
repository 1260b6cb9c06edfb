/*
 * Extends NativeAdListener to add logging and reporting around a native ad load. The constructor
 * forwards most arguments to the superclass and keeps its own copies of the ones it reports with.
 * On failure it logs, sends a FAILURE event and gives the listener an IxveTiaAdapterError. On
 * success it lets the superclass handle the ad first, then records it in manager.loadedNativeAd,
 * attaches a FullScreenPaidEventListener and sends a SUCCESS event.
 */
package admob;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.adapter.listener.IxveTiaAdapterResponseParameters;
import com.tapminds.admob.AdMobManager;
import com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener;
import com.tapminds.network.AdData;
import com.tapminds.network.DataItem;

import java.util.Objects;

public final class NativeAdLoadCallback extends NativeAdListener {
    public final AdMobManager manager;
    public final IxveTiaNativeAdAdapterListener listener;
    public final AdData adData;
    public final String sourceName;
    public final String sourcePlacement;
    public final String sourceId;
    public final String extraInfo;
    /**
     * Used without null checks in both callbacks and in the native branch of the paid listener, so
     * it must be non-null.
     */
    public final DataItem dataItem;
    public final long loadStartTime;

    public NativeAdLoadCallback(AdMobManager manager, IxveTiaAdapterResponseParameters responseParameters, Context context, IxveTiaNativeAdAdapterListener listener, AdData adData, String sourceName, String sourcePlacement, String sourceId, String extraInfo, DataItem dataItem, long loadStartTime, String adUnitId, String campaignId, String bidPrice) {
        // The arguments are reordered for the superclass. adUnitId, campaignId and bidPrice
        // come before sourceName and the other source fields.
        super(manager, responseParameters, context, listener, adData, adUnitId, campaignId, bidPrice, sourceName, sourcePlacement, sourceId, extraInfo);
        this.manager = manager;
        this.listener = listener;
        this.adData = adData;
        this.sourceName = sourceName;
        this.sourcePlacement = sourcePlacement;
        this.sourceId = sourceId;
        this.extraInfo = extraInfo;
        this.dataItem = dataItem;
        this.loadStartTime = loadStartTime;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.w(manager.getTAG(), "Native failed at priority=" + dataItem.getPriority() + ", error=" + adError.getCode());
        // The response id in the failure report comes from whatever ad manager.nativeAd holds at
        // that moment. When it holds none, the id is the text "null".
        NativeAd currentAd = manager.nativeAd;
        ResponseInfo responseInfo = (currentAd != null) ? currentAd.getResponseInfo() : null;
        manager.apiUtils.callImpressionRequestAPI(
                String.valueOf(adData.getAppId()), String.valueOf(dataItem.getAdapterId()), String.valueOf(adData.getPlacementId()), "Native", "onAdFailedToLoad", adError.getMessage(), String.valueOf(dataItem.getPartner()), "FAILURE", String.valueOf(adData.getRequestId()), String.valueOf(adData.getVersionId()), String.valueOf((responseInfo != null) ? responseInfo.getResponseId() : null), sourceName, sourcePlacement, 0L, sourceId, "", extraInfo
        );
        // As in the other load callbacks, a null error message throws from requireNonNull instead
        // of reaching the listener.
        listener.onNativeAdLoadFailed(new IxveTiaAdapterError(204, Objects.requireNonNull(adError.getMessage())));
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // loadStartTime must be a System.currentTimeMillis value, so a start of 3000 and a load at
        // 3600 logs 600 ms.
        Log.d(manager.getTAG(), "Native ad loaded in " + (System.currentTimeMillis() - loadStartTime) + " ms");

        // Runs before this class stores the ad or attaches its paid listener, so the superclass
        // sees the ad first.
        super.onNativeAdLoaded(ad);

        manager.loadedNativeAd = ad;

        // adType 2 makes the paid listener cast the ad to NativeAd and tolerate a null
        // ResponseInfo.
        ad.setOnPaidEventListener(new FullScreenPaidEventListener(manager, adData, dataItem, ad, sourceName, sourcePlacement, sourceId, extraInfo, 2));

        ResponseInfo responseInfo = ad.getResponseInfo();
        manager.apiUtils.callImpressionRequestAPI(
                String.valueOf(adData.getAppId()), String.valueOf(dataItem.getAdapterId()), String.valueOf(adData.getPlacementId()), "Native", "onAdLoaded", "", String.valueOf(dataItem.getPartner()), "SUCCESS", String.valueOf(adData.getRequestId()), String.valueOf(adData.getVersionId()), String.valueOf((responseInfo != null) ? responseInfo.getResponseId() : null), sourceName, sourcePlacement, 0L, sourceId, "", extraInfo
        );
    }
}
