// Stand-in for the Google Mobile Ads SDK's NativeAdView: setNativeAd records the impression (posted) and
// makes the registered asset views report clicks.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, advertiserView, imageView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { headlineView = view; }
    public View getBodyView() { return bodyView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getIconView() { return iconView; }
    public void setIconView(View view) { iconView = view; }
    public View getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(View view) { advertiserView = view; }
    public View getImageView() { return imageView; }
    public void setImageView(View view) { imageView = view; }
    public MediaView getMediaView() { return mediaView; }
    public void setMediaView(MediaView view) { mediaView = view; }
    public NativeAd getNativeAd() { return nativeAd; }

    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
        for (View view : new View[]{headlineView, bodyView, callToActionView, iconView, advertiserView, imageView, mediaView}) {
            if (view != null) view.setOnClickListener(v -> ad.performClick(null));
        }
        // The impression is recorded on the next main-looper turn whether or not the view is
        // attached or visible; the SDK waits until the ad is on screen.
        new Handler(Looper.getMainLooper()).post(() -> ad.recordImpression(null));
    }
}
