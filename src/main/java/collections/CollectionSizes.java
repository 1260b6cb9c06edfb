/*
 * Static-only helper; the private constructor prevents instances. For example, a three-element
 * list gives 3, and an iterable that is not a Collection gives 10.
 */
package collections;

import java.util.Collection;

public final class CollectionSizes {
    private CollectionSizes() {
    }

    /** The size of a collection, or 10 for any other iterable. */
    public static int sizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
