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
    public final int adKey;
    public final String adUnitId;
    public final String appKey;
    public final String creativeId;
    public final String networkInfo;
    public final String placeholder;
    public final String requestId;
    public final String sdkVersion;
    public final String sourceTag;

    /**
     * str is adUnitId, str2 requestId, str3 creativeId, str4 networkInfo, str5 appKey, str6
     * sdkVersion, str7 sourceTag and i adKey; placeholder is always empty.
     */
    public AppOpenAdCallback(AdMobManager adMobManager, AdData adData, IxveTiaAppOpenAdapterListener ixveTiaAppOpenAdapterListener, String str, String str2, String str3, String str4, String str5, String str6, String str7, int i) {
        this.manager = adMobManager;
        this.adData = adData;
        this.listener = ixveTiaAppOpenAdapterListener;
        this.adUnitId = str;
        this.requestId = str2;
        this.creativeId = str3;
        this.networkInfo = str4;
        this.appKey = str5;
        this.sdkVersion = str6;
        this.placeholder = "";
        this.sourceTag = str7;
        this.adKey = i;
    }

    public final AdData adData;
    public final IxveTiaAppOpenAdapterListener listener;
    public final AdMobManager manager;

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        Log.d(manager.getTAG(), manager.getTAG1() + " AppOpen ad clicked: " + adData.getPlacementId());
        ApiUtils apiUtils = manager.apiUtils;
        String valueOf = String.valueOf(adData.getAppId());
        String valueOf2 = String.valueOf(adData.getPlacementId());
        // String.valueOf turns a null request id into the text "null".
        String valueOf3 = String.valueOf(adData.getRequestId());
        String valueOf4 = String.valueOf(adData.getVersionId());
        String valueOf5 = String.valueOf(networkInfo);
        String str = creativeId;
        String str2 = appKey;
        String str3 = sdkVersion;
        // Two request ids are sent: the requestId field, and adData's request id as valueOf3.
        apiUtils.callImpressionRequestAPI(valueOf, adUnitId, valueOf2, "AppOpen", "onAdClicked", "", requestId, "SUCCESS", valueOf3, valueOf4, valueOf5, str, str2, 0L, str3, placeholder, sourceTag);
        listener.onAppOpenAdClicked();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        AdMobManager adMobManager = manager;
        IxveTiaAppOpenAdapterListener ixveTiaAppOpenAdapterListener = listener;
        // Both dismissal and show failure drop this key from appOpenAds, so a dismissed or failed
        // ad cannot be shown again.
        adMobManager.appOpenAds.remove(Integer.valueOf(adKey));
        Log.d(adMobManager.getTAG(), adMobManager.getTAG1() + " AppOpen ad hidden: " + adData.getPlacementId());
        ApiUtils apiUtils = adMobManager.apiUtils;
        String valueOf = String.valueOf(adData.getAppId());
        String valueOf2 = String.valueOf(adData.getPlacementId());
        String valueOf3 = String.valueOf(adData.getRequestId());
        String valueOf4 = String.valueOf(adData.getVersionId());
        String valueOf5 = String.valueOf(networkInfo);
        String str = creativeId;
        String str2 = appKey;
        String str3 = sdkVersion;
        apiUtils.callImpressionRequestAPI(valueOf, adUnitId, valueOf2, "AppOpen", "onAdDismissedFullScreenContent", "", requestId, "SUCCESS", valueOf3, valueOf4, valueOf5, str, str2, 0L, str3, placeholder, sourceTag);
        ixveTiaAppOpenAdapterListener.onAppOpenAdHidden();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdMobManager adMobManager = manager;
        IxveTiaAppOpenAdapterListener ixveTiaAppOpenAdapterListener = listener;
        adMobManager.appOpenAds.remove(Integer.valueOf(adKey));
        // requireNonNull throws if AdMob gives no message, so neither the report nor the listener
        // call happens.
        IxveTiaAdapterError ixveTiaAdapterError = new IxveTiaAdapterError(IxveTiaAdapterError.Companion.getAD_DISPLAY_FAILED(), adError.getCode(), Objects.requireNonNull(adError.getMessage()));
        Log.d(adMobManager.getTAG(), adMobManager.getTAG1() + " AppOpen ad (" + adData.getPlacementId() + ") failed to show with error: " + ixveTiaAdapterError);
        ApiUtils apiUtils = adMobManager.apiUtils;
        String valueOf = String.valueOf(adData.getAppId());
        String valueOf2 = String.valueOf(adData.getPlacementId());
        String valueOf3 = String.valueOf(adData.getRequestId());
        String valueOf4 = String.valueOf(adData.getVersionId());
        String valueOf5 = String.valueOf(networkInfo);
        String str = creativeId;
        String str2 = appKey;
        String str3 = sdkVersion;
        apiUtils.callImpressionRequestAPI(valueOf, adUnitId, valueOf2, "AppOpen", "onAdFailedToShowFullScreenContent", adError.getMessage(), requestId, "FAILURE", valueOf3, valueOf4, valueOf5, str, str2, 0L, str3, placeholder, sourceTag);
        ixveTiaAppOpenAdapterListener.onAppOpenAdDisplayFailed(ixveTiaAdapterError);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        AdMobManager adMobManager = manager;
        IxveTiaAppOpenAdapterListener ixveTiaAppOpenAdapterListener = listener;
        Log.d(adMobManager.getTAG(), adMobManager.getTAG1() + " AppOpen ad impression recorded: " + adData.getPlacementId());
        ApiUtils apiUtils = adMobManager.apiUtils;
        String valueOf = String.valueOf(adData.getAppId());
        String valueOf2 = String.valueOf(adData.getPlacementId());
        String valueOf3 = String.valueOf(adData.getRequestId());
        String valueOf4 = String.valueOf(adData.getVersionId());
        String valueOf5 = String.valueOf(networkInfo);
        String str = creativeId;
        String str2 = appKey;
        String str3 = sdkVersion;
        apiUtils.callImpressionRequestAPI(valueOf, adUnitId, valueOf2, "AppOpen", "onAdImpression", "", requestId, "SUCCESS", valueOf3, valueOf4, valueOf5, str, str2, 0L, str3, placeholder, sourceTag);
        // The listener is told the ad was displayed on impression; onAdShowedFullScreenContent
        // only reports the event.
        ixveTiaAppOpenAdapterListener.onAppOpenAdDisplayed();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        AdMobManager adMobManager = manager;
        ApiUtils apiUtils = adMobManager.apiUtils;
        String valueOf = String.valueOf(adData.getAppId());
        String valueOf2 = String.valueOf(adData.getPlacementId());
        String valueOf3 = String.valueOf(adData.getRequestId());
        String valueOf4 = String.valueOf(adData.getVersionId());
        String valueOf5 = String.valueOf(networkInfo);
        String str = creativeId;
        String str2 = appKey;
        String str3 = sdkVersion;
        apiUtils.callImpressionRequestAPI(valueOf, adUnitId, valueOf2, "AppOpen", "onAdShowedFullScreenContent", "", requestId, "SUCCESS", valueOf3, valueOf4, valueOf5, str, str2, 0L, str3, placeholder, sourceTag);
    }
}
