/*
 * Carries one fixed int kind, set at construction.
 */
package providers;

/** Names one of the providers a value built by MultiAdapter.get() depends on. */
public final class KindProvider {
    public final int kind;

    public KindProvider(int kind) {
        this.kind = kind;
    }
}
