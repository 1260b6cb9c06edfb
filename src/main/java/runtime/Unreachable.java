/*
 * Throws an AssertionError, which catch (Exception) blocks do not swallow, from branches that
 * should be impossible.
 */
package runtime;

public final class Unreachable {
    private Unreachable() {
    }

    /** Marks a branch the caller can never take. */
    public static void fail() {
        throw new AssertionError("unreachable");
    }
}
