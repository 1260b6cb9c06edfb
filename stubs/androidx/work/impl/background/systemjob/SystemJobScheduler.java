// Stand-in for WorkManager's SystemJobScheduler: tag y, e lists the pending jobs (all of them here;
// null when the scheduler fails), c cancels one.
package androidx.work.impl.background.systemjob;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import java.util.ArrayList;

public final class SystemJobScheduler {
    public static final String y = "WM-SystemJobScheduler";

    public static ArrayList<JobInfo> e(Context context, JobScheduler jobScheduler) {
        try {
            return new ArrayList<>(jobScheduler.getAllPendingJobs());
        } catch (Throwable t) {
            return null;
        }
    }

    public static void c(JobScheduler jobScheduler, int id) {
        jobScheduler.cancel(id);
    }
}
