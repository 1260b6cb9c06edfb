/*
 * Checks outline building for a 100 by 50 box with optional corner radii, and the shadow
 * operations recorded while it is built. outline() passes the fixed BOUNDS, a default
 * ShapeAppearanceModel and an optional ShadowListener to CornerPathBuilder.getPath, which fills a
 * fresh Path. nearCorner() samples that path to decide whether the outline reaches the top-left
 * corner. The other tests drive ShapePath, EdgeShadowOperation and ShadowPainter directly,
 * checking heading bookkeeping, edge angles and the alphas the painter holds.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shadow.ShadowPainter;

@RunWith(RobolectricTestRunner.class)
public class ShapesTest {
    private static final RectF BOUNDS = new RectF(0, 0, 100, 50);

    /**
     * Uses scale 1f and writes into a new Path. Null radii give the square outline that the first
     * test expects.
     */
    private static Path outline(float[] radii, ShadowListener listener) {
        Path path = new Path();
        new CornerPathBuilder().getPath(new ShapeAppearanceModel(), radii, 1f, BOUNDS, listener, path);
        return path;
    }

    /**
     * Path.approximate returns triples of (fraction, x, y), so stepping by 3 and reading i + 1 and
     * i + 2 visits each sampled point. Every point must lie inside BOUNDS with a 0.01 tolerance.
     * The method returns true at the first point within 1 unit of (0, 0).
     */
    private static boolean nearCorner(float[] points) {
        for (int i = 0; i < points.length; i += 3) {
            float x = points[i + 1], y = points[i + 2];
            assertTrue(x >= -0.01f && x <= 100.01f && y >= -0.01f && y <= 50.01f);
            if (x < 1f && y < 1f) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void squareAndRoundedOutlines() {
        Path square = outline(null, null);
        RectF bounds = new RectF();
        Rect rounded = new Rect();
        square.computeBounds(bounds, true);
        bounds.round(rounded);
        assertEquals(new Rect(0, 0, 100, 50), rounded);
        // The 0.5f error tolerance keeps samples close enough that a sharp corner yields a point
        // at (0, 0).
        assertTrue(nearCorner(square.approximate(0.5f)));

        // The top-left corner is cut by the arc, so no point of the outline reaches it.
        assertFalse(nearCorner(outline(new float[] {10, 10, 10, 10}, null).approximate(0.5f)));
    }

    @Test
    public void shadowListenerGetsCornerAndEdgeOperations() {
        ShadowListener listener = new ShadowListener();
        // Two corners get radius 8 and two get 0, so the recorded operations include both rounded
        // and sharp corners.
        outline(new float[] {8, 0, 8, 0}, listener);
        ShadowOperations ops = listener.shadowOperations;
        Canvas canvas = new Canvas(Bitmap.createBitmap(120, 70, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 4; i++) {
            assertNotNull(ops.edgeOperations[i]);
            assertNotNull(ops.cornerOperations[i]);
            // Every edge and corner operation must draw onto a real bitmap canvas without
            // throwing. Each call gets a fresh Matrix and ShadowPainter, with 4 as the third
            // argument.
            ops.edgeOperations[i].draw(new Matrix(), new ShadowPainter(), 4, canvas);
            ops.cornerOperations[i].draw(new Matrix(), new ShadowPainter(), 4, canvas);
        }
        assertTrue(ops.operationSet.isEmpty());
        // The first edge operation is a ShadowCompatOperation whose first recorded sub-operation
        // is an arc.
        assertTrue(((ShadowCompatOperation) ops.edgeOperations[0]).operations.get(0) instanceof ShadowArcOperation);
    }

    @Test
    public void shapePathTracksEndPointAndHeading() {
        ShapePath shape = new ShapePath();
        // Starting at the origin, a move along +x is recorded as heading 270.
        shape.lineTo(10, 0);
        assertEquals(270f, shape.endAngle, 0f);
        // Turning 90 degrees adds an arc before the edge.
        shape.lineTo(10, 10);
        // The move along +y reads as 360. The 90-degree turn puts an arc at index 1, between the
        // two edges.
        assertEquals(360f, shape.endAngle, 0f);
        assertEquals(90f, ((ShadowArcOperation) shape.shadowCompatOperations.get(1)).arc.sweepAngle, 0f);
        // A 270 degree turn gets no arc, but the heading still moves.
        shape.lineTo(0, 10);
        // The heading goes from 360 to 270. That counts as a 270-degree turn, so no arc is added:
        // the operations are edge, arc, edge, edge.
        assertEquals(4, shape.shadowCompatOperations.size());
        assertEquals(270f, shape.endAngle, 0f);
        assertEquals(10f, shape.endY, 0f);
    }

    @Test
    public void edgeShadowDrawsAlongTheLine() {
        LinePathOperation line = new LinePathOperation();
        line.x = 10;
        line.y = 10;
        EdgeShadowOperation op = new EdgeShadowOperation(line, 0, 0);
        // The line runs from (0, 0) to (10, 10) and gives 45 degrees. Moving the end to (-10, 10)
        // flips the sign to -45 rather than giving an obtuse angle.
        assertEquals(45f, op.getEdgeAngle(), 0.001f);
        line.x = -10;
        assertEquals(-45f, op.getEdgeAngle(), 0.001f);
        ShadowPainter painter = new ShadowPainter();
        op.draw(new Matrix(), painter, 8, new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        // Drawing an edge installs a LinearGradient shader on the painter's spot paint.
        assertTrue(painter.spotShadowPaint.getShader() instanceof LinearGradient);
        // The colour stops at indices 1 and 2 equal the painter's mid and ambient alphas.
        assertEquals(painter.midAlpha, ShadowPainter.ambientColors[1]);
        assertEquals(painter.ambientAlpha, ShadowPainter.ambientColors[2]);
    }

    @Test
    public void shadowPainterColoursHaveTheirAlphas() {
        ShadowPainter painter = new ShadowPainter();
        assertEquals(0x44000000, painter.ambientAlpha);
        assertEquals(0x14000000, painter.midAlpha);
        // The umbra alpha is fully transparent, which gives the gradient its fade to nothing.
        assertEquals(0, painter.umbraAlpha);
    }
}
