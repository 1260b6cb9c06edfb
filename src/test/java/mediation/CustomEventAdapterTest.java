/*
 * Plays the mediation host for AdmobCustomEventAdapter, using its five load methods against an
 * AdServerStub and AdFill units. host stores the loaded ad and returns adCallback. adCallback is a
 * dynamic proxy that implements every format's callback interface and records each call into
 * calls. Each test starts a load, advances Robolectric's main looper so posted work runs, then
 * compares the recorded sequence, so the order of calls is what is tested. setUp resets the fill
 * units, the cached interstitials, and AdapterActivityHolder's activity and timeout, so no state
 * carries from one test to the next.
 */
package mediation;

import static mediation.MediationWaterfallTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.ixvetia.tech.AdmobAppOpenCustomEventLoader;
import com.ixvetia.tech.AdmobCustomEventAdapter;
import com.tapminds.admob.AdMobManager;
import com.tapminds.ads.native_.IxveTiaNativeAd;
import com.tapminds.ads.native_.IxveTiaNativeAdView;
import com.tapminds.network.AdRestManagerImpl;
import com.tapminds.tapmindsads.AdapterActivityHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import adserver.AdServerStub;
import app.bridge.MultiAdapter;
import loader.IxveTiaNativeAdMapper;
import loader.NativeLoader;

/** The Google Mobile Ads stand-in's part, calling the custom-event adapter and its mediation ads. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public class CustomEventAdapterTest {
    private AdServerStub server;
    private Activity activity;
    private final AdmobCustomEventAdapter adapter = new AdmobCustomEventAdapter();
    // Written by the callbacks while until() polls it, hence a list that allows concurrent reads
    // and writes.
    private final List<String> calls = new CopyOnWriteArrayList<>();
    // Whatever onSuccess received. Its class depends on the format: a TapMindBannerAd, an ad
    // mapper, or the loader itself for app open.
    private Object ad;

    private static String error(AdError e) {
        // Formats an AdError as code, message and domain, for example "408:Ad request timeout
        // after 500 ms:AdmobInterstitialCustomEventLoader".
        return e.getCode() + ":" + e.getMessage() + ":" + e.getDomain();
    }

    /** The host's ad callback returned from onSuccess: records every event. */
    private final Object adCallback = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{
            MediationBannerAdCallback.class, MediationInterstitialAdCallback.class, MediationRewardedAdCallback.class,
            MediationNativeAdCallback.class, MediationAppOpenAdCallback.class}, (proxy, method, args) -> {
        // equals compares the proxy by identity. The other Object methods are answered with the
        // identity hash, so the proxy can be held and compared.
        if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
        String call = method.getName();
        // An AdError or RewardItem passed as the first argument is appended to the call name, for
        // example "onUserEarnedReward:10:coins".
        if (args != null && args[0] instanceof AdError) call += ":" + error((AdError) args[0]);
        if (args != null && args[0] instanceof RewardItem) call += ":" + ((RewardItem) args[0]).getAmount() + ":" + ((RewardItem) args[0]).getType();
        calls.add(call);
        return null;
    });

    private final MediationAdLoadCallback host = new MediationAdLoadCallback() {
        @Override public Object onSuccess(Object loaded) {
            ad = loaded;
            calls.add("onSuccess");
            return adCallback;
        }

        @Override public void onFailure(AdError e) {
            calls.add("onFailure:" + error(e));
        }
    };

    @Before
    public void setUp() throws Exception {
        server = AdServerStub.start(MediationWaterfallTest.ADAPTERS, 3000);
        AdRestManagerImpl.setBaseUrl(server.baseUrl());
        AdFill.units.clear();
        // After clearing, only the "second" unit can fill. The no-fill test clears this again.
        AdFill.fill("second", 1_000);
        AdMobManager.getInstance().interstitialAds.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterActivityHolder.INSTANCE.setActivity(activity);
        // The default load timeout is 5 s. The timeout test lowers it to 500 ms.
        AdapterActivityHolder.INSTANCE.setTimeoutMs(5_000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the host's load of one format (AdRequestData index) and waits for its first outcome. */
    private void load(int format) throws InterruptedException {
        start(format);
        // until() comes from MediationWaterfallTest. It returns once the first success or failure
        // is recorded.
        until(() -> !calls.isEmpty());
    }

    private void start(int format) {
        Bundle server = new Bundle();
        // The adapter reads the placement from the "parameter" key of the server Bundle.
        server.putString("parameter", "placement");
        Context c = activity;
        // Index 0 is banner, 1 interstitial, 2 native and 3 rewarded. Any other value loads an
        // app-open ad.
        switch (format) {
            case 0: adapter.loadBannerAd(new MediationBannerAdConfiguration(c, server, new Bundle(), false, AdSize.BANNER), host); break;
            case 1: adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(c, server, new Bundle(), false), host); break;
            case 2: adapter.loadNativeAdMapper(new MediationNativeAdConfiguration(c, server, new Bundle(), false), host); break;
            case 3: adapter.loadRewardedAd(new MediationRewardedAdConfiguration(c, server, new Bundle(), false), host); break;
            default: adapter.loadAppOpenAd(new MediationAppOpenAdConfiguration(c, server, new Bundle(), false), host);
        }
    }

    private void idle() {
        // Runs the main-looper tasks that are already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerLoadsAsTapMindBannerAd() throws Exception {
        load(0);
        idle();
        // Shown in its session's container: the host hears it opened, then the impression.
        assertEquals(List.of("onSuccess", "onAdOpened", "reportAdImpression"), calls);
        // The banner view is a FrameLayout holding exactly one child ad view.
        View view = ((TapMindBannerAd) ad).getView();
        assertTrue(view instanceof FrameLayout && ((FrameLayout) view).getChildCount() == 1);
        // The bid's answer is silent on refresh: the shown banner is never loaded again.
        View shown = ((FrameLayout) view).getChildAt(0);
        activity.setContentView(view);
        // A full minute passes with refresh off in the server's answer, and the same child stays
        // in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60_000));
        assertSame(shown, ((FrameLayout) view).getChildAt(0));
    }

    @Test
    public void bannerRefreshesAfterTheLimitTheBidAnswerGives() throws Exception {
        // The server's answer now enables refresh with a 1000 ms limit.
        server.enableRefresh = true;
        server.refreshLimit = 1_000;
        load(0);
        idle();
        long shownAt = SystemClock.uptimeMillis();
        FrameLayout container = (FrameLayout) ((TapMindBannerAd) ad).getView();
        // The host's part: the banner view is attached and visible in its resumed activity.
        activity.setContentView(container);
        BaseAdView first = (BaseAdView) container.getChildAt(0);
        // Advancing to 999 ms after shownAt is not enough to replace the banner. One more
        // millisecond reaches exactly 1000 ms, and the new banner appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(shownAt + 999 - SystemClock.uptimeMillis()));
        assertSame(first, container.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        BaseAdView second = (BaseAdView) container.getChildAt(0);
        assertNotSame(first, second);
        // The replaced banner is destroyed, and its successor comes from the "second" unit.
        assertTrue(first.isDestroyed());
        assertEquals("second", second.getAdUnitId());
    }

    @Test
    public void interstitialLoadsAndShowsThroughTheHost() throws Exception {
        load(1);
        ((MediationInterstitialAd) ad).showAd(activity);
        idle();
        // For interstitials the impression is reported before onAdOpened. Rewarded and app-open
        // ads report it after.
        assertEquals(List.of("onSuccess", "reportAdImpression", "onAdOpened", "onAdClosed"), calls);
    }

    @Test
    public void rewardedLoadsShowsAndRewards() throws Exception {
        load(3);
        ((MediationRewardedAd) ad).showAd(activity);
        idle();
        // The reward of 10 coins comes from the stub's answer and is reported between the
        // impression and the close.
        assertEquals(List.of("onSuccess", "onAdOpened", "reportAdImpression", "onUserEarnedReward:10:coins", "onAdClosed"), calls);
    }

    @Test
    public void appOpenLoadsAndShowsThroughTheHost() throws Exception {
        load(4);
        // For app open, the ad handed to onSuccess is the loader itself.
        assertTrue(ad instanceof AdmobAppOpenCustomEventLoader);
        ((MediationAppOpenAd) ad).showAd(activity);
        idle();
        assertEquals(List.of("onSuccess", "onAdOpened", "reportAdImpression", "onAdClosed"), calls);
    }

    @Test
    public void nativeMapsAssetsAndBindsToViews() throws Exception {
        load(2);
        IxveTiaNativeAdMapper mapper = (IxveTiaNativeAdMapper) ad;
        // The headline, body, call to action and advertiser are the stub's asset texts, read
        // through the mapper.
        assertEquals(List.of("Headline", "Body", "Install", "Advertiser"),
                List.of(mapper.getHeadline(), mapper.getBody(), mapper.getCallToAction(), mapper.getAdvertiser()));
        assertEquals("content://ads/icon", mapper.getIcon().getUri().toString());
        assertEquals("content://ads/image", mapper.getImages().get(0).getUri().toString());
        // An IxveTiaNativeAdView: its main view moves into the AdMob NativeAdView.
        TextView title = new TextView(activity);
        IxveTiaNativeAdView adView = new IxveTiaNativeAdView(activity, title, title);
        mapper.trackViews(adView, Map.of("title", title), Collections.emptyMap());
        // trackViews wraps the views in a NativeAdView, which becomes the first child of the given
        // view.
        NativeAdView bound = (NativeAdView) adView.getChildAt(0);
        assertSame(title, bound.getHeadlineView());
        idle();
        // Binding to views leads to the impression and then onAdOpened once the looper runs.
        assertEquals(List.of("onSuccess", "reportAdImpression", "onAdOpened"), calls);
        // Plain children, found by Integer tag (1 headline, 5 call to action).
        FrameLayout container = new FrameLayout(activity);
        TextView headline = new TextView(activity), action = new TextView(activity);
        headline.setTag(1);
        action.setTag(5);
        mapper.trackViews(container, Map.of("h", headline, "a", action), Collections.emptyMap());
        // A plain container also gets a NativeAdView at index 0, with the tagged children assigned
        // to their roles.
        bound = (NativeAdView) container.getChildAt(0);
        assertSame(headline, bound.getHeadlineView());
        assertSame(action, bound.getCallToActionView());
    }

    /** The native relay (MultiAdapter kind 9): no ad fails 404, an ad the mapper cannot read fails 500. */
    @Test
    public void nativeWithoutAdFails404AndMapperFailureFails500() {
        MediationNativeAdConfiguration cfg = new MediationNativeAdConfiguration(activity, new Bundle(), new Bundle(), false);
        // A null ad fails with 404. The broken ad's getTitle throws, so mapping fails with 500 and
        // the exception's message appended.
        new MultiAdapter(new NativeLoader(cfg, host), 9).onNativeAdLoaded(null, null);
        IxveTiaNativeAd broken = new IxveTiaNativeAd(new IxveTiaNativeAd.Builder()) {
            @Override public String getTitle() { throw new IllegalStateException("bad title"); }
        };
        new MultiAdapter(new NativeLoader(cfg, host), 9).onNativeAdLoaded(broken, null);
        assertEquals(List.of("onFailure:404:Native ad is null:AdmobNativeCustomEventLoader",
                "onFailure:500:Failed to create ad mapper: bad title:AdmobNativeCustomEventLoader"), calls);
    }

    @Test
    public void timeoutFailsOnceWith408AndDropsTheLateAd() throws Exception {
        // The load timeout is 500 ms, half of the fill's 1 s answer time.
        AdapterActivityHolder.INSTANCE.setTimeoutMs(500);
        // The fill answers 1 s (looper clock) after its request, so the timeout comes first however fast the bid is.
        AdFill.units.get("second").delayMs = 1_000;
        start(1);
        // Moving the looper clock 500 ms fires the timeout, which reports 408.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The ad that loads afterwards is dropped.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
            return !AdMobManager.getInstance().interstitialAds.isEmpty();
        });
        idle();
        assertEquals(List.of("onFailure:408:Ad request timeout after 500 ms:AdmobInterstitialCustomEventLoader"), calls);
    }

    @Test
    public void noFillFailsOnce() throws Exception {
        // With no fill units nothing can load, so the failure is 204.
        AdFill.units.clear();
        load(3);
        // Idling another 5 s shows that no second callback follows the failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_000));
        assertEquals(List.of("onFailure:204:No fill from all networks:AdmobRewardedCustomEventLoader"), calls);
    }

    @Test
    public void showWithoutActivityFailsWith5205() throws Exception {
        // formats and domains are matched by index: each full-screen format reports failures under
        // its own loader's domain.
        int[] formats = {1, 3, 4};
        String[] domains = {"AdmobInterstitialCustomEventLoader", "AdmobRewardedCustomEventLoader", "AdmobAppOpenCustomEventLoader"};
        for (int i = 0; i < formats.length; i++) {
            calls.clear();
            // The activity is set for the load and cleared before showing, so showing with the
            // application context fails with -5205.
            AdapterActivityHolder.INSTANCE.setActivity(activity);
            load(formats[i]);
            AdapterActivityHolder.INSTANCE.setActivity(null);
            Context app = activity.getApplicationContext();
            // Only the branch that matches the loaded ad's interface runs.
            if (ad instanceof MediationInterstitialAd) ((MediationInterstitialAd) ad).showAd(app);
            if (ad instanceof MediationRewardedAd) ((MediationRewardedAd) ad).showAd(app);
            if (ad instanceof MediationAppOpenAd) ((MediationAppOpenAd) ad).showAd(app);
            idle();
            assertEquals(List.of("onSuccess", "onAdFailedToShow:-5205:No active activity found to show ad:" + domains[i]), calls);
        }
    }
}
