/*
 * Robolectric tests of AdMobManager across the banner, interstitial, rewarded, app-open and native
 * formats. Each test registers fills with AdFill, loads through the manager against an
 * AdServerStub server, and idles the main looper so posted callbacks run. For the full-screen
 * formats it then shows twice with AdDisplayTask. One dynamic proxy records every listener call as
 * a string in calls, which is compared whole, so an extra or missing callback fails the test.
 * Reports the server receives are matched by event name and filtered by src.
 */
package admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.gson.JsonObject;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.adapter.listener.IxveTiaAdapterResponseParameters;
import com.tapminds.admob.AdMobManager;
import com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener;
import com.tapminds.ads.banner.IxveTiaAdViewAdapterListener;
import com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener;
import com.tapminds.ads.native_.IxveTiaNativeAd;
import com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener;
import com.tapminds.ads.native_.IxveTiaNativeAdView;
import com.tapminds.ads.reward.IxveTiaReward;
import com.tapminds.ads.reward.IxveTiaRewardedAdapterListener;
import com.tapminds.network.AdData;
import com.tapminds.network.AdRestManagerImpl;
import com.tapminds.network.DataItem;
import com.tapminds.tapmindsads.IxveTiaAdFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import adserver.AdServerStub;
import app.banner.BannerEventContext;
import app.banner.BannerEventStore;
import app.banner.BannerQueuedEvent;

/** AdMobManager loads through the Google Mobile Ads stand-in, AdDisplayTask shows. */
@RunWith(RobolectricTestRunner.class)
public class AdMobManagerTest {
    /**
     * Started in setUp and stopped in tearDown, so every test gets a fresh server and report
     * queue.
     */
    private AdServerStub server;
    private AdMobManager manager;
    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    /**
     * Reports already polled, keyed by event name; a later report with the same name replaces the
     * earlier one.
     */
    private final Map<String, JsonObject> reports = new HashMap<>();
    private final AdData adData = new AdData(1, 2, "req-1", 3, null, null, null, null, null);
    /**
     * An anonymous class keeps the identity hashCode, which the tests pass to AdDisplayTask to
     * pick the ad loaded with these params.
     */
    private final IxveTiaAdapterResponseParameters params = new IxveTiaAdapterResponseParameters() {
        @Override public String getAdUnitId() { return "unit"; }
        @Override public Bundle getCustomParameters() { return new Bundle(); }
        @Override public boolean isTesting() { return true; }
    };
    /**
     * Set by the recorder whenever a call's arguments carry a native ad; the native test then
     * drives it directly.
     */
    private IxveTiaNativeAd nativeAd;
    // Sent as each report's sdkVersion, so a late report of an earlier test is not taken for this one's.
    private final String src = java.util.UUID.randomUUID().toString();

    // One recorder for every IxveTia listener: "method[:code:message | :amount:label]".
    private final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{
            IxveTiaInterstitialAdapterListener.class, IxveTiaRewardedAdapterListener.class, IxveTiaAppOpenAdapterListener.class,
            IxveTiaNativeAdAdapterListener.class, IxveTiaAdViewAdapterListener.class}, (proxy, method, args) -> {
        // Object methods are answered here and never recorded, so the proxy compares and hashes by
        // identity if the manager keeps it in a set or map.
        switch (method.getName()) {
            case "hashCode": return System.identityHashCode(proxy);
            case "equals": return proxy == args[0];
            case "toString": return "recorder";
        }
        String call = method.getName();
        // Proxies pass null args for methods with no parameters, hence the empty array.
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof IxveTiaAdapterError) call += ":" + ((IxveTiaAdapterError) arg).getErrorCode() + ":" + ((IxveTiaAdapterError) arg).getErrorMessage();
            if (arg instanceof IxveTiaReward) call += ":" + ((IxveTiaReward) arg).getAmount() + ":" + ((IxveTiaReward) arg).getLabel();
            if (arg instanceof IxveTiaNativeAd) nativeAd = (IxveTiaNativeAd) arg;
        }
        calls.add(call);
        return null;
    });

    @Before
    public void setUp() throws Exception {
        // A new server per test; its base URL goes to AdRestManagerImpl so the manager's reports
        // reach this server.
        server = AdServerStub.start("[]", 3000);
        AdRestManagerImpl.setBaseUrl(server.baseUrl());
        // Otherwise fills left by another test would answer this one's loads; a unit with no fill
        // gets the 204 failure.
        AdFill.units.clear();
        manager = new AdMobManager();
        // setup() drives the activity to the resumed state, where the load and show calls are
        // made.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A tag for the admob partner with the given unit and no sizes.
     */
    private static DataItem item(String adUnitId) {
        return new DataItem(1, 7, "admob", adUnitId, null, null);
    }

    /**
     * Runs every task posted to the main looper so far; callbacks and reports posted by loads and
     * shows arrive only after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The report of this event sent to the ad server stand-in (reports arrive in any order). */
    private JsonObject report(String event) throws InterruptedException {
        // Each poll waits up to 5 s; reports for other events are kept for later calls, and those
        // from another src are dropped.
        while (!reports.containsKey(event)) {
            JsonObject next = server.reports.poll(5, TimeUnit.SECONDS);
            assertNotNull("no report " + event + " among " + reports.keySet(), next);
            if (src.equals(next.get("sdkVersion").getAsString())) reports.put(next.get("event").getAsString(), next);
        }
        return reports.get(event);
    }

    /**
     * Checks that the four full-screen lifecycle reports carry the format and that revenue reports
     * the fill amount, e.g. 25_000 for the interstitial fill.
     */
    private void assertShown(String format, long micros) throws InterruptedException {
        for (String event : new String[]{"onAdLoaded", "onAdShowedFullScreenContent", "onAdImpression", "onAdDismissedFullScreenContent"}) {
            assertEquals(format, report(event).get("adType").getAsString());
        }
        assertEquals(format, report("revenue").get("adType").getAsString());
        assertEquals(micros, report("revenue").get("amount").getAsLong());
    }

    /**
     * A loaded interstitial can be shown once; the second show finds nothing under the same key
     * and fails with -5201 Ad not ready.
     */
    @Test
    public void interstitialShowsOnceThenNotReady() throws Exception {
        AdFill.fill("int-1", 25_000);
        manager.loadInterstitialAd(activity, item("int-1"), params, adData, (IxveTiaInterstitialAdapterListener) listener, src, "name", "size", "partner");
        idle();
        // The last argument picks the format: 1 for the interstitial here, 0 for rewarded and 2
        // for app open below.
        new AdDisplayTask(manager, params.hashCode(), activity, listener, 1).run();
        idle();
        // No idle follows, so the not-ready failure is delivered before run returns.
        new AdDisplayTask(manager, params.hashCode(), activity, listener, 1).run();
        assertEquals(List.of("onInterstitialAdLoaded", "onInterstitialAdDisplayed", "onInterstitialAdHidden",
                "onInterstitialAdDisplayFailed:-5201:Ad not ready"), calls);
        assertShown("Interstitial", 25_000);
    }

    /**
     * The fill's reward reaches the listener as onUserRewarded:5:gems, between displayed and
     * hidden, and the manager keeps no rewarded listener afterwards.
     */
    @Test
    public void rewardedGrantsTheRewardBeforeHidden() throws Exception {
        AdFill fill = AdFill.fill("rew-1", 40_000);
        fill.rewardAmount = 5;
        fill.rewardType = "gems";
        manager.loadRewardedAd(activity, item("rew-1"), params, adData, (IxveTiaRewardedAdapterListener) listener, src, "name", "size", "partner");
        idle();
        new AdDisplayTask(manager, params.hashCode(), activity, listener, 0).run();
        idle();
        new AdDisplayTask(manager, params.hashCode(), activity, listener, 0).run();
        assertEquals(List.of("onRewardedAdLoaded", "onRewardedAdDisplayed", "onUserRewarded:5:gems", "onRewardedAdHidden",
                "onRewardedAdDisplayFailed:-5201:Ad not ready"), calls);
        assertTrue(manager.rewardedAdListeners.isEmpty());
        assertShown("Rewarded", 40_000);
    }

    /**
     * The same once-only show rule holds for app open, with its own callbacks and the AppOpen
     * format in the reports.
     */
    @Test
    public void appOpenShowsOnceThenNotReady() throws Exception {
        AdFill.fill("open-1", 12_000);
        manager.loadAppOpenAd(activity, item("open-1"), params, adData, (IxveTiaAppOpenAdapterListener) listener, src, "name", "size", "partner");
        idle();
        new AdDisplayTask(manager, params.hashCode(), activity, listener, 2).run();
        idle();
        new AdDisplayTask(manager, params.hashCode(), activity, listener, 2).run();
        assertEquals(List.of("onAppOpenAdLoaded", "onAppOpenAdDisplayed", "onAppOpenAdHidden",
                "onAppOpenAdDisplayFailed:-5201:Ad not ready"), calls);
        assertShown("AppOpen", 12_000);
    }

    /** Reads this format's load-failure report, then forgets it so the next format's can be read. */
    private void assertLoadFailureReported(String format) throws InterruptedException {
        // Idles first, since the failure comes through the main looper.
        idle();
        JsonObject failed = report("onAdFailedToLoad");
        assertEquals(List.of(format, "FAILURE"), List.of(failed.get("adType").getAsString(), failed.get("result").getAsString()));
        // Otherwise the next format's report call would return this format's stale entry at once.
        reports.clear();
    }

    /**
     * An unfilled unit fails with code 204 and No fill., reports FAILURE, and leaves no
     * interstitial stored.
     */
    @Test
    public void noFillReportsAndFailsWith204() throws Exception {
        manager.loadInterstitialAd(activity, item("empty"), params, adData, (IxveTiaInterstitialAdapterListener) listener, src, "name", "size", "partner");
        idle();
        assertEquals(List.of("onInterstitialAdLoadFailed:204:No fill."), calls);
        assertEquals("No fill.", report("onAdFailedToLoad").get("errorMessage").getAsString());
        assertTrue(manager.interstitialAds.isEmpty());
        // Every full-screen and native format reports its load failure as a failure.
        assertLoadFailureReported("Interstitial");
        manager.loadAppOpenAd(activity, item("empty"), params, adData, (IxveTiaAppOpenAdapterListener) listener, src, "name", "size", "partner");
        assertLoadFailureReported("AppOpen");
        manager.loadRewardedAd(activity, item("empty"), params, adData, (IxveTiaRewardedAdapterListener) listener, src, "name", "size", "partner");
        assertLoadFailureReported("Rewarded");
        manager.loadNativeAd(activity, item("empty"), params, adData, (IxveTiaNativeAdAdapterListener) listener, src, "name", "size", "partner");
        assertLoadFailureReported("Native");
    }

    /**
     * The native ad captured on load binds to a view, and the third view passed, title, relays its
     * click.
     */
    @Test
    public void nativeBindsToTheAdViewAndRelaysImpressionAndClick() throws Exception {
        AdFill.fill("nat-1", 7_000);
        manager.loadNativeAd(activity, item("nat-1"), params, adData, (IxveTiaNativeAdAdapterListener) listener, src, "name", "size", "partner");
        idle();
        assertEquals("Headline", nativeAd.getTitle());
        TextView title = new TextView(activity);
        IxveTiaNativeAdView view = new IxveTiaNativeAdView(activity, new TextView(activity), title);
        // prepareForInteraction returns true on success; the displayed callback only arrives after
        // the following idle.
        assertTrue(nativeAd.prepareForInteraction(Collections.emptyList(), view));
        idle();
        title.performClick();
        assertEquals(List.of("onNativeAdLoaded", "onNativeAdDisplayed", "onNativeAdClicked"), calls);
        // Called only to wait for the click report; it fails if none arrives.
        report("nativeAdDidRecordClick");
        // Native revenue goes out under the "Banner" format.
        assertEquals("Banner", report("revenue").get("adType").getAsString());
        assertEquals(7_000, report("revenue").get("amount").getAsLong());
    }

    /**
     * A unit in the /6499/banner form loads an AdManagerAdView, while the ca-app-pub- units below
     * load an AdView.
     */
    @Test
    public void bannerLoadsInTheViewOfItsUnitAndReportsRevenue() throws Exception {
        AdFill.fill("/6499/banner", 1_500);
        // The tag lists no size matching the 320x50 view, so no size id goes out.
        DataItem tag = new DataItem(1, 7, "admob", "/6499/banner", null, List.of(new DataItem.Size(300, 250, 9)));
        // 320 by 50 is the requested view size and home is the placement; the null last argument
        // means no session event context.
        manager.loadAdViewAd(adData, tag, params, IxveTiaAdFormat.Companion.getBANNER(), activity,
                (IxveTiaAdViewAdapterListener) listener, "req-1", src, "size", "home", 320, 50, null);
        idle();
        assertTrue(manager.getAdView() instanceof AdManagerAdView);
        assertEquals(List.of("onAdViewAdLoaded", "onAdViewAdDisplayed"), calls);
        JsonObject loaded = report("onAdLoaded");
        // sizeId is empty, placementName echoes the home argument, and adPartner is the tag's
        // admob partner.
        assertEquals(List.of("", "home", "admob"), List.of(loaded.get("sizeId").getAsString(), loaded.get("placementName").getAsString(), loaded.get("adPartner").getAsString()));
        report("onAdImpression");
        assertEquals(1_500, report("revenue").get("amount").getAsLong());
    }

    /**
     * Revenue for an AdView banner reports the fill amount, 1_500 here.
     */
    @Test
    public void adMobBannerReportsRevenueWithItsAmount() throws Exception {
        AdFill.fill("ca-app-pub-1/2", 1_500);
        manager.loadAdViewAd(adData, item("ca-app-pub-1/2"), params, IxveTiaAdFormat.Companion.getBANNER(), activity,
                (IxveTiaAdViewAdapterListener) listener, "req-1", src, "size", "home", 320, 50, null);
        idle();
        assertTrue(manager.getAdView() instanceof AdView);
        assertEquals(1_500, report("revenue").get("amount").getAsLong());
    }

    /**
     * With a BannerEventContext, the banner's events are checked in BannerEventStore rather than
     * among the server reports.
     */
    @Test
    public void sessionBannerEventsAreQueued() throws Exception {
        AdFill.fill("ca-app-pub-1/4", 900);
        // The store keeps the first context it sees; this test's files dir is where it must write.
        BannerEventStore.appContext = null;
        manager.loadAdViewAd(adData, item("ca-app-pub-1/4"), params, IxveTiaAdFormat.Companion.getBANNER(), activity,
                (IxveTiaAdViewAdapterListener) listener, "req-1", src, "size", "home", 320, 50,
                new BannerEventContext("s1", "req-9", "place", 0, false));
        idle();
        // Blocks until an empty task on the store's executor completes; the read below relies on
        // earlier writes being done by then.
        BannerEventStore.executor.submit(() -> { }).get();
        List<String> queued = new ArrayList<>();
        for (Object event : BannerEventStore.readEvents(activity)) queued.add(((BannerQueuedEvent) event).getEvent());
        assertEquals(List.of("onAdLoaded", "onAdImpression", "revenue"), queued);
    }

    /**
     * A banner with no fill takes the same 204 failure and reports FAILURE.
     */
    @Test
    public void bannerNoFillFailsWith204() throws Exception {
        manager.loadAdViewAd(adData, item("ca-app-pub-1/3"), params, IxveTiaAdFormat.Companion.getBANNER(), activity,
                (IxveTiaAdViewAdapterListener) listener, "req-1", src, "size", "home", 320, 50, null);
        idle();
        assertEquals(List.of("onAdViewAdLoadFailed:204:No fill."), calls);
        assertEquals("FAILURE", report("onAdFailedToLoad").get("result").getAsString());
    }

    /**
     * Separate providers and getInstance all return one manager, unlike the new AdMobManager each
     * test builds in setUp.
     */
    @Test
    public void providerHandsOutOneManager() {
        AdMobManager first = new AdMobManagerProvider().getManager();
        assertSame(first, new AdMobManagerProvider().getManager());
        assertSame(first, AdMobManager.getInstance());
    }
}
