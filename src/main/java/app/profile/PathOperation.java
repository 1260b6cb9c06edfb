/*
 * Appends a segment to a Path under a given Matrix; each instance owns its own scratch matrix.
 */
package app.profile;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathOperation {
    // Scratch matrix for the inverse transform in applyToPath.
    public final Matrix matrix = new Matrix();

    public abstract void applyToPath(Matrix matrix, Path path);
}
