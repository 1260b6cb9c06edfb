/*
 * initialized starts false, and the only code here that changes it sets it to true and returns
 * Unit.
 */
package datastore;

/** Whether a store has been initialised. */
public final class StoreState {
    public boolean initialized;

    // Completes at once (never suspends): marks state initialised.
    public static Object initializeSuspend(StoreState state, z4.c_2 frame) {
        state.initialized = true;
        return kotlin.Unit.INSTANCE;
    }
}
