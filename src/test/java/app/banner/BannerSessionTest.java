/*
 * Drives banner sessions (BannerAdState) through BannerRefresher's tag waterfall and refresh timer
 * on Robolectric's paused main looper, with AdFill deciding which ad unit ids fill. A dynamic
 * proxy stands in for the app's listener and records each callback's name and first argument in
 * order. The 320x100 container sits in the activity's root, and its visibility and translation
 * decide whether a refresh counts as on screen. Each test advances the looper with idle() and then
 * checks the shown view, the recorded calls, the session's counters and flags, and the events the
 * store wrote.
 */
package app.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.BaseAdView;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.admob.AdMobManager;
import com.tapminds.ads.banner.IxveTiaAdViewAdapterListener;
import com.tapminds.network.AdData;
import com.tapminds.network.DataItem;
import com.tapminds.tapmindsads.AdapterActivityHolder;
import com.tapminds.tapmindsads.IxveTiaAdFormat;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerSessionTest {
    private FrameLayout root;
    private FrameLayout container;
    private final List<String> calls = new ArrayList<>();
    private final List<Object> firstArgs = new ArrayList<>();
    private IxveTiaAdViewAdapterListener listener;

    @Before
    public void setUp() {
        // Only the units a test fills answer with an ad.
        AdFill.units.clear();
        AdapterActivityHolder.INSTANCE.setActivity(null);
        // Cleared so the store and tracker are set up again for this test's activity.
        BannerEventStore.appContext = null;
        BannerEventTracker.sharedPreferences = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
        container = new FrameLayout(activity);
        // The same 320x100 size the sessions are built with and that tag B lists in the first
        // test.
        root.addView(container, new FrameLayout.LayoutParams(320, 100));
        // Runs pending main-looper work so the views are laid out before tests use
        // root.getHeight().
        idle(100);
        listener = (IxveTiaAdViewAdapterListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IxveTiaAdViewAdapterListener.class}, (proxy, method, args) -> {
                    // Object methods are answered here, with hashCode 0, identity for equals and
                    // "listener" for toString, so they are never recorded as callbacks.
                    if (method.getDeclaringClass() == Object.class) return method.getName().equals("hashCode") ? 0 : method.getName().equals("equals") ? proxy == args[0] : "listener";
                    calls.add(method.getName());
                    // Callbacks without arguments record null as their first argument, keeping
                    // calls and firstArgs at the same length.
                    firstArgs.add(args == null ? null : args[0]);
                    return null;
                });
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static DataItem tag(String adUnitId, Integer timeoutMs) {
        // A timeout of null means no tag timeout; the last null means the tag lists no sizes.
        return new DataItem(1, 11, "admob", adUnitId, timeoutMs, null);
    }

    /** A session over tags as loadAdViewAfterFetch sets one up, with refresh switched on every 1000 ms. */
    private BannerAdState session(DataItem... tags) {
        // nanoTime keeps session ids apart so entries in the static sessions map never collide
        // between tests.
        BannerAdState state = new BannerAdState("session-" + System.nanoTime(), "home", "admob", container, null,
                IxveTiaAdFormat.Companion.getBANNER(), "resp", "2.0", "5", 320, 100);
        state.adListener = listener;
        state.adData = new AdData(7, 9, "req-1", 3, Arrays.asList(tags), null, null, null, null);
        state.adUnitId = "unit";
        state.waterfallItems = Arrays.asList(tags);
        state.enableRefresh = true;
        state.refreshLimit = 1000;
        // Registered like a live session, so destroySession and the end of a failed waterfall can
        // remove it; tests check the map for that.
        BannerRefresher.sessions.put(state.sessionId, state);
        return state;
    }

    private BannerAdState start(DataItem... tags) {
        BannerAdState state = session(tags);
        BannerRefresher.INSTANCE.loadAdAt(state, state.waterfallItems, 0, false);
        // Runs the work the load posted for now, without moving the clock.
        idle(0);
        return state;
    }

    private String shown() {
        // The first child of the container is the shown ad; its unit id names the tag that won.
        return container.getChildCount() == 0 ? null : ((BaseAdView) container.getChildAt(0)).getAdUnitId();
    }

    private int count(String call) {
        int n = 0;
        for (String c : calls) if (c.equals(call)) n++;
        return n;
    }

    @Test
    public void tagWithoutFillPassesToTheNextWhoseViewIsShownOnce() throws Exception {
        AdFill.fill("B", 500);
        // B lists the size of its 320x100 view under id 9.
        BannerAdState state = start(tag("A", null), new DataItem(1, 11, "admob", "B", null, Arrays.asList(new DataItem.Size(320, 100, 9))));

        assertEquals("B", shown());
        assertEquals(1, count("onAdViewAdLoaded"));
        assertSame(container, firstArgs.get(calls.indexOf("onAdViewAdLoaded")));
        assertEquals(0, count("onAdViewAdLoadFailed"));
        // The index stays on B, the tag that filled, so A's failure was passed over and not
        // reported to the listener.
        assertEquals(1, state.currentTagIndex);
        assertFalse(state.isLoading);

        // The failure event and the AdMob callbacks' events carry the session's values under the same names;
        // the callbacks' size id is the one B lists for its view, the failure's the session's.
        BannerEventStore.executor.submit(() -> { }).get();
        List<String> events = new ArrayList<>();
        for (Object o : BannerEventStore.readEvents(BannerEventStore.appContext)) {
            BannerQueuedEvent e = (BannerQueuedEvent) o;
            events.add(e.getEvent());
            // Each event's name is the assertion message; only onAdFailedToLoad carries the
            // session's size id "5", the rest carry 9 from B's 320x100 entry.
            assertEquals(e.getEvent(), Arrays.asList("2.0", e.getEvent().equals("onAdFailedToLoad") ? "5" : "9", "admob", "admob", ""),
                    Arrays.asList(e.getSdkVersion(), e.getSizeId(), e.getPartner(), e.getAdPartner(), e.getCountry()));
        }
        assertEquals(Arrays.asList("onAdFailedToLoad", "onAdLoaded", "onAdImpression", "revenue"), events);
    }

    @Test
    public void lateTagIsPassedOverOnceAndAllFailingEndsTheSession() throws Exception {
        // A will answer only after 300 ms, past its 100 ms tag timeout.
        AdFill.fill("A", 0).delayMs = 300;
        BannerAdState state = start(tag("A", 100), tag("B", null));
        // Taken before the timeout so the view built for A can be checked after it answers late.
        BaseAdView lateView = AdMobManager.getInstance().getAdView();

        // At 100 ms A times out and B has no fill, so the listener gets one failure with code 204
        // and the session is removed and destroyed.
        idle(100);
        assertEquals(Arrays.asList("onAdViewAdLoadFailed"), calls);
        IxveTiaAdapterError error = (IxveTiaAdapterError) firstArgs.get(0);
        assertEquals(204, error.getErrorCode());
        assertEquals("No fill from all networks", error.getErrorMessage());
        assertFalse(BannerRefresher.sessions.containsKey(state.sessionId));
        assertTrue(state.isDestroyed);
        BannerEventStore.executor.submit(() -> { }).get();
        List<String> messages = new ArrayList<>();
        for (Object e : BannerEventStore.readEvents(BannerEventStore.appContext)) messages.add(((BannerQueuedEvent) e).getErrorMessage());
        // The timeout is logged exactly once, and the all-networks failure is the last event.
        assertEquals(1, messages.stream().filter("Tag timeout after 100ms"::equals).count());
        assertEquals("No fill from all networks", messages.get(messages.size() - 1));

        // The timed-out tag answers after the session ended: its view is destroyed, never shown
        idle(300);
        assertTrue(lateView.isDestroyed());
        assertNull(shown());
        assertEquals(1, calls.size());
    }

    @Test
    public void refreshRunsAfterRefreshLimitWhenHalfOnScreenAndRotatesTheLastTag() {
        AdFill.fill("A", 0);
        AdFill.fill("B", 0);
        BannerAdState state = start(tag("A", null), tag("B", null));
        BaseAdView first = (BaseAdView) container.getChildAt(0);
        assertEquals("A", shown());

        // refreshLimit is 1000 ms, so nothing has happened at 999 ms and the refresh runs at 1000.
        idle(999);
        assertEquals(0, state.refreshNumber);
        idle(1);
        assertEquals(1, state.refreshNumber);
        // Refresh moves to the tag after the shown one, and the replaced view is destroyed.
        assertEquals("B", shown());
        assertTrue(first.isDestroyed());

        container.setVisibility(View.INVISIBLE);
        idle(1000);
        container.setVisibility(View.VISIBLE);
        // Only 40 of the container's 100 px stay on screen, less than half, so the refresh is
        // skipped, though one stays pending.
        container.setTranslationY(root.getHeight() - 40);
        idle(1000);
        assertEquals(1, state.refreshNumber);
        assertEquals("B", shown());
        assertNotNull(state.refreshRunnable);

        // With 60 px showing, more than half, the refresh runs, and from B, the last tag, it wraps
        // round to A.
        container.setTranslationY(root.getHeight() - 60);
        idle(1000);
        assertEquals(2, state.refreshNumber);
        assertEquals("A", shown());
    }

    @Test
    public void refreshStopsAfterMaxNoFillEmptyWalksKeepingTheAd() {
        AdFill.fill("A", 0);
        BannerAdState state = start(tag("A", null));
        // Empty walks after the first are retried after 500 ms instead of the 1000 ms refresh
        // limit.
        state.retryDelayMs = 500;
        BaseAdView view = (BaseAdView) container.getChildAt(0);
        // From here no tag fills, so every refresh walks the waterfall without an ad.
        AdFill.units.clear();

        idle(1000);
        assertEquals(1, state.noFillCount);
        idle(500);
        assertFalse(state.isStopped);
        idle(500);
        // Refreshes at 1000, 1500 and 2000 ms all come back empty; the third stops refreshing and
        // clears the pending runnable.
        assertEquals(3, state.refreshNumber);
        assertTrue(state.isStopped);
        assertNull(state.refreshRunnable);
        idle(5000);
        assertEquals(3, state.refreshNumber);
        // The ad shown before the empty walks stays in place and alive, and the listener is never
        // told of a failure.
        assertSame(view, container.getChildAt(0));
        assertFalse(view.isDestroyed());
        assertEquals(0, count("onAdViewAdLoadFailed"));
    }

    @Test
    public void destroySessionTearsDownOnce() {
        AdFill.fill("A", 0);
        BannerAdState state = start(tag("A", null));
        BaseAdView view = (BaseAdView) container.getChildAt(0);

        BannerRefresher.INSTANCE.destroySession(state.sessionId);
        // A second destroy of the same id must do nothing more.
        BannerRefresher.INSTANCE.destroySession(state.sessionId);
        idle(0);
        assertFalse(BannerRefresher.sessions.containsKey(state.sessionId));
        assertTrue(state.isDestroyed);
        assertTrue(view.isDestroyed());
        // Teardown destroys the shown view and removes it from the container.
        assertEquals(0, container.getChildCount());
        assertNull(state.refreshRunnable);
        idle(5000);
        assertEquals(0, state.refreshNumber);
    }

    @Test
    public void scheduleRefreshKeepsOnePendingAndOnlyWhenAllowed() {
        BannerAdState state = session(tag("A", null));
        state.scheduleRefresh(500, "refresh", new BannerEventMapper(1));
        // The later schedule replaces the earlier one instead of adding a second, so nothing runs
        // at 500 ms and the one refresh comes at 1500.
        state.scheduleRefresh(1500, "refresh", new BannerEventMapper(1));
        idle(1000);
        assertEquals(0, state.refreshNumber);
        idle(500);
        assertEquals(1, state.refreshNumber);

        state.scheduleRefresh(500, "refresh", new BannerEventMapper(1));
        state.cancelRefresh();
        assertNull(state.refreshRunnable);
        state.refreshLimit = null;
        // With no refresh limit scheduleRefresh sets nothing pending, and the count below stays at
        // 1.
        state.scheduleRefresh(500, "refresh", new BannerEventMapper(1));
        assertNull(state.refreshRunnable);
        idle(1000);
        assertEquals(1, state.refreshNumber);
    }
}
