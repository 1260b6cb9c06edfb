/*
 * Runs one of four jobs chosen by mode: it shows a stored rewarded, interstitial or app-open ad
 * for adKey, or it runs a load step on adLoader. The first constructor serves the show modes with
 * an AdMobManager, an Activity and the matching listener, and the caller picks the mode. The
 * second constructor fixes mode 3 and holds a loader, a context and a Runnable. The fields are
 * typed Object, and run casts them according to mode, so a mode that does not match the objects
 * passed in throws ClassCastException. Each show path removes the ad from the manager's map before
 * showing it, and a missing ad is reported to the listener as a display failure carrying the
 * not-ready code.
 */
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

public final class AdDisplayTask implements Runnable {
    /**
     * 0 is rewarded, 1 is interstitial and 2 is app open; any other value, such as the 3 set by
     * the second constructor, takes the loader branch.
     */
    public final int mode;
    public final Object activity;
    public final int adKey;
    public final Object target;

    /**
     * Mode must be 0, 1 or 2 here, because the default branch casts target to w2.j_2, which an
     * AdMobManager is not.
     */
    public AdDisplayTask(AdMobManager adMobManager, int adKey, Activity activity, Object listener, int mode) {
        this.mode = mode;
        this.target = adMobManager;
        this.adKey = adKey;
        this.activity = activity;
        this.listener = listener;
    }

    public AdDisplayTask(w2.j_2 adLoader, q2.j_2 adContext, int adKey, Runnable runnable) {
        this.mode = 3;
        this.target = adLoader;
        this.activity = adContext;
        this.adKey = adKey;
        this.listener = runnable;
    }

    /**
     * Holds a rewarded, interstitial or app-open listener for modes 0 to 2, and a Runnable for the
     * loader mode.
     */
    public final Object listener;

    @Override // java.lang.Runnable
    public final void run() {
        IxveTiaInterstitialAdapterListener ixveTiaInterstitialAdapterListener;
        switch (this.mode) {
            case 0:
                AdMobManager adMobManager = (AdMobManager) this.target;
                Activity activity = (Activity) this.activity;
                IxveTiaRewardedAdapterListener ixveTiaRewardedAdapterListener = (IxveTiaRewardedAdapterListener) this.listener;
                RewardedAd rewardedAd = adMobManager.rewardedAds.get(Integer.valueOf(this.adKey));
                // The callback is looked up under the same key so the reward listener below can
                // receive it; it is null if none was stored.
                RewardedCallback rewardedCallback = adMobManager.rewardedAdListeners.get(Integer.valueOf(this.adKey));
                if (rewardedAd != null) {
                    // The ad is removed before it is shown, so a second task for the same key
                    // finds no ad and reports not ready.
                    adMobManager.rewardedAds.remove(Integer.valueOf(this.adKey));
                    rewardedAd.show(activity, new androidx.work.RewardEarnedListener(1, adMobManager, rewardedCallback));
                    return;
                } else {
                    // Only the rewarded branch logs a missing ad; the interstitial and app-open
                    // branches tell their listener and write no log.
                    Log.e("IxveTiaSDK", "Rewarded ad failed to show (ad is null) key:" + this.adKey);
                    // The error kind is display-failed, but its code and message come from the
                    // not-ready constant.
                    ixveTiaRewardedAdapterListener.onRewardedAdDisplayFailed(new IxveTiaAdapterError(IxveTiaAdapterError.Companion.getAD_DISPLAY_FAILED(), IxveTiaAdapterError.Companion.getAD_NOT_READY().getErrorCode(), IxveTiaAdapterError.Companion.getAD_NOT_READY().getErrorMessage()));
                    return;
                }
            case 1:
                AdMobManager adMobManager2 = (AdMobManager) this.target;
                ixveTiaInterstitialAdapterListener = (IxveTiaInterstitialAdapterListener) this.listener;
                Activity activity2 = (Activity) this.activity;
                InterstitialAd interstitialAd = adMobManager2.interstitialAds.get(Integer.valueOf(this.adKey));
                if (interstitialAd == null) {
                    ixveTiaInterstitialAdapterListener.onInterstitialAdDisplayFailed(new IxveTiaAdapterError(IxveTiaAdapterError.Companion.getAD_DISPLAY_FAILED(), IxveTiaAdapterError.Companion.getAD_NOT_READY().getErrorCode(), IxveTiaAdapterError.Companion.getAD_NOT_READY().getErrorMessage()));
                    return;
                } else {
                    adMobManager2.interstitialAds.remove(Integer.valueOf(this.adKey));
                    interstitialAd.show(activity2);
                    return;
                }
            case 2:
                AdMobManager adMobManager3 = (AdMobManager) this.target;
                IxveTiaAppOpenAdapterListener ixveTiaAppOpenAdapterListener = (IxveTiaAppOpenAdapterListener) this.listener;
                Activity activity3 = (Activity) this.activity;
                AppOpenAd appOpenAd = adMobManager3.appOpenAds.get(Integer.valueOf(this.adKey));
                if (appOpenAd == null) {
                    ixveTiaAppOpenAdapterListener.onAppOpenAdDisplayFailed(new IxveTiaAdapterError(IxveTiaAdapterError.Companion.getAD_DISPLAY_FAILED(), IxveTiaAdapterError.Companion.getAD_NOT_READY().getErrorCode(), IxveTiaAdapterError.Companion.getAD_NOT_READY().getErrorMessage()));
                    return;
                } else {
                    adMobManager3.appOpenAds.remove(Integer.valueOf(this.adKey));
                    appOpenAd.show(activity3);
                    return;
                }
            default:
                w2.j_2 adLoader = (w2.j_2) this.target;
                q2.j_2 adContext = (q2.j_2) this.activity;
                Runnable runnable = (Runnable) this.listener;
                x2.g_2 taskExecutor = adLoader.f;
                try {
                    x2.g_2 taskExecutor2 = adLoader.c;
                    // This task is queued on f before the network check, so it runs whatever the
                    // connection state turns out to be.
                    taskExecutor.x(new w2.e_2(taskExecutor2, 1));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) adLoader.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    // With no active network, or one that is not connected, a w2.f_2 for the same
                    // context and key is queued on f instead of loading now. Otherwise the
                    // loader's a is called directly on the current thread.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        taskExecutor.x(new w2.f_2(adLoader, adContext, this.adKey));
                        return;
                    } else {
                        adLoader.a(adContext, this.adKey);
                        return;
                    }
                } catch (y2.a_2 e2) {
                    // The failure is reported for key adKey + 1, not adKey; for example, key 3 reports
                    // 4.
                    adLoader.d.h(adContext, this.adKey + 1, false);
                    return;
                } finally {
                    // Because this sits in finally, the given runnable runs once on every exit
                    // from this branch, including after the y2.a_2 handler and when another
                    // exception escapes.
                    runnable.run();
                }
        }
    }
}
