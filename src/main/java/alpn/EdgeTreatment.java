/*
 * Builds the rounded-corner path for a shape edge and offers a helper that closes a resource
 * without losing the exception already thrown.
 */
package alpn;

public class EdgeTreatment {

    /**
     * Writes the corner that leads into this edge into shapePath, in the corner's local frame: a
     * quarter arc of radius size * amount from (0, radius) to (radius, 0), or a sharp corner at
     * the origin when that radius is 0.
     */
    public void getEdgePath(app.profile.ShapePath shapePath, float amount, float size) {
        // Example: size 40 and amount 0.5 give radius 20, so the arc's bounding square spans (0,
        // 0) to (40, 40).
        float radius = size * amount;
        // reset runs before the radius check, so a zero or negative radius still leaves the path
        // reset.
        shapePath.reset(radius, 180.0f, 90.0f);
        if (radius <= 0.0f) {
            return;
        }
        app.profile.PathArcOperation arc = new app.profile.PathArcOperation(0.0f, 0.0f, 2.0f * radius, 2.0f * radius);
        arc.startAngle = 180.0f;
        arc.sweepAngle = 90.0f;
        shapePath.pathOperations.add(arc);
        // The shadow operation wraps the same arc, so the drawn path and the compat shadow follow
        // one curve.
        shapePath.shadowCompatOperations.add(new app.profile.ShadowArcOperation(arc));
        // 270 is the start angle 180 plus the 90-degree sweep, and endX, endY are the arc's end
        // point.
        shapePath.endAngle = 270.0f;
        shapePath.endX = radius;
        shapePath.endY = 0.0f;
    }

    /** Closes closeable after cause was thrown; a close failure is added to cause as suppressed. */
    public static void closeSuppressed(java.io.Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable t) {
            cause.addSuppressed(t);
        }
    }
}
