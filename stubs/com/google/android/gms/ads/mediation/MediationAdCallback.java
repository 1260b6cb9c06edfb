// Stand-in for the Google Mobile Ads SDK's MediationAdCallback (ad events a custom event reports to the host).
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();
    void reportAdImpression();
    void onAdOpened();
    void onAdClosed();
}
