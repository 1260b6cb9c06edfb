/*
 * Drives one frame callback of the spring animation handler, first by hand and then through the
 * main Looper, using four springs in different situations. spring() builds a running animation
 * toward a target with a preset last-frame time. The handler keeps active springs in b, start
 * delays in a and its frame runnable in d. Two springs start almost settled and carry transition
 * listeners. The test therefore also checks what ending or cancelling a transition does to the
 * transition sets and their clones.
 */
package runnables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.List;

import m0.b_2;
import m0.f_2;
import m0.g_2;
import q1.d0_2;
import q1.u_2;
import q1.x_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpringFrameTest {
    private static f_2 spring(float start, float target, long lastFrame) {
        // The spring parameters are fixed for every spring here, so only the start, the target and
        // the last-frame time differ between cases.
        f_2 animation = new f_2(start, new g_2(target, 1500, 0.5, 0.01));
        // h is the last frame time, where 0 makes the next frame a first frame that only records
        // the time. e marks the spring as running.
        animation.h = lastFrame;
        animation.e = true;
        return animation;
    }

    @Test
    public void kind10StepsEachSpringAndRequestsFramesWhileAnyRemain() {
        b_2 handler = f_2.b();
        // A frame requester must be installed so the handler can ask for the next frame. The test
        // later expects it cleared once no spring is left.
        handler.h.u = new m0.a_2(handler);
        long now = SystemClock.uptimeMillis();
        f_2 moving = spring(0f, 100f, 0L);
        f_2 delayed = spring(0f, 100f, 0L);
        // delayed may not start until one second from now, so this frame skips it and its time
        // stays 0.
        handler.a.put(delayed, now + 1000);
        // Settling toward 100 (the transition ends) and toward 0 (it is reset to its start).
        f_2 ending = spring(99.999f, 100f, now - 16);
        d0_2 endSet = new d0_2();
        ending.j.add(new q1.t(new u_2(endSet)));
        f_2 cancelling = spring(0.001f, 0f, now - 16);
        d0_2 cancelSet = new d0_2();
        // A duration of 300 lets the asserts see both the cancelled set and its seek controller
        // moved to that end time.
        cancelSet.O = 300;
        x_2 child = new x_2(), cloneParent = new x_2();
        // The clone parent of child must receive the cancel notice, and child's link to it must be
        // cleared.
        child.J = cloneParent;
        cancelSet.P.add(child);
        cancelSet.L.add("animator");
        u_2 seek = new u_2(cancelSet);
        int[] resets = new int[1];
        seek.f = () -> resets[0]++;
        cancelling.j.add(new q1.t(seek));
        handler.b.addAll(List.of(moving, delayed, ending, cancelling));

        // Calling the runnable directly runs one frame at the current uptime, before any posted
        // frame.
        handler.d.run();
        // First frame: time recorded and value reported without stepping; the delayed one waits.
        assertEquals(now, moving.h);
        assertEquals(0f, moving.b, 0f);
        assertEquals(0L, delayed.h);
        // Settled ones snap to their target, leave the list and tell their listeners.
        assertEquals(100f, ending.k, 0f);
        assertEquals(0f, cancelling.k, 0f);
        assertFalse(ending.e || cancelling.e);
        assertEquals(List.of(moving, delayed), handler.b);
        assertArrayEquals(new Object[] { endSet, q1.w_2.m, false }, endSet.K.get(0));
        assertArrayEquals(new Object[] { cloneParent, q1.w_2.m, true }, cloneParent.K.get(0));
        assertNull(child.J);
        assertEquals(300L, cancelSet.N);
        assertEquals(300L, seek.a);
        assertEquals(1, resets[0]);
        assertTrue(cancelSet.L.isEmpty());

        // Another frame was asked for: the moving spring steps toward its target.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(moving.b > 0f && moving.b < 100f && moving.a > 0f);
        assertEquals(moving.b, moving.k, 0f);

        // An end request settles it at once; with the delayed one gone no frame follows.
        handler.b.remove(delayed);
        moving.n = true;
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(100f, moving.b, 0f);
        assertTrue(handler.b.isEmpty());
        assertNull(handler.h.u);
        moving.e = true;
        // Re-adding a running spring after the requester was cleared must not start frames, so
        // after 100 ms its time is still 1.
        moving.h = 1L;
        handler.b.add(moving);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1L, moving.h);
    }
}
