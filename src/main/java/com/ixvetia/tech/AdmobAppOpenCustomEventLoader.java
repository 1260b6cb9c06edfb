/*
 * Bridges one Google Mobile Ads app-open request to the TapMinds mediation. The static
 * loadAppOpenAd builds the request data and starts the load with this loader as listener. The
 * listener callbacks then turn the outcome into the host's onSuccess or onFailure, and later
 * display events into calls on the show callback that onSuccess returned. Load results and the
 * timeout share the loader's main handler and the timeoutScheduled flag, so the first result
 * reported clears what is still pending.
 */
package com.ixvetia.tech;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.tapminds.adapter.TapMindsMediationAdapter;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener;
import com.tapminds.tapmindsads.AdapterActivityHolder;

import core.UnitValue;
import request.AdRequestData;

/**
 * App-open counterpart of BannerLoader/NativeLoader plus the MultiAdapter relay: it is the host's
 * MediationAppOpenAd and the IxveTia listener of its own load. The first load outcome (or the
 * timeout) wins, guarded by timeoutScheduled.
 */
public final class AdmobAppOpenCustomEventLoader implements MediationAppOpenAd, IxveTiaAppOpenAdapterListener {
    public static final String DOMAIN = "AdmobAppOpenCustomEventLoader";

    /**
     * The host's load callback; onSuccess hands back the show callback that is kept in
     * appOpenCallback.
     */
    public final MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> callback;
    public final Handler mainHandler;
    /**
     * Marked volatile so a value set on one thread is seen by the next check on another; once it
     * is true, later load results are ignored.
     */
    public volatile boolean timeoutScheduled;
    public AdRequestData adRequest;
    /**
     * Stays null until onSuccess returns it, so display, click and show-failure events that come
     * before a successful load are dropped.
     */
    public MediationAppOpenAdCallback appOpenCallback;

    public AdmobAppOpenCustomEventLoader(MediationAppOpenAdConfiguration cfg, MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> callback) {
        this.callback = callback;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    // Format index 4: after banner 0, interstitial 1, native 2, rewarded 3.
    public static void loadAppOpenAd(AdmobAppOpenCustomEventLoader loader, Context context, Bundle extras, String adUnitId, boolean isTest) {
        // The same adRequest object is later passed to showAppOpenAd, and the show looks the
        // loaded ad up by this request's hashCode, so the object must stay the same between load
        // and show.
        loader.adRequest = new AdRequestData(extras, adUnitId, 4, isTest);
        TapMindsMediationAdapter.Companion.getInstance().loadAppOpenAd(loader.adRequest, context, loader);
    }

    public static Object showAppOpenAd(Context context, AdmobAppOpenCustomEventLoader loader) {
        // The activity held by AdapterActivityHolder comes first; the passed context is used only
        // when that is null and the context is itself an Activity.
        Activity activity = AdapterActivityHolder.INSTANCE.getActivity();
        if (activity == null && context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity != null) {
            TapMindsMediationAdapter.Companion.getInstance().showAppOpenAd(loader.adRequest, activity, loader);
        } else if (loader.appOpenCallback != null) {
            loader.appOpenCallback.onAdFailedToShow(new AdError(-5205, "No active activity found to show ad", DOMAIN));
        }
        return UnitValue.VALUE;
    }

    /** Timeout guard step: posts the 408 check once per loader. */
    public static void runDelayedLoad(AdmobAppOpenCustomEventLoader loader, long delayMillis) {
        if (!loader.timeoutScheduled) {
            loader.timeoutScheduled = true;
            new Handler(Looper.getMainLooper()).post(new AppOpenLoadRunnable(loader, delayMillis, 1));
        }
    }

    public static void runDelayedCheck(AdmobAppOpenCustomEventLoader loader, long delayMillis) {
        // The delay goes into the message: a delay of 10000 reports code 408 with "Ad request
        // timeout after 10000 ms".
        loader.callback.onFailure(new AdError(408, "Ad request timeout after " + delayMillis + " ms", DOMAIN));
    }

    /**
     * Google Mobile Ads calls this when the app shows the ad; the work goes to TapMindsAdLambda
     * along with this loader.
     */
    @Override
    public void showAd(Context context) {
        new TapMindsAdLambda(context, 0, this).invoke();
    }

    @Override
    public void onAppOpenAdLoaded() {
        // Returning when the flag is already set stops a second result, or a late result after the
        // timeout set the flag, from reaching the callback again.
        if (this.timeoutScheduled) return;
        this.timeoutScheduled = true;
        // Clears every pending post on this handler, including the timeout task the adapter
        // scheduled on it, so a 408 does not follow the success.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.appOpenCallback = this.callback.onSuccess(this);
    }

    /**
     * Each Bundle overload drops the extras and forwards to its plain form.
     */
    @Override
    public void onAppOpenAdLoaded(Bundle extraInfo) {
        onAppOpenAdLoaded();
    }

    @Override
    public void onAppOpenAdLoadFailed(IxveTiaAdapterError error) {
        if (this.timeoutScheduled) return;
        this.timeoutScheduled = true;
        this.mainHandler.removeCallbacksAndMessages(null);
        // The IxveTia code and message pass through unchanged: a waterfall that runs out with 204
        // "No fill from all networks" reaches the host as AdError 204 in this DOMAIN.
        this.callback.onFailure(new AdError(error.getErrorCode(), error.getErrorMessage(), DOMAIN));
    }

    @Override
    public void onAppOpenAdDisplayed() {
        // The impression is reported together with the open, at the moment the network says the ad
        // is displayed.
        if (this.appOpenCallback != null) {
            this.appOpenCallback.onAdOpened();
            this.appOpenCallback.reportAdImpression();
        }
    }

    @Override
    public void onAppOpenAdDisplayed(Bundle extraInfo) {
        onAppOpenAdDisplayed();
    }

    @Override
    public void onAppOpenAdHidden() {
        if (this.appOpenCallback != null) {
            this.appOpenCallback.onAdClosed();
        }
    }

    @Override
    public void onAppOpenAdHidden(Bundle extraInfo) {
        onAppOpenAdHidden();
    }

    @Override
    public void onAppOpenAdClicked() {
        if (this.appOpenCallback != null) {
            this.appOpenCallback.reportAdClicked();
        }
    }

    @Override
    public void onAppOpenAdClicked(Bundle extraInfo) {
        onAppOpenAdClicked();
    }

    @Override
    public void onAppOpenAdDisplayFailed(IxveTiaAdapterError error) {
        if (this.appOpenCallback != null) {
            this.appOpenCallback.onAdFailedToShow(new AdError(error.getErrorCode(), error.getErrorMessage(), DOMAIN));
        }
    }

    @Override
    public void onAppOpenAdDisplayFailed(IxveTiaAdapterError error, Bundle extraInfo) {
        onAppOpenAdDisplayFailed(error);
    }
}
