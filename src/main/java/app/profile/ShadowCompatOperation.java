/*
 * Replays a list of recorded shadow operations as one. Each operation gets the transform captured
 * when it was recorded, not the matrix passed to draw; an empty list draws nothing.
 */
package app.profile;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.List;

import shadow.ShadowPainter;

/** Draws a copied list of operations with the transform saved when they were recorded. */
public final class ShadowCompatOperation extends ShadowOperation {
    public final List<ShadowOperation> operations;
    public final Matrix transform;

    public ShadowCompatOperation(List<ShadowOperation> operations, Matrix transform) {
        this.operations = operations;
        this.transform = transform;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowPainter, int shadowSize, Canvas canvas) {
        // Operations run in list order, so later ones paint over earlier ones where they overlap.
        for (ShadowOperation operation : operations) {
            operation.draw(transform, shadowPainter, shadowSize, canvas);
        }
    }
}
