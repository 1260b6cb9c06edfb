/*
 * Drives a mediation custom-event adapter through banner, interstitial, native, rewarded and
 * app-open loads under Robolectric, then sends method calls to two Flutter plugins and prints each
 * outcome. A local AdServerStub starts first, and its base URL goes to AdRestManagerImpl so the
 * adapter's requests reach it. All five loads share one MediationAdLoadCallback, which stores its
 * result in the ad and outcome fields. For each format the loop clears those fields, starts a
 * load, pumps the main looper until outcome is set, then binds or shows the ad when its type
 * allows. Ad events from the adapter reach the events proxy, which prints them.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.tapminds.ads.native_.IxveTiaNativeAdView;
import com.tapminds.network.AdRestManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adserver.AdServerStub;
import bridge.HostApi;
import bridge.MessengerPlugin;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import platform.PlatformVersionPlugin;

/**
 * The start: does the hosts' part under Robolectric and prints what comes back. Google Mobile Ads loads the
 * custom-event adapter class by name and calls its loads and shows; the Flutter engine attaches both plugins
 * and sends their method calls. The ad server stand-in runs on a free localhost port.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public class Example {
    // Holds the object passed to onSuccess. It is cleared before each format and tested with
    // instanceof to choose the view print, the native binding or the showAd call.
    private Object ad;
    // Stays null until the load callback fires, and pumpUntilLoaded waits on that. If neither
    // callback runs within ten seconds, the loop prints "null" for that format.
    private String outcome;

    /** Prints every event the custom event reports to the host. */
    private final Object events = Proxy.newProxyInstance(Example.class.getClassLoader(), new Class<?>[]{
            MediationBannerAdCallback.class, MediationInterstitialAdCallback.class, MediationRewardedAdCallback.class,
            MediationNativeAdCallback.class, MediationAppOpenAdCallback.class}, (proxy, method, args) -> {
        // The proxy is handed to ad SDK code, so Object methods are answered here: equals compares
        // by identity and hashCode returns the identity hash.
        if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
        // args is null for callbacks with no parameters, so it is checked before args[0] is read.
        // A RewardItem with amount 10 and type "coins" prints the method name followed by " 10
        // coins".
        String extra = args != null && args[0] instanceof RewardItem
                ? " " + ((RewardItem) args[0]).getAmount() + " " + ((RewardItem) args[0]).getType() : "";
        System.out.println("    event: " + method.getName() + extra);
        // Every callback method on these interfaces returns void, so null is the only reply
        // needed.
        return null;
    });

    // Shared by all five load calls, each of which reports to it through onSuccess or onFailure.
    private final MediationAdLoadCallback host = new MediationAdLoadCallback() {
        @Override public Object onSuccess(Object loaded) {
            ad = loaded;
            outcome = "loaded " + loaded.getClass().getSimpleName();
            // The returned proxy becomes the callback the adapter reports ad events to. It
            // implements all five callback interfaces, so one object serves whichever format was
            // loaded.
            return events;
        }

        @Override public void onFailure(AdError e) {
            // Setting outcome ends the wait in pumpUntilLoaded. ad stays null, so no bind or show
            // step runs for this format.
            outcome = "failed " + e.getCode() + " " + e.getMessage();
        }
    };

    @Test
    public void run() throws Exception {
        // Two entries for the same partner: priority 1 with ad unit "no-fill" and priority 2 with
        // "unit-a".
        AdServerStub server = AdServerStub.start("[{\"priority\":1,\"adapterId\":1,\"partner\":\"admob\",\"adUnitId\":\"no-fill\"},"
                + "{\"priority\":2,\"adapterId\":2,\"partner\":\"admob\",\"adUnitId\":\"unit-a\"}]", 3000);
        // Must run before the first load so the adapter's requests reach the local server.
        AdRestManagerImpl.setBaseUrl(server.baseUrl());
        System.out.println("ad server stand-in at " + server.baseUrl());
        AdFill.fill("unit-a", 125_000);
        // setup() takes the activity through create, start and resume. The activity then serves as
        // the adapter's context, the showAd target and the source of the started intent checked at
        // the end.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        System.out.println("app package: " + activity.getPackageName());

        // What Google Mobile Ads does: instantiate the custom-event class named in the mediation setup.
        Adapter adapter = (Adapter) Class.forName("com.ixvetia.tech.AdmobCustomEventAdapter").getDeclaredConstructor().newInstance();
        // Then it initializes the adapter once, before any load.
        adapter.initialize(activity, new InitializationCompleteCallback() {
            @Override public void onInitializationSucceeded() {
                System.out.println("adapter initialized");
            }

            // Only printed: the loads below run whichever of these two callbacks fires.
            @Override public void onInitializationFailed(String error) {
                System.out.println("adapter initialization failed: " + error);
            }
        }, List.of());
        // One server-parameter bundle, key "parameter" with "example-placement", goes to all five
        // load configurations, and each also gets a fresh empty Bundle.
        Bundle params = new Bundle();
        params.putString("parameter", "example-placement");
        // The array index doubles as the switch case: 0 is banner and 4 is app-open, which the
        // default branch handles.
        String[] formats = {"banner", "interstitial", "native", "rewarded", "app-open"};
        for (int format = 0; format < formats.length; format++) {
            // Cleared so a result left from the previous format cannot be read as this one's.
            ad = null;
            outcome = null;
            switch (format) {
                // AdSize.BANNER is the standard 320 by 50 banner size.
                case 0: adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, params, new Bundle(), false, AdSize.BANNER), host); break;
                case 1: adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity, params, new Bundle(), false), host); break;
                case 2: adapter.loadNativeAdMapper(new MediationNativeAdConfiguration(activity, params, new Bundle(), false), host); break;
                case 3: adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, params, new Bundle(), false), host); break;
                default: adapter.loadAppOpenAd(new MediationAppOpenAdConfiguration(activity, params, new Bundle(), false), host);
            }
            // Returns once outcome is set or after ten seconds, whichever comes first.
            pumpUntilLoaded();
            System.out.println(formats[format] + ": " + outcome);
            // Only a banner exposes a view, and its class name shows what the adapter returned.
            if (ad instanceof MediationBannerAd) System.out.println("    view: " + ((MediationBannerAd) ad).getView().getClass().getSimpleName());
            if (ad instanceof NativeAdMapper) {
                // The app shows a native ad by binding it to its own view.
                TextView headline = new TextView(activity);
                ((NativeAdMapper) ad).trackViews(new IxveTiaNativeAdView(activity, headline, headline), Map.of("headline", headline), Map.of());
                // Read after trackViews, so the printed headline is what the mapper holds once
                // bound.
                System.out.println("    headline: " + ((NativeAdMapper) ad).getHeadline());
            }
            // The three full-screen formats are shown right after loading, and their events arrive
            // at the events proxy.
            if (ad instanceof MediationInterstitialAd) ((MediationInterstitialAd) ad).showAd(activity);
            if (ad instanceof MediationRewardedAd) ((MediationRewardedAd) ad).showAd(activity);
            if (ad instanceof MediationAppOpenAd) ((MediationAppOpenAd) ad).showAd(activity);
            // Gives callbacks posted by the show call 300 ms of looper turns before the fields are
            // cleared for the next format.
            pump(300);
        }
        // Read after the last 300 ms pump, so requests from every format have had time to arrive.
        System.out.println("ad server got " + server.bids.size() + " bids and " + server.reports.size() + " reports");
        server.stop();

        // What the Flutter engine does: attach the plugins, then send their method calls.
        FlutterEngine engine = new FlutterEngine();
        // Both plugins are added before attachToActivity, so each one is present when the activity
        // is attached.
        engine.add(new PlatformVersionPlugin());
        engine.add(new MessengerPlugin());
        engine.attachToActivity(activity);
        // Both calls use the same channel name, and send prints the reply, the error or the
        // not-implemented answer.
        send(engine, "tap_mind_ads_flutter", "getPlatformVersion", null);
        send(engine, "tap_mind_ads_flutter", "getBatteryLevel", null);
        Map<String, Object> args = new HashMap<>();
        args.put("url", "https://example.org/");
        // The launch arguments carry the url plus a nested options map holding a boolean and a
        // Long.
        args.put("options", Map.of("showTitle", true, "shareState", 1L));
        send(engine, HostApi.CHANNEL, "launch", args);
        // Under Robolectric the launch is recorded rather than shown, and getNextStartedActivity
        // takes the next recorded intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("    started: " + started.getAction() + " " + started.getDataString());
        // Destroyed after the last call, which detaches the plugins from the engine.
        engine.destroy();
    }

    // Opens a channel on the engine's dartExecutor and invokes method on it. Each of the three
    // Result outcomes prints one line tagged with the method name.
    private void send(FlutterEngine engine, String channel, String method, Object arguments) {
        new MethodChannel(engine.dartExecutor, channel).invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override public void success(Object result) {
                System.out.println("flutter " + method + ": " + result);
            }

            @Override public void error(String code, String message, Object details) {
                System.out.println("flutter " + method + ": error " + message);
            }

            @Override public void notImplemented() {
                System.out.println("flutter " + method + ": not implemented");
            }
        });
    }

    /** The bid runs on background threads; its answers arrive on the main looper. */
    private void pumpUntilLoaded() throws InterruptedException {
        // Polls in 10 ms pump slices against a ten-second deadline.
        long end = System.currentTimeMillis() + 10_000;
        while (outcome == null && System.currentTimeMillis() < end) pump(10);
    }

    private void pump(long ms) throws InterruptedException {
        // The do-while runs at least one idle even when ms is 0. With 5 ms sleeps, pump(300) makes
        // roughly 60 passes.
        long end = System.currentTimeMillis() + ms;
        do {
            // Robolectric's main looper runs posted work only when idled here, so answers posted
            // from background threads surface during these calls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        } while (System.currentTimeMillis() < end);
    }
}
