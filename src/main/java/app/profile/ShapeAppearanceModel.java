/*
 * The fields are public and mutable, so a caller changes a side by assigning a new treatment.
 * Every field starts with its own instance, so editing one object never affects another side. Each
 * default CornerTreatment reports size 0.
 */
package app.profile;

import alpn.EdgeTreatment;

/** Treatments CornerPathBuilder reads for each corner and edge; square and straight by default. */
public final class ShapeAppearanceModel {
    public CornerTreatment topLeftCorner = new CornerTreatment();
    public CornerTreatment topRightCorner = new CornerTreatment();
    public CornerTreatment bottomRightCorner = new CornerTreatment();
    public CornerTreatment bottomLeftCorner = new CornerTreatment();
    public EdgeTreatment topEdge = new EdgeTreatment();
    public EdgeTreatment rightEdge = new EdgeTreatment();
    public EdgeTreatment bottomEdge = new EdgeTreatment();
    public EdgeTreatment leftEdge = new EdgeTreatment();
    public ShadowTreatment shadowTopLeftCorner = new ShadowTreatment();
    public ShadowTreatment shadowTopRightCorner = new ShadowTreatment();
    public ShadowTreatment shadowBottomRightCorner = new ShadowTreatment();
    public ShadowTreatment shadowBottomLeftCorner = new ShadowTreatment();
}
