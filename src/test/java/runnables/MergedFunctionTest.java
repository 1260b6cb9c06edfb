/*
 * Exercises MultiFunction and SavedStateBundleProvider, which each pick an action from an integer
 * kind passed beside a target, plus AttachHostListener. Each test builds a Robolectric-backed or
 * plain target, invokes one kind and asserts the side effect on that target. The effects checked
 * are an activity report, a saved-state bundle, a work enqueue or reschedule, an update-service
 * call, and a provider authority string. The shared context field is the Robolectric application
 * and serves only for system services and the package name.
 */
package runnables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.MultiFunction;
import androidx.activity.SavedStateBundleProvider;
import androidx.activity.AttachHostListener;
import androidx.fragment.app.t0;
import androidx.lifecycle.n_2;
import androidx.lifecycle.w_2;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.play.core.appupdate.internal.r_2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MergedFunctionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void activityKinds() {
        // setup() drives the activity to the resumed state, so kind 0 acts on a live activity. It
        // returns null, and the shadow must record a fully-drawn report.
        t0 activity = Robolectric.buildActivity(t0.class).setup().get();
        assertNull(new MultiFunction(activity, 0).invoke());
        assertTrue(shadowOf(activity).getReportFullyDrawn());

        // Provider kind 0 yields an empty bundle. Saving must also set activity.v and push only
        // ON_STOP into the lifecycle's event list.
        Bundle saved = new SavedStateBundleProvider(activity, 0).a();
        assertTrue(saved.isEmpty());
        assertTrue(activity.v);
        assertEquals(List.of(n_2.ON_STOP), activity.t.u);

        // A null argument is enough here, and attaching must set activity.u.
        new AttachHostListener(activity).a(null);
        assertTrue(activity.u);
    }

    @Test
    public void workKindsEnqueueAndReschedule() {
        WorkContinuationImpl continuation = new WorkContinuationImpl();
        // Kind 2 returns Unit and must set continuation.k.
        assertSame(Unit.INSTANCE, new MultiFunction(continuation, 2).invoke());
        assertTrue(continuation.k);

        JobScheduler jobs = (JobScheduler) context.getSystemService("jobscheduler");
        // Two pending jobs with ids 1 and 2 give kind 3 something to cancel. The scheduler lambda
        // checks that none remain at the moment it is called.
        for (int id = 1; id <= 2; id++) {
            jobs.schedule(new JobInfo.Builder(id, new ComponentName(context, "x.JobService")).setMinimumLatency(1000).build());
        }
        WorkDatabase database = new WorkDatabase();
        // Work w1 starts with the stored value 5. After kind 3 it must be handed to the scheduler
        // exactly once, and its stored value must not be -1.
        database.t.put("w1", 5L);
        List<String> scheduled = new ArrayList<>();
        Consumer<String> scheduler = id -> {
            // Rescheduling comes only after every job was cancelled.
            assertTrue(jobs.getAllPendingJobs().isEmpty());
            scheduled.add(id);
        };
        new MultiFunction(new WorkManagerImpl(context, null, database, List.of(scheduler)), 3).invoke();
        assertEquals(List.of("w1"), scheduled);
        assertNotEquals(-1L, (long) database.t.get("w1"));
    }

    @Test
    public void savedStateKinds() {
        androidx.lifecycle.d1_2 owner = new androidx.lifecycle.d1_2();
        // For one owner, kind 1 must return the same object on repeated calls, so the second call
        // reads what the first created.
        Object handles = new MultiFunction(owner, 1).invoke();
        assertSame(handles, new MultiFunction(owner, 1).invoke());

        w_2 lifecycle = new w_2();
        // The owner is a lambda returning the lifecycle. Kind 4 must add an observer as the
        // lifecycle's first entry, with that observer's t field set to this owner.
        k1.g_2 registryOwner = () -> lifecycle;
        new MultiFunction(registryOwner, 4).invoke();
        assertSame(registryOwner, ((k1.b_2) lifecycle.t.get(0)).t);

        // Plain values go in t, wrapped values in w_3 and bundle suppliers in u. The saved bundle
        // must flatten all three, and it keeps the key with a null value when the wrapper holds
        // null.
        j2.a_2 handle = new j2.a_2();
        ((java.util.Map<String, Object>) handle.t).put("count", 3);
        ((java.util.Map<String, Object>) handle.w_3).put("empty", new t5.w0_2(null));
        ((java.util.Map<String, Object>) handle.w_3).put("name", new t5.w0_2("x"));
        Bundle inner = new Bundle();
        ((java.util.Map<String, Object>) handle.u).put("provided", (k1.d_2) () -> inner);
        Bundle state = new SavedStateBundleProvider(handle, 1).a();
        assertEquals(3, state.getInt("count"));
        assertTrue(state.containsKey("empty"));
        assertNull(state.get("empty"));
        assertEquals("x", state.getString("name"));
        assertSame(inner, state.getBundle("provided"));
    }

    @Test
    public void kind5CompletesTheUpdateOrLogsMinus9() {
        // A null update target must still return Unit without throwing.
        assertSame(Unit.INSTANCE, new MultiFunction(new o4.f_2(null), 5).invoke());

        ShadowLog.clear();
        // With a connection-less service, kind 5 is expected to log onError(-9) under the PlayCore
        // tag rather than call out.
        new MultiFunction(new o4.f_2(new m3.e_2(new m3.l_2(null), context)), 5).invoke();
        assertEquals("AppUpdateService : onError(-9)", ShadowLog.getLogsForTag("PlayCore").get(0).msg);

        // This connection posts to the main looper and records the package names it receives. The
        // looper is idled so the posted call runs before the check.
        r_2 connection = new r_2(new Handler(Looper.getMainLooper()));
        new MultiFunction(new o4.f_2(new m3.e_2(new m3.l_2(connection), context)), 5).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(context.getPackageName()), connection.b);
    }

    @Test
    public void defaultKindNamesTheShareProvider() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The wrapper changes only the package name, so the second assertion shows which context
        // supplies the authority.
        Context other = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.example.app";
            }
        };
        // With an activity present, the activity's package is used. With null, the other context's
        // package is used. Either way the authority is that package followed by
        // ".flutter.share_provider".
        assertEquals(activity.getPackageName() + ".flutter.share_provider", new MultiFunction(new j2.a_2(other, activity), 6).invoke());
        assertEquals("com.example.app.flutter.share_provider", new MultiFunction(new j2.a_2(other, null), 6).invoke());
    }
}
