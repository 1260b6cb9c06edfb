/*
 * Holds a shared sentinel object for marking an absent value.
 */
package markers;

public final class Markers {
    // Sentinel for "no value", distinct from null.
    public static final Object NONE = new Object();
}
