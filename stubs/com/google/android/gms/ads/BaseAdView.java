// Stand-in for the Google Mobile Ads SDK's BaseAdView (banner view; fill from AdFill, no network).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }
    /**
     * Here the id can be set again at any time; the SDK allows it only once and throws
     * IllegalStateException on a second set.
     */
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public boolean isDestroyed() { return destroyed; }

    /** Loaded or failed on the main looper; a loaded banner then records its impression (and paid event). */
    public void loadAd(AdRequest request) {
        // A missing unit id gives a no-fill error here rather than the SDK's
        // IllegalStateException, and no ad view is ever added to this frame.
        AdFill.request(adUnitId, fill -> {
            if (destroyed) return;
            responseInfo = new ResponseInfo(fill.responseId);
            if (adListener != null) adListener.onAdLoaded();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (destroyed || adListener == null) return;
                adListener.onAdImpression();
                fill.paid(paidListener);
            });
        }, error -> {
            if (!destroyed && adListener != null) adListener.onAdFailedToLoad(error);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
