/*
 * Worker loop: it takes the next task while holding the runner's lock, then runs it outside the
 * lock, and repeats until nextTask returns null. If a task throws, this same runnable is handed
 * back to the runner's executor before the exception propagates.
 */
package app.taskrunner;

import java.util.concurrent.ThreadPoolExecutor;

/** The runner's worker loop: takes due tasks until none is ready. */
public final class TaskRunnable implements Runnable {
    public final TaskRunner runner;
    public final int kind;

    public TaskRunnable(TaskRunner runner, int kind) {
        this.runner = runner;
        this.kind = kind;
    }

    @Override
    public void run() {
        while (true) {
            Task task;
            synchronized (runner) {
                // nextTask is only called while holding the runner's lock. The task then runs
                // without the lock, so other threads can schedule work in the meantime.
                task = runner.nextTask();
            }
            if (task == null) return;
            boolean completed = false;
            try {
                TaskRunner.runTask(runner, task);
                // completed is set only after runTask returns normally, so the finally block can
                // tell a throw from a normal return without catching the exception.
                completed = true;
            } finally {
                // A throwing task ends this thread, so another one takes over the queues.
                if (!completed) {
                    synchronized (runner) {
                        ((ThreadPoolExecutor) runner.backend.delegate).execute(this);
                    }
                }
            }
        }
    }
}
