/*
 * Holds the shared state for one banner or interstitial load: the Google load callback, a
 * main-thread Handler, the loader name that becomes the error domain, and the timeoutScheduled
 * flag that the timeout tasks check and set.
 */
package loader;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public final class BannerLoader
{

    public final String adapterTag;
    public final String loaderName;
    public final MediationAdLoadCallback callback;
    public final Handler mainHandler;

    /**
     * Volatile, so a set made by a timeout task on one thread is seen by later runs on another
     * thread; it starts false.
     */
    public volatile boolean timeoutScheduled;
    public Object bannerView;
    public Object adRequest;
    public Object adData;

    public BannerLoader(MediationBannerAdConfiguration cfg, MediationAdLoadCallback callback)
    {
        this(callback, "AdmobBannerCustomEventLoader");
    }
    public BannerLoader(MediationInterstitialAdConfiguration cfg, MediationAdLoadCallback callback)
    {
        this(callback, "AdmobInterstitialCustomEventLoader");
    }
    /**
     * Both public constructors delegate here with their loader name; cfg is not stored.
     */
    private BannerLoader(MediationAdLoadCallback callback, String loaderName)
    {
        this.adapterTag = "IxveTiaAdapter";
        this.callback = callback;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.loaderName = loaderName;
    }
}
