/*
 * Holds one untyped context object for adapters, plus a helper that wraps a single element in an
 * immutable one-item list.
 */
package adapter;

import java.util.Collections;
import java.util.List;

/** Holds the Android context handed to adapters. */
public final class AdapterContext {
    public final Object context;

    public AdapterContext(Object context) {
        this.context = context;
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
