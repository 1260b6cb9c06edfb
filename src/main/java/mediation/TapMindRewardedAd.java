/*
 * Presents a rewarded ad by handing its NativeLoader to TapMindsAdLambda with kind 2 on each show
 * request.
 */
package mediation;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.ixvetia.tech.TapMindsAdLambda;

import loader.NativeLoader;

public final class TapMindRewardedAd implements MediationRewardedAd {
    public final NativeLoader loader;

    public TapMindRewardedAd(NativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void showAd(Context context) {
        // Runs immediately on the calling thread.
        new TapMindsAdLambda(context, 2, this.loader).invoke();
    }
}
