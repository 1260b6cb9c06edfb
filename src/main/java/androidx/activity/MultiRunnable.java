/*
 * Dispatches on kind to one of fourteen actions, each acting on the state held in its own target.
 * Kind 3 dispatches pause and stop lifecycle events guarded by counters, and kind 7 tears down a
 * banner's view and refresh state. Kind 10 steps every spring animation registered with a frame
 * handler and reposts itself through the Choreographer while any remain. Kind 11 drains a task
 * queue. Kind 12 builds EmojiCompat metadata from a fetched font, reading the callback under lock
 * d and keeping nested trace sections paired.
 */
package androidx.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;

import androidx.fragment.app.t0;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.w_2;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.installations.FirebaseInstallations;
import com.tapminds.tapmindsads.AdapterActivityHolder;

import io.flutter.plugin.platform.PlatformViewsController;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

/**
 * Runs one of several actions, chosen by kind, on the object held in target. Each kind casts target
 * to its own type, so a kind paired with the wrong target fails with ClassCastException when run.
 */
public final class MultiRunnable
  implements Runnable
{
  public final int kind;
  /**
   * Each kind casts this to its own type.
   */
  public final Object target;
  
  public MultiRunnable(Object target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void run()
  {
    switch (this.kind)
    {
      // Kind 0 asks the t0 activity to rebuild its options menu.
      case 0:
        ((t0)this.target).invalidateMenu();
        return;
      case 1:
      {
        o_2 holder = (o_2)this.target;
        // The pending action runs at most once. It is cleared only after it returns, so an action
        // that throws stays set.
        Runnable pending = holder.u;
        if (pending != null)
        {
          pending.run();
          holder.u = null;
        }
        return;
      }
      case 2:
        r_2.a((r_2)this.target);
        return;
      case 3:
      {
        k0_2 owner = (k0_2)this.target;
        w_2 registry = owner.y;
        // ON_PAUSE is dispatched before ON_STOP. The stop step also needs v, so it only follows a
        // pause from this run or an earlier one.
        if (owner.u == 0)
        {
          // v records that a pause was dispatched, which the stop step below depends on.
          owner.v = true;
          registry.e(androidx.lifecycle.n_2.ON_PAUSE);
        }
        if ((owner.t == 0) && (owner.v))
        {
          registry.e(androidx.lifecycle.n_2.ON_STOP);
          // w records that stop was dispatched.
          owner.w = true;
        }
        return;
      }
      case 4:
      {
        Job job = (Job)this.target;
        // A null job is allowed and skipped, and cancel(null) cancels without a cause.
        if (job != null) {
          job.cancel(null);
        }
        return;
      }
      case 5:
        FirebaseInstallations.d((FirebaseInstallations)this.target);
        return;
      case 6:
        PlatformViewsController.b((PlatformViewsController)this.target);
        return;
      case 7:
      {
        k4.BannerViewState banner = (k4.BannerViewState)this.target;
        // Refresh is cancelled and the banner marked destroyed and not loading before its view is
        // released.
        banner.cancelRefresh();
        banner.destroyed = true;
        banner.loading = false;
        View adView = banner.adView;
        BaseAdView baseAdView;
        // Only a BaseAdView is destroyed; any other view, or none, is just dropped along with the
        // reference.
        if (adView instanceof BaseAdView) {
          baseAdView = (BaseAdView)adView;
        } else {
          baseAdView = null;
        }
        if (baseAdView != null) {
          baseAdView.destroy();
        }
        banner.adView = null;
        // The container is emptied even when adView was already null.
        banner.container.removeAllViews();
        // tags and pendingTags end up sharing the same empty list.
        banner.pendingTags = (banner.tags = kotlin.collections.CollectionsKt.emptyList());
        banner.adUnit = null;
        banner.refreshScheduled = false;
        // Reset to -1, a value below any valid list index.
        banner.shownIndex = -1;
        banner.refreshTask = null;
        banner.network = null;
        return;
      }
      case 8:
      {
        SideSheetBehavior behavior = (SideSheetBehavior)((t1.h_2)this.target).u;
        int state = behavior.h;
        if (state == 2) {
          behavior.h = 0;
        }
        return;
      }
      case 9:
        AdapterActivityHolder.a((Function0)this.target);
        return;
      case 10:
      {
        // Advances every registered animation by one frame and reschedules while any remain.
        m0.b_2 handler = (m0.b_2)((m0.b_2)this.target).c.u;
        // Read once before the loop, so every animation stepped in this pass records the same
        // frame time.
        long frameTime = SystemClock.uptimeMillis();
        ArrayList animations = handler.b;
        // This time is used for the delayed-start check; frameTime is the time the animations
        // record.
        long currentTime = SystemClock.uptimeMillis();
        // size() is read on every pass, and finished animations leave null slots here instead of
        // shrinking the list.
        for (int i = 0; i < animations.size(); i++)
        {
          m0.f_2 animation = (m0.f_2)animations.get(i);
          // Null slots left by animations that finished earlier are skipped.
          if (animation != null)
          {
            l.j_2 delayedStartTimes = handler.a;
            Long startTime = (Long)delayedStartTimes.get(animation);
            // A delayed animation is skipped until its start time has passed. Its delay entry is
            // then dropped and it steps normally.
            if (startTime != null)
            {
              // A start time of 1000 with a current time of 1000 is still skipped. At 1001 the
              // entry is removed and the animation steps.
              if (startTime >= currentTime) {
                continue;
              }
              delayedStartTimes.remove(animation);
            }
            long lastFrameTime = animation.h;
            // A zero h marks the first frame: the time is recorded and the current value reported
            // without stepping.
            if (lastFrameTime == 0L)
            {
              animation.h = frameTime;
              // Reports the current value b through c.
              animation.c(animation.b);
            }
            else
            {
              animation.h = frameTime;
              // g is read from the shared handler returned by m0.f_2.b(), not from this animation.
              float durationScale = m0.f_2.b().g;
              // A zero duration scale gives Integer.MAX_VALUE as the delta, so the spring settles
              // in one step. Otherwise elapsed time is divided by the scale: 16 ms at scale 2
              // becomes 8 ms.
              long deltaTime = durationScale == 0.0F ? Integer.MAX_VALUE : (long)((frameTime - lastFrameTime) / durationScale);
              // n requests an immediate end. Any pending position is adopted first, then the value
              // jumps to the target i and the velocity drops to zero.
              boolean endRequested = animation.n;
              float pendingPosition = animation.m;
              int finished;
              if (endRequested)
              {
                // Float.MAX_VALUE in m means no pending final position.
                if (pendingPosition != Float.MAX_VALUE)
                {
                  animation.l.i = pendingPosition;
                  animation.m = Float.MAX_VALUE;
                }
                animation.b = ((float)animation.l.i);
                animation.a = 0.0F;
                animation.n = false;
                finished = 1;
              }
              else
              {
                m0.g_2 spring = animation.l;
                float value = animation.b;
                float velocity = animation.a;
                // A pending target splits the step. Half the delta runs toward the old target,
                // then the target is replaced and the second half continues from that state.
                if (pendingPosition != Float.MAX_VALUE)
                {
                  // A delta of 16 runs two 8 ms steps.
                  long halfDelta = deltaTime / 2L;
                  m0.d_2 massState = spring.a(value, velocity, halfDelta);
                  m0.g_2 pendingSpring = animation.l;
                  pendingSpring.i = animation.m;
                  animation.m = Float.MAX_VALUE;
                  // The second half starts from the first half's value and velocity.
                  m0.d_2 updatedState = pendingSpring.a(massState.a, massState.b, halfDelta);
                  animation.b = updatedState.a;
                  animation.a = updatedState.b;
                }
                else
                {
                  m0.d_2 massState = spring.a(value, velocity, deltaTime);
                  animation.b = massState.a;
                  animation.a = massState.b;
                }
                // Keeps the value within [g, f] before the settle test, which uses the clamped
                // value.
                float clampedValue = animation.b = Math.min(animation.b = Math.max(animation.b, animation.g), animation.f);
                float currentVelocity = animation.a;
                m0.g_2 force = animation.l;
                // The animation counts as settled only when speed is under e and distance to the
                // target is under d. It then snaps to the target with zero velocity.
                if ((!(Math.abs(currentVelocity) < force.e)) || (!(Math.abs(clampedValue - (float)force.i) < force.d)))
                {
                  finished = 0;
                }
                else
                {
                  animation.b = ((float)animation.l.i);
                  animation.a = 0.0F;
                  finished = 1;
                }
              }
              // Clamped again because snapping to the target can land outside [g, f].
              animation.c(animation.b = Math.max(animation.b = Math.min(animation.b, animation.f), animation.g));
              if (finished != 0)
              {
                ArrayList listeners = animation.j;
                // e and c are cleared and h is reset to 0, so a restart begins with the
                // first-frame branch.
                animation.e = false;
                m0.b_2 currentHandler = m0.f_2.b();
                // Drops any leftover delayed-start entry for the finished animation.
                currentHandler.a.remove(animation);
                ArrayList handlerAnimations = currentHandler.b;
                int index = handlerAnimations.indexOf(animation);
                if (index >= 0)
                {
                  // The slot is set to null rather than removed, so indices in the outer loop stay
                  // valid. f requests compaction after the loop.
                  handlerAnimations.set(index, null);
                  currentHandler.f = true;
                }
                animation.h = 0L;
                animation.c = false;
                // Listeners are called in list order; null entries are skipped here and pruned
                // below.
                for (int j = 0; j < listeners.size(); j++) {
                  if (listeners.get(j) != null)
                  {
                    q1.t listener = (q1.t)listeners.get(j);
                    // The finished animation's value b serves as the fraction, and a value of 1 or
                    // above takes the else branch.
                    float fraction = animation.b;
                    q1.u_2 seekController = listener.a;
                    com.google.firebase.messaging.m_2 notification = q1.w_2.m;
                    q1.d0_2 transition = seekController.g;
                    // A final value below 1 detaches J before the two H calls and notifies it
                    // afterwards with true. Otherwise the transition itself is notified with
                    // false.
                    if (fraction < 1.0F)
                    {
                      long durationMillis = transition.O;
                      q1.x_2 child = transition.Q(0);
                      q1.x_2 clone = child.J;
                      child.J = null;
                      transition.H(-1L, seekController.a);
                      transition.H(durationMillis, -1L);
                      // seekController.a ends equal to the transition's duration O.
                      seekController.a = durationMillis;
                      androidx.fragment.app.o_2 resetAction = seekController.f;
                      if (resetAction != null) {
                        resetAction.run();
                      }
                      // L is cleared after the reset action runs and before the detached J is
                      // notified.
                      transition.L.clear();
                      if (clone != null) {
                        clone.A(clone, notification, true);
                      }
                    }
                    else
                    {
                      transition.A(transition, notification, false);
                    }
                  }
                }
                // Null listener slots are removed from the end so earlier indices do not shift.
                for (int j = listeners.size() - 1; j >= 0; j--) {
                  if (listeners.get(j) == null) {
                    listeners.remove(j);
                  }
                }
              }
            }
          }
        }
        // f is set only when an animation finished during this pass, so compaction runs only then.
        if (handler.f)
        {
          // Walking from the end keeps the indices of unchecked slots stable while entries are
          // removed.
          for (int i = animations.size() - 1; i >= 0; i--) {
            if (animations.get(i) == null) {
              animations.remove(i);
            }
          }
          // Once no animations remain, API 33 and later also unregisters the duration scale
          // listener.
          if ((animations.size() == 0) && (Build.VERSION.SDK_INT >= 33))
          {
            androidx.browser.customtabs.o_2 scaleListenerHolder = handler.h;
            ValueAnimator.unregisterDurationScaleChangeListener((m0.a_2)scaleListenerHolder.u);
            // u is nulled so the holder no longer refers to the removed listener.
            scaleListenerHolder.u = null;
          }
          // Cleared so the next pass compacts only if more animations finish.
          handler.f = false;
        }
        // Another frame is requested only while animations remain, so the loop stops on its own
        // when the list empties.
        if (animations.size() > 0)
        {
          androidx.browser.customtabs.o_2 frameCallbackProvider = handler.e;
          // The new frame callback wraps handler.d, the runnable that runs this step again.
          MultiRunnable frameRunnable = handler.d;
          ((Choreographer)frameCallbackProvider.u).postFrameCallback(new e1.f_2(frameRunnable));
        }
        return;
      }
      case 11:
      {
        m4.e_2 queue = (m4.e_2)this.target;
        // l is read before every task, so a task that sets it stops the drain after itself.
        ArrayList pending = queue.f;
        // Tasks run from the head until the list empties or l becomes non-null; the rest wait for
        // a later run. Each task is removed only after it returns, so one that throws stays at the
        // head.
        while ((!pending.isEmpty()) && (queue.l == null))
        {
          ((n4.e_2)pending.get(0)).a.run();
          pending.remove(0);
        }
        return;
      }
      case 12:
      {
        // Fetches the font, builds the typeface and metadata, and reports the result to the callback.
        n0.o_2 loader = (n0.o_2)this.target;
        // h is checked under d, the same lock later used to read it for delivery.
        synchronized (loader.d)
        {
          // With no callback set, nothing is fetched.
          if (loader.h == null) {
            return;
          }
        }
        Throwable error;
        // Errors that break to failed skip the endSection below. Those that break to insideSection
        // close the outer trace section first, so begin and end calls stay paired.
        failed:
        {
          Throwable sectionError;
          insideSection:
          {
            b0.k_2 font;
            Context context;
            b0.k_2[] fonts;
            try
            {
              // c() returns the fetch result, whose e field is the status code tested below.
              font = loader.c();
              int resultCode = font.e;
              if (resultCode == 2)
              {
                synchronized (loader.d) {}
              }
              // Any result code other than 0 becomes a failure reported through the callback.
              if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
              }
              try
              {
                // Two sections are opened here. The outer buildTypeface section is closed before
                // delivery, and the inner createFromFontInfo section is closed right after the
                // typeface is built.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                context = loader.a;
                fonts = new b0.k_2[] { font };
                Trace.beginSection(p6.b_2.O("TypefaceCompat.createFromFontInfo"));
              }
              catch (Throwable beginError)
              {
                sectionError = beginError;
                break insideSection;
              }
            }
            catch (Throwable fetchError)
            {
              error = fetchError;
              break failed;
            }
            Typeface typeface;
            try
            {
              // Built from the single fetched font.
              typeface = y.e_2.a.k(context, fonts, 0);
            }
            catch (Throwable createError)
            {
              try
              {
                // A failed build closes the inner section here, and the outer one is closed in the
                // handler after insideSection.
                Trace.endSection();
                throw createError;
              }
              catch (Throwable rethrown)
              {
                sectionError = rethrown;
                break insideSection;
              }
            }
            androidx.core.app.b0_2 metadataRepo;
            try
            {
              // Closes the inner section on the successful path.
              Trace.endSection();
              // The buffer comes from h6.l_2.A, given the context and the font's a field.
              MappedByteBuffer buffer = h6.l_2.A(loader.a, font.a);
              // A null buffer or typeface is reported as a failure instead of being passed on.
              if ((buffer == null) || (typeface == null)) {
                throw new RuntimeException("Unable to open file.");
              }
              try
              {
                // A third section wraps only the metadata creation and is closed on both its
                // success and its failure path.
                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                metadataRepo = new androidx.core.app.b0_2(typeface, m3.b_2.s(buffer));
              }
              catch (Throwable repoError)
              {
                Trace.endSection();
                throw repoError;
              }
              Trace.endSection();
            }
            catch (Throwable loadError)
            {
              sectionError = loadError;
              break insideSection;
            }
            try
            {
              // Closes the outer section before delivery, so a failure during delivery needs no
              // further endSection.
              Trace.endSection();
              // The callback is read and invoked under lock d. b() runs after delivery on both the
              // success and the failure path.
              synchronized (loader.d)
              {
                h6.d_2 callback = loader.h;
                if (callback != null) {
                  // Success goes to C, and failure below goes to B, each only if a callback is
                  // still set.
                  callback.C(metadataRepo);
                }
              }
              loader.b();
              return;
            }
            catch (Throwable deliverError)
            {
              error = deliverError;
              break failed;
            }
          }
          try
          {
            // Closes the outer section that every break out of insideSection leaves open.
            Trace.endSection();
            throw sectionError;
          }
          catch (Throwable rethrown)
          {
            error = rethrown;
          }
        }
        // A callback that throws during success delivery also ends here, so B can follow C.
        synchronized (loader.d)
        {
          h6.d_2 callback = loader.h;
          if (callback != null) {
            callback.B(error);
          }
        }
        loader.b();
        return;
      }
      default:
      {
        androidx.core.app.b0_2 holder = (androidx.core.app.b0_2)this.target;
        ((x2.g_2)holder.w).x(new androidx.work.impl.e_2(holder, 8));
        return;
      }
    }
  }
}
