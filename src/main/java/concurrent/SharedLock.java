/*
 * A plain object whose only use here is as a monitor. kind is a tag fixed at construction.
 */
package concurrent;

/** A lock object shared by a class's static state; kind tells its owners apart. */
public final class SharedLock {
    public final int kind;

    public SharedLock(int kind) {
        this.kind = kind;
    }
}
