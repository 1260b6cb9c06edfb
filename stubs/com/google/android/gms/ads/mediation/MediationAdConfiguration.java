// Stand-in for the Google Mobile Ads SDK's MediationAdConfiguration (what the host hands a custom-event load).
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

/**
 * Carries only context, server parameters, extras and the test flag; the SDK's also gives the bid
 * response and watermark.
 */
public class MediationAdConfiguration {
    private final Context context;
    private final Bundle serverParameters;
    private final Bundle mediationExtras;
    private final boolean isTestRequest;

    public MediationAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras, boolean isTestRequest) {
        this.context = context;
        this.serverParameters = serverParameters;
        this.mediationExtras = mediationExtras;
        this.isTestRequest = isTestRequest;
    }

    public Context getContext() { return context; }
    public Bundle getServerParameters() { return serverParameters; }
    public Bundle getMediationExtras() { return mediationExtras; }
    public boolean isTestRequest() { return isTestRequest; }
}
