/*
 * Pairs an owner object with an int kind, both fixed at construction.
 */
package sheets;

/** Callback bound to a sheet adapter (MultiAdapter of kind 5); kind picks its role. */
public final class SheetCallback {
    public final Object owner;
    public final int kind;

    public SheetCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
