/*
 * Orders objects for sorting, with type choosing among four comparisons: DataItem priority,
 * SortEntry order, RankedEntry rank, or the objects' own natural ordering.
 */
package ads;

import com.tapminds.network.DataItem;

import java.util.Comparator;

public final class AdapterComparator implements Comparator {

    // Selects which kind of objects are compared
    public final int type;

    public AdapterComparator(int type) {
        this.type = type;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.type) {
            case 0:
                // Adapters without a priority sort last
                Integer priority = ((DataItem) left).getPriority();
                // A null priority becomes Integer.MAX_VALUE, so it ties with an item whose
                // explicit priority is MAX_VALUE; for example, priorities 1, null, 3 sort as 1, 3,
                // null.
                Integer priorityValue = Integer.valueOf(priority != null ? priority.intValue() : Integer.MAX_VALUE);
                Integer priority2 = ((DataItem) right).getPriority();
                return support.CommonBase.compareValues(priorityValue, Integer.valueOf(priority2 != null ? priority2.intValue() : Integer.MAX_VALUE));
            case 1:
                sorting.SortEntry first = (sorting.SortEntry) left;
                sorting.SortEntry second = (sorting.SortEntry) right;
                // Positive when the first entry's order is larger; for example, orders 5 and 2
                // give 3, which puts the second entry first.
                return first.order - second.order;
            case 2:
                return support.CommonBase.compareValues(((ranking.RankedEntry) left).rank, ((ranking.RankedEntry) right).rank);
            default:
                // Fallback for any type above 2; both arguments must implement Comparable or the
                // cast throws.
                return ((Comparable) left).compareTo((Comparable) right);
        }
    }
}
