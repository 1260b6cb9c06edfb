// Stand-in for the Google Mobile Ads SDK's MediationAppOpenAdConfiguration.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

/**
 * Lacks the SDK's bid response and watermark.
 */
public class MediationAppOpenAdConfiguration extends MediationAdConfiguration {
    public MediationAppOpenAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras, boolean isTestRequest) {
        super(context, serverParameters, mediationExtras, isTestRequest);
    }
}
