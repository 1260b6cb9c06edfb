/*
 * Carries one immutable order value used as its sort key.
 */
package sorting;

/** An entry sorted by its order (AdapterComparator kind 1). */
public final class SortEntry {
    public final int order;

    public SortEntry(int order) {
        this.order = order;
    }
}
