/*
 * Holds the suspended state of BannerFlusher.flushQueue (the saved snapshot, the resume label and
 * the last result) so the flush can pick up where it stopped.
 */
package app.banner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BannerSuspendContinuation extends ContinuationImpl {
    public SidecarSnapshot L$0;
    public int label;
    public Object result;

    public BannerSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Flags the call as resumed before re-entering the flush
        this.label |= Integer.MIN_VALUE;
        return BannerFlusher.flushQueue(false, this);
    }
}
