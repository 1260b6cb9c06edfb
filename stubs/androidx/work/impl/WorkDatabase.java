// Stand-in for WorkManager's WorkDatabase: the work specs' schedule-requested times by id (-1: not
// scheduled). v() is its work-spec DAO, folded into the database here.
package androidx.work.impl;

import java.util.LinkedHashMap;

public final class WorkDatabase {
    public final LinkedHashMap<String, Long> t = new LinkedHashMap<>();

    public WorkDatabase v() {
        return this;
    }

    // Resets the scheduled state of every work spec.
    public void H() {
        // Resets every spec here; WorkManager's DAO leaves finished work unchanged.
        t.replaceAll((id, requestedAt) -> -1L);
    }
}
