// Stand-in for the Google Mobile Ads SDK's MediationRewardedAdConfiguration.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

/**
 * Lacks the SDK's bid response and watermark.
 */
public class MediationRewardedAdConfiguration extends MediationAdConfiguration {
    public MediationRewardedAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras, boolean isTestRequest) {
        super(context, serverParameters, mediationExtras, isTestRequest);
    }
}
