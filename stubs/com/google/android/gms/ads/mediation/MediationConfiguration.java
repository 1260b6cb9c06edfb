// Stand-in for the Google Mobile Ads SDK's MediationConfiguration (one configured ad unit; nothing read here).
package com.google.android.gms.ads.mediation;

/**
 * Empty here; the SDK's has getFormat and getServerParameters.
 */
public final class MediationConfiguration {
}
