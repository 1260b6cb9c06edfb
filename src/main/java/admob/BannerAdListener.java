/*
 * Listens to one banner's AdMob events. For click, close, load failure, impression and open, it
 * sends a record through AdMobManager.reportBannerEvent with a fixed zero for the numeric
 * argument. Load failure, impression and open also call the ad-view listener, and a click reaches
 * that listener through onAdOpened. onAdLoaded sends no report. It reads the manager's current ad
 * view to build a Bundle holding a creative id and the ad size, and passes both to the listener.
 */
package admob;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.admob.AdMobManager;
import com.tapminds.ads.banner.IxveTiaAdViewAdapterListener;
import com.tapminds.network.AdData;
import com.tapminds.tapmindsads.IxveTiaAdFormat;

import app.banner.BannerEventContext;
import utils.CreativeIdUtils;

/**
 * Forwards AdMob banner callbacks to the IxveTia listener, and reports each callback through
 * reportBannerEvent with the same ad identity fields.
 */
public final class BannerAdListener extends AdListener
{
    /**
     * Passed, together with adCache, to every reportBannerEvent call.
     */
    public final Context context;
    public final String sdkVersion;
    /**
     * It is reported as text, and onAdLoaded also uses it as the creative id when no response id
     * can be found.
     */
    public final String sessionId;

    /**
     * Parameters map to fields in reverse order.
     */
    public BannerAdListener(AdMobManager adMobManager, IxveTiaAdFormat ixveTiaAdFormat, IxveTiaAdViewAdapterListener listener, String adUnitId, String adId, AdData adData, String sessionId, String adNetwork, 
            String adPlatform, String adProvider, String appId, String sdkVersion, Context context, BannerEventContext adCache)
    {
        super();
        this.context = context;
        this.sdkVersion = sdkVersion;
        this.appId = appId;
        this.adProvider = adProvider;
        this.adPlatform = adPlatform;
        this.adNetwork = adNetwork;
        this.sessionId = sessionId;
        this.adData = adData;
        this.adId = adId;
        this.adUnitId = adUnitId;
        this.listener = listener;
        format = ixveTiaAdFormat;
        manager = adMobManager;
        this.adCache = adCache;
    }

    public final AdData adData;
    public final String adId;
    public final String adNetwork;
    public final String adPlatform;
    public final String adProvider;
    public final BannerEventContext adCache;

    @Override
    public final void onAdClicked()
    {
        // super.onAdClicked runs before the report; this method does not call the listener.
        super.onAdClicked();
        String adAppId = String.valueOf(adData.getAppId());
        String placementId = String.valueOf(adData.getPlacementId());
        // Unlike the app id and version id, the request id is passed as it is returned, without
        // String.valueOf, so it can be null.
        String requestId = adData.getRequestId();
        String versionId = String.valueOf(adData.getVersionId());
        String sessionIdValue = String.valueOf(sessionId);
        AdMobManager adMobManager = manager;
        adMobManager.reportBannerEvent(context, adCache, adAppId, adUnitId, placementId, "onAdClicked", "", adId, "SUCCESS", requestId, versionId, sessionIdValue, adNetwork, adPlatform, 0L, adProvider, appId, sdkVersion);
    }

    @Override
    public final void onAdClosed()
    {
        String adAppId = String.valueOf(adData.getAppId());
        String placementId = String.valueOf(adData.getPlacementId());
        String requestId = adData.getRequestId();
        String versionId = String.valueOf(adData.getVersionId());
        String sessionIdValue = String.valueOf(sessionId);
        AdMobManager adMobManager = manager;
        adMobManager.reportBannerEvent(context, adCache, adAppId, adUnitId, placementId, "onAdClosed", "", adId, "SUCCESS", requestId, versionId, sessionIdValue, adNetwork, adPlatform, 0L, adProvider, appId, sdkVersion);
        Log.d(adMobManager.getTAG(), (new StringBuilder()).append(format.getLabel()).append(" ad closed").toString());
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError)
    {
        AdMobManager adMobManager = manager;
        // The manager converts the AdMob error; the converted error goes to the log and the
        // listener, while the raw message goes into the report.
        IxveTiaAdapterError ixveTiaAdapterError = adMobManager.toMaxError(adError);
        Log.d(adMobManager.getTAG(), (new StringBuilder()).append(format.getLabel()).append(" ad (").append(adData.getPlacementId()).append(") failed to load with error code: ").append(ixveTiaAdapterError).toString());
        String adAppId = String.valueOf(adData.getAppId());
        String placementId = String.valueOf(adData.getPlacementId());
        String message = adError.getMessage();
        String requestId = adData.getRequestId();
        String versionId = String.valueOf(adData.getVersionId());
        String sessionIdValue = String.valueOf(sessionId);
        adMobManager.reportBannerEvent(context, adCache, adAppId, adUnitId, placementId, "onAdFailedToLoad", message, adId, "FAILURE", requestId, versionId, sessionIdValue, adNetwork, adPlatform, 0L, adProvider, appId, sdkVersion);
        // The listener is told after the failure has been reported.
        listener.onAdViewAdLoadFailed(ixveTiaAdapterError);
    }

    @Override
    public final void onAdImpression()
    {
        AdMobManager adMobManager = manager;
        Log.d(adMobManager.getTAG(), (new StringBuilder()).append(format.getLabel()).append(" ad shown: ").append(adData.getPlacementId()).toString());
        String adAppId = String.valueOf(adData.getAppId());
        String placementId = String.valueOf(adData.getPlacementId());
        String requestId = adData.getRequestId();
        String versionId = String.valueOf(adData.getVersionId());
        String sessionIdValue = String.valueOf(sessionId);
        adMobManager.reportBannerEvent(context, adCache, adAppId, adUnitId, placementId, "onAdImpression", "", adId, "SUCCESS", requestId, versionId, sessionIdValue, adNetwork, adPlatform, 0L, adProvider, appId, sdkVersion);
        // The impression is what calls onAdViewAdDisplayed.
        listener.onAdViewAdDisplayed();
    }

    @Override
    public final void onAdLoaded()
    {
        // The capacity of 3 matches the most keys put below: creative_id, ad_width and ad_height.
        Bundle bundle = new Bundle(3);
        AdMobManager adMobManager = manager;
        // The manager's current view is tried first as an AdView and then as an AdManagerAdView to
        // get its ResponseInfo.
        AdView adMobView = adMobManager.getAdView() instanceof AdView ? (AdView)adMobManager.getAdView() : null;
        ResponseInfo responseInfo;
        if(adMobView != null)
            responseInfo = adMobView.getResponseInfo();
        else
            responseInfo = null;
        if(responseInfo == null)
        {
            AdManagerAdView gamView = adMobManager.getAdView() instanceof AdManagerAdView ? (AdManagerAdView)adMobManager.getAdView() : null;
            if(gamView != null)
                responseInfo = gamView.getResponseInfo();
            else
                responseInfo = null;
        }
        String creativeId = null;
        if(responseInfo != null)
            creativeId = responseInfo.getResponseId();
        // The creative id falls back from the response id to sessionId. For example, with no ad
        // view, responseInfo stays null and creativeId becomes sessionId.
        if(creativeId == null)
            creativeId = sessionId;
        // creative_id is added only when CreativeIdUtils.isValid accepts the value; otherwise the
        // bundle lacks that key.
        if(CreativeIdUtils.isValid(creativeId))
            bundle.putString("creative_id", creativeId);
        BaseAdView view = adMobManager.getAdView();
        AdSize adSize;
        if(view != null)
            adSize = view.getAdSize();
        else
            adSize = null;
        // The width and height are added only when the view reports an AdSize.
        if(adSize != null)
        {
            bundle.putInt("ad_width", adSize.getWidth());
            bundle.putInt("ad_height", adSize.getHeight());
        }
        // The view is read from the manager again, and the listener is called only when it is
        // non-null, so with no view no load event reaches the listener.
        view = adMobManager.getAdView();
        if(view != null)
            listener.onAdViewAdLoaded(view, bundle);
    }

    @Override
    public final void onAdOpened()
    {
        String adAppId = String.valueOf(adData.getAppId());
        String placementId = String.valueOf(adData.getPlacementId());
        String requestId = adData.getRequestId();
        String versionId = String.valueOf(adData.getVersionId());
        String sessionIdValue = String.valueOf(sessionId);
        AdMobManager adMobManager = manager;
        adMobManager.reportBannerEvent(context, adCache, adAppId, adUnitId, placementId, "onAdOpened", "", adId, "SUCCESS", requestId, versionId, sessionIdValue, adNetwork, adPlatform, 0L, adProvider, appId, sdkVersion);
        Log.d(adMobManager.getTAG(), (new StringBuilder()).append(format.getLabel()).append(" ad opened").toString());
        // Opening the ad, not onAdClicked, is what calls onAdViewAdClicked.
        listener.onAdViewAdClicked();
    }

    public final String adUnitId;
    public final String appId;
    public final IxveTiaAdFormat format;
    public final IxveTiaAdViewAdapterListener listener;
    public final AdMobManager manager;

}
