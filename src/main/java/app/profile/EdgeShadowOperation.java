/*
 * Draws the shadow for one straight segment of a ShapePath: a gradient rectangle as long as the
 * segment and shadowSize deep, placed at the segment's start and rotated to its angle. The end
 * point is read from the LinePathOperation each time draw runs, so a change to that operation's
 * coordinates moves the shadow.
 */
package app.profile;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import shadow.ShadowPainter;

public final class EdgeShadowOperation extends ShadowOperation {
    public final LinePathOperation line;
    public final float startX;
    public final float startY;

    public EdgeShadowOperation(LinePathOperation line, float startX, float startY) {
        this.line = line;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowPainter, int shadowSize, Canvas canvas) {
        LinePathOperation linePathOperation = this.line;
        float endY = linePathOperation.y;
        float endX = linePathOperation.x;
        // Example: start (0,0) and end (3,4) give length 5, and after the two steps below the
        // rectangle runs from (0, -shadowSize) to (5, 0).
        float length = (float) Math.hypot(endY - startY, endX - startX);
        RectF rect = new RectF(0.0f, 0.0f, length, 0.0f);
        Matrix transform = this.matrix;
        transform.set(matrix);
        transform.preTranslate(startX, startY);
        // Translate, then rotate, so the rectangle laid out along the local x axis is turned onto
        // the segment.
        transform.preRotate(getEdgeAngle());
        shadowPainter.getClass();
        rect.bottom += shadowSize;
        rect.offset(0.0f, -shadowSize);
        int[] colors = ShadowPainter.ambientColors;
        colors[0] = shadowPainter.umbraAlpha;
        colors[1] = shadowPainter.midAlpha;
        colors[2] = shadowPainter.ambientAlpha;
        Paint paint = shadowPainter.spotShadowPaint;
        // The gradient runs across the rectangle's depth using the painter's three alpha values.
        // ambientColors is a shared static array, so every draw overwrites it.
        paint.setShader(new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, colors, ShadowPainter.ambientStops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(rect, paint);
        canvas.restore();
    }

    /**
     * atan of dy/dx gives -90 to 90 degrees, so a segment and its reverse get the same angle. A dx
     * of 0 gives ±90 through an infinite ratio, and 0/0 gives NaN.
     */
    public final float getEdgeAngle() {
        LinePathOperation linePathOperation = this.line;
        return (float) Math.toDegrees(Math.atan((linePathOperation.y - this.startY) / (linePathOperation.x - this.startX)));
    }
}
