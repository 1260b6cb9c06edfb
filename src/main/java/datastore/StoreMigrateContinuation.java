/*
 * Holds the saved state for StoreMigrator.migrate, keeping source, sink and handle between
 * suspensions; invokeSuspend calls migrate again with a null first argument and this continuation.
 */
package datastore;

import n6.s_2;
import n6.z;

public final class StoreMigrateContinuation extends z4.c_2 {
    public s_2 source;
    public s_2 sink;
    public z handle;
    public Object result;
    public int label;
    public final StoreMigrator owner;

    public StoreMigrateContinuation(StoreMigrator owner, z4.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.migrate(null, this);
    }
}
