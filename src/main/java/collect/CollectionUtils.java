/*
 * For example, toSet turns [b, a, b] into [b, a], keeping the first position of each repeat.
 */
package collect;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CollectionUtils {

    // Keeps the list's order and drops repeats.
    public static Set<Object> toSet(List<?> list) {
        return new LinkedHashSet<>(list);
    }
}
