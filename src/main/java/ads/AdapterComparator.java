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
    public final int compare(Object obj, Object obj2) {
        // 0 orders DataItem by ascending priority, 1 SortEntry by order, 2 RankedEntry by rank.
        // Any other value uses natural ordering.
        switch (this.type) {
            case 0:
                // Adapters without a priority sort last
                Integer priority = ((DataItem) obj).getPriority();
                Integer priorityValue = Integer.valueOf(priority != null ? priority.intValue() : Integer.MAX_VALUE);
                Integer priority2 = ((DataItem) obj2).getPriority();
                // Equal priorities, including two missing ones, compare as 0, so their order is
                // left to the sort.
                return support.CommonBase.compareValues(priorityValue, Integer.valueOf(priority2 != null ? priority2.intValue() : Integer.MAX_VALUE));
            case 1:
                sorting.SortEntry first = (sorting.SortEntry) obj;
                sorting.SortEntry second = (sorting.SortEntry) obj2;
                return first.order - second.order;
            case 2:
                return support.CommonBase.compareValues(((ranking.RankedEntry) obj).rank, ((ranking.RankedEntry) obj2).rank);
            default:
                return ((Comparable) obj).compareTo((Comparable) obj2);
        }
    }
}
