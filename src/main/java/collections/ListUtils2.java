/*
 * Same rule as CollectionSizes.sizeOrDefault: a collection's real size, otherwise 10 for any other
 * iterable.
 */
package collections;

import java.util.Collection;

public final class ListUtils2 {
    /** The size of a collection, else 10 (a capacity guess). */
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
