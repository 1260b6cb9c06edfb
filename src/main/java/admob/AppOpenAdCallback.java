/*
 * Receives the AdMob full-screen events for one app-open ad. For each event it sends a record with
 * the ad's identity fields through the manager's ApiUtils. Click, dismiss, show-failure and
 * impression also write a log line and call the matching IxveTia listener method. The show event
 * only sends its record. Dismiss and show-failure remove the ad stored under adKey from the
 * manager's appOpenAds map, so a finished or failed ad can no longer be found by its key.
 */
package admob;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.admob.AdMobManager;
import com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener;
import com.tapminds.network.AdData;
import com.tapminds.network.ApiUtils;

import java.util.Objects;

/**
 * Relays app-open full-screen events to the IxveTia listener, and reports each event through
 * callImpressionRequestAPI.
 */
public final class AppOpenAdCallback extends FullScreenContentCallback {
    /**
     * This is the key under which the manager holds this ad in appOpenAds; dismiss and
     * show-failure remove that entry.
     */
    public final int adKey;
    public final String adUnitId;
    public final String appKey;
    public final String creativeId;
    /**
     * It is passed through String.valueOf before each report, so a null value is sent as the text
     * "null".
     */
    public final String networkInfo;
    public final String placeholder;
    public final String requestId;
    public final String sdkVersion;
    public final String sourceTag;

    /**
     * placeholder is always empty.
     */
    public AppOpenAdCallback(AdMobManager adMobManager, AdData adData, IxveTiaAppOpenAdapterListener listener, String adUnitId, String requestId, String creativeId, String networkInfo, String appKey, String sdkVersion, String sourceTag, int adKey) {
        this.manager = adMobManager;
        this.adData = adData;
        this.listener = listener;
        this.adUnitId = adUnitId;
        this.requestId = requestId;
        this.creativeId = creativeId;
        this.networkInfo = networkInfo;
        this.appKey = appKey;
        this.sdkVersion = sdkVersion;
        this.placeholder = "";
        this.sourceTag = sourceTag;
        this.adKey = adKey;
    }

    /**
     * Supplies the app id, placement id, request id and version id for every report; each of them
     * is turned into text with String.valueOf.
     */
    public final AdData adData;
    public final IxveTiaAppOpenAdapterListener listener;
    public final AdMobManager manager;

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        Log.d(manager.getTAG(), manager.getTAG1() + " AppOpen ad clicked: " + adData.getPlacementId());
        ApiUtils apiUtils = manager.apiUtils;
        String appId = String.valueOf(adData.getAppId());
        String placementId = String.valueOf(adData.getPlacementId());
        String adRequestId = String.valueOf(adData.getRequestId());
        String versionId = String.valueOf(adData.getVersionId());
        String networkInfoValue = String.valueOf(networkInfo);
        // Two request ids are sent: the requestId field, and adData's request id.
        apiUtils.callImpressionRequestAPI(appId, adUnitId, placementId, "AppOpen", "onAdClicked", "", requestId, "SUCCESS", adRequestId, versionId, networkInfoValue, creativeId, appKey, 0L, sdkVersion, placeholder, sourceTag);
        // The listener is called only after the report call returns.
        listener.onAppOpenAdClicked();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        AdMobManager adMobManager = manager;
        IxveTiaAppOpenAdapterListener ixveTiaAppOpenAdapterListener = listener;
        // The stored entry is removed first, so it is gone even if the report or the listener
        // throws.
        adMobManager.appOpenAds.remove(Integer.valueOf(adKey));
        Log.d(adMobManager.getTAG(), adMobManager.getTAG1() + " AppOpen ad hidden: " + adData.getPlacementId());
        ApiUtils apiUtils = adMobManager.apiUtils;
        String appId = String.valueOf(adData.getAppId());
        String placementId = String.valueOf(adData.getPlacementId());
        String adRequestId = String.valueOf(adData.getRequestId());
        String versionId = String.valueOf(adData.getVersionId());
        String networkInfoValue = String.valueOf(networkInfo);
        apiUtils.callImpressionRequestAPI(appId, adUnitId, placementId, "AppOpen", "onAdDismissedFullScreenContent", "", requestId, "SUCCESS", adRequestId, versionId, networkInfoValue, creativeId, appKey, 0L, sdkVersion, placeholder, sourceTag);
        ixveTiaAppOpenAdapterListener.onAppOpenAdHidden();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdMobManager adMobManager = manager;
        IxveTiaAppOpenAdapterListener ixveTiaAppOpenAdapterListener = listener;
        adMobManager.appOpenAds.remove(Integer.valueOf(adKey));
        // Objects.requireNonNull throws NullPointerException when the AdError has no message; by
        // then the ad is already removed, but nothing is reported and the listener is not told.
        IxveTiaAdapterError ixveTiaAdapterError = new IxveTiaAdapterError(IxveTiaAdapterError.Companion.getAD_DISPLAY_FAILED(), adError.getCode(), Objects.requireNonNull(adError.getMessage()));
        Log.d(adMobManager.getTAG(), adMobManager.getTAG1() + " AppOpen ad (" + adData.getPlacementId() + ") failed to show with error: " + ixveTiaAdapterError);
        ApiUtils apiUtils = adMobManager.apiUtils;
        String appId = String.valueOf(adData.getAppId());
        String placementId = String.valueOf(adData.getPlacementId());
        String adRequestId = String.valueOf(adData.getRequestId());
        String versionId = String.valueOf(adData.getVersionId());
        String networkInfoValue = String.valueOf(networkInfo);
        // Only this event passes the AdError message as the detail and "FAILURE" as the status;
        // the others pass an empty detail and "SUCCESS".
        apiUtils.callImpressionRequestAPI(appId, adUnitId, placementId, "AppOpen", "onAdFailedToShowFullScreenContent", adError.getMessage(), requestId, "FAILURE", adRequestId, versionId, networkInfoValue, creativeId, appKey, 0L, sdkVersion, placeholder, sourceTag);
        ixveTiaAppOpenAdapterListener.onAppOpenAdDisplayFailed(ixveTiaAdapterError);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        AdMobManager adMobManager = manager;
        IxveTiaAppOpenAdapterListener ixveTiaAppOpenAdapterListener = listener;
        Log.d(adMobManager.getTAG(), adMobManager.getTAG1() + " AppOpen ad impression recorded: " + adData.getPlacementId());
        ApiUtils apiUtils = adMobManager.apiUtils;
        String appId = String.valueOf(adData.getAppId());
        String placementId = String.valueOf(adData.getPlacementId());
        String adRequestId = String.valueOf(adData.getRequestId());
        String versionId = String.valueOf(adData.getVersionId());
        String networkInfoValue = String.valueOf(networkInfo);
        apiUtils.callImpressionRequestAPI(appId, adUnitId, placementId, "AppOpen", "onAdImpression", "", requestId, "SUCCESS", adRequestId, versionId, networkInfoValue, creativeId, appKey, 0L, sdkVersion, placeholder, sourceTag);
        // The impression, not onAdShowedFullScreenContent, is what calls onAppOpenAdDisplayed on
        // the listener.
        ixveTiaAppOpenAdapterListener.onAppOpenAdDisplayed();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        AdMobManager adMobManager = manager;
        ApiUtils apiUtils = adMobManager.apiUtils;
        String appId = String.valueOf(adData.getAppId());
        String placementId = String.valueOf(adData.getPlacementId());
        String adRequestId = String.valueOf(adData.getRequestId());
        String versionId = String.valueOf(adData.getVersionId());
        String networkInfoValue = String.valueOf(networkInfo);
        apiUtils.callImpressionRequestAPI(appId, adUnitId, placementId, "AppOpen", "onAdShowedFullScreenContent", "", requestId, "SUCCESS", adRequestId, versionId, networkInfoValue, creativeId, appKey, 0L, sdkVersion, placeholder, sourceTag);
    }
}
