/*
 * Holds the saved state for m0_2.d, keeping the store, value, file and data between suspensions;
 * invokeSuspend calls d again with a null first argument and this continuation.
 */
package datastore;

import h0.m0_2;

import n6.y_2;

public final class StoreWriteContinuation extends z4.c_2 {
    public m0_2 store;
    public Object value;
    public y_2 file;
    public Object data;
    public Object result;
    public int label;
    public final m0_2 owner;

    public StoreWriteContinuation(m0_2 owner, z4.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.d(null, this);
    }
}
