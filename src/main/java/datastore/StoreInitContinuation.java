/*
 * Holds the saved state for StoreState.initializeSuspend between suspensions; each resume stores
 * the result, sets the top bit of label, and calls that static method again with this object.
 */
package datastore;

import n6.a0_2;

public final class StoreInitContinuation extends z4.c_2 {
    public StoreState state;
    public a0_2 handle;
    public Object result;
    public int label;
    public final StoreState owner;

    public StoreInitContinuation(StoreState owner, z4.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return StoreState.initializeSuspend(this.owner, this);
    }
}
