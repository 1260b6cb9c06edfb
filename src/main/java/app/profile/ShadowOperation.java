/*
 * Base of the shadow drawing steps; each draw call receives the transform, the painter, the shadow
 * size and the canvas to draw on.
 */
package app.profile;

import android.graphics.Canvas;
import android.graphics.Matrix;

import shadow.ShadowPainter;

public abstract class ShadowOperation {
    // Scratch matrix for subclasses' draw.
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix matrix, ShadowPainter shadowPainter, int shadowSize, Canvas canvas);
}
