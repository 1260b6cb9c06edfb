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
    public final Context context;
    public final String sdkVersion;
    public final String sessionId;

    /**
     * Parameters map to fields in reverse order: str is adUnitId, s1 adId, s2 sessionId, s3
     * adNetwork, s4 adPlatform, s5 adProvider, s6 appId and s7 sdkVersion.
     */
    public BannerAdListener(AdMobManager adMobManager, IxveTiaAdFormat ixveTiaAdFormat, IxveTiaAdViewAdapterListener ixveTiaAdViewAdapterListener, String str, String s1, AdData adData1, String s2, String s3, 
            String s4, String s5, String s6, String s7, Context context1, BannerEventContext bannereventcontext)
    {
        super();
        context = context1;
        sdkVersion = s7;
        appId = s6;
        adProvider = s5;
        adPlatform = s4;
        adNetwork = s3;
        sessionId = s2;
        adData = adData1;
        adId = s1;
        adUnitId = str;
        listener = ixveTiaAdViewAdapterListener;
        format = ixveTiaAdFormat;
        manager = adMobManager;
        adCache = bannereventcontext;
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
        // Clicks are only reported here; the listener hears of a click from onAdOpened.
        super.onAdClicked();
        AdData adData1 = adData;
        // String.valueOf turns a null id into the text "null", while requestId is passed through
        // unchanged.
        String s = String.valueOf(adData1.getAppId());
        String s1 = String.valueOf(adData1.getPlacementId());
        String s2 = adData1.getRequestId();
        String s3 = String.valueOf(adData1.getVersionId());
        String s4 = String.valueOf(sessionId);
        AdMobManager adMobManager = manager;
        Context context1 = context;
        BannerEventContext bannereventcontext = adCache;
        adMobManager.reportBannerEvent(context1, bannereventcontext, s, adUnitId, s1, "onAdClicked", "", adId, "SUCCESS", s2, s3, s4, adNetwork, adPlatform, 0L, adProvider, appId, sdkVersion);
    }

    @Override
    public final void onAdClosed()
    {
        AdData adData1 = adData;
        String s = String.valueOf(adData1.getAppId());
        String s1 = String.valueOf(adData1.getPlacementId());
        String s2 = adData1.getRequestId();
        String s3 = String.valueOf(adData1.getVersionId());
        String s4 = String.valueOf(sessionId);
        AdMobManager adMobManager = manager;
        Context context1 = context;
        BannerEventContext bannereventcontext = adCache;
        // Closing is reported and logged, but the listener is not told.
        adMobManager.reportBannerEvent(context1, bannereventcontext, s, adUnitId, s1, "onAdClosed", "", adId, "SUCCESS", s2, s3, s4, adNetwork, adPlatform, 0L, adProvider, appId, sdkVersion);
        Log.d(adMobManager.getTAG(), (new StringBuilder()).append(format.getLabel()).append(" ad closed").toString());
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadadaderror)
    {
        AdMobManager adMobManager = manager;
        // The log line uses the converted error, while the report carries AdMob's raw message.
        IxveTiaAdapterError tapmindadaptererror = adMobManager.toMaxError(loadadaderror);
        String s = adMobManager.getTAG();
        IxveTiaAdFormat tapmindadformat = format;
        AdData adData1 = adData;
        Log.d(s, (new StringBuilder()).append(tapmindadformat.getLabel()).append(" ad (").append(adData1.getPlacementId()).append(") failed to load with error code: ").append(tapmindadaptererror).toString());
        String s1 = String.valueOf(adData1.getAppId());
        String s2 = String.valueOf(adData1.getPlacementId());
        String s3 = loadadaderror.getMessage();
        String s4 = adData1.getRequestId();
        String s5 = String.valueOf(adData1.getVersionId());
        String s6 = String.valueOf(sessionId);
        Context context1 = context;
        BannerEventContext bannereventcontext = adCache;
        // Only this path reports FAILURE with a message; the other events send SUCCESS and an
        // empty message.
        adMobManager.reportBannerEvent(context1, bannereventcontext, s1, adUnitId, s2, "onAdFailedToLoad", s3, adId, "FAILURE", s4, s5, s6, adNetwork, adPlatform, 0L, adProvider, appId, sdkVersion);
        listener.onAdViewAdLoadFailed(tapmindadaptererror);
    }

    @Override
    public final void onAdImpression()
    {
        AdMobManager adMobManager = manager;
        String s = adMobManager.getTAG();
        IxveTiaAdFormat tapmindadformat = format;
        AdData adData1 = adData;
        Log.d(s, (new StringBuilder()).append(tapmindadformat.getLabel()).append(" ad shown: ").append(adData1.getPlacementId()).toString());
        String s1 = String.valueOf(adData1.getAppId());
        String s2 = String.valueOf(adData1.getPlacementId());
        String s3 = adData1.getRequestId();
        String s4 = String.valueOf(adData1.getVersionId());
        String s5 = String.valueOf(sessionId);
        Context context1 = context;
        BannerEventContext bannereventcontext = adCache;
        adMobManager.reportBannerEvent(context1, bannereventcontext, s1, adUnitId, s2, "onAdImpression", "", adId, "SUCCESS", s3, s4, s5, adNetwork, adPlatform, 0L, adProvider, appId, sdkVersion);
        // The listener counts the banner as displayed on impression, not on load.
        listener.onAdViewAdDisplayed();
    }

    @Override
    public final void onAdLoaded()
    {
        // Sized for the three keys it can hold: creative_id, ad_width and ad_height.
        Bundle bundle = new Bundle(3);
        AdMobManager adMobManager = manager;
        // The view may be an AdView or an AdManagerAdView; response info comes from whichever it
        // is, otherwise it stays null.
        Object obj = adMobManager.getAdView() instanceof AdView ? (AdView)adMobManager.getAdView() : null;
        Object obj1;
        if(obj != null)
            obj1 = ((AdView) (obj)).getResponseInfo();
        else
            obj1 = null;
        if(obj1 == null)
        {
            obj = adMobManager.getAdView();
            obj1 = obj instanceof AdManagerAdView ? (AdManagerAdView)adMobManager.getAdView() : null;
            if(obj1 != null)
                obj1 = ((AdManagerAdView) (obj1)).getResponseInfo();
            else
                obj1 = null;
        }
        String s = null;
        if(obj1 != null)
            s = ((ResponseInfo) (obj1)).getResponseId();
        // Without a response id, the session id is used as the creative id, and it is stored only
        // if CreativeIdUtils accepts it.
        if(s == null)
            s = sessionId;
        if(CreativeIdUtils.isValid(s))
            bundle.putString("creative_id", s);
        obj1 = adMobManager.getAdView();
        if(obj1 != null)
            obj1 = ((BaseAdView) (obj1)).getAdSize();
        else
            obj1 = null;
        // Width and height are added only when the view reports an ad size.
        if(obj1 != null)
        {
            bundle.putInt("ad_width", ((AdSize) (obj1)).getWidth());
            bundle.putInt("ad_height", ((AdSize) (obj1)).getHeight());
        }
        obj = adMobManager.getAdView();
        // With no ad view, the listener is never told about this load, neither success nor
        // failure.
        if(obj != null)
            listener.onAdViewAdLoaded(((com.google.android.gms.ads.BaseAdView) (obj)), bundle);
    }

    @Override
    public final void onAdOpened()
    {
        AdData adData1 = adData;
        String s = String.valueOf(adData1.getAppId());
        String s1 = String.valueOf(adData1.getPlacementId());
        String s2 = adData1.getRequestId();
        String s3 = String.valueOf(adData1.getVersionId());
        String s4 = String.valueOf(sessionId);
        AdMobManager adMobManager = manager;
        Context context1 = context;
        BannerEventContext bannereventcontext = adCache;
        adMobManager.reportBannerEvent(context1, bannereventcontext, s, adUnitId, s1, "onAdOpened", "", adId, "SUCCESS", s2, s3, s4, adNetwork, adPlatform, 0L, adProvider, appId, sdkVersion);
        Log.d(adMobManager.getTAG(), (new StringBuilder()).append(format.getLabel()).append(" ad opened").toString());
        // Opening is what the listener receives as a click.
        listener.onAdViewAdClicked();
    }

    public final String adUnitId;
    public final String appId;
    public final IxveTiaAdFormat format;
    public final IxveTiaAdViewAdapterListener listener;
    public final AdMobManager manager;

}
