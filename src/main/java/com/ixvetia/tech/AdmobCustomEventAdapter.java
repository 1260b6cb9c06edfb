/*
 * Lets Google Mobile Ads run this mediation as a custom event. Each load method builds the loader
 * that will talk to the host's callback, schedules that loader's timeout task on its main-thread
 * handler, and then posts the load itself on the same handler. Interstitial loads reuse
 * BannerLoader and rewarded loads reuse NativeLoader, each paired with its own timeout task.
 * initialize starts the periodic banner flush when the host initializes the adapter.
 */
package com.ixvetia.tech;

import android.content.Context;

import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.tapminds.tapmindsads.AdapterActivityHolder;

import java.util.List;

import app.banner.BannerFlusher;
import loader.BannerLoader;
import loader.BannerTimeoutRunnable;
import loader.BannerTimeoutTask;
import loader.NativeLoader;
import loader.NativeTimeoutTask;
import loader.RewardedTimeoutTask;

/**
 * The custom-event adapter Google Mobile Ads instantiates. Each load creates its loader, arms the
 * loader's timeout on the loader's main handler and posts the AdLoadRunnable of that format; the
 * custom event's "parameter" server value is the ad unit id.
 */
public final class AdmobCustomEventAdapter extends Adapter {

    @Override
    public void initialize(Context context, InitializationCompleteCallback callback, List<MediationConfiguration> configurations) {
        // Queued banner events are sent on the flush tick too, not only with the next banner bid.
        BannerFlusher.INSTANCE.startPeriodicFlush(context.getApplicationContext());
        // Success is reported right after the flush is started, without waiting for any network.
        callback.onInitializationSucceeded();
    }

    @Override
    public VersionInfo getVersionInfo() {
        // The adapter and the SDK report the same version, 1.0.0.
        return new VersionInfo(1, 0, 0);
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(1, 0, 0);
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration cfg, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        BannerLoader loader = new BannerLoader(cfg, callback);
        // The timeout is read from AdapterActivityHolder on every load, so a changed value applies
        // from the next request on.
        long timeout = AdapterActivityHolder.INSTANCE.getTimeoutMs();
        // The timeout is scheduled before the load is posted, and both wait on the loader's own
        // main handler; the task also receives the timeout value itself.
        loader.mainHandler.postDelayed(new BannerTimeoutTask(loader, timeout, 0), timeout);
        loader.mainHandler.post(new AdLoadRunnable(loader, cfg.getContext(), cfg.getMediationExtras(), adUnitId(cfg), cfg.isTestRequest(), 1));
    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration cfg, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        BannerLoader loader = new BannerLoader(cfg, callback);
        long timeout = AdapterActivityHolder.INSTANCE.getTimeoutMs();
        // Interstitials share BannerLoader but use BannerTimeoutRunnable in place of
        // BannerTimeoutTask.
        loader.mainHandler.postDelayed(new BannerTimeoutRunnable(loader, timeout, 0), timeout);
        loader.mainHandler.post(new AdLoadRunnable(loader, cfg.getContext(), cfg.getMediationExtras(), adUnitId(cfg), cfg.isTestRequest(), 2));
    }

    @Override
    public void loadNativeAdMapper(MediationNativeAdConfiguration cfg, MediationAdLoadCallback<NativeAdMapper, MediationNativeAdCallback> callback) {
        NativeLoader loader = new NativeLoader(cfg, callback);
        long timeout = AdapterActivityHolder.INSTANCE.getTimeoutMs();
        loader.mainHandler.postDelayed(new NativeTimeoutTask(loader, timeout, 0), timeout);
        loader.mainHandler.post(new AdLoadRunnable(loader, cfg.getContext(), cfg.getMediationExtras(), adUnitId(cfg), cfg.isTestRequest(), 3));
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration cfg, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        // Rewarded loads share NativeLoader, paired with RewardedTimeoutTask.
        NativeLoader loader = new NativeLoader(cfg, callback);
        long timeout = AdapterActivityHolder.INSTANCE.getTimeoutMs();
        loader.mainHandler.postDelayed(new RewardedTimeoutTask(loader, timeout, 0), timeout);
        loader.mainHandler.post(new AdLoadRunnable(loader, cfg.getContext(), cfg.getMediationExtras(), adUnitId(cfg), cfg.isTestRequest(), 4));
    }

    @Override
    public void loadAppOpenAd(MediationAppOpenAdConfiguration cfg, MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> callback) {
        AdmobAppOpenCustomEventLoader loader = new AdmobAppOpenCustomEventLoader(cfg, callback);
        long timeout = AdapterActivityHolder.INSTANCE.getTimeoutMs();
        // With a 10000 ms timeout this task runs 10 s after the call unless a load result first
        // clears the loader's handler through removeCallbacksAndMessages; the load posted next
        // runs on the following main-loop pass.
        loader.mainHandler.postDelayed(new AppOpenLoadRunnable(loader, timeout, 0), timeout);
        loader.mainHandler.post(new AdLoadRunnable(loader, cfg.getContext(), cfg.getMediationExtras(), adUnitId(cfg), cfg.isTestRequest(), 0));
    }

    private static String adUnitId(MediationAdConfiguration cfg) {
        // Bundle.getString returns null when the server parameters have no "parameter" key, so a
        // missing key yields a null ad unit id.
        return cfg.getServerParameters().getString("parameter");
    }
}
