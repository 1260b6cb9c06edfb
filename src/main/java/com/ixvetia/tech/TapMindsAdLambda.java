/*
 * Kotlin no-argument callback that shows a previously loaded ad, with type selecting the format
 * and payload holding its loader. Type 0 returns the result of
 * AdmobAppOpenCustomEventLoader.showAppOpenAd. Type 1 (interstitial) and any other type (rewarded)
 * pick an activity and pass the request and MultiAdapter stored by AdLoadRunnable to the TapMinds
 * adapter. These two then return UnitValue.VALUE.
 */
package com.ixvetia.tech;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.tapminds.adapter.TapMindsMediationAdapter;
import com.tapminds.tapmindsads.AdapterActivityHolder;

import loader.BannerLoader;

import loader.NativeLoader;

import app.bridge.MultiAdapter;

import core.UnitValue;

import kotlin.jvm.functions.Function0;

import request.AdRequestData;

public final class TapMindsAdLambda implements Function0 {
    public final int type;
    public final Context context;
    public final Object payload;

    public TapMindsAdLambda(Context context, int type, Object payload) {
        this.type = type;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                AdmobAppOpenCustomEventLoader admobAppOpenCustomEventLoader = (AdmobAppOpenCustomEventLoader) this.payload;
                return AdmobAppOpenCustomEventLoader.showAppOpenAd(this.context, admobAppOpenCustomEventLoader);
            case 1:
                BannerLoader loader = (BannerLoader) this.payload;
                Activity activity = AdapterActivityHolder.INSTANCE.getActivity();
                // The holder's activity is preferred, then this.context only if it is itself an
                // Activity, without unwrapping. This is the reverse of AdLoadRunnable's native
                // branch, which tries the context first.
                Activity resolvedActivity = activity == null ? this.context instanceof Activity ? (Activity) this.context : null : activity;
                if (resolvedActivity != null) {
                    TapMindsMediationAdapter adapter = TapMindsMediationAdapter.Companion.getInstance();
                    AdRequestData adRequest = (AdRequestData) loader.adRequest;
                    MultiAdapter adData = (MultiAdapter) loader.adData;
                    // adRequest and adData are set by AdLoadRunnable's type 2 branch, so loading
                    // must come first. A null adData fails here with NullPointerException.
                    adData.getClass();

                    adapter.showInterstitialAd(adRequest, resolvedActivity, adData);
                } else {
                    // Without an activity, failure is reported through the bannerView field cast
                    // to the interstitial callback, with code -5205. Nothing is reported if that
                    // field is null.
                    MediationInterstitialAdCallback callback = (MediationInterstitialAdCallback) loader.bannerView;
                    if (callback != null) {
                        callback.onAdFailedToShow(new AdError(-5205, "No active activity found to show ad", "AdmobInterstitialCustomEventLoader"));
                    }
                }
                return UnitValue.VALUE;

            // Any type other than 0 and 1 shows a rewarded ad, matching AdLoadRunnable's default
            // branch.
            default:
                NativeLoader loader2 = (NativeLoader) this.payload;
                Activity activity2 = AdapterActivityHolder.INSTANCE.getActivity();
                Activity resolvedActivity2 = activity2 == null ? this.context instanceof Activity ? (Activity) this.context : null : activity2;
                if (resolvedActivity2 != null) {
                    TapMindsMediationAdapter rewardedAdapter = TapMindsMediationAdapter.Companion.getInstance();
                    AdRequestData rewardedRequest = (AdRequestData) loader2.adData;
                    MultiAdapter adapterTag = (MultiAdapter) loader2.adapterTag;
                    adapterTag.getClass();
                    rewardedAdapter.showRewardedAd(rewardedRequest, resolvedActivity2, adapterTag);
                } else {
                    // Same failure path as the interstitial case, with the rewarded callback read
                    // from loaderName.
                    MediationRewardedAdCallback rewardedAdCallback = (MediationRewardedAdCallback) loader2.loaderName;
                    if (rewardedAdCallback != null) {
                        rewardedAdCallback.onAdFailedToShow(new AdError(-5205, "No active activity found to show ad", "AdmobRewardedCustomEventLoader"));
                    }
                }

                return UnitValue.VALUE;
        }
    }
}
