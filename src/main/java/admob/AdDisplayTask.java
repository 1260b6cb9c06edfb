package admob;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.admob.AdMobManager;
import com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener;
import com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener;
import com.tapminds.ads.reward.IxveTiaRewardedAdapterListener;

/**
 * One runnable for four jobs chosen by mode: 0 shows a rewarded ad, 1 an interstitial, 2 an
 * app-open ad, and any other value runs the loader path.
 */
public final class AdDisplayTask implements Runnable {
    public final int mode;
    public final Object activity;
    public final int adKey;
    public final Object target;

    /**
     * The caller's mode must match the listener type passed in, or the cast in run() fails.
     */
    public AdDisplayTask(AdMobManager adMobManager, int i, Activity activity, Object obj, int i2) {
        this.mode = i2;
        this.target = adMobManager;
        this.adKey = i;
        this.activity = activity;
        this.listener = obj;
    }

    public AdDisplayTask(w2.j_2 adLoader, q2.j_2 adContext, int i, Runnable runnable) {
        // Always mode 3, which falls through to the default loader branch.
        this.mode = 3;
        this.target = adLoader;
        this.activity = adContext;
        this.adKey = i;
        this.listener = runnable;
    }

    public final Object listener;

    @Override // java.lang.Runnable
    public final void run() {
        IxveTiaInterstitialAdapterListener ixveTiaInterstitialAdapterListener;
        switch (this.mode) {
            case 0:
                AdMobManager adMobManager = (AdMobManager) this.target;
                Activity activity = (Activity) this.activity;
                int i = this.adKey;
                IxveTiaRewardedAdapterListener ixveTiaRewardedAdapterListener = (IxveTiaRewardedAdapterListener) this.listener;
                RewardedAd rewardedAd = (RewardedAd) adMobManager.rewardedAds.get(Integer.valueOf(i));
                RewardedCallback rewardedCallback = (RewardedCallback) adMobManager.rewardedAdListeners.get(Integer.valueOf(i));
                // The callback is read before the ad is removed, so it still reaches the show
                // call.
                if (rewardedAd != null) {
                    // The ad is removed before showing, so it is shown only once; a later run with
                    // the same key reports not ready.
                    adMobManager.rewardedAds.remove(Integer.valueOf(i));
                    rewardedAd.show(activity, new androidx.work.RewardEarnedListener(1, adMobManager, rewardedCallback));
                    return;
                } else {
                    Log.e("IxveTiaSDK", "Rewarded ad failed to show (ad is null) key:" + i);
                    ixveTiaRewardedAdapterListener.onRewardedAdDisplayFailed(new IxveTiaAdapterError(IxveTiaAdapterError.Companion.getAD_DISPLAY_FAILED(), IxveTiaAdapterError.Companion.getAD_NOT_READY().getErrorCode(), IxveTiaAdapterError.Companion.getAD_NOT_READY().getErrorMessage()));
                    return;
                }
            case 1:
                AdMobManager adMobManager2 = (AdMobManager) this.target;
                ixveTiaInterstitialAdapterListener = (IxveTiaInterstitialAdapterListener) this.listener;
                Activity activity2 = (Activity) this.activity;
                int i2 = this.adKey;
                InterstitialAd interstitialAd = (InterstitialAd) adMobManager2.interstitialAds.get(Integer.valueOf(i2));
                // No cached ad for this key: the listener gets a display failure and nothing is
                // shown.
                if (interstitialAd == null) {
                    ixveTiaInterstitialAdapterListener.onInterstitialAdDisplayFailed(new IxveTiaAdapterError(IxveTiaAdapterError.Companion.getAD_DISPLAY_FAILED(), IxveTiaAdapterError.Companion.getAD_NOT_READY().getErrorCode(), IxveTiaAdapterError.Companion.getAD_NOT_READY().getErrorMessage()));
                    return;
                } else {
                    adMobManager2.interstitialAds.remove(Integer.valueOf(i2));
                    interstitialAd.show(activity2);
                    return;
                }
            case 2:
                AdMobManager adMobManager3 = (AdMobManager) this.target;
                IxveTiaAppOpenAdapterListener ixveTiaAppOpenAdapterListener = (IxveTiaAppOpenAdapterListener) this.listener;
                Activity activity3 = (Activity) this.activity;
                int i3 = this.adKey;
                AppOpenAd appOpenAd = (AppOpenAd) adMobManager3.appOpenAds.get(Integer.valueOf(i3));
                if (appOpenAd == null) {
                    ixveTiaAppOpenAdapterListener.onAppOpenAdDisplayFailed(new IxveTiaAdapterError(IxveTiaAdapterError.Companion.getAD_DISPLAY_FAILED(), IxveTiaAdapterError.Companion.getAD_NOT_READY().getErrorCode(), IxveTiaAdapterError.Companion.getAD_NOT_READY().getErrorMessage()));
                    return;
                } else {
                    adMobManager3.appOpenAds.remove(Integer.valueOf(i3));
                    appOpenAd.show(activity3);
                    return;
                }
            default:
                w2.j_2 adLoader = (w2.j_2) this.target;
                q2.j_2 adContext = (q2.j_2) this.activity;
                int i4 = this.adKey;
                Runnable runnable = (Runnable) this.listener;
                x2.g_2 taskExecutor = adLoader.f;
                // The finally block runs the runnable on every exit: a direct load, a queued
                // retry, or a y2.a_2 failure.
                try {
                    x2.g_2 taskExecutor2 = adLoader.c;
                    taskExecutor.x(new w2.e_2(taskExecutor2, 1));
                    // getActiveNetworkInfo returns null when there is no active network, and that
                    // case is handled like a disconnect.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) adLoader.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        // Without a connection, the load goes onto the executor instead of running
                        // now.
                        taskExecutor.x(new w2.f_2(adLoader, adContext, i4));
                        return;
                    } else {
                        adLoader.a(adContext, i4);
                        return;
                    }
                } catch (y2.a_2 e2) {
                    // The failure is reported for key i4 + 1, not i4; for example, key 3 reports
                    // 4.
                    adLoader.d.h(adContext, i4 + 1, false);
                    return;
                } finally {
                    runnable.run();
                }
        }
    }
}
