/*
 * Gives Google Mobile Ads mediation the loaded banner view and keeps the callback it returned.
 */
package mediation;

import android.view.View;

import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

/**
 * The banner handed to the host: the loaded view, and the callback the host returned from onSuccess.
 */
public final class TapMindBannerAd implements MediationBannerAd {
    public final View view;
    /**
     * Unset at construction; it stays null until assigned.
     */
    public MediationBannerAdCallback callback;

    public TapMindBannerAd(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return this.view;
    }
}
