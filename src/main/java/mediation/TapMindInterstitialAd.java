/*
 * Presents an interstitial by handing its loader to TapMindsAdLambda with kind 1 when mediation
 * asks to show.
 */
package mediation;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.ixvetia.tech.TapMindsAdLambda;

import loader.BannerLoader;

public final class TapMindInterstitialAd implements MediationInterstitialAd {
    public final BannerLoader loader;

    public TapMindInterstitialAd(BannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void showAd(Context context) {
        // A new lambda per show, run at once on the caller's thread.
        new TapMindsAdLambda(context, 1, this.loader).invoke();
    }
}
