package construct;

import java.util.LinkedHashMap;

/** String-keyed map that keeps insertion order. */
public final class OrderedStringMap<V> extends LinkedHashMap<String, V> {
}
