/*
 * Drives plugins through FlutterEngine and MethodChannel. call() sends a method on a channel of
 * engine.dartExecutor and captures the outcome in a Reply. launch() wraps a fixed URL and an
 * options map into the "launch" method of HostApi.CHANNEL. The tests attach and detach an activity
 * around calls, showing that the plugin launches only while it holds an activity. They then
 * inspect the started Intent to see how each option becomes a custom-tabs extra, and check the
 * error message for every out-of-range option.
 */
package flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import bridge.HostApi;
import bridge.MessengerPlugin;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import platform.PlatformVersionPlugin;

/** The Flutter stand-in attaches the plugins, and Dart's side sends them calls. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPluginsTest {

    /** What came back to the Dart side. */
    static final class Reply implements MethodChannel.Result {
        /**
         * Only the field for the way the call ended is set: success, error or not implemented.
         */
        Object value;
        String error;
        boolean notImplemented;

        public void success(Object result) {
            value = result;
        }

        public void error(String code, String message, Object details) {
            // The code and details are dropped, so the tests compare only the message text.
            error = message;
        }

        public void notImplemented() {
            notImplemented = true;
        }
    }

    /**
     * Each test instance gets a fresh engine, so handlers never carry over between tests.
     */
    private final FlutterEngine engine = new FlutterEngine();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        // invokeMethod goes to the handler registered for this channel. When no handler is
        // registered, the Reply is marked not implemented.
        new MethodChannel(engine.dartExecutor, channel).invokeMethod(method, arguments, reply);
        return reply;
    }

    private Reply launch(Map<String, Object> options) {
        Map<String, Object> args = new HashMap<>();
        args.put("url", "https://example.org/page");
        args.put("options", options);
        return call(HostApi.CHANNEL, "launch", args);
    }

    @Test
    public void platformVersionAnswersReleaseAndRefusesOtherMethods() {
        engine.add(new PlatformVersionPlugin());

        // The answer is the release string prefixed with "Android ". Any other method is marked
        // not implemented.
        assertEquals("Android " + Build.VERSION.RELEASE, call("tap_mind_ads_flutter", "getPlatformVersion", null).value);
        assertTrue(call("tap_mind_ads_flutter", "getBatteryLevel", null).notImplemented);
    }

    @Test
    public void messengerPluginHoldsActivityBetweenAttachAndDetach() {
        engine.add(new MessengerPlugin());
        assertTrue(engine.dartExecutor.handlers.containsKey(HostApi.CHANNEL));
        // Before attachToActivity there is no activity, so launching returns an error instead of
        // starting anything.
        assertEquals("Launching a custom tab requires a foreground activity.", launch(null).error);

        engine.attachToActivity(activity);
        Reply launched = launch(null);
        assertNull(launched.error);
        // The URL becomes the data of the intent that the attached activity started.
        assertEquals("https://example.org/page", shadowOf(activity).getNextStartedActivity().getDataString());

        engine.detachFromActivity();
        assertEquals("Launching a custom tab requires a foreground activity.", launch(null).error);

        engine.destroy();
        // destroy removes the channel's handler, so later calls come back not implemented.
        assertFalse(engine.dartExecutor.handlers.containsKey(HostApi.CHANNEL));
        assertTrue(launch(null).notImplemented);
    }

    @Test
    public void launchPutsEveryOptionOnTheStartedIntent() {
        engine.add(new MessengerPlugin());
        engine.attachToActivity(activity);
        Map<String, Object> options = new HashMap<>();
        // colorScheme 2 selects the scheme. The dark parameters land in the SparseArray entry for
        // key 2, and the default toolbar colour becomes the plain toolbar extra. Numbers are
        // passed as Long, the type they have when they arrive over the channel.
        options.put("colorSchemes", Map.of("colorScheme", 2L,
                "darkParams", Map.of("toolbarColor", 0xFF000000L),
                "defaultParams", Map.of("toolbarColor", 0xFF123456L)));
        // shareState 2 ends up as SHARE_STATE 2, and the share menu item extra is false.
        options.put("shareState", 2L);
        options.put("showTitle", true);
        // Icon and animation names are qualified android resources, which ResourceLookup resolves
        // as written.
        options.put("closeButton", Map.of("icon", "android:drawable/ic_menu_close_clear_cancel", "position", 1L));
        options.put("animations", Map.of("startEnter", "android:anim/fade_in", "startExit", "android:anim/fade_out",
                "endEnter", "android:anim/slide_in_left", "endExit", "android:anim/slide_out_right"));
        // Sizes are given in dp and converted to pixels as (int) (dp × density + 0.5): with
        // density 1.0, 400.0 gives 400. cornerRadius 8 passes through unchanged as dp.
        options.put("partial", Map.of("initialHeight", 400.0, "activityHeightResizeBehavior", 2L,
                "initialWidth", 300.0, "cornerRadius", 8L));
        // The headers become a Bundle under the browser headers extra. sessionPackageName becomes
        // the intent package and adds the SESSION extra.
        options.put("browser", Map.of("headers", Map.of("Referer", "https://example.org"),
                "sessionPackageName", "org.example.browser"));

        assertNull(launch(options).error);

        // The started-for-result record is read because it also keeps the options Bundle passed to
        // startActivity.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = started.intent;
        // The start animations travel as the options bundle of startActivity.
        assertEquals(android.R.anim.fade_in, started.options.getInt("android:activity.animEnterRes"));
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("org.example.browser", intent.getPackage());
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"));
        assertEquals(2, intent.getIntExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", -1));
        assertEquals(0xFF123456, intent.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        SparseArray<Bundle> schemes = intent.getExtras().getSparseParcelableArray("androidx.browser.customtabs.extra.COLOR_SCHEME_PARAMS");
        assertEquals(0xFF000000, schemes.get(2).getInt("android.support.customtabs.extra.TOOLBAR_COLOR"));
        assertEquals(2, intent.getIntExtra("androidx.browser.customtabs.extra.SHARE_STATE", -1));
        assertFalse(intent.getBooleanExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true));
        // showTitle true is sent as TITLE_VISIBILITY 1.
        assertEquals(1, intent.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0));
        assertTrue(intent.hasExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON"));
        assertEquals(1, intent.getIntExtra("androidx.browser.customtabs.extra.CLOSE_BUTTON_POSITION", -1));
        // Only the start animations go into the options Bundle. The exit animations travel as an
        // extra on the intent.
        assertTrue(intent.hasExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE"));
        assertEquals((int) (400 * density + 0.5), intent.getIntExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_HEIGHT_PX", 0));
        assertEquals(2, intent.getIntExtra("androidx.browser.customtabs.extra.ACTIVITY_HEIGHT_RESIZE_BEHAVIOR", -1));
        assertEquals((int) (300 * density + 0.5), intent.getIntExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_WIDTH_PX", 0));
        assertEquals(8, intent.getIntExtra("androidx.browser.customtabs.extra.TOOLBAR_CORNER_RADIUS_DP", 0));
        assertEquals("https://example.org", intent.getBundleExtra("com.android.browser.headers").getString("Referer"));
    }

    @Test
    public void outOfRangeOptionStopsTheLaunchWithItsMessage() {
        engine.add(new MessengerPlugin());
        engine.attachToActivity(activity);
        // Each case puts one option on a fresh map and expects its message. The values lie just
        // past what succeeded before: shareState 3 where 2 worked, cornerRadius 17 where 8 worked,
        // initialWidth 0.1 where 300.0 worked, plus colorScheme -1, position 3, decorationType 4,
        // and a fallback list that names a Chrome package.
        Object[][] cases = {
                {"shareState", 3L, "Invalid value for the shareState argument"},
                {"colorSchemes", Map.of("colorScheme", -1L), "Invalid value for the colorScheme argument"},
                {"closeButton", Map.of("position", 3L), "Invalid value for the position argument"},
                {"partial", Map.of("cornerRadius", 17L), "Invalid value for the cornerRadiusDp argument"},
                {"partial", Map.of("initialWidth", 0.1), "Invalid value for the initialWidthPx argument"},
                {"partial", Map.of("activitySideSheetDecorationType", 4L), "Invalid value for the decorationType argument"},
                {"browser", Map.of("fallbackCustomTabs", List.of("org.example.browser", "com.android.chrome")),
                        "Packages must not contain any Chrome packages."},
        };
        for (Object[] c : cases) {
            Map<String, Object> options = new HashMap<>();
            options.put((String) c[0], c[1]);
            assertEquals(c[2], launch(options).error);
        }
        // None of the failing launches started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
