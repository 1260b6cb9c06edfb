/*
 * Checks that AdapterComparator picks its ordering from the constructor's kind. Kind 0 orders
 * DataItem by ascending priority with a missing priority after any present one, kinds 1 and 2
 * order SortEntry and RankedEntry ascending, and kind 5 uses natural order.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ads.AdapterComparator;

import com.tapminds.network.DataItem;

import org.junit.Test;

import ranking.RankedEntry;
import sorting.SortEntry;

public class AdapterComparatorTest {
    /**
     * Only the priority is set, so it alone decides the order.
     */
    private static DataItem item(Integer priority) {
        return new DataItem(priority, null, null, null, null, null);
    }

    @Test
    public void kind0OrdersByPriorityWithMissingLast() {
        AdapterComparator comparator = new AdapterComparator(0);
        assertTrue(comparator.compare(item(1), item(2)) < 0);
        assertTrue(comparator.compare(item(null), item(5)) > 0);
        assertEquals(0, comparator.compare(item(null), item(null)));
    }

    @Test
    public void otherKindsOrderByOrderRankOrNaturally() {
        assertTrue(new AdapterComparator(1).compare(new SortEntry(2), new SortEntry(7)) < 0);
        assertTrue(new AdapterComparator(2).compare(new RankedEntry(9), new RankedEntry(3)) > 0);
        assertTrue(new AdapterComparator(5).compare("b", "a") > 0);
    }
}
