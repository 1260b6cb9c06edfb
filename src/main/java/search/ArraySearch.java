/*
 * Binary search over the sorted prefix of an int array.
 */
package search;

public final class ArraySearch {
    /** Index of value among the first size sorted entries, or the complement of its insertion point. */
    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint right even if lo + hi overflows.
            int mid = (lo + hi) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                lo = mid + 1;
            } else if (midValue > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // E.g. searching for 7 in [2, 5, 9] ends with lo 2 and returns -3; a size of 0 returns -1.
        return ~lo;
    }
}
