/*
 * Holds a native ad's texts, rating, images, media and ad-choices views, video flag and aspect
 * ratio, which are set on a mutable Builder and read back through getters. The ad keeps a
 * reference to the Builder itself instead of copying its fields. Setting a value on the Builder
 * after build() therefore changes what an ad built earlier returns, and two build() calls on one
 * Builder give two ads that share the same values. IxveTiaNativeAdImage pairs a Drawable with its
 * Uri, and the constructor accepts null for either.
 */
package com.tapminds.ads.native_;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A loaded native ad's assets, built with Builder. Subclasses bind the ad to the app's views in
 * prepareForInteraction; this base binds nothing.
 */
public class IxveTiaNativeAd {
    private final Builder builder;

    public IxveTiaNativeAd(Builder builder) {
        this.builder = builder;
    }

    public String getTitle() { return builder.title; }
    public String getBody() { return builder.body; }
    public String getAdvertiser() { return builder.advertiser; }
    public String getCallToAction() { return builder.callToAction; }
    public String getStore() { return builder.store; }
    public String getPrice() { return builder.price; }
    /**
     * This value is boxed, so an unset rating reads as null rather than 0.0.
     */
    public Double getStarRating() { return builder.starRating; }
    public IxveTiaNativeAdImage getIcon() { return builder.icon; }
    public IxveTiaNativeAdImage getMainImage() { return builder.mainImage; }
    public View getMediaView() { return builder.mediaView; }
    public View getAdChoise() { return builder.adChoise; }
    /**
     * These two fields are primitives, so when unset they read as false and 0.0f rather than null.
     */
    public boolean getHasVideoContent() { return builder.hasVideoContent; }
    public float getMediaContentAspectRatio() { return builder.mediaContentAspectRatio; }

    /**
     * Always returns false in this class, matching the fact that it binds nothing. clickableViews
     * is a raw List, so the compiler does not check its element type.
     */
    public boolean prepareForInteraction(List clickableViews, ViewGroup container) {
        return false;
    }

    // Clicks and impressions are recorded by the network's own view once prepareForInteraction bound it.
    public void handleClick(View view) {}

    /**
     * A no-op here, like handleClick.
     */
    public void recordImpression() {}

    /**
     * Immutable holder for an image asset: an already-loaded Drawable together with the Uri it
     * came from, either of which may be null.
     */
    public static final class IxveTiaNativeAdImage {
        private final Drawable drawable;
        private final Uri uri;

        public IxveTiaNativeAdImage(Drawable drawable, Uri uri) {
            this.drawable = drawable;
            this.uri = uri;
        }

        public Drawable getDrawable() { return drawable; }
        public Uri getUri() { return uri; }
    }

    public static final class Builder {
        /**
         * These fields are package-private so the enclosing class can read them directly. They
         * start as null, false or 0 until a setter runs.
         */
        String title, body, advertiser, callToAction, store, price;
        Double starRating;
        IxveTiaNativeAdImage icon, mainImage;
        View mediaView, adChoise;
        boolean hasVideoContent;
        float mediaContentAspectRatio;

        public Builder setTitle(String value) { title = value; return this; }
        public Builder setBody(String value) { body = value; return this; }
        public Builder setAdvertiser(String value) { advertiser = value; return this; }
        public Builder setCallToAction(String value) { callToAction = value; return this; }
        public Builder setStore(String value) { store = value; return this; }
        public Builder setPrice(String value) { price = value; return this; }
        public Builder setStarRating(Double value) { starRating = value; return this; }
        public Builder setIcon(IxveTiaNativeAdImage value) { icon = value; return this; }
        public Builder setMainImage(IxveTiaNativeAdImage value) { mainImage = value; return this; }
        public Builder setMediaView(View value) { mediaView = value; return this; }
        public Builder setAdChoise(View value) { adChoise = value; return this; }
        public Builder setHasVideoContent(boolean value) { hasVideoContent = value; return this; }
        public Builder setMediaContentAspectRatio(float value) { mediaContentAspectRatio = value; return this; }

        /**
         * Each call wraps this same Builder. For example, calling setTitle("B") after an ad was
         * built with title "A" makes that ad's getTitle() return "B".
         */
        public IxveTiaNativeAd build() { return new IxveTiaNativeAd(this); }
    }
}
