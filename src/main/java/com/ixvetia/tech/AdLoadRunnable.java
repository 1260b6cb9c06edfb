/*
 * Starts one ad load, with type choosing the format and listener holding the matching loader.
 * Banner (1) and native (3) call the TapMinds mediation adapter directly, using a MultiAdapter
 * that wraps the loader as the callback. Interstitial (2) and the default case (rewarded) first
 * store the request and callback on the loader, where TapMindsAdLambda reads them back to show the
 * ad. Type 0 delegates to AdmobAppOpenCustomEventLoader.loadAppOpenAd.
 */
package com.ixvetia.tech;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.tapminds.adapter.TapMindsMediationAdapter;
import com.tapminds.tapmindsads.AdapterActivityHolder;
import com.tapminds.tapmindsads.IxveTiaAdFormat;

import loader.BannerLoader;

import loader.NativeLoader;

import app.bridge.MultiAdapter;

import request.AdRequestData;

public final class AdLoadRunnable implements Runnable {
    /**
     * Selects the branch in run. listener must be the class that branch casts to, or run throws
     * ClassCastException.
     */
    public final int type;
    public final Object listener;
    public final Context context;
    public final Bundle extras;
    public final String adUnitId;
    public final boolean isTest;

    /**
     * Banner-only constructor; type is fixed at 1.
     */
    public AdLoadRunnable(Context context, Bundle extras, String adUnitId, boolean isTest, BannerLoader bannerLoader) {
        this.type = 1;
        this.context = context;
        this.extras = extras;
        this.adUnitId = adUnitId;
        this.isTest = isTest;
        this.listener = bannerLoader;
    }

    public AdLoadRunnable(Object listener, Context context, Bundle extras, String adUnitId, boolean isTest, int type) {
        this.type = type;
        this.listener = listener;
        this.context = context;
        this.extras = extras;
        this.adUnitId = adUnitId;
        this.isTest = isTest;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AdmobAppOpenCustomEventLoader admobAppOpenCustomEventLoader = (AdmobAppOpenCustomEventLoader) this.listener;

                AdmobAppOpenCustomEventLoader.loadAppOpenAd(admobAppOpenCustomEventLoader, this.context, this.extras, this.adUnitId, this.isTest);
                return;
            case 1:
                BannerLoader bannerLoader = (BannerLoader) this.listener;

                // The third AdRequestData argument differs per format: 0 banner, 1 interstitial, 2
                // native, 3 rewarded.
                AdRequestData adData = new AdRequestData(this.extras, this.adUnitId, 0, this.isTest);

                TapMindsMediationAdapter adapter = TapMindsMediationAdapter.Companion.getInstance();
                IxveTiaAdFormat format = IxveTiaAdFormat.Companion.getBANNER();
                MultiAdapter multiAdapter = new MultiAdapter(bannerLoader, 7);
                adapter.loadAdViewAd(adData, format, this.context, multiAdapter);
                return;
            case 2:
                BannerLoader interstitialLoader = (BannerLoader) this.listener;

                // Stored on the loader rather than locally because the show step in
                // TapMindsAdLambda type 1 reuses this same request and callback.
                interstitialLoader.adRequest = new AdRequestData(this.extras, this.adUnitId, 1, this.isTest);

                interstitialLoader.adData = new MultiAdapter(interstitialLoader, 8);

                TapMindsMediationAdapter tapMindsAdapter = TapMindsMediationAdapter.Companion.getInstance();

                AdRequestData request = (AdRequestData) interstitialLoader.adRequest;
                MultiAdapter multiAdapter2 = (MultiAdapter) interstitialLoader.adData;
                multiAdapter2.getClass();
                tapMindsAdapter.loadInterstitialAd(request, this.context, multiAdapter2);
                return;
            case 3:
                NativeLoader nativeLoader = (NativeLoader) this.listener;

                AdRequestData nativeRequest = new AdRequestData(this.extras, this.adUnitId, 2, this.isTest);
                Context ctx = this.context;
                // Kept as the fallback when no activity is found.
                Context targetContext = this.context;
                Activity activity = null;

                // Walk the wrapper chain to find the hosting activity.
                while (true) {
                    // A context that is not a wrapper ends the walk with no activity. A
                    // ContextThemeWrapper around an Activity is unwrapped once, and the Activity
                    // is taken.
                    if (ctx instanceof ContextWrapper) {
                        if (ctx instanceof Activity) {
                            activity = (Activity) ctx;
                            break;
                        }
                        ctx = ((ContextWrapper) ctx).getBaseContext();
                    } else {
                        activity = null;
                        break;
                    }
                }
                // When the wrapper chain has no activity, the activity held by
                // AdapterActivityHolder is used if present.
                if (activity == null) {
                    AdapterActivityHolder holder = AdapterActivityHolder.INSTANCE;
                    Activity holderActivity = holder.getActivity();
                    if (holderActivity != null) {
                        activity = holderActivity;
                    }
                }
                if (activity != null) {
                    targetContext = activity;
                }

                TapMindsMediationAdapter.Companion.getInstance().loadNativeAd(nativeRequest, targetContext, 0, new MultiAdapter(nativeLoader, 9));
                return;
            // Any type other than 0 to 3 loads a rewarded ad. Request and callback are kept on the
            // loader for the rewarded show step.
            default:
                NativeLoader rewardedLoader = (NativeLoader) this.listener;

                rewardedLoader.adData = new AdRequestData(this.extras, this.adUnitId, 3, this.isTest);

                rewardedLoader.adapterTag = new MultiAdapter(rewardedLoader, 10);

                TapMindsMediationAdapter rewardedAdapter = TapMindsMediationAdapter.Companion.getInstance();

                AdRequestData rewardedRequest = (AdRequestData) rewardedLoader.adData;
                MultiAdapter adapterTag = (MultiAdapter) rewardedLoader.adapterTag;
                adapterTag.getClass();
                rewardedAdapter.loadRewardedAd(rewardedRequest, this.context, adapterTag);
                return;
        }
    }
}
