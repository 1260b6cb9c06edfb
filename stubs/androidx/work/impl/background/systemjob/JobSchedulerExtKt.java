// Stand-in for WorkManager's JobSchedulerExt: b is the JobScheduler for WorkManager's namespace
// (API 34 and later).
package androidx.work.impl.background.systemjob;

import android.app.job.JobScheduler;
import android.content.Context;

public final class JobSchedulerExtKt {
    public static JobScheduler b(Context context) {
        // Always namespaced here, whereas WorkManager uses the plain scheduler below API 34.
        return ((JobScheduler) context.getSystemService("jobscheduler")).forNamespace("androidx.work.systemjobscheduler");
    }
}
