/*
 * Implements Function0 by switching on kind over one target object. Kind 0 reports the activity
 * fully drawn, 1 delegates to s0_2.e, 2 enqueues a work continuation, and 3 cancels scheduled jobs
 * and reschedules work. Kind 4 adds a lifecycle observer, 5 asks for an app update to complete,
 * and any other value builds a share-provider authority. Callers get null, the delegate's result,
 * kotlin.Unit or a String, depending on kind.
 */
package androidx.activity;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.t0;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.s0_2;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemjob.JobSchedulerExtKt;
import androidx.work.impl.background.systemjob.SystemJobScheduler;
import androidx.work.impl.utils.EnqueueRunnable;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

/**
 * Performs one action, picked by kind, on target and returns unit, null or a computed value.
 */
public final class MultiFunction
  implements kotlin.jvm.functions.Function0
{
  /**
   * Values 0 to 5 select a branch, and every other value, negative ones included, selects the
   * share-provider branch.
   */
  public final int kind;
  public final Object target;
  
  public MultiFunction(Object target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final Object invoke()
  {
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    switch (kind)
    {
      case 0:
        ((t0)target).reportFullyDrawn();
        // Kind 0 returns null rather than Unit.
        return null;
      case 1:
        // Returns whatever s0_2.e yields for the target.
        return s0_2.e((d1_2)target);
      case 2:
      {
        WorkContinuationImpl continuation = (WorkContinuationImpl)target;
        // Runs EnqueueRunnable.a with the continuation on the calling thread and returns Unit.
        EnqueueRunnable.a(continuation);
        return unit;
      }
      case 3:
      {
        WorkManagerImpl workManager = (WorkManagerImpl)target;
        // The database d and context b are read once, before any cancellation.
        WorkDatabase database = workManager.d;
        Context context = workManager.b;
        // On API 34 and later, jobs reachable through JobSchedulerExtKt.b are cleared too, before
        // the per-job cancellation.
        if (Build.VERSION.SDK_INT >= 34) {
          JobSchedulerExtKt.b(context).cancelAll();
        }
        JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // SystemJobScheduler.e returns the JobInfo list the loop walks, and each job is cancelled
        // by id through SystemJobScheduler.c.
        ArrayList jobs = SystemJobScheduler.e(context, jobScheduler);
        // A null or empty job list skips per-job cancellation.
        if ((jobs != null) && (!jobs.isEmpty()))
        {
          int size = jobs.size();
          int i = 0;
          while (i < size)
          {
            Object job = jobs.get(i);
            i++;
            SystemJobScheduler.c(jobScheduler, ((JobInfo)job).getId());
          }
        }
        // Work is rescheduled only after every job has been cancelled and the database call has
        // run.
        database.v().H();
        // Schedulers.b receives c, the database and f, all from the same WorkManagerImpl.
        Schedulers.b(workManager.c, database, workManager.f);
        return unit;
      }
      case 4:
      {
        k1.g_2 owner = (k1.g_2)target;
        // A new k1.b_2 wrapping the owner is added to the owner's own lifecycle.
        owner.getLifecycle().a(new k1.b_2(owner));
        return unit;
      }
      case 5:
      {
        // Requests completion of a downloaded update.
        m3.e_2 updateManager = ((o4.f_2)target).B;
        // With no update manager in B the branch does nothing, and Unit is returned.
        if (updateManager != null)
        {
          m3.l_2 service = updateManager.a;
          String packageName = updateManager.c.getPackageName();
          // service.a holds the connection, and whether it is null decides between the error path
          // and the posted request.
          com.google.android.play.core.appupdate.internal.r_2 connection = service.a;
          // Without a connection, error -9 is logged at error level when loggable and nothing is
          // posted. Neither branch returns its task; the result is always unit.
          if (connection == null)
          {
            com.google.android.play.core.appupdate.internal.l_2 logger = m3.l_2.e;
            // The same code -9 goes into both the log arguments and the exception.
            Object[] args = { -9 };
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
              Log.e("PlayCore",
                      com.google.android.play.core.appupdate.internal.l_2.e(logger.u, "onError(%d)", args));
            }
            Tasks.forException(new n3.a_2(-9));
          }
          else
          {
            m3.l_2.e.c("completeUpdate(%s)", packageName);
            TaskCompletionSource source = new TaskCompletionSource<>();
            // Two m3.h_2 objects share one TaskCompletionSource. The request, kind 1, carries the
            // package name and is wrapped in the kind 2 task posted through connection.a().
            m3.h_2 request = new m3.h_2(service, source, source, packageName, 1);
            m3.h_2 task = new m3.h_2(connection, source, source, request, 2);
            connection.a().post(task);
            source.getTask();
          }
        }
        return unit;
      }
      default:
      {
        j2.a_2 share = (j2.a_2)target;
        // u is cast to Activity, so it must be an Activity or null.
        Context activity = (Activity)share.u;
        // The activity is preferred, with the context in t as fallback. For package
        // "com.example.app" this gives "com.example.app.flutter.share_provider".
        return (activity == null ? (Context)share.t : activity).getPackageName() + ".flutter.share_provider";
      }
    }
  }
}
