/*
 * Each listener owns one ShadowOperations, created with it and held in a final field.
 */
package app.profile;

/** Receives the shadow operations CornerPathBuilder.getPath records for each corner and edge. */
public final class ShadowListener {
    public final ShadowOperations shadowOperations = new ShadowOperations();
}
