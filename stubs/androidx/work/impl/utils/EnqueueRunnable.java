// Stand-in for WorkManager's EnqueueRunnable: a enqueues the continuation (marks it enqueued).
package androidx.work.impl.utils;

import androidx.work.impl.WorkContinuationImpl;

public final class EnqueueRunnable {
    public static void a(WorkContinuationImpl continuation) {
        continuation.k = true;
    }
}
