/*
 * Base class whose static helper compares two Comparables through Kotlin; two nulls compare equal.
 */
package support;

/** Base of the merged library classes; holds the shared comparison helper. */
public class CommonBase {
    // Nulls sort first, as Kotlin's compareValues does.
    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
