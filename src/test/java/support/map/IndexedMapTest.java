/*
 * Tests ArrayMapEntryIterator over a list-backed IndexedMap, and ContainerHelpers.indexOf over a
 * sorted hash array. The iterator is its own Map.Entry. next() moves it to an index, after which
 * getKey, getValue, setValue, equals and hashCode work on that slot. remove() deletes the slot and
 * leaves no current entry until the next call to next(). ListMap keeps keys and values in parallel
 * lists, so removals and writes show up directly in the assertions.
 */
package support.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.Test;

public class IndexedMapTest {

    /**
     * Keys and values stay index-aligned because removeAt drops the same index from both lists.
     */
    static final class ListMap implements IndexedMap<String, Integer> {
        final List<String> keys = new ArrayList<>(Arrays.asList("a", "b", "c"));
        final List<Integer> values = new ArrayList<>(Arrays.asList(1, 2, 3));

        public int getSize() { return keys.size(); }
        public String keyAt(int index) { return keys.get(index); }
        public Integer valueAt(int index) { return values.get(index); }
        public void removeAt(int index) { keys.remove(index); values.remove(index); }
        public Integer setValueAt(int index, Integer value) { return values.set(index, value); }
    }

    @Test
    public void iteratesRemovesAndSets() {
        ListMap map = new ListMap();
        ArrayMapEntryIterator<String, Integer> it = new ArrayMapEntryIterator<>(map);
        StringBuilder seen = new StringBuilder();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = it.next();
            seen.append(entry);
            // Removing b mid-iteration must not skip c. The other entries are multiplied by 10,
            // and setValue returns the old value.
            if (entry.getKey().equals("b")) {
                it.remove();
            } else {
                assertEquals(Integer.valueOf(entry.getValue()), entry.setValue(entry.getValue() * 10));
            }
        }
        assertEquals("a=1b=2c=3", seen.toString());
        assertEquals(Arrays.asList("a", "c"), map.keys);
        assertEquals(Arrays.asList(10, 30), map.values);
        // Once the last entry has been passed, next() throws NoSuchElementException.
        assertThrows(NoSuchElementException.class, it::next);
    }

    @Test
    public void entryEqualityAndMisuse() {
        ListMap map = new ListMap();
        ArrayMapEntryIterator<String, Integer> it = new ArrayMapEntryIterator<>(map);
        // Before the first next() there is no current entry, so entry access fails with this
        // message.
        IllegalStateException early = assertThrows(IllegalStateException.class, it::getKey);
        assertEquals("This container does not support retaining Map.Entry objects", early.getMessage());
        it.next();
        assertTrue(it.equals(new AbstractMap.SimpleEntry<>("a", 1)));
        assertFalse(it.equals(new AbstractMap.SimpleEntry<>("a", 2)));
        // hashCode follows the Map.Entry rule of key hash XOR value hash, here "a".hashCode() ^ 1.
        assertEquals("a".hashCode() ^ 1, it.hashCode());
        it.remove();
        // After remove() there is no current entry, so getValue and setValue fail the same way.
        IllegalStateException late = assertThrows(IllegalStateException.class, it::getValue);
        assertEquals("This container does not support retaining Map.Entry objects", late.getMessage());
        assertThrows(IllegalStateException.class, () -> it.setValue(5));
    }

    @Test
    public void indexOfScansEqualHashes() {
        Object[] keys = {"x", "p", "q", "r", "y"};
        // Hashes are sorted ascending, with the run 5, 5, 5 at indices 1 to 3. indexOf takes the
        // key and its hash and must scan that run for an equal key.
        ContainerBacking backing = new ContainerBacking(5, new int[] {3, 5, 5, 5, 7}, keys);
        // p sits at index 1, at the start of the run, while r at index 3 is found only after
        // scanning past q.
        assertEquals(1, ContainerHelpers.INSTANCE.indexOf(backing, "p", 5));
        assertEquals(3, ContainerHelpers.INSTANCE.indexOf(backing, "r", 5));
        // Absent with an existing hash: the complement of the slot after the run.
        assertEquals(~4, ContainerHelpers.INSTANCE.indexOf(backing, "z", 5));
        // Absent hash: the complement of its insertion point.
        assertEquals(~1, ContainerHelpers.INSTANCE.indexOf(backing, "w", 4));
    }
}
