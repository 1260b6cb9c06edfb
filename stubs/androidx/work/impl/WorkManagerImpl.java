// Stand-in for WorkManager's WorkManagerImpl: context b, configuration c, database d, schedulers f.
package androidx.work.impl;

import android.content.Context;

import java.util.List;
import java.util.function.Consumer;

public final class WorkManagerImpl {
    public final Context b;
    public final Object c;
    public final WorkDatabase d;
    public final List<Consumer<String>> f;

    public WorkManagerImpl(Context context, Object configuration, WorkDatabase database, List<Consumer<String>> schedulers) {
        this.b = context;
        this.c = configuration;
        this.d = database;
        this.f = schedulers;
    }
}
