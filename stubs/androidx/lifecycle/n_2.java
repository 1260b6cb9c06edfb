// Stand-in for androidx.lifecycle's Lifecycle.Event (merged name n_2).
package androidx.lifecycle;

public enum n_2 {
    ON_PAUSE,
    ON_STOP
}
