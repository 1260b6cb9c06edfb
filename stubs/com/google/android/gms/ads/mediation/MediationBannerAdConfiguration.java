// Stand-in for the Google Mobile Ads SDK's MediationBannerAdConfiguration.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;

public class MediationBannerAdConfiguration extends MediationAdConfiguration {
    private final AdSize adSize;

    /**
     * Lacks the SDK's bid response and watermark.
     */
    public MediationBannerAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras, boolean isTestRequest, AdSize adSize) {
        super(context, serverParameters, mediationExtras, isTestRequest);
        this.adSize = adSize;
    }

    public AdSize getAdSize() { return adSize; }
}
