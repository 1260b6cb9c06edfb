/*
 * Builds the outline of a shape into a Path from four corner treatments and four edge treatments,
 * and can also record shadow operations for each. getPath works in two passes. The first fills the
 * ShapePath for each index from 0 to 3, plus a matrix that places it at its corner of the bounds,
 * rotated by a multiple of 90 degrees, and a matrix that starts the following edge at the corner's
 * mapped end. The second pass walks the indices in order, joining each corner to the path and
 * adding a straight edge of the measured length toward the next corner. The scratch fields are
 * reused on every call, so an instance serves one getPath call at a time.
 */
package app.profile;

import alpn.EdgeTreatment;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public final class CornerPathBuilder {
    /**
     * Always true, so the overlap test below always runs.
     */
    public final boolean edgeIntersectEnabled = true;
    /**
     * Indices run clockwise from the top-right corner: 0 top-right, 1 bottom-right, 2 bottom-left,
     * 3 top-left.
     */
    public final ShapePath[] cornerPaths = new ShapePath[4];
    /**
     * Maps each corner's local shape onto its corner of the bounds.
     */
    public final Matrix[] cornerTransforms = new Matrix[4];
    /**
     * Maps the edge that follows each corner, starting at that corner's mapped end point.
     */
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path edgePath = new Path();
    public final Path boundsPath = new Path();
    public final ShapePath edgeShape = new ShapePath();
    /**
     * Two point buffers let the end of one corner and the start of the next be held at the same
     * time.
     */
    public final float[] tempPoints = new float[2];
    public final float[] tempPoints2 = new float[2];
    public final Path cornerPath = new Path();
    public final Path scratchPath = new Path();

    public CornerPathBuilder() {
        for (int i = 0; i < 4; i++) {
            cornerPaths[i] = new ShapePath();
            cornerTransforms[i] = new Matrix();
            edgeTransforms[i] = new Matrix();
        }
    }

    public final void getPath(ShapeAppearanceModel shapeAppearanceModel, float[] cornerRadius, float amount, RectF bounds, ShadowListener shadowListener, Path path) {
        CornerTreatment cornerTreatment;
        EdgeTreatment edgeTreatment;
        // Rewinding resets the output path and the edge accumulator while keeping their storage.
        path.rewind();
        this.edgePath.rewind();
        this.boundsPath.rewind();
        // Rectangle of the bounds, used as the subtraction operand for edges that overlap a
        // corner.
        this.boundsPath.addRect(bounds, Path.Direction.CW);
        Matrix[] edgeMatrices = this.edgeTransforms;
        float[] points = this.tempPoints;
        int corner = 0;
        while (true) {
            if (corner >= 4) {
                break;
            }
            // Explicit radii override the model: each index gets a rounded corner of
            // cornerRadius[index], so the array needs at least four entries.
            if (cornerRadius != null) {
                cornerTreatment = new RoundedCornerTreatment(cornerRadius[corner]);
            } else {
                cornerTreatment = corner != 1 ? corner != 2 ? corner != 3 ? shapeAppearanceModel.topRightCorner : shapeAppearanceModel.topLeftCorner : shapeAppearanceModel.bottomLeftCorner : shapeAppearanceModel.bottomRightCorner;
            }
            switch (corner) {
                case 1:
                    edgeTreatment = shapeAppearanceModel.bottomEdge;
                    break;
                case 2:
                    edgeTreatment = shapeAppearanceModel.leftEdge;
                    break;
                case 3:
                    edgeTreatment = shapeAppearanceModel.topEdge;
                    break;
                default:
                    edgeTreatment = shapeAppearanceModel.rightEdge;
                    break;
            }
            ShapePath cornerShape = this.cornerPaths[corner];
            edgeTreatment.getClass();
            float cornerSize = cornerTreatment.getCornerSize(bounds);
            edgeTreatment.getEdgePath(cornerShape, amount, cornerSize);
            // Rotation per index: 0 gives 90, 1 gives 180, 2 gives 270 and 3 gives 0 degrees,
            // turning each corner's local frame toward its corner of the bounds.
            float rotation = ((corner + 1) % 4) * 90;
            this.cornerTransforms[corner].reset();
            PointF point = this.tempPoint;
            if (corner != 1) {
                if (corner != 2) {
                    if (corner != 3) {
                        point.set(bounds.right, bounds.top);
                    } else {
                        point.set(bounds.left, bounds.top);
                    }
                } else {
                    point.set(bounds.left, bounds.bottom);
                }
            } else {
                point.set(bounds.right, bounds.bottom);
            }
            // Translate, then pre-rotate, so local points are rotated first and moved second.
            this.cornerTransforms[corner].setTranslate(point.x, point.y);
            this.cornerTransforms[corner].preRotate(rotation);
            ShapePath mappedShape = this.cornerPaths[corner];
            points[0] = mappedShape.endX;
            points[1] = mappedShape.endY;
            this.cornerTransforms[corner].mapPoints(points);
            edgeMatrices[corner].reset();
            // The edge frame starts where the corner's shape ends and uses the same rotation.
            edgeMatrices[corner].setTranslate(points[0], points[1]);
            edgeMatrices[corner].preRotate(rotation);
            corner++;
        }
        for (int index = 0; index < 4; index++) {
            ShapePath startShape = this.cornerPaths[index];
            startShape.getClass();
            points[0] = 0.0f;
            // The corner's start is mapped from local (0, startX), with startX used as the y
            // coordinate.
            points[1] = startShape.startX;
            this.cornerTransforms[index].mapPoints(points);
            if (index == 0) {
                // The first corner starts the contour; each later one is joined by a line from the
                // previous edge's end.
                path.moveTo(points[0], points[1]);
            } else {
                path.lineTo(points[0], points[1]);
            }
            this.cornerPaths[index].applyToPath(this.cornerTransforms[index], path);
            if (shadowListener != null) {
                Matrix cornerMatrix = this.cornerTransforms[index];
                ShadowOperations shadowOperations = shadowListener.shadowOperations;
                // Clears entry index of the operation set; edges use entries 4 to 7 below.
                shadowOperations.operationSet.set(index, false);
                ShadowOperation[] cornerShadows = shadowOperations.edgeOperations;
                ShapePath cornerShape = this.cornerPaths[index];
                cornerShape.addArc(cornerShape.startAngle);
                // The matrix and the operation list are copied because both the matrix and the
                // ShapePath are reused on the next index and the next call.
                Matrix matrixCopy = new Matrix(cornerMatrix);
                ArrayList operations = new ArrayList(cornerShape.shadowCompatOperations);
                cornerShadows[index] = new ShadowCompatOperation(operations, matrixCopy);
            }
            int nextIndex = (index + 1) % 4;
            ShapePath endShape = this.cornerPaths[index];
            points[0] = endShape.endX;
            points[1] = endShape.endY;
            this.cornerTransforms[index].mapPoints(points);
            ShapePath nextShape = this.cornerPaths[nextIndex];
            nextShape.getClass();
            float[] nextPoints = this.tempPoints2;
            nextPoints[0] = 0.0f;
            nextPoints[1] = nextShape.startX;
            this.cornerTransforms[nextIndex].mapPoints(nextPoints);
            // Edge length between the end of this corner and the start of the next one
            float max = Math.max(((float) Math.hypot(points[0] - nextPoints[0], points[1] - nextPoints[1])) - 0.001f, 0.0f);
            ShapePath currentShape = this.cornerPaths[index];
            points[0] = currentShape.endX;
            points[1] = currentShape.endY;
            this.cornerTransforms[index].mapPoints(points);
            if (index != 1) {
                if (index == 3) {
                    Math.abs(bounds.centerX() - points[0]);
                } else {
                    Math.abs(bounds.centerY() - points[1]);
                }
            } else {
                Math.abs(bounds.centerX() - points[0]);
            }
            ShapePath edge = this.edgeShape;
            // The edge starts at the local origin heading 270 degrees, the same state a new
            // ShapePath has.
            edge.reset(0.0f, 270.0f, 0.0f);
            ShadowTreatment shadowTreatment = index != 1 ? index != 2 ? index != 3 ? shapeAppearanceModel.shadowTopRightCorner : shapeAppearanceModel.shadowTopLeftCorner : shapeAppearanceModel.shadowBottomLeftCorner : shapeAppearanceModel.shadowBottomRightCorner;
            shadowTreatment.getClass();
            // A straight line of the measured length along the local x axis, which the edge matrix
            // turns to run toward the next corner.
            edge.lineTo(max, 0.0f);
            this.cornerPath.reset();
            edge.applyToPath(this.edgeTransforms[index], this.cornerPath);
            // When the edge overlaps the shape of this corner or the next one, it is drawn as its
            // own contour in edgePath and later united with the main path; otherwise it is
            // appended to the main path directly. boundsIntersect changes cornerPath in place, and
            // the second test is skipped if the first is true.
            if (this.edgeIntersectEnabled && (boundsIntersect(this.cornerPath, index) || boundsIntersect(this.cornerPath, nextIndex))) {
                this.cornerPath.op(this.cornerPath, this.boundsPath, Path.Op.DIFFERENCE);
                points[0] = 0.0f;
                points[1] = edge.startX;
                this.edgeTransforms[index].mapPoints(points);
                this.edgePath.moveTo(points[0], points[1]);
                edge.applyToPath(this.edgeTransforms[index], this.edgePath);
            } else {
                edge.applyToPath(this.edgeTransforms[index], path);
            }
            if (shadowListener != null) {
                Matrix edgeMatrix = this.edgeTransforms[index];
                ShadowOperations shadowOperations = shadowListener.shadowOperations;
                // Edge entries use indices 4 to 7 of the operation set.
                shadowOperations.operationSet.set(index + 4, false);
                ShadowOperation[] edgeShadows = shadowOperations.cornerOperations;
                edge.addArc(edge.startAngle);
                Matrix matrixCopy = new Matrix(edgeMatrix);
                ArrayList operations = new ArrayList(edge.shadowCompatOperations);
                edgeShadows[index] = new ShadowCompatOperation(operations, matrixCopy);
            }
        }
        path.close();
        this.edgePath.close();
        // When no edge went to edgePath, the union step is skipped.
        if (!this.edgePath.isEmpty()) {
            // The union merges the separately drawn edges back into the outline.
            path.op(this.edgePath, Path.Op.UNION);
        }
    }

    /**
     * Tests whether path overlaps the mapped shape of corner index by intersecting the two in
     * place, which leaves path holding only the overlap. Only the bounds computed after the
     * intersection decide the result: it is true when those bounds are non-empty.
     */
    public final boolean boundsIntersect(Path path, int index) {
        this.scratchPath.reset();
        this.cornerPaths[index].applyToPath(this.cornerTransforms[index], this.scratchPath);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        this.scratchPath.computeBounds(rectF, true);
        path.op(this.scratchPath, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        return !rectF.isEmpty() || (rectF.width() > 1.0f && rectF.height() > 1.0f);
    }
}
