/*
 * Holds the state for a native or rewarded load: the Google load callback, a main-thread Handler
 * and the timeoutScheduled flag that NativeTimeoutTask and RewardedTimeoutTask check and set.
 */
package loader;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public final class NativeLoader
{
    /**
     * Typed Object, but NativeTimeoutTask reads it back as a String for the error domain.
     */
    public Object loaderName;
    public final MediationAdLoadCallback callback;
    public final Handler mainHandler;

    public volatile boolean timeoutScheduled;
    public Object adData;
    public Object adapterTag;

    public NativeLoader(MediationNativeAdConfiguration cfg, MediationAdLoadCallback callback)
    {
        this(callback, "AdmobNativeCustomEventLoader");
    }
    /**
     * Sets only callback and mainHandler, so loaderName and adapterTag stay null for rewarded
     * loads.
     */
    public NativeLoader(MediationRewardedAdConfiguration cfg, MediationAdLoadCallback callback)
    {
        this.callback = callback;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
    /**
     * The native constructor delegates here; cfg is not stored.
     */
    private NativeLoader(MediationAdLoadCallback callback, String loaderName)
    {
        this.adapterTag = "IxveTiaAdapter";
        this.callback = callback;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.loaderName = loaderName;
    }
}
