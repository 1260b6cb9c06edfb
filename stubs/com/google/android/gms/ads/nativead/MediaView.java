// Stand-in for the Google Mobile Ads SDK's MediaView (holds the media content only).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public final class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaContent getMediaContent() { return mediaContent; }
    /**
     * Only stores the content; the SDK's MediaView also renders its image or video.
     */
    public void setMediaContent(MediaContent mediaContent) { this.mediaContent = mediaContent; }
}
