/*
 * nextExecuteAt starts at -1 and queue at null; TaskQueue.reschedule sets both when the task is
 * scheduled.
 */
package app.taskrunner;

/** A unit of work run on a TaskQueue; runOnce returns the delay in nanos before it runs again, or -1. */
public abstract class Task {
    public final String name;
    public TaskQueue queue;
    public long nextExecuteAt = -1L;

    public Task(String name) {
        this.name = name;
    }

    public abstract long runOnce();
}
