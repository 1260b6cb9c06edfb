/*
 * Reports the revenue of full-screen and native ads. The constructor stores the ad as a plain
 * Object together with an adType code. onPaidEvent uses that code to cast the ad back, pick the
 * format label and read its response id as the creative id. Every branch logs the micro value
 * under the fixed tag and sends a "revenue"/"SUCCESS" event with that value through
 * manager.apiUtils.callImpressionRequestAPI.
 */
package admob;

import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.tapminds.admob.AdMobManager;
import com.tapminds.network.AdData;
import com.tapminds.network.DataItem;

public final class FullScreenPaidEventListener implements OnPaidEventListener {
    /**
     * Selects the branch: 0 is AppOpenAd, 1 InterstitialAd, 2 NativeAd, and any other value
     * RewardedAd. The ad must be an instance of the matching class, or the cast throws
     * ClassCastException.
     */
    public final int adType;
    public final AdMobManager manager;
    public final AdData adData;
    public final DataItem dataItem;
    /**
     * Kept as Object so one listener type serves all four ad classes.
     */
    public final Object ad;
    public final String sourceName;
    public final String sourcePlacement;
    public final String sourceId;
    public final String extraInfo;

    public FullScreenPaidEventListener(
            AdMobManager manager,
            AdData adData,
            DataItem dataItem,
            Object ad,
            String sourceName,
            String sourcePlacement,
            String sourceId,
            String extraInfo,
            int adType
    ) {
        this.adType = adType;
        this.manager = manager;
        this.adData = adData;
        this.dataItem = dataItem;
        this.ad = ad;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.sourcePlacement = sourcePlacement;
        this.extraInfo = extraInfo;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        long valueMicros;
        switch (adType) {
            case 0: {
                valueMicros = value.getValueMicros();
                Log.d("IxveTiaAdapter", "valueMicros: " + valueMicros);
                // Unlike the load events, the revenue field here carries the real valueMicros, for
                // example 1200 for 0.0012 of the currency.
                manager.apiUtils.callImpressionRequestAPI(
                        String.valueOf(adData.getAppId()), String.valueOf((dataItem != null) ? dataItem.getAdapterId() : null), String.valueOf(adData.getPlacementId()), "AppOpen", "revenue", "", String.valueOf((dataItem != null) ? dataItem.getPartner() : null), "SUCCESS", String.valueOf(adData.getRequestId()), String.valueOf(adData.getVersionId()), String.valueOf(((AppOpenAd) ad).getResponseInfo().getResponseId()), sourceName, sourcePlacement, valueMicros, sourceId, "", extraInfo
                );
                break;
            }
            case 1: {
                valueMicros = value.getValueMicros();
                Log.d("IxveTiaAdapter", "valueMicros: " + valueMicros);
                manager.apiUtils.callImpressionRequestAPI(
                        String.valueOf(adData.getAppId()), String.valueOf((dataItem != null) ? dataItem.getAdapterId() : null), String.valueOf(adData.getPlacementId()), "Interstitial", "revenue", "", String.valueOf((dataItem != null) ? dataItem.getPartner() : null), "SUCCESS", String.valueOf(adData.getRequestId()), String.valueOf(adData.getVersionId()), String.valueOf(((InterstitialAd) ad).getResponseInfo().getResponseId()), sourceName, sourcePlacement, valueMicros, sourceId, "", extraInfo
                );
                break;
            }
            case 2: {
                valueMicros = value.getValueMicros();
                Log.d("IxveTiaAdapter", "valueMicros: " + valueMicros);
                // Only this branch guards against a null ResponseInfo, turning it into the text
                // "null". The other branches call getResponseId on it directly.
                ResponseInfo responseInfo = ((NativeAd) ad).getResponseInfo();
                // dataItem is dereferenced without a null check here and in the default branch, so
                // native and rewarded callers must supply one. The event is labelled "Banner".
                manager.apiUtils.callImpressionRequestAPI(
                        String.valueOf(adData.getAppId()), String.valueOf(dataItem.getAdapterId()), String.valueOf(adData.getPlacementId()), "Banner", "revenue", "", String.valueOf(dataItem.getPartner()), "SUCCESS", String.valueOf(adData.getRequestId()), String.valueOf(adData.getVersionId()), String.valueOf((responseInfo != null) ? responseInfo.getResponseId() : null), sourceName, sourcePlacement, valueMicros, sourceId, "", extraInfo
                );
                break;
            }
            default: {
                valueMicros = value.getValueMicros();
                Log.d("IxveTiaAdapter", "valueMicros: " + valueMicros);
                // Any adType outside 0 to 2 lands here, so such a code is reported as "Rewarded"
                // and requires a RewardedAd.
                manager.apiUtils.callImpressionRequestAPI(
                        String.valueOf(adData.getAppId()), String.valueOf(dataItem.getAdapterId()), String.valueOf(adData.getPlacementId()), "Rewarded", "revenue", "", String.valueOf(dataItem.getPartner()), "SUCCESS", String.valueOf(adData.getRequestId()), String.valueOf(adData.getVersionId()), String.valueOf(((RewardedAd) ad).getResponseInfo().getResponseId()), sourceName, sourcePlacement, valueMicros, sourceId, "", extraInfo
                );
                break;
            }
        }
    }
}
