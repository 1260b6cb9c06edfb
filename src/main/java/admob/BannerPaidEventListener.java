/*
 * Turns AdMob paid events for a banner view into revenue reports. Each onPaidEvent reads the
 * micro-unit value and logs it, then takes the response id from the view's current ResponseInfo.
 * It forwards everything, labelled "revenue" and "SUCCESS", to manager.reportBannerEvent along
 * with the stored context, reporter and source fields. The adType chosen at construction only
 * changes which log tag is used.
 */
package admob;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.tapminds.admob.AdMobManager;
import com.tapminds.network.AdData;
import com.tapminds.network.DataItem;

import app.banner.BannerEventContext;

public final class BannerPaidEventListener implements OnPaidEventListener {
    public final int adType;
    public final AdMobManager manager;
    public final Context context;
    public final BannerEventContext reporter;
    public final AdData adData;
    public final DataItem dataItem;
    public final BaseAdView adView;
    public final String sourceName;
    public final String sourcePlacement;
    public final String sourceId;
    /**
     * Passed on as its toString() text, so it must be non-null when a paid event arrives.
     */
    public final Object adObject;
    public final String extraInfo;

    public BannerPaidEventListener(
            AdMobManager manager,
            Context context,
            BannerEventContext reporter,
            AdData adData,
            DataItem dataItem,
            BaseAdView adView,
            String sourceName,
            String sourcePlacement,
            String sourceId,
            Object adObject,
            String extraInfo,
            int adType
    ) {
        this.adType = adType;
        this.manager = manager;
        this.context = context;
        this.reporter = reporter;
        this.adData = adData;
        this.dataItem = dataItem;
        this.adView = adView;
        this.sourceName = sourceName;
        this.sourcePlacement = sourcePlacement;
        this.sourceId = sourceId;
        this.adObject = adObject;
        this.extraInfo = extraInfo;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        // Both types pass the real amount on; any adType other than 0 logs under the fixed
        // "IxveTiaAdapter" tag.
        switch (this.adType) {
            case 0: {
                // AdValue reports revenue in millionths of the currency unit, so 2500 here means
                // 0.0025. The raw number is passed on unchanged.
                long valueMicros = value.getValueMicros();
                Log.d(manager.getTAG(), "valueMicros: " + valueMicros);
                // Read when the event arrives rather than stored, so it reflects the view's latest
                // response. When it is null the creative id becomes the text "null".
                ResponseInfo responseInfo = adView.getResponseInfo();
                // requestId is passed as is, while appId and versionId are converted with
                // String.valueOf. A null dataItem makes adapter id and partner the text "null".
                manager.reportBannerEvent(context, reporter, String.valueOf(adData.getAppId()), String.valueOf((dataItem != null) ? dataItem.getAdapterId() : null), String.valueOf(adData.getPlacementId()), "revenue", "", String.valueOf((dataItem != null) ? dataItem.getPartner() : null), "SUCCESS", adData.getRequestId(), String.valueOf(adData.getVersionId()), String.valueOf((responseInfo != null) ? responseInfo.getResponseId() : null), sourceName, sourcePlacement, valueMicros, sourceId, adObject.toString(), extraInfo);
                break;
            }
            default: {
                Log.d("IxveTiaAdapter", "valueMicros: " + value.getValueMicros());
                ResponseInfo responseInfo = adView.getResponseInfo();
                manager.reportBannerEvent(context, reporter, String.valueOf(adData.getAppId()), String.valueOf((dataItem != null) ? dataItem.getAdapterId() : null), String.valueOf(adData.getPlacementId()), "revenue", "", String.valueOf((dataItem != null) ? dataItem.getPartner() : null), "SUCCESS", adData.getRequestId(), String.valueOf(adData.getVersionId()), String.valueOf((responseInfo != null) ? responseInfo.getResponseId() : null), sourceName, sourcePlacement, value.getValueMicros(), sourceId, adObject.toString(), extraInfo);
                break;
            }
        }
    }
}
