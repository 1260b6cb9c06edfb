/*
 * Bridges a finished server fetch to the load step of one ad format. As a three-argument function
 * it takes the sorted adapter list, the AdData and the request payload, which are the same three
 * values FetchAdCoroutine passes to its adaptersCallback. It routes them, with the stored
 * parameters, context and listener, to the TapMindsMediationAdapter load method that type selects.
 * The ad-view path stores an IxveTiaAdFormat as target; every other path stores the mediation
 * adapter.
 */
package ads;

import android.content.Context;

import com.tapminds.adapter.TapMindsMediationAdapter;
import com.tapminds.adapter.listener.IxveTiaAdapterResponseParameters;
import com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener;
import com.tapminds.ads.banner.IxveTiaAdViewAdapterListener;
import com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener;
import com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener;
import com.tapminds.ads.reward.IxveTiaRewardedAdapterListener;
import com.tapminds.network.AdData;
import com.tapminds.network.AdRequestPayload;
import com.tapminds.tapmindsads.IxveTiaAdFormat;

import kotlin.jvm.functions.Function3;

import java.util.List;

public final class AdLoadInvoker implements Function3 {

    // Selects the ad format whose fetched adapters are handled
    public final int type;

    /**
     * Holds a TapMindsMediationAdapter for type 0, 1, 3 or any other value, and an IxveTiaAdFormat
     * for type 2; invoke casts it to match type.
     */
    public final Object target;

    public final IxveTiaAdapterResponseParameters parameters;

    public final Context context;

    /**
     * Kept as Object and cast to the format's listener interface only inside invoke, so a listener
     * of the wrong kind is not caught at construction but throws ClassCastException when the fetch
     * result arrives.
     */
    public final Object listener;

    /**
     * Builds the ad-view variant: type is fixed to 2, so invoke always takes the
     * loadAdViewAfterFetch branch.
     */
    public AdLoadInvoker(IxveTiaAdapterResponseParameters parameters, IxveTiaAdFormat format, Context context, IxveTiaAdViewAdapterListener listener) {
        this.type = 2;
        this.parameters = parameters;
        this.target = format;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object adapters, Object adData, Object payload) {
        switch (this.type) {
            case 0:
                return TapMindsMediationAdapter.loadAppOpenAfterFetch((TapMindsMediationAdapter) this.target, this.parameters, this.context, (IxveTiaAppOpenAdapterListener) this.listener, (List) adapters, (AdData) adData, (AdRequestPayload) payload);
            case 1:
                return TapMindsMediationAdapter.loadInterstitialAfterFetch((TapMindsMediationAdapter) this.target, this.parameters, this.context, (IxveTiaInterstitialAdapterListener) this.listener, (List) adapters, (AdData) adData, (AdRequestPayload) payload);
            case 2:
                return TapMindsMediationAdapter.loadAdViewAfterFetch(this.parameters, (IxveTiaAdFormat) this.target, this.context, (IxveTiaAdViewAdapterListener) this.listener, (List) adapters, (AdData) adData, (AdRequestPayload) payload);
            case 3:
                return TapMindsMediationAdapter.loadRewardedAfterFetch((TapMindsMediationAdapter) this.target, this.parameters, this.context, (IxveTiaRewardedAdapterListener) this.listener, (List) adapters, (AdData) adData, (AdRequestPayload) payload);
            default:
                return TapMindsMediationAdapter.loadNativeAfterFetch((TapMindsMediationAdapter) this.target, this.parameters, this.context, (IxveTiaNativeAdAdapterListener) this.listener, (List) adapters, (AdData) adData, (AdRequestPayload) payload);
        }
    }

    /**
     * Meant for types other than 2. With 2, the adapter in target would be cast to IxveTiaAdFormat
     * and fail.
     */
    public AdLoadInvoker(TapMindsMediationAdapter adapter, IxveTiaAdapterResponseParameters parameters, Context context, Object listener, int type) {
        this.type = type;
        this.target = adapter;
        this.parameters = parameters;
        this.context = context;
        this.listener = listener;
    }
}
