package app.profile;

/** Shadow treatment of one edge; CornerPathBuilder only checks that it is set. */
public final class ShadowTreatment {
}
