/*
 * Relays the AdMob full-screen lifecycle of one loaded interstitial to an IxveTia listener and to
 * an impression-reporting call. The manager holds this ad in its interstitialAds map under adKey,
 * and dismissal or a show failure removes that entry. Every report sends the same identifiers,
 * taken from adData plus the strings given at construction. Only the event name, the error text
 * and the SUCCESS or FAILURE status vary between reports.
 */
package admob;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.admob.AdMobManager;
import com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener;
import com.tapminds.network.AdData;

import java.util.Objects;

/**
 * Passes AdMob full-screen events for one interstitial on to the IxveTia listener. Each event is
 * reported through apiUtils before the listener is called, so the report goes out even if the
 * listener throws.
 */
public final class InterstitialCallback extends FullScreenContentCallback {
    /**
     * The strings from here down are copied unchanged into every report this callback sends.
     */
    public final String adUnitId;
    public final AdData adData;
    /**
     * Key of this ad in manager.interstitialAds; it is used only to remove that entry when the ad
     * is dismissed or fails to show.
     */
    public final int adKey;
    public final String appName;
    public final String bidPrice;
    public final String campaignId;
    public final String currency;
    /**
     * Always the empty string, passed as the extra value of each report.
     */
    public final String extra;
    public final IxveTiaInterstitialAdapterListener listener;
    public final AdMobManager manager;
    public final String networkName;
    public final String requestTag;

    /**
     * Stores the arguments without null checks; a null manager, adData or listener fails only when
     * the first event arrives.
     */
    public InterstitialCallback(AdMobManager adMobManager, AdData adData, IxveTiaInterstitialAdapterListener listener, String appName, String campaignId, String bidPrice, String currency, String networkName, String adUnitId, String requestTag, int adKey) {
        this.manager = adMobManager;
        this.adData = adData;
        this.listener = listener;
        this.appName = appName;
        this.campaignId = campaignId;
        this.bidPrice = bidPrice;
        this.currency = currency;
        this.networkName = networkName;
        this.adUnitId = adUnitId;
        this.extra = "";
        this.requestTag = requestTag;
        this.adKey = adKey;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        AdMobManager adMobManager = this.manager;
        Log.d(this.manager.getTAG(), this.manager.getTAG1() + " Interstitial ad clicked: " + this.adData.getPlacementId());
        // String.valueOf turns each id into text before it is sent; a null object becomes the
        // string null instead of throwing.
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        String requestId = String.valueOf(this.adData.getRequestId());
        String versionId = String.valueOf(this.adData.getVersionId());
        String currencyValue = String.valueOf(this.currency);
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.appName, placementId, "Interstitial", "onAdClicked", "", this.campaignId, "SUCCESS", requestId, versionId, currencyValue, this.bidPrice, this.networkName, 0L, this.adUnitId, this.extra, this.requestTag);
        this.listener.onInterstitialAdClicked();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        // The entry is removed before anything else, so it is gone even if logging, reporting or
        // the listener throws.
        this.manager.interstitialAds.remove(Integer.valueOf(this.adKey));
        AdMobManager adMobManager = this.manager;
        Log.d(this.manager.getTAG(), this.manager.getTAG1() + " Interstitial ad hidden: " + this.adData.getPlacementId());
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        String requestId = String.valueOf(this.adData.getRequestId());
        String versionId = String.valueOf(this.adData.getVersionId());
        String currencyValue = String.valueOf(this.currency);
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.appName, placementId, "Interstitial", "onAdDismissedFullScreenContent", "", this.campaignId, "SUCCESS", requestId, versionId, currencyValue, this.bidPrice, this.networkName, 0L, this.adUnitId, this.extra, this.requestTag);
        // Hidden is signalled only after the map entry is gone and the report has been sent.
        this.listener.onInterstitialAdHidden();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // getClass() is a null check: a null adError throws before the map entry is touched.
        adError.getClass();
        this.manager.interstitialAds.remove(Integer.valueOf(this.adKey));
        // Objects.requireNonNull throws on a null message here, after the entry is removed but
        // before anything is logged, reported or passed to the listener.
        IxveTiaAdapterError ixveTiaAdapterError = new IxveTiaAdapterError(IxveTiaAdapterError.Companion.getAD_DISPLAY_FAILED(), adError.getCode(), Objects.requireNonNull(adError.getMessage()));
        AdMobManager adMobManager = this.manager;
        Log.d(this.manager.getTAG(), this.manager.getTAG1() + " Interstitial ad (" + this.adData.getPlacementId() + ") failed to show with error: " + ixveTiaAdapterError);
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        String requestId = String.valueOf(this.adData.getRequestId());
        String versionId = String.valueOf(this.adData.getVersionId());
        String currencyValue = String.valueOf(this.currency);
        // Only this report carries the AdMob message and FAILURE; the other four events pass an
        // empty message and SUCCESS.
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.appName, placementId, "Interstitial", "onAdFailedToShowFullScreenContent", adError.getMessage(), this.campaignId, "FAILURE", requestId, versionId, currencyValue, this.bidPrice, this.networkName, 0L, this.adUnitId, this.extra, this.requestTag);
        this.listener.onInterstitialAdDisplayFailed(ixveTiaAdapterError);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        AdMobManager adMobManager = this.manager;
        Log.d(this.manager.getTAG(), this.manager.getTAG1() + " Interstitial ad impression recorded: " + this.adData.getPlacementId());
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        String requestId = String.valueOf(this.adData.getRequestId());
        String versionId = String.valueOf(this.adData.getVersionId());
        String currencyValue = String.valueOf(this.currency);
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.appName, placementId, "Interstitial", "onAdImpression", "", this.campaignId, "SUCCESS", requestId, versionId, currencyValue, this.bidPrice, this.networkName, 0L, this.adUnitId, this.extra, this.requestTag);
        // The listener's displayed call is tied to the impression event rather than to
        // onAdShowedFullScreenContent.
        this.listener.onInterstitialAdDisplayed();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        AdMobManager adMobManager = this.manager;
        String appId = String.valueOf(this.adData.getAppId());
        String placementId = String.valueOf(this.adData.getPlacementId());
        String requestId = String.valueOf(this.adData.getRequestId());
        String versionId = String.valueOf(this.adData.getVersionId());
        String currencyValue = String.valueOf(this.currency);
        // Showing is reported but neither logged nor passed to the listener.
        adMobManager.apiUtils.callImpressionRequestAPI(appId, this.appName, placementId, "Interstitial", "onAdShowedFullScreenContent", "", this.campaignId, "SUCCESS", requestId, versionId, currencyValue, this.bidPrice, this.networkName, 0L, this.adUnitId, this.extra, this.requestTag);
    }
}
