/*
 * Holds the shadow state for each side: a bitset of flags plus two arrays of four operations, one
 * slot for each corner or edge index.
 */
package app.profile;

import java.util.BitSet;

public final class ShadowOperations {
    // Bits 0..3 for corners and 4..7 for edges; set marks an operation that cannot be drawn.
    public final BitSet operationSet = new BitSet(8);
    // CornerPathBuilder stores corner shadows in edgeOperations and edge shadows in cornerOperations.
    public final ShadowOperation[] edgeOperations = new ShadowOperation[4];
    public final ShadowOperation[] cornerOperations = new ShadowOperation[4];
}
