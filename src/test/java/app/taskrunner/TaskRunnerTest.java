/*
 * Checks delayed, repeating and serialized execution in TaskRunner. Each test creates queues with
 * newQueue and schedules Task objects with a delay in nanoseconds. A CountDownLatch that is
 * counted down inside runOnce tells the test when bodies have run. The value runOnce returns is
 * the delay before the next run, and -1 ends the task. Tests that read a queue's activeTask or
 * futureTasks, or the runner's readyQueues, hold the runner's monitor while they read.
 */
package app.taskrunner;

import static org.junit.Assert.*;

import app.bridge.MultiAdapter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import util.NamedThreadFactory;

public class TaskRunnerTest {
    /**
     * Nanoseconds per millisecond: 120 * MS is 120 ms, in the units that schedule takes and
     * System.nanoTime reports.
     */
    private static final long MS = 1_000_000L;
    private final TaskRunner runner = new TaskRunner(new MultiAdapter(new NamedThreadFactory("test runner", true)));

    /** Runs body, counts down, and repeats after the delays given, then stops. */
    private static Task task(String name, CountDownLatch done, Runnable body, long... delays) {
        // Each anonymous Task keeps its own run counter. With delays {50 ms, 50 ms}, its calls
        // return 50 ms, 50 ms and then -1, so the body runs three times.
        return new Task(name) {
            int run;

            @Override
            public long runOnce() {
                body.run();
                done.countDown();
                return run < delays.length ? delays[run++] : -1L;
            }
        };
    }

    @Test
    public void delayedTasksOnTwoQueuesRunAtOrAfterTheirTime() throws Exception {
        CountDownLatch done = new CountDownLatch(2);
        long start = System.nanoTime();
        long[] ranAt = new long[2];
        // The two tasks are on separate queues, so only each task's own delay is checked, not
        // which one ran first.
        runner.newQueue().schedule(task("late", done, () -> ranAt[0] = System.nanoTime()), 120 * MS);
        runner.newQueue().schedule(task("early", done, () -> ranAt[1] = System.nanoTime()), 40 * MS);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(ranAt[0] - start >= 120 * MS);
        assertTrue(ranAt[1] - start >= 40 * MS);
    }

    @Test
    public void repeatingTaskRunsAgainAfterTheDelayItReturns() throws Exception {
        CountDownLatch done = new CountDownLatch(3);
        List<Long> times = new CopyOnWriteArrayList<>();
        TaskQueue queue = runner.newQueue();
        queue.schedule(task("repeat", done, () -> times.add(System.nanoTime()), 50 * MS, 50 * MS), 0);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The extra 150 ms gives a fourth run time to appear if -1 failed to stop the task. A size
        // of 3 confirms that it stopped.
        Thread.sleep(150);
        assertEquals(3, times.size());
        assertTrue(times.get(1) - times.get(0) >= 50 * MS);
        assertTrue(times.get(2) - times.get(1) >= 50 * MS);
    }

    @Test
    public void aQueueRunsOneTaskAtATime() throws Exception {
        CountDownLatch done = new CountDownLatch(3);
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        Runnable body = () -> {
            // most keeps the highest count of bodies running at once. Each body sleeps 40 ms, so
            // any overlap would push most to 2 or more.
            most.accumulateAndGet(running.incrementAndGet(), Math::max);
            try { Thread.sleep(40); } catch (InterruptedException e) { throw new RuntimeException(e); }
            running.decrementAndGet();
        };
        TaskQueue queue = runner.newQueue();
        for (int i = 0; i < 3; i++) queue.schedule(task("t" + i, done, body), 0);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, most.get());
    }

    @Test
    public void aThrowingTaskReleasesItsQueue() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        TaskQueue queue = runner.newQueue();
        queue.schedule(new Task("boom") {
            @Override
            public long runOnce() {
                throw new IllegalStateException("boom");
            }
        }, 0);
        // This task shares the queue with the throwing one. It can only run if the exception
        // released the queue.
        queue.schedule(task("after", done, () -> { }), 30 * MS);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // "after" counted down inside runOnce; wait for its queue to be released.
        for (int i = 0; i < 500; i++) {
            synchronized (runner) {
                if (queue.activeTask == null) break;
            }
            Thread.sleep(10);
        }
        synchronized (runner) {
            assertNull(queue.activeTask);
            assertTrue(queue.futureTasks.isEmpty());
        }
    }

    @Test
    public void interruptingTheWaitingThreadCancelsQueuedTasks() throws Exception {
        // Uses a separate runner whose thread carries a unique name, so the test can find and
        // interrupt it without touching the shared runner.
        TaskRunner own = new TaskRunner(new MultiAdapter(new NamedThreadFactory("interrupt me", true)));
        TaskQueue queue = own.newQueue();
        CountDownLatch ran = new CountDownLatch(1);
        // A 60 000 ms delay keeps the runner thread in a timed wait long enough to be found.
        queue.schedule(task("far", ran, () -> { }), 60_000 * MS);
        Thread waiter = null;
        for (int i = 0; i < 500 && waiter == null; i++) {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                // The thread is identified by its name and by TIMED_WAITING, the state of a thread
                // waiting with a timeout.
                if (t.getName().equals("interrupt me") && t.getState() == Thread.State.TIMED_WAITING) waiter = t;
            }
            Thread.sleep(10);
        }
        waiter.interrupt();
        for (int i = 0; i < 200; i++) {
            synchronized (own) {
                // Cancellation is complete once the queue has no future tasks and the runner has
                // no ready queues.
                if (queue.futureTasks.isEmpty() && own.readyQueues.isEmpty()) return;
            }
            Thread.sleep(10);
        }
        fail("queue not cancelled");
    }

    @Test
    public void newQueueNamesCountFromQ10000() {
        // Every test instance gets a fresh runner field, so its first queue is Q10000 and the next
        // is Q10001.
        assertEquals("Q10000", runner.newQueue().name);
        assertEquals("Q10001", runner.newQueue().name);
    }
}
