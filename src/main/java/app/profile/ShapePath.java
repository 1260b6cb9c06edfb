/*
 * Records a shape outline as a list of path operations plus a parallel list of shadow operations,
 * and tracks the current end point and heading. lineTo adds a line and its edge shadow, first
 * inserting an arc shadow when the heading turns; applyToPath replays the operations through a
 * matrix. reset clears both lists, and the constructor runs it.
 */
package app.profile;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePath {
    public final ArrayList<PathOperation> pathOperations = new ArrayList<>();
    public final ArrayList<ShadowOperation> shadowCompatOperations = new ArrayList<>();
    public float startX;
    public float endX;
    public float endY;
    public float startAngle;
    public float endAngle;

    public ShapePath() {
        reset(0.0f, 270.0f, 0.0f);
    }

    public final void addArc(float angle) {
        float currentAngle = this.endAngle;
        if (currentAngle != angle) {
            // Example: a turn from 270 to 0 gives (0 - 270 + 360) % 360 = 90, so an arc is added;
            // a turn from 0 to 270 gives 270, and nothing is added.
            float sweep = ((angle - currentAngle) + 360.0f) % 360.0f;
            // Only turns of up to half a circle get an arc
            if (sweep > 180.0f) {
                // endAngle is also left unchanged when the turn is skipped.
                return;
            }
            float x = this.endX;
            float y = this.endY;
            PathArcOperation pathArcOperation = new PathArcOperation(x, y, x, y);
            pathArcOperation.startAngle = this.endAngle;
            pathArcOperation.sweepAngle = sweep;
            this.shadowCompatOperations.add(new ShadowArcOperation(pathArcOperation));
            this.endAngle = angle;
        }
    }

    public final void applyToPath(Matrix matrix, Path path) {
        ArrayList<PathOperation> list = this.pathOperations;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            list.get(i).applyToPath(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        LinePathOperation linePathOperation = new LinePathOperation();
        linePathOperation.x = x;
        linePathOperation.y = y;
        this.pathOperations.add(linePathOperation);
        EdgeShadowOperation edgeShadowOperation = new EdgeShadowOperation(linePathOperation, this.endX, this.endY);
        // The edge angle plus 270 is the heading of the new segment's shadow; a horizontal segment
        // has angle 0 and heading 270.
        float edgeAngle = edgeShadowOperation.getEdgeAngle() + 270.0f;
        float edgeAngle2 = edgeShadowOperation.getEdgeAngle() + 270.0f;
        // The arc from the old heading is recorded before the line's own shadow, keeping the
        // shadows in drawing order.
        addArc(edgeAngle);
        this.shadowCompatOperations.add(edgeShadowOperation);
        this.endAngle = edgeAngle2;
        this.endX = x;
        this.endY = y;
    }

    public final void reset(float start, float shadowAngle, float sweep) {
        this.startX = start;
        this.endX = 0.0f;
        // endY takes start while endX is 0, so after a reset the end point is (0, start).
        this.endY = start;
        this.endAngle = shadowAngle;
        this.startAngle = (shadowAngle + sweep) % 360.0f;
        this.pathOperations.clear();
        this.shadowCompatOperations.clear();
    }
}
