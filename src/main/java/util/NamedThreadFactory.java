/*
 * Thread factory that stamps every new thread with one fixed name and daemon setting.
 */
package util;

import runtime.WorkerThreadFactory;

/** Gives every thread the same name and daemon flag. */
public final class NamedThreadFactory implements WorkerThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        // Daemon threads do not keep the JVM alive once the other threads have finished.
        thread.setDaemon(daemon);
        return thread;
    }
}
