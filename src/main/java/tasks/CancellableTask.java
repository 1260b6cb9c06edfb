/*
 * A task that can be cancelled with a CancellationException as the cause.
 */
package tasks;

import java.util.concurrent.CancellationException;

public interface CancellableTask {
    void cancel(CancellationException cause);
}
