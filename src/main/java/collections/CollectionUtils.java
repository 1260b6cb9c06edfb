/*
 * Java-callable wrappers over Kotlin's take and sortedWith. Here take's count comes first, the
 * reverse of the Kotlin call, and a negative count throws IllegalArgumentException.
 */
package collections;

public final class CollectionUtils {

    public static java.util.List take(int count, Iterable iterable) {
        return kotlin.collections.CollectionsKt.take(iterable, count);
    }

    public static java.util.List sortedWith(Iterable iterable, java.util.Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }
}
