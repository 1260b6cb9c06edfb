/*
 * Paints the shadow for one arc. It builds a pie-shaped sector from the arc's oval and grows the
 * oval by shadowSize. It then fills a wedge over the same angles with a radial gradient, keeping
 * the sector itself out of the painted area. The gradient holds color 0 up to startRatio of the
 * radius, then runs through ambientAlpha, midAlpha and umbraAlpha across the outer shadowSize
 * band.
 */
package app.profile;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import shadow.ShadowPainter;

/** Corner shadow: a radial gradient ring shadowSize wide around the arc's oval. */
public final class ShadowArcOperation extends ShadowOperation {
    public final PathArcOperation arc;

    public ShadowArcOperation(PathArcOperation arc) {
        this.arc = arc;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowPainter, int shadowSize, Canvas canvas) {
        RectF bounds = new RectF(arc.left, arc.top, arc.right, arc.bottom);
        // The sector inside the arc is cut out so the shadow only falls outside the shape.
        Path sector = shadowPainter.shadowPath;
        sector.rewind();
        sector.moveTo(bounds.centerX(), bounds.centerY());
        sector.arcTo(bounds, arc.startAngle, arc.sweepAngle);
        sector.close();
        bounds.inset(-shadowSize, -shadowSize);
        float radius = bounds.width() / 2.0f;
        // Stops before drawing when the grown oval has no positive width, which also keeps the
        // startRatio division from dividing by zero.
        if (radius <= 0.0f) {
            return;
        }
        // For example, an oval 20 wide with shadowSize 4 grows to 28 wide, so the radius is 14,
        // startRatio is 1 - 4/14 ≈ 0.714, and stops[2] ≈ 0.857, halfway from there to the edge.
        float startRatio = 1.0f - (shadowSize / radius);
        // spotColors and spotStops are static arrays shared by all painters, and they are
        // overwritten in place on every call just before the gradient is built.
        int[] colors = ShadowPainter.spotColors;
        colors[0] = 0;
        colors[1] = shadowPainter.ambientAlpha;
        colors[2] = shadowPainter.midAlpha;
        colors[3] = shadowPainter.umbraAlpha;
        float[] stops = ShadowPainter.spotStops;
        stops[1] = startRatio;
        stops[2] = startRatio + ((1.0f - startRatio) / 2.0f);
        shadowPainter.ambientShadowPaint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), radius, colors, stops, Shader.TileMode.CLAMP));
        // save and restore keep the concat, the scale and the clip from affecting later drawing on
        // the canvas.
        canvas.save();
        canvas.concat(matrix);
        // Scaling y by height over width squeezes the circular gradient, whose radius comes from
        // the width, to the oval's proportions.
        canvas.scale(1.0f, bounds.height() / bounds.width());
        canvas.clipOutPath(sector);
        canvas.drawPath(sector, shadowPainter.clearPaint);
        // With useCenter true, a wedge is drawn from the grown oval's center across the arc's
        // start and sweep angles.
        canvas.drawArc(bounds, arc.startAngle, arc.sweepAngle, true, shadowPainter.ambientShadowPaint);
        canvas.restore();
    }
}
