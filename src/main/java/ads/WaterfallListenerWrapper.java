/*
 * Stands between one waterfall attempt and the caller's listener for app-open, interstitial,
 * native and rewarded ads. Every callback except a load failure goes straight to the delegate. A
 * load failure instead calls back into the owning TapMindsMediationAdapter's waterfall method for
 * the same format, with index + 1 and the same adapter list, AdData and request details, so the
 * next adapter in line is tried. All fields are final, so each wrapper stays tied to one index.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import com.tapminds.adapter.TapMindsMediationAdapter;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.adapter.listener.IxveTiaAdapterResponseParameters;
import com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener;
import com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener;
import com.tapminds.ads.native_.IxveTiaNativeAd;
import com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener;
import com.tapminds.ads.reward.IxveTiaReward;
import com.tapminds.ads.reward.IxveTiaRewardedAdapterListener;
import com.tapminds.network.AdData;

import java.util.List;

// Forwards callbacks to the delegate; on a load failure it tries the next adapter in the waterfall
public final class WaterfallListenerWrapper implements IxveTiaAppOpenAdapterListener, IxveTiaInterstitialAdapterListener, IxveTiaNativeAdAdapterListener, IxveTiaRewardedAdapterListener {

    /**
     * Typed as Object so one class can serve four listener interfaces. Each callback casts it to
     * the interface of its own format, so a delegate that lacks that interface throws
     * ClassCastException when such a callback arrives. Only the native callbacks check it for
     * null.
     */
    public final Object delegate;

    /**
     * Owner of the waterfall; its load...FromWaterfall methods are entered again on each load
     * failure.
     */
    public final TapMindsMediationAdapter adapter;

    /**
     * Handed back unchanged on each retry, so every step walks the same order; this class never
     * reads or alters the list.
     */
    public final List adapters;

    /**
     * The fetch response, passed through unchanged to the next attempt.
     */
    public final AdData adData;

    /**
     * Together with parameters, context, placementId, sourceName and requestId, carried unchanged
     * into the next attempt, so a retry keeps the original request's identity.
     */
    public final String adUnitId;

    public final IxveTiaAdapterResponseParameters parameters;

    public final Context context;

    /**
     * Position of the adapter this wrapper listens to. A load failure resumes at index + 1; for
     * example, a failure at 0 asks for 1. No bound check is made here, and the value is handed on
     * as it is.
     */
    public final int index;

    public final String placementId;

    public final String sourceName;

    public final String requestId;

    /**
     * Takes every value the next waterfall call needs, so a failure can be retried without going
     * back to the caller.
     */
    public WaterfallListenerWrapper(Object delegate, TapMindsMediationAdapter adapter, List adapters, AdData adData, String adUnitId, IxveTiaAdapterResponseParameters parameters, Context context, int index, String placementId, String sourceName, String requestId) {
        this.delegate = delegate;
        this.adapter = adapter;
        this.adapters = adapters;
        this.adData = adData;
        this.adUnitId = adUnitId;
        this.parameters = parameters;
        this.context = context;
        this.index = index;
        this.placementId = placementId;
        this.sourceName = sourceName;
        this.requestId = requestId;
    }

    @Override // com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener
    public final void onAppOpenAdClicked() {
        ((IxveTiaAppOpenAdapterListener) this.delegate).onAppOpenAdClicked();
    }

    /**
     * Display failures are only forwarded; the waterfall advances on load failures alone.
     */
    @Override // com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener
    public final void onAppOpenAdDisplayFailed(IxveTiaAdapterError error) {
        ((IxveTiaAppOpenAdapterListener) this.delegate).onAppOpenAdDisplayFailed(error);
    }

    @Override // com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener
    public final void onAppOpenAdDisplayed() {
        ((IxveTiaAppOpenAdapterListener) this.delegate).onAppOpenAdDisplayed();
    }

    @Override // com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener
    public final void onAppOpenAdHidden() {
        ((IxveTiaAppOpenAdapterListener) this.delegate).onAppOpenAdHidden();
    }

    @Override // com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener
    public final void onAppOpenAdLoadFailed(IxveTiaAdapterError error) {
        // The error does not reach the delegate. The raw delegate, not this wrapper, is passed as
        // the listener for the next attempt.
        this.adapter.loadAppOpenFromWaterfall(this.adapters, this.adData, this.adUnitId, this.parameters, this.context, this.index + 1, (IxveTiaAppOpenAdapterListener) this.delegate, this.placementId, this.sourceName, this.requestId);
    }

    /**
     * A successful load is forwarded, and this wrapper asks for no further adapter.
     */
    @Override // com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener
    public final void onAppOpenAdLoaded() {
        ((IxveTiaAppOpenAdapterListener) this.delegate).onAppOpenAdLoaded();
    }

    /**
     * The Bundle overloads pass extraInfo on untouched; app-open has no Bundle form of the load
     * failure in this class.
     */
    @Override // com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener
    public final void onAppOpenAdClicked(Bundle extraInfo) {
        ((IxveTiaAppOpenAdapterListener) this.delegate).onAppOpenAdClicked(extraInfo);
    }

    @Override // com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener
    public final void onAppOpenAdDisplayFailed(IxveTiaAdapterError error, Bundle extraInfo) {
        ((IxveTiaAppOpenAdapterListener) this.delegate).onAppOpenAdDisplayFailed(error, extraInfo);
    }

    @Override // com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener
    public final void onAppOpenAdDisplayed(Bundle extraInfo) {
        ((IxveTiaAppOpenAdapterListener) this.delegate).onAppOpenAdDisplayed(extraInfo);
    }

    @Override // com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener
    public final void onAppOpenAdHidden(Bundle extraInfo) {
        ((IxveTiaAppOpenAdapterListener) this.delegate).onAppOpenAdHidden(extraInfo);
    }

    @Override // com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener
    public final void onAppOpenAdLoaded(Bundle extraInfo) {
        ((IxveTiaAppOpenAdapterListener) this.delegate).onAppOpenAdLoaded(extraInfo);
    }

    @Override // com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener
    public final void onInterstitialAdClicked() {
        ((IxveTiaInterstitialAdapterListener) this.delegate).onInterstitialAdClicked();
    }

    /**
     * A display failure after a load is forwarded, not retried with another adapter.
     */
    @Override // com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener
    public final void onInterstitialAdDisplayFailed(IxveTiaAdapterError error) {
        ((IxveTiaInterstitialAdapterListener) this.delegate).onInterstitialAdDisplayFailed(error);
    }

    @Override // com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener
    public final void onInterstitialAdDisplayed() {
        ((IxveTiaInterstitialAdapterListener) this.delegate).onInterstitialAdDisplayed();
    }

    @Override // com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener
    public final void onInterstitialAdHidden() {
        ((IxveTiaInterstitialAdapterListener) this.delegate).onInterstitialAdHidden();
    }

    @Override // com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener
    public final void onInterstitialAdLoadFailed(IxveTiaAdapterError error) {
        // The same retry as the app-open path, through the interstitial waterfall; again the error
        // argument goes no further.
        this.adapter.loadInterstitialFromWaterfall(this.adapters, this.adData, this.adUnitId, this.parameters, this.context, this.index + 1, (IxveTiaInterstitialAdapterListener) this.delegate, this.placementId, this.sourceName, this.requestId);
    }

    /**
     * Ends this wrapper's part in the interstitial waterfall by forwarding the success.
     */
    @Override // com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener
    public final void onInterstitialAdLoaded() {
        ((IxveTiaInterstitialAdapterListener) this.delegate).onInterstitialAdLoaded();
    }

    @Override // com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener
    public final void onInterstitialAdClicked(Bundle extraInfo) {
        ((IxveTiaInterstitialAdapterListener) this.delegate).onInterstitialAdClicked(extraInfo);
    }

    @Override // com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener
    public final void onInterstitialAdDisplayFailed(IxveTiaAdapterError error, Bundle extraInfo) {
        ((IxveTiaInterstitialAdapterListener) this.delegate).onInterstitialAdDisplayFailed(error, extraInfo);
    }

    @Override // com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener
    public final void onInterstitialAdDisplayed(Bundle extraInfo) {
        ((IxveTiaInterstitialAdapterListener) this.delegate).onInterstitialAdDisplayed(extraInfo);
    }

    @Override // com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener
    public final void onInterstitialAdHidden(Bundle extraInfo) {
        ((IxveTiaInterstitialAdapterListener) this.delegate).onInterstitialAdHidden(extraInfo);
    }

    @Override // com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener
    public final void onInterstitialAdLoaded(Bundle extraInfo) {
        ((IxveTiaInterstitialAdapterListener) this.delegate).onInterstitialAdLoaded(extraInfo);
    }

    @Override // com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener
    public final void onNativeAdClicked() {
        IxveTiaNativeAdAdapterListener ixveTiaNativeAdAdapterListener = (IxveTiaNativeAdAdapterListener) this.delegate;
        // Native callbacks skip a null delegate instead of throwing, unlike the callbacks of the
        // other formats.
        if (ixveTiaNativeAdAdapterListener != null) {
            ixveTiaNativeAdAdapterListener.onNativeAdClicked();
        }
    }

    @Override // com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener
    public final void onNativeAdDisplayed(Bundle extraInfo) {
        IxveTiaNativeAdAdapterListener ixveTiaNativeAdAdapterListener = (IxveTiaNativeAdAdapterListener) this.delegate;
        if (ixveTiaNativeAdAdapterListener != null) {
            ixveTiaNativeAdAdapterListener.onNativeAdDisplayed(extraInfo);
        }
    }

    @Override // com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener
    public final void onNativeAdLoadFailed(IxveTiaAdapterError error) {
        // Advances the native waterfall. This runs even with a null delegate, which is then handed
        // on as the next listener.
        this.adapter.loadNativeAdFromWaterfall(this.adapters, this.adData, this.adUnitId, this.parameters, this.context, this.index + 1, (IxveTiaNativeAdAdapterListener) this.delegate, this.placementId, this.sourceName, this.requestId);
    }

    @Override // com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener
    public final void onNativeAdLoaded(IxveTiaNativeAd ad, Bundle extraInfo) {
        IxveTiaNativeAdAdapterListener ixveTiaNativeAdAdapterListener = (IxveTiaNativeAdAdapterListener) this.delegate;
        // Passes the loaded ad object and its extras on as received.
        if (ixveTiaNativeAdAdapterListener != null) {
            ixveTiaNativeAdAdapterListener.onNativeAdLoaded(ad, extraInfo);
        }
    }

    /**
     * Rewarded callbacks follow the same split: plain forwarding for everything but the load
     * failure.
     */
    @Override // com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
    public final void onRewardedAdClicked() {
        ((IxveTiaRewardedAdapterListener) this.delegate).onRewardedAdClicked();
    }

    @Override // com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
    public final void onRewardedAdDisplayFailed(IxveTiaAdapterError error) {
        ((IxveTiaRewardedAdapterListener) this.delegate).onRewardedAdDisplayFailed(error);
    }

    @Override // com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
    public final void onRewardedAdDisplayed() {
        ((IxveTiaRewardedAdapterListener) this.delegate).onRewardedAdDisplayed();
    }

    @Override // com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
    public final void onRewardedAdHidden() {
        ((IxveTiaRewardedAdapterListener) this.delegate).onRewardedAdHidden();
    }

    @Override // com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
    public final void onRewardedAdLoadFailed(IxveTiaAdapterError error) {
        // Rewarded retry with the same index + 1 step as the other formats; for example, a failure
        // at 2 asks for 3.
        this.adapter.loadRewardedFromWaterfall(this.adapters, this.adData, this.adUnitId, this.parameters, this.context, this.index + 1, (IxveTiaRewardedAdapterListener) this.delegate, this.placementId, this.sourceName, this.requestId);
    }

    @Override // com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
    public final void onRewardedAdLoaded() {
        ((IxveTiaRewardedAdapterListener) this.delegate).onRewardedAdLoaded();
    }

    /**
     * Reward grants go to the delegate with the reward object as received and do not touch the
     * waterfall.
     */
    @Override // com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
    public final void onUserRewarded(IxveTiaReward reward) {
        ((IxveTiaRewardedAdapterListener) this.delegate).onUserRewarded(reward);
    }

    @Override // com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
    public final void onRewardedAdClicked(Bundle extraInfo) {
        ((IxveTiaRewardedAdapterListener) this.delegate).onRewardedAdClicked(extraInfo);
    }

    @Override // com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
    public final void onRewardedAdDisplayFailed(IxveTiaAdapterError error, Bundle extraInfo) {
        ((IxveTiaRewardedAdapterListener) this.delegate).onRewardedAdDisplayFailed(error, extraInfo);
    }

    @Override // com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
    public final void onRewardedAdDisplayed(Bundle extraInfo) {
        ((IxveTiaRewardedAdapterListener) this.delegate).onRewardedAdDisplayed(extraInfo);
    }

    @Override // com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
    public final void onRewardedAdHidden(Bundle extraInfo) {
        ((IxveTiaRewardedAdapterListener) this.delegate).onRewardedAdHidden(extraInfo);
    }

    @Override // com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
    public final void onRewardedAdLoaded(Bundle extraInfo) {
        ((IxveTiaRewardedAdapterListener) this.delegate).onRewardedAdLoaded(extraInfo);
    }

    /**
     * The Bundle form of a reward grant passes both the reward and the extras unchanged.
     */
    @Override // com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
    public final void onUserRewarded(IxveTiaReward reward, Bundle extraInfo) {
        ((IxveTiaRewardedAdapterListener) this.delegate).onUserRewarded(reward, extraInfo);
    }

    @Override // com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener
    public final void onNativeAdClicked(Bundle extraInfo) {
        IxveTiaNativeAdAdapterListener ixveTiaNativeAdAdapterListener = (IxveTiaNativeAdAdapterListener) this.delegate;
        // Same null guard as the other native callbacks.
        if (ixveTiaNativeAdAdapterListener != null) {
            ixveTiaNativeAdAdapterListener.onNativeAdClicked(extraInfo);
        }
    }
}
