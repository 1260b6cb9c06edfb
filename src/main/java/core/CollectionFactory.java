/*
 * Creates an empty default container chosen by kind. Kinds 6 to 10 give maps that are
 * insertion-ordered, sorted or concurrent; 11 to 13 give a list and two sets; every other value
 * falls to an ArrayDeque.
 */
package core;

import construct.InstanceFactory;
import construct.OrderedStringMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/** Builds an empty default collection or map; kind picks which (6..14). */
public final class CollectionFactory implements InstanceFactory {
    public final int kind;

    public CollectionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // Any kind outside 6 to 13 reaches default, not only 14. For example, kind 0 also yields
        // an ArrayDeque.
        switch (kind) {
            // Kind 6 differs from kind 7 only in typing its keys as String.
            case 6: return new OrderedStringMap<Object>();
            case 7: return new LinkedHashMap<Object, Object>();
            // TreeMap and TreeSet (kinds 8 and 13) need mutually comparable elements; otherwise
            // inserting throws ClassCastException.
            case 8: return new TreeMap<Object, Object>();
            case 9: return new ConcurrentHashMap<Object, Object>();
            case 10: return new ConcurrentSkipListMap<Object, Object>();
            case 11: return new ArrayList<Object>();
            case 12: return new LinkedHashSet<Object>();
            case 13: return new TreeSet<Object>();
            default: return new ArrayDeque<Object>();
        }
    }
}
