// Stand-in for the Google Mobile Ads SDK's native ad mapper (assets the host shows, click and impression hooks).
package com.google.android.gms.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;
import java.util.Map;

/**
 * Unlike the SDK's mapper, this one has no media view, extras bundle or untrackView.
 */
public class NativeAdMapper {
    private String headline, body, callToAction, advertiser, store, price;
    private List<NativeAd.Image> images;
    private NativeAd.Image icon;
    private View adChoicesContent;
    private Double starRating;
    private boolean hasVideoContent, overrideClickHandling, overrideImpressionRecording;
    private float mediaContentAspectRatio;

    public String getHeadline() { return headline; }
    public void setHeadline(String value) { headline = value; }
    public String getBody() { return body; }
    public void setBody(String value) { body = value; }
    public String getCallToAction() { return callToAction; }
    public void setCallToAction(String value) { callToAction = value; }
    public String getAdvertiser() { return advertiser; }
    public void setAdvertiser(String value) { advertiser = value; }
    public String getStore() { return store; }
    public void setStore(String value) { store = value; }
    public String getPrice() { return price; }
    public void setPrice(String value) { price = value; }
    public List<NativeAd.Image> getImages() { return images; }
    public void setImages(List<NativeAd.Image> value) { images = value; }
    public NativeAd.Image getIcon() { return icon; }
    public void setIcon(NativeAd.Image value) { icon = value; }
    public View getAdChoicesContent() { return adChoicesContent; }
    public void setAdChoicesContent(View value) { adChoicesContent = value; }
    public Double getStarRating() { return starRating; }
    public void setStarRating(Double value) { starRating = value; }
    public boolean getHasVideoContent() { return hasVideoContent; }
    public void setHasVideoContent(boolean value) { hasVideoContent = value; }
    public float getMediaContentAspectRatio() { return mediaContentAspectRatio; }
    public void setMediaContentAspectRatio(float value) { mediaContentAspectRatio = value; }
    public boolean getOverrideClickHandling() { return overrideClickHandling; }
    public void setOverrideClickHandling(boolean value) { overrideClickHandling = value; }
    public boolean getOverrideImpressionRecording() { return overrideImpressionRecording; }
    public void setOverrideImpressionRecording(boolean value) { overrideImpressionRecording = value; }

    public void handleClick(View view) {}

    public void recordImpression() {}

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {}
}
