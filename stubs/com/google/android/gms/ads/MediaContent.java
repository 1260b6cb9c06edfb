// Stand-in for the Google Mobile Ads SDK's MediaContent of a native ad.
package com.google.android.gms.ads;

public final class MediaContent {
    private final float aspectRatio;
    private final boolean hasVideoContent;

    public MediaContent(float aspectRatio, boolean hasVideoContent) {
        this.aspectRatio = aspectRatio;
        this.hasVideoContent = hasVideoContent;
    }

    public float getAspectRatio() { return aspectRatio; }
    public boolean hasVideoContent() { return hasVideoContent; }
}
