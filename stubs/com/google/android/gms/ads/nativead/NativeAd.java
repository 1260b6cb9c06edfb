// Stand-in for the Google Mobile Ads SDK's NativeAd (assets from AdFill; impression and clicks reach the loader's AdListener).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final AdFill fill;
    private final AdListener adListener;
    private final ResponseInfo responseInfo;
    /**
     * Every ad reports a 16:9 aspect ratio and no video, whatever the fill holds; in the SDK both
     * come from the served creative.
     */
    private final MediaContent mediaContent = new MediaContent(16f / 9f, false);
    private OnPaidEventListener paidListener;
    private boolean destroyed;

    public NativeAd(AdFill fill, AdListener adListener) {
        this.fill = fill;
        this.adListener = adListener;
        this.responseInfo = new ResponseInfo(fill.responseId);
    }

    public String getHeadline() { return fill.headline; }
    public String getBody() { return fill.body; }
    public String getCallToAction() { return fill.callToAction; }
    public String getAdvertiser() { return fill.advertiser; }
    public String getStore() { return fill.store; }
    public String getPrice() { return fill.price; }
    public Double getStarRating() { return fill.starRating; }
    public Image getIcon() { return image(fill.iconUri); }
    public List<Image> getImages() { return Collections.singletonList(image(fill.imageUri)); }
    public MediaContent getMediaContent() { return mediaContent; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }
    public void destroy() { destroyed = true; }

    public boolean recordImpression(Bundle extras) {
        if (destroyed || adListener == null) return false;
        adListener.onAdImpression();
        fill.paid(paidListener);
        return true;
    }

    public void performClick(Bundle extras) {
        if (!destroyed && adListener != null) adListener.onAdClicked();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    private static Image image(String uri) {
        return new Image() {
            // No drawable is ever loaded and the scale is fixed at 1.0; the SDK loads the image
            // drawable unless told to return image URLs only.
            @Override public Drawable getDrawable() { return null; }
            @Override public Uri getUri() { return Uri.parse(uri); }
            @Override public double getScale() { return 1.0; }
        };
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
        public abstract double getScale();
    }
}
