/*
 * Exposes a native ad image's drawable and URI to Google Mobile Ads through NativeAd.Image, both
 * fixed at construction.
 */
package image;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * One IxveTia native image as the host's NativeAd.Image.
 */
public final class AdImageAdapter extends NativeAd.Image {
    public final Drawable drawable;
    public final Uri uri;

    public AdImageAdapter(Drawable drawable, Uri uri) {
        this.drawable = drawable;
        this.uri = uri;
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    /**
     * Always reports scale 1.0, whatever the drawable's size or density.
     */
    @Override
    public double getScale() {
        return 1.0;
    }
}
