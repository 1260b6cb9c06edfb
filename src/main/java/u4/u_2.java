package u4;

import java.util.Map;

/**
 * M copies a map (Kotlin's toMap), so callers can iterate while the original changes.
 */
public final class u_2 {
    public static Map M(Map map) {
        return kotlin.collections.MapsKt.toMap(map);
    }
}
