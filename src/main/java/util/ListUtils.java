/*
 * Wraps an array as a fixed-size list; writes go through to the array.
 */
package util;

import java.util.Arrays;
import java.util.List;

public final class ListUtils {
    public static <T> List<T> listOf(T[] elements) {
        return Arrays.asList(elements);
    }
}
