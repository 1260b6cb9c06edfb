/*
 * Keeps a queue's pending tasks in futureTasks, sorted by due time with the earliest at index 0.
 * schedule takes the runner's lock and calls reschedule, which inserts the task by time and
 * reports whether the head changed. Only in that case is runner.scheduleQueue asked to look at
 * this queue again. cancelAll empties the pending list and marks a running task through notified.
 */
package app.taskrunner;

import java.util.ArrayList;
import java.util.List;

/** Tasks of one queue run one at a time, in nextExecuteAt order. Fields are guarded by the runner's lock. */
public final class TaskQueue {
    public final TaskRunner runner;
    public final String name;
    public Task activeTask;
    // Set when cancelAll runs while a task is active, so that task is not rescheduled.
    public boolean notified;
    public boolean cancelled;
    public final List<Task> futureTasks = new ArrayList<>();

    public TaskQueue(TaskRunner runner, String name) {
        this.runner = runner;
        this.name = name;
    }

    /** Runs the task after delayNanos, and again after each delay it returns. */
    public void schedule(Task task, long delayNanos) {
        synchronized (runner) {
            if (reschedule(task, delayNanos, false)) {
                runner.scheduleQueue(this);
            }
        }
    }

    /**
     * Caller holds the runner's lock. Keeps the earlier time of an already scheduled task; returns
     * true when the task went to the head, so the runner must look again.
     */
    public boolean reschedule(Task task, long delayNanos, boolean recurrence) {
        // queue is assigned even when the task already waits here at an earlier time and nothing
        // else changes.
        task.queue = this;
        long now = System.nanoTime();
        long executeAt = now + delayNanos;
        int existing = futureTasks.indexOf(task);
        if (existing != -1) {
            // The earlier or equal time wins. For example, a task due at now+100 that is asked to
            // run at now+500 keeps its place, and false is returned.
            if (task.nextExecuteAt <= executeAt) return false;
            futureTasks.remove(existing);
        }
        task.nextExecuteAt = executeAt;
        // Compare deltas, as nanoTime may overflow.
        int insertAt = futureTasks.size();
        for (int i = 0; i < futureTasks.size(); i++) {
            // For example, with tasks due 10 and 50 ns from now and delayNanos 30, the scan stops
            // at index 1, giving the order 10, 30, 50. Because the test is strictly greater, a
            // task with an equal delay goes after the existing one.
            if (futureTasks.get(i).nextExecuteAt - now > delayNanos) {
                insertAt = i;
                break;
            }
        }
        futureTasks.add(insertAt, task);
        // Only an insert at the head can make the queue due sooner, so any later position needs no
        // wake-up.
        return insertAt == 0;
    }

    /** Caller holds the runner's lock. Drops pending tasks and keeps the active one from repeating. */
    public void cancelAll() {
        if (activeTask != null) notified = true;
        futureTasks.clear();
    }
}
