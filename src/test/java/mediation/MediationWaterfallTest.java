/*
 * Drives complete ad loads through the mediation adapter's singleton against a local bid server
 * and records each listener callback as a string. setUp points the REST client at a new server,
 * empties the static fill table and builds an activity. load starts one format, pumps the main
 * looper until an outcome arrives, waits a short window and returns only the load outcomes.
 * assertWaterfall runs a fill round and a no-fill round for each format, and the last test makes
 * the bid itself fail before any waterfall starts.
 */
package mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.AdFill;
import com.tapminds.adapter.TapMindsMediationAdapter;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener;
import com.tapminds.ads.banner.IxveTiaAdViewAdapterListener;
import com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener;
import com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener;
import com.tapminds.ads.reward.IxveTiaRewardedAdapterListener;
import com.tapminds.network.AdRestManagerImpl;
import com.tapminds.tapmindsads.IxveTiaAdFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import adserver.AdServerStub;
import request.AdRequestData;

/** TapMindsMediationAdapter loads → bid (ad server stand-in) → waterfall through AdMobManager. */
@RunWith(RobolectricTestRunner.class)
public class MediationWaterfallTest {
    // Priority puts "first" ahead of "second" although the server lists it last.
    static final String ADAPTERS = "[{\"priority\":2,\"adapterId\":2,\"partner\":\"admob\",\"adUnitId\":\"second\"},"
            + "{\"priority\":1,\"adapterId\":1,\"partner\":\"admob\",\"adUnitId\":\"first\"}]";
    private AdServerStub server;
    private Activity activity;
    /**
     * Callbacks append to this list while the polling predicates stream over it; copy-on-write
     * lets them iterate without a concurrent-modification error.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * One dynamic proxy implements all five format listeners, so load can cast the same object to
     * whichever listener a format needs.
     */
    private final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{
            IxveTiaInterstitialAdapterListener.class, IxveTiaRewardedAdapterListener.class, IxveTiaAppOpenAdapterListener.class,
            IxveTiaNativeAdAdapterListener.class, IxveTiaAdViewAdapterListener.class}, (proxy, method, args) -> {
        // equals compares by reference, and every other Object method returns the identity hash.
        if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
        String call = method.getName();
        for (Object arg : args == null ? new Object[0] : args) {
            // Each error argument appends its code and message, giving entries such as
            // onInterstitialAdLoadFailed:204:No fill from all networks.
            if (arg instanceof IxveTiaAdapterError) call += ":" + ((IxveTiaAdapterError) arg).getErrorCode() + ":" + ((IxveTiaAdapterError) arg).getErrorMessage();
        }
        calls.add(call);
        return null;
    });

    @Before
    public void setUp() throws Exception {
        server = AdServerStub.start(ADAPTERS, 3000);
        AdRestManagerImpl.setBaseUrl(server.baseUrl());
        AdFill.units.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Pumps the main looper until done (the bid itself runs on real background threads). */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs callbacks posted to the main looper, which stay queued under Robolectric until
            // it is idled; the sleep gives the background bid threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Loads one format (AdRequestData index) and returns the load outcomes the listener heard once it settled. */
    private List<String> load(int format) throws InterruptedException {
        calls.clear();
        // The third argument is the format index used by the switch below: 0 banner, 1
        // interstitial, 2 native, 3 rewarded, anything else app open.
        AdRequestData request = new AdRequestData(new Bundle(), "placement", format, false);
        TapMindsMediationAdapter adapter = TapMindsMediationAdapter.getInstance();
        switch (format) {
            case 0: adapter.loadAdViewAd(request, IxveTiaAdFormat.Companion.getBANNER(), activity, (IxveTiaAdViewAdapterListener) listener); break;
            case 1: adapter.loadInterstitialAd(request, activity, (IxveTiaInterstitialAdapterListener) listener); break;
            case 2: adapter.loadNativeAd(request, activity, 0, (IxveTiaNativeAdAdapterListener) listener); break;
            case 3: adapter.loadRewardedAd(request, activity, (IxveTiaRewardedAdapterListener) listener); break;
            default: adapter.loadAppOpenAd(request, activity, (IxveTiaAppOpenAdapterListener) listener);
        }
        until(() -> calls.stream().anyMatch(c -> c.contains("Loaded") || c.contains("LoadFailed")));
        // Anything heard a second time would arrive in this window.
        long settle = System.currentTimeMillis() + 300;
        until(() -> System.currentTimeMillis() > settle);
        // Filtering on Load keeps both Loaded and LoadFailed and drops other callbacks; a repeated
        // outcome inside the window becomes a second element and fails the single-element
        // assertions.
        return calls.stream().filter(c -> c.contains("Load")).collect(Collectors.toList());
    }

    private void assertWaterfall(int format, String prefix) throws InterruptedException {
        // Only unit 'second' has fill, so the one Loaded can only come from the waterfall getting
        // past 'first'.
        AdFill.fill("second", 1_000);
        assertEquals(List.of(prefix + "Loaded"), load(format));
        AdFill.units.clear();
        // Both units fail, yet exactly one LoadFailed with code 204 must reach the listener.
        assertEquals(List.of(prefix + "LoadFailed:204:No fill from all networks"), load(format));
    }

    @Test
    public void interstitialWaterfall() throws Exception {
        assertWaterfall(1, "onInterstitialAd");
    }

    @Test
    public void rewardedWaterfall() throws Exception {
        assertWaterfall(3, "onRewardedAd");
    }

    @Test
    public void nativeWaterfall() throws Exception {
        assertWaterfall(2, "onNativeAd");
    }

    @Test
    public void appOpenWaterfall() throws Exception {
        assertWaterfall(4, "onAppOpenAd");
    }

    @Test
    public void adViewWaterfallThroughBannerSession() throws Exception {
        assertWaterfall(0, "onAdViewAd");
    }

    /** A failed bid reaches each format's listener through ErrorForwarder. */
    @Test
    public void bidFailureReachesTheListener() throws Exception {
        // With no message, the error text falls back to Unknown error, and it reaches every
        // format's listener because the bid itself fails.
        server.fail(503, null);
        String[] prefixes = {"onAdViewAd", "onInterstitialAd", "onNativeAd", "onRewardedAd", "onAppOpenAd"};
        // The index doubles as load's format, so the prefixes must follow the switch's order.
        for (int format = 0; format < prefixes.length; format++) {
            assertEquals(List.of(prefixes[format] + "LoadFailed:503:Unknown error"), load(format));
        }
        // After fail(0, null) the bid gets through, and an empty adapter list gives 204 with its
        // own message rather than a no-fill.
        server.fail(0, null);
        server.adaptersJson = "[]";
        assertEquals(List.of("onInterstitialAdLoadFailed:204:No adapters in response"), load(1));
    }
}
