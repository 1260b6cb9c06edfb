/*
 * Holds the saved state for m0_2.c between suspensions; each resume stores the result, sets the
 * top bit of label, and calls c again with a null first argument and this object.
 */
package datastore;

import h0.m0_2;

public final class StoreReadContinuation extends z4.c_2 {
    public m0_2 store;
    public StoreState state;
    public boolean flag;
    public Object result;
    public int label;
    public final m0_2 owner;

    public StoreReadContinuation(m0_2 owner, z4.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.c(null, this);
    }
}
