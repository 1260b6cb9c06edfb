/*
 * Bundles a hashed container's parallel arrays and its count in public mutable fields.
 */
package support.map;

/** The arrays of a hashed container: hashes in ascending order, keys[i] hashing to hashes[i]; size slots in use. */
public final class ContainerBacking {
    public int size;
    public int[] hashes;
    public Object[] keys;

    public ContainerBacking(int size, int[] hashes, Object[] keys) {
        this.size = size;
        this.hashes = hashes;
        this.keys = keys;
    }
}
