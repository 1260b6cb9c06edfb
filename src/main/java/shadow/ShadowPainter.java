/*
 * Sets up the paints, path and alpha colors used to draw shadows, and the constructor only
 * prepares them. fillPaint takes ambientAlpha as its color and clearPaint is transparent. The spot
 * paint starts as a copy of the dithered fill paint used for the ambient shadow. The static color
 * arrays are allocated but never filled here, while the stop arrays are fixed.
 */
package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import y.a_2;

public final class ShadowPainter {
    public static final int[] ambientColors;
    public static final float[] ambientStops;
    public static final int[] spotColors;
    public static final float[] spotStops;
    public final int ambientAlpha = a_2.d(Color.BLACK, 68);
    public final Paint ambientShadowPaint;
    public final Paint clearPaint;
    public final Paint fillPaint;
    public final int midAlpha;
    public final Paint spotShadowPaint;
    public final Path shadowPath;
    public final int umbraAlpha;

    static {
        // Java sets the int arrays to zero, with 3 and 4 entries to match the 3 and 4 stops below.
        ambientColors = new int[3];
        ambientStops = new float[]{0.0f, 0.5f, 1.0f};
        spotColors = new int[4];
        // The spot stops begin with two 0.0 entries, so the first two spot colors share the
        // starting position.
        spotStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    }

    public ShadowPainter() {
        Path path = new Path();
        this.shadowPath = path;
        Paint paint = new Paint();
        this.clearPaint = paint;
        Paint paint2 = new Paint();
        this.fillPaint = paint2;
        this.midAlpha = a_2.d(Color.BLACK, 20);
        this.umbraAlpha = a_2.d(Color.BLACK, 0);
        paint2.setColor(this.ambientAlpha);
        paint.setColor(Color.TRANSPARENT);
        Paint paint3 = new Paint(Paint.DITHER_FLAG);
        paint3.setStyle(Paint.Style.FILL);
        this.ambientShadowPaint = paint3;
        // The Paint copy constructor copies the settings at this point, so later changes to either
        // paint do not affect the other.
        Paint paint4 = new Paint(paint3);
        this.spotShadowPaint = paint4;
    }
}
