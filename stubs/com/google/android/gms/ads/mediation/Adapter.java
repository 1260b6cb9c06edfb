// Stand-in for the Google Mobile Ads SDK's mediation Adapter base (the class a custom event extends).
package com.google.android.gms.ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.VersionInfo;

import java.util.List;

public abstract class Adapter {
    public abstract void initialize(Context context, InitializationCompleteCallback callback, List<MediationConfiguration> configurations);

    public abstract VersionInfo getVersionInfo();

    public abstract VersionInfo getSDKVersionInfo();

    /**
     * Abstract here, so every subclass must implement each load; in the SDK these load methods
     * have defaults that report the format as unsupported through onFailure.
     */
    public abstract void loadBannerAd(MediationBannerAdConfiguration cfg, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback);

    public abstract void loadInterstitialAd(MediationInterstitialAdConfiguration cfg, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback);

    public abstract void loadRewardedAd(MediationRewardedAdConfiguration cfg, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback);

    public abstract void loadNativeAdMapper(MediationNativeAdConfiguration cfg, MediationAdLoadCallback<NativeAdMapper, MediationNativeAdCallback> callback);

    public abstract void loadAppOpenAd(MediationAppOpenAdConfiguration cfg, MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> callback);
}
