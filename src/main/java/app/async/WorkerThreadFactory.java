/*
 * Makes threads for a pool and numbers them from one shared AtomicInteger, so names stay unique
 * even when several threads are requested at once.
 */
package app.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the pool's threads arch_disk_io_0, arch_disk_io_1, ... */
public final class WorkerThreadFactory implements ThreadFactory {
    public final AtomicInteger threadId = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // getAndIncrement returns the value before adding one, so the first thread gets suffix 0.
        thread.setName("arch_disk_io_" + threadId.getAndIncrement());
        return thread;
    }
}
