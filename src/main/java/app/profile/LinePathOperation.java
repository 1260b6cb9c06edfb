/*
 * Appends a line to its stored point in a shape's local frame. The path is moved back by the
 * inverse matrix, extended, then moved forward again, so x and y are local coordinates.
 */
package app.profile;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LinePathOperation extends PathOperation {
    public float x;
    public float y;

    @Override
    public final void applyToPath(Matrix matrix, Path path) {
        Matrix inverse = this.matrix;
        matrix.invert(inverse);
        path.transform(inverse);
        path.lineTo(this.x, this.y);
        path.transform(matrix);
    }
}
