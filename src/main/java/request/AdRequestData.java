/*
 * Carries one ad request's unit id, extras and test flag to the adapters through
 * IxveTiaAdapterResponseParameters.
 */
package request;

import android.os.Bundle;

import com.tapminds.adapter.listener.IxveTiaAdapterResponseParameters;

/**
 * One host ad request. formatIndex: banner 0, interstitial 1, native 2, rewarded 3, app-open 4.
 * hashCode stays the identity one: it keys the loaded ad until this request's show.
 */
public final class AdRequestData implements IxveTiaAdapterResponseParameters {
    /**
     * Handed out as is by getCustomParameters, so a receiver's changes show up in this request.
     */
    public final Bundle extras;
    public final String adUnitId;
    /**
     * Kept for callers; none of the getters here read it.
     */
    public final int formatIndex;
    public final boolean isTest;

    public AdRequestData(Bundle extras, String adUnitId, int formatIndex, boolean isTest) {
        this.extras = extras;
        this.adUnitId = adUnitId;
        this.formatIndex = formatIndex;
        this.isTest = isTest;
    }

    @Override
    public String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public Bundle getCustomParameters() {
        return this.extras;
    }

    @Override
    public boolean isTesting() {
        return this.isTest;
    }
}
