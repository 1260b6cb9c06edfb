/*
 * Names four states in order: uninitialized, initializing, ready and killed.
 */
package ads;

public enum AdapterState {
    UNINITIALIZED,
    INITIALIZING,
    READY,
    KILLED
}
