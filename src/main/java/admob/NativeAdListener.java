/*
 * Handles AdMob native load and lifecycle callbacks for one request. It keeps the loaded ad on the
 * shared manager and forwards events to an IxveTia native listener and to an impression-reporting
 * call. onNativeAdLoaded stores the ad in manager.loadedNativeAd, which
 * NativeAdInteraction.prepareForInteraction binds to views, and then logs the ad's creative id.
 * Clicks and impressions reach the listener, while close, open and swipe events are only reported.
 * The class is abstract, and onNativeAdLoaded is its only callback not marked final, so a subclass
 * can extend the load step.
 */
package admob;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tapminds.adapter.listener.IxveTiaAdapterResponseParameters;
import com.tapminds.admob.AdMobManager;
import com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener;
import com.tapminds.network.AdData;

import java.lang.reflect.Method;

import utils.CreativeIdUtils;

public abstract class NativeAdListener extends AdListener implements NativeAd.OnNativeAdLoadedListener {
    public final String adTag;
    public final String adUnitId;
    public final AdData adData;
    public final String bidPrice;
    public final String campaignId;
    public final Context context;
    public final String currency;
    public final String extra;
    public final IxveTiaNativeAdAdapterListener listener;
    public final AdMobManager manager;
    public final String networkName;
    public final String requestTag;

    /**
     * parameters is accepted but not kept. The strings map in order to
     * adUnitId, campaignId, bidPrice, currency, networkName, adTag and requestTag, and extra is
     * always empty.
     */
    public NativeAdListener(AdMobManager adMobManager, IxveTiaAdapterResponseParameters parameters, Context context, IxveTiaNativeAdAdapterListener listener, AdData adData, String adUnitId, String campaignId, String bidPrice, String currency, String networkName, String adTag, String requestTag) {
        this.manager = adMobManager;
        this.context = context;
        this.listener = listener;
        this.adData = adData;
        this.adUnitId = adUnitId;
        this.campaignId = campaignId;
        this.bidPrice = bidPrice;
        this.currency = currency;
        this.networkName = networkName;
        this.adTag = adTag;
        this.extra = "";
        this.requestTag = requestTag;
    }

    /**
     * Reported before logging and before the listener call, so the report goes out even if the
     * listener throws.
     */
    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        AdMobManager adMobManager = this.manager;
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        // String.valueOf turns null ids into the text null rather than throwing.
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.adUnitId, placementId, "Native", "nativeAdDidRecordClick", "", this.campaignId, "SUCCESS", String.valueOf(this.adData.getRequestId()), String.valueOf(this.adData.getVersionId()), String.valueOf(this.bidPrice), this.currency, this.networkName, 0L, this.adTag, this.extra, this.requestTag);
        Log.d(this.manager.getTAG(), this.manager.getTAG1() + " Native ad clicked");
        this.listener.onNativeAdClicked();
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClosed() {
        AdMobManager adMobManager = this.manager;
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        // Close, open and swipe events are only reported and logged; the IxveTia listener gets no
        // call for them.
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.adUnitId, placementId, "Native", "onAdClosed", "", this.campaignId, "SUCCESS", String.valueOf(this.adData.getRequestId()), String.valueOf(this.adData.getVersionId()), String.valueOf(this.bidPrice), this.currency, this.networkName, 0L, this.adTag, this.extra, this.requestTag);
        Log.d(this.manager.getTAG(), this.manager.getTAG1() + " Native ad closed");
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        Log.d(this.manager.getTAG(), this.manager.getTAG1() + " Native ad shown");
        AdMobManager adMobManager = this.manager;
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        // The response id is read from manager.nativeAd, a separate field from the loadedNativeAd
        // set in onNativeAdLoaded; if that ad or its response info is null, responseId stays null.
        NativeAd nativeAd = adMobManager.nativeAd;
        ResponseInfo responseInfo;
        String responseId;
        if (nativeAd != null && (responseInfo = nativeAd.getResponseInfo()) != null) {
            responseId = responseInfo.getResponseId();
        } else {
            responseId = null;
        }
        // Here the response id, turned into text by String.valueOf, takes the slot the other
        // events fill with the bid price, so a missing id is sent as the string null.
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.adUnitId, placementId, "Native", "onAdImpression", "", this.campaignId, "SUCCESS", String.valueOf(this.adData.getRequestId()), String.valueOf(this.adData.getVersionId()), String.valueOf(responseId), this.currency, this.networkName, 0L, this.adTag, this.extra, this.requestTag);
        // The listener's displayed call gets null, so no ad info reaches it from this path.
        this.listener.onNativeAdDisplayed(null);
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdOpened() {
        AdMobManager adMobManager = this.manager;
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.adUnitId, placementId, "Native", "onAdOpened", "", this.campaignId, "SUCCESS", String.valueOf(this.adData.getRequestId()), String.valueOf(this.adData.getVersionId()), String.valueOf(this.bidPrice), this.currency, this.networkName, 0L, this.adTag, this.extra, this.requestTag);
        Log.d(this.manager.getTAG(), this.manager.getTAG1() + " Native ad opened");
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdSwipeGestureClicked() {
        // The base AdListener handler runs before the report is sent.
        super.onAdSwipeGestureClicked();
        AdMobManager adMobManager = this.manager;
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.adUnitId, placementId, "Native", "onAdSwipeGestureClicked", "", this.campaignId, "SUCCESS", String.valueOf(this.adData.getRequestId()), String.valueOf(this.adData.getVersionId()), String.valueOf(this.bidPrice), this.currency, this.networkName, 0L, this.adTag, this.extra, this.requestTag);
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(final NativeAd nativeAd) {
        // getClass() is a null check, so a null ad throws before the stored ad is replaced.
        nativeAd.getClass();
        AdMobManager adMobManager = this.manager;
        Log.d(adMobManager.getTAG(), adMobManager.getTAG1() + " Native ad loaded: " + this.adData.getPlacementId());
        // Each load overwrites the stored ad, so later binding uses whichever ad loaded last.
        this.manager.loadedNativeAd = nativeAd;
        // Logs the creative id of the loaded ad; below API 30 it is read by reflection
        CreativeIdUtils.runOnUiThread(() -> {
            // From API 30 onward, the id comes from CreativeIdUtils via the ad's response info,
            // and the task ends there.
            if (Build.VERSION.SDK_INT >= 30) {
                Log.d(adMobManager.getTAG(), adMobManager.getTAG1() + " Debug CreativeIdUtils.getCreativeId(): " + CreativeIdUtils.getCreativeId(nativeAd.getResponseInfo()));
                return;
            }
            try {
                // Below API 30, three no-argument declared methods are looked up by name on the
                // runtime classes and invoked in a chain; each is made accessible first if needed.
                Method innerMethod = nativeAd.getClass().getDeclaredMethod("zza", null);
                if (!innerMethod.isAccessible()) {
                    innerMethod.setAccessible(true);
                }
                Object inner = innerMethod.invoke(nativeAd, null);
                // A null result at either of the first two steps ends the task with a log line
                // instead of failing.
                if (inner == null) {
                    Log.d(adMobManager.getTAG(), adMobManager.getTAG1() + " Inner object is null");
                    return;
                }
                Method responseMethod = inner.getClass().getDeclaredMethod("zzf", null);
                if (!responseMethod.isAccessible()) {
                    responseMethod.setAccessible(true);
                }
                Object response = responseMethod.invoke(inner, null);
                if (response == null) {
                    Log.d(adMobManager.getTAG(), adMobManager.getTAG1() + " Response object is null");
                    return;
                }
                Method creativeIdMethod = response.getClass().getDeclaredMethod("zzd", null);
                if (!creativeIdMethod.isAccessible()) {
                    creativeIdMethod.setAccessible(true);
                }
                // The result is cast to String; a different type throws ClassCastException, which
                // the catch below handles.
                String creativeId = (String) creativeIdMethod.invoke(response, null);
                Log.d(adMobManager.getTAG(), adMobManager.getTAG1() + " Debug Manual getCreativeId(): " + creativeId);
            } catch (Exception e) {
                // Any failure in the lookup chain, such as a missing method, only produces an
                // error log; the loaded ad has already been stored by then.
                Log.e(adMobManager.getTAG(), adMobManager.getTAG1() + " Error in getCreativeId(): " + e.getMessage());
            }
        });
    }
}
