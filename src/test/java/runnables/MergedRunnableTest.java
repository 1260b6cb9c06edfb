/*
 * Covers the remaining kind codes of MultiRunnable: menu invalidation, one-shot actions, lifecycle
 * events, banner teardown, sheet state, queue draining and transport scheduling. Each test builds
 * the target the kind expects, runs the runnable, and checks the target's fields or recorded
 * calls. Where a kind posts work instead of doing it at once, the main Looper is idled first.
 * kind3() runs kind 3 from given counter values, so one test can compare several starting states.
 */
package runnables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Menu;
import android.widget.FrameLayout;

import androidx.activity.MultiRunnable;
import androidx.activity.o_2;
import androidx.activity.r_2;
import androidx.core.app.b0_2;
import androidx.fragment.app.t0;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.n_2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.installations.FirebaseInstallations;

import io.flutter.plugin.platform.PlatformViewsController;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MergedRunnableTest {
    /**
     * Counts onCreateOptionsMenu calls, so an invalidation shows up as exactly one more call.
     */
    public static class MenuActivity extends t0 {
        int menus;

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            menus++;
            return true;
        }
    }

    @Test
    public void kind0InvalidatesTheMenu() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        int before = activity.menus;
        new MultiRunnable(activity, 0).run();
        // The count is compared only after idling the main looper, where the menu rebuild is
        // expected to happen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, activity.menus);
    }

    @Test
    public void kind1RunsThePendingActionOnce() {
        int[] runs = new int[1];
        o_2 holder = new o_2();
        // The action is taken once. After the first run holder.u is null, so the second run does
        // nothing.
        holder.u = () -> runs[0]++;
        new MultiRunnable(holder, 1).run();
        new MultiRunnable(holder, 1).run();
        assertEquals(1, runs[0]);
        assertNull(holder.u);
    }

    /**
     * Sets both counters and the pause flag, clears w, runs kind 3 and returns the events the
     * lifecycle received. It also checks that w ends up true exactly when ON_STOP was sent.
     */
    private static List<n_2> kind3(int started, int resumed, boolean pauseSent) {
        k0_2 owner = new k0_2();
        owner.t = started;
        owner.u = resumed;
        owner.v = pauseSent;
        owner.w = false;
        new MultiRunnable(owner, 3).run();
        assertEquals(owner.y.u.contains(n_2.ON_STOP), owner.w);
        return owner.y.u;
    }

    @Test
    public void kind3PausesThenStopsOnlyUnderItsConditions() {
        // Pause is sent only when resumed is 0. Stop is sent only when started is 0 and a pause
        // was sent, either now or before, as the (0, 1, true) case shows.
        assertEquals(List.of(n_2.ON_PAUSE, n_2.ON_STOP), kind3(0, 0, false));
        assertEquals(List.of(n_2.ON_PAUSE), kind3(1, 0, false));
        assertEquals(List.of(), kind3(0, 1, false));
        assertEquals(List.of(n_2.ON_STOP), kind3(0, 1, true));
    }

    @Test
    public void kind7ResetsTheBannerViewAndDestroysItsAdView() {
        Context context = RuntimeEnvironment.getApplication();
        // Every banner field gets a non-default value, and a refresh is posted one second ahead.
        // The asserts can then show that kind 7 resets each field and removes the pending refresh.
        k4.BannerViewState banner = new k4.BannerViewState(new FrameLayout(context));
        AdView adView = new AdView(context);
        banner.container.addView(adView);
        banner.adView = adView;
        banner.tags = banner.pendingTags = List.of("tag");
        banner.adUnit = "unit";
        banner.network = "network";
        banner.shownIndex = 1;
        banner.loading = banner.refreshScheduled = true;
        int[] refreshes = new int[1];
        banner.refreshTask = () -> refreshes[0]++;
        banner.handler.postDelayed(banner.refreshTask, 1000);
        new MultiRunnable(banner, 7).run();
        // Idling two seconds passes the refresh time. refreshes staying at 0 shows the posted task
        // was removed from the handler.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(adView.isDestroyed());
        assertEquals(0, banner.container.getChildCount());
        assertEquals(0, refreshes[0]);
        assertTrue(banner.destroyed);
        assertFalse(banner.loading || banner.refreshScheduled);
        assertTrue(banner.tags.isEmpty() && banner.pendingTags.isEmpty());
        assertEquals(-1, banner.shownIndex);
        assertNull(banner.adView);
        assertNull(banner.adUnit);
        assertNull(banner.network);
        assertNull(banner.refreshTask);
    }

    @Test
    public void kind8ResetsOnlyASettlingSheet() {
        SideSheetBehavior<?> behavior = new SideSheetBehavior<>();
        // Kind 8 resets only state 2, to 0. State 3 is left as it was.
        behavior.h = 2;
        new MultiRunnable(new t1.h_2(behavior), 8).run();
        assertEquals(0, behavior.h);
        behavior.h = 3;
        new MultiRunnable(new t1.h_2(behavior), 8).run();
        assertEquals(3, behavior.h);
    }

    @Test
    public void kind11DrainsTheQueueUntilLIsSet() {
        m4.e_2 queue = new m4.e_2();
        List<String> ran = new ArrayList<>();
        queue.f.add(new n4.e_2(() -> ran.add("a")));
        // The second task sets queue.l, so draining stops after it and the third task stays
        // queued.
        queue.f.add(new n4.e_2(() -> { ran.add("b"); queue.l = "stopped"; }));
        queue.f.add(new n4.e_2(() -> ran.add("c")));
        new MultiRunnable(queue, 11).run();
        assertEquals(List.of("a", "b"), ran);
        assertEquals(1, queue.f.size());
    }

    @Test
    public void otherKindsReachTheirTargets() {
        int[] calls = new int[2];
        r_2 reporter = new r_2(() -> calls[0]++);
        // Kind 2 must call the reporter's lambda once.
        new MultiRunnable(reporter, 2).run();
        assertEquals(1, calls[0]);

        Job job = JobKt.Job(null);
        // Kind 4 cancels the job, and it must also accept a null target without throwing.
        new MultiRunnable(job, 4).run();
        assertTrue(job.isCancelled());
        new MultiRunnable(null, 4).run();

        FirebaseInstallations installations = new FirebaseInstallations();
        // Kinds 5 and 6 each raise a counter on their target by exactly one.
        new MultiRunnable(installations, 5).run();
        assertEquals(1, installations.t);

        PlatformViewsController controller = new PlatformViewsController();
        new MultiRunnable(controller, 6).run();
        assertEquals(1, controller.framesRun);

        Function0<Object> action = () -> calls[1]++;
        // Kind 9 invokes the Kotlin function once.
        new MultiRunnable(action, 9).run();
        assertEquals(1, calls[1]);

        // Default: the guard runs kind 8, which schedules each active context at attempt 1.
        x2.g_2 store = new x2.g_2();
        q2.j_2 first = new q2.j_2("cct"), second = new q2.j_2("fl");
        store.t.add(first);
        store.t.add(second);
        List<Object> scheduled = new ArrayList<>();
        // Records each scheduled context with its attempt number. The expected order is the order
        // in which the contexts were added to the store.
        w2.j_2.WorkScheduler scheduler = (context, attempt, force) -> scheduled.add(List.of(context, attempt));
        new MultiRunnable(new b0_2(null, store, scheduler, store), 13).run();
        assertEquals(List.of(List.of(first, 1), List.of(second, 1)), scheduled);
    }
}
