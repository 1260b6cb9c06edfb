/*
 * Carries one immutable rank used as its sort key.
 */
package ranking;

/** An entry sorted by its rank (AdapterComparator kind 2). */
public final class RankedEntry {
    public final int rank;

    public RankedEntry(int rank) {
        this.rank = rank;
    }
}
