// Stand-in for WorkManager's WorkContinuationImpl: tag j and the enqueued flag k.
package androidx.work.impl;

public final class WorkContinuationImpl {
    public static final String j = "WM-WorkContinuationImpl";
    public boolean k;
}
