/*
 * Runs tasks from task queues on worker threads of the backend's executor, with at most one active
 * task per queue. Queues with pending work sit in readyQueues. nextTask picks a due head task,
 * moves its queue to runningQueues and, when more work is ready, submits the runnable so another
 * worker joins. runTask executes the task, and finishTask returns the queue and reschedules the
 * task with the delay it returned. When nothing is due, one thread waits on this runner's monitor,
 * so callers of wait and notify must hold its lock.
 */
package app.taskrunner;

import com.google.firebase.messaging.m_2;

import app.bridge.MultiAdapter;

import util.Constants;
import util.NamedThreadFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class TaskRunner {
    public static final TaskRunner INSTANCE;
    public static final Logger LOGGER;
    public final MultiAdapter backend;
    /**
     * Read and incremented only under this runner's lock in newQueue.
     */
    public int nextSerial;
    /**
     * True while one thread is blocked in nextTask's wait; other callers then notify it instead of
     * submitting a worker.
     */
    public boolean awaiting;
    public final ArrayList readyQueues;
    /**
     * A queue moves here from readyQueues in nextTask and back in finishTask.
     */
    public final ArrayList runningQueues;
    public final TaskRunnable runnable;
    /**
     * Absolute System.nanoTime value at which the waiting thread is due to wake.
     */
    public long waitDeadline;

    static {
        final String threadName = Constants.namePrefix + " TaskRunner";

        final NamedThreadFactory threadFactory = new NamedThreadFactory(threadName, true);
        final MultiAdapter backend = new MultiAdapter(threadFactory);
        INSTANCE = new TaskRunner(backend);

        LOGGER = Logger.getLogger(TaskRunner.class.getName());
    }

    public TaskRunner(final MultiAdapter backend) {
        this.backend = backend;;
        this.nextSerial = 10000;
        this.runningQueues = new ArrayList();
        this.readyQueues = new ArrayList();
        this.runnable = new TaskRunnable(this, 0);
    }

    /**
     * The task runs under its own thread name, and the old name is restored even when it throws.
     * The returned delay goes to finishTask under the runner's lock. A throwing task is finished
     * with -1 so it is not rescheduled, and the throwable is rethrown.
     */
    public static final void runTask(TaskRunner taskRunner, Task task) {
        final Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        currentThread.setName(task.name);
        long runOnce;
        try {
            runOnce = task.runOnce();
        } catch (Throwable t) {
            synchronized (taskRunner) {
                taskRunner.finishTask(task, -1L);
            }
            currentThread.setName(name);
            throw t;
        }
        synchronized (taskRunner) {

            taskRunner.finishTask(task, runOnce);
        }
        currentThread.setName(name);
    }

    /**
     * Caller must hold the runner's lock. The task is rescheduled only if it did not fail (-1),
     * the queue was not notified during the run and the queue is not cancelled. The queue
     * re-enters readyQueues only if future tasks remain.
     */
    public final void finishTask(Task task, long nanos) {
        final TaskQueue queue = task.queue;
        queue.getClass();
        if (queue.activeTask == task) {
            // Read before clearing, so a notification during the run suppresses this reschedule.
            final boolean notified = queue.notified;
            queue.notified = false;
            queue.activeTask = null;
            this.runningQueues.remove(queue);
            if (nanos != -1L && !notified && !queue.cancelled) {
                queue.reschedule(task, nanos, true);
            }
            if (true ^ queue.futureTasks.isEmpty()) {
                this.readyQueues.add(queue);
            }
        } else {
            m_2.s("Check failed.");
        }
    }

    /**
     * Returns the next due task and marks its queue running, or returns null. The outer loop
     * rescans after a wait ends by timeout, notify or interrupt.
     */
    public final Task nextTask() {
        while (true) {
            final ArrayList readyList = this.readyQueues;
            if (readyList.isEmpty()) {
                return null;
            }
            final long nanoTime = System.nanoTime();
            final Iterator<Object> iterator = readyList.iterator();
            long min = Long.MAX_VALUE;
            boolean multipleReady = false;
            Task task = null;

            top:
            while (true) {
                while (true) {

                    if (!iterator.hasNext()) {
                        break top;
                    }
                    final Object next = iterator.next();

                    final Task headTask = ((TaskQueue) next).futureTasks.get(0);

                    // Overdue tasks clamp to zero and count as ready. For example, a head due at
                    // nanoTime+3000 lowers min to 3000, while one due 200 ns ago is taken.
                    final long delay = Math.max(0L, headTask.nextExecuteAt - nanoTime);
                    if (delay > 0L) {
                        min = Math.min(delay, min);
                    } else {
                        // A second ready task ends the scan early, and the flag ensures another
                        // worker is started for it.
                        if (task != null) {
                            multipleReady = true;
                            break top;
                        }
                        task = headTask;
                    }
                }
            }

            final ArrayList<TaskQueue> runningList = this.runningQueues;
            if (task != null) {

                task.nextExecuteAt = -1L;
                final TaskQueue queue = task.queue;
                queue.getClass();
                queue.futureTasks.remove(task);
                readyList.remove(queue);


                queue.activeTask = task;
                runningList.add(queue);
                // A worker is started if another task is already due, or if queues remain and no
                // thread is waiting to watch their deadlines.
                if (multipleReady || (!this.awaiting && !readyList.isEmpty())) {
                    final TaskRunnable runnable = this.runnable;
                    runnable.getClass();
                    ((ThreadPoolExecutor) backend.delegate).execute(runnable);
                }
                return task;
            }
            if (this.awaiting) {
                // Wake the waiting thread only if this scan found an earlier deadline. For
                // example, a min of 2 ms against 10 ms left on its wait wakes it.
                if (min < this.waitDeadline - nanoTime) {
                    this.notify();
                }
                return null;
            }

            // Sleep until the earliest scheduled task is due or a queue changes.
            this.awaiting = true;
            this.waitDeadline = nanoTime + min;
            try {
                final long nanosPerMilli = 1000000L;
                final long millis = min / nanosPerMilli;
                // Splits min into Object.wait's arguments, so 2,500,000 ns gives wait(2, 500000).
                final long remainderNanos = min - millis * nanosPerMilli;
                if (millis > 0L || min > 0L) {
                    this.wait(millis, (int) remainderNanos);
                }
            } catch (final InterruptedException ex) {
                // An interrupt cancels every running and ready queue and drops ready queues left
                // empty. Iterating backwards keeps removals from shifting indexes not yet visited.
                for (int i = runningList.size() - 1; -1 < i; --i) {
                    runningList.get(i).cancelAll();
                }
                for (int j = readyList.size() - 1; -1 < j; --j) {
                    final TaskQueue takeQueue = (TaskQueue) readyList.get(j);
                    takeQueue.cancelAll();
                    if (takeQueue.futureTasks.isEmpty()) {
                        readyList.remove(j);
                    }
                }
            } finally {
                this.awaiting = false;
            }
        }
    }

    /**
     * Syncs the queue's readyQueues membership with its pending tasks, adding it at most once. A
     * queue with a running task is skipped because finishTask re-adds it. The method then wakes
     * the waiter or starts a worker.
     */
    public final void scheduleQueue(final TaskQueue queue) {
        queue.getClass();
        if (queue.activeTask == null) {
            final boolean empty = queue.futureTasks.isEmpty();
            final ArrayList readyList = this.readyQueues;
            if (!empty) {
                readyList.getClass();
                if (!readyList.contains(queue)) {
                    readyList.add(queue);
                }
            } else {
                readyList.remove(queue);
            }
        }
        if (this.awaiting) {
            this.notify();
        } else {
            final TaskRunnable runnable = this.runnable;
            runnable.getClass();
            ((ThreadPoolExecutor) backend.delegate).execute(runnable);
        }
    }

    public final TaskQueue newQueue() {
        int serial;
        synchronized (this) {
            // Taken under the lock so concurrent callers get distinct serials, e.g. 10000 then
            // 10001.
            serial = this.nextSerial++;
        }
        return new TaskQueue(this, com.google.android.gms.internal.measurement.a_2.h(serial, "Q"));
    }
}
