/*
 * Checks how ActivityHolder picks the package for a custom-tabs launch, and how ResourceLookup
 * resolves resource names. offerCustomTabs registers a package with Robolectric's package manager
 * as answering the custom-tabs service intent. launchedPackage calls launch and reads the package
 * of the next intent the activity started. The main test adds providers step by step, so each
 * assertion depends on everything registered before it.
 */
package flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;

import androidx.browser.customtabs.t;
import app.resources.ResourceLookup;
import host.ActivityHolder;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import session.SessionEntry;

/** Custom-tabs package choice and resource lookup. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabsPackageTest {

    private Activity activity;
    private ActivityHolder holder;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        holder = new ActivityHolder(2);
        holder.setActivity(activity);
    }

    private void offerCustomTabs(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = packageName;
        info.serviceInfo.name = packageName + ".CustomTabsService";
        // The intent is bound to the package, so each registration answers only a query made for
        // that one package.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService").setPackage(packageName), info);
    }

    private String launchedPackage(Map<String, Object> options) {
        holder.launch("https://example.org", options);
        return shadowOf(activity).getNextStartedActivity().getPackage();
    }

    @Test
    public void packageComesFromSessionThenChromeThenFallbackThenDefaultBrowser() {
        // The fallback list names a single custom-tabs package.
        Map<String, Object> fallback = Map.of("browser", Map.of("fallbackCustomTabs", List.of("org.example.tabs")));
        // Nothing offers custom tabs: no package, the system picks a browser.
        assertNull(launchedPackage(fallback));

        // Once the fallback package offers custom tabs, it is used.
        offerCustomTabs("org.example.tabs");
        assertEquals("org.example.tabs", launchedPackage(fallback));

        offerCustomTabs("com.chrome.beta");
        // The newly registered package wins over the fallback list's package, even though the
        // options name only the fallback.
        assertEquals("com.chrome.beta", launchedPackage(fallback));

        // The default browser goes first only when preferred.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.default";
        // The default browser is found by resolving ACTION_VIEW for a bare http URI.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        offerCustomTabs("org.example.default");
        // Without prefersDefaultBrowser, the package chosen in the earlier step stays first even
        // though the default browser offers custom tabs.
        assertEquals("com.chrome.beta", launchedPackage(fallback));
        assertEquals("org.example.default", launchedPackage(Map.of("browser", Map.of("prefersDefaultBrowser", true))));

        // A stored session's browser wins over everything.
        holder.getBrowserContext().sessions.put("org.example.session",
                new SessionEntry(new t(new ComponentName("org.example.bound", "org.example.bound.Service"))));
        assertEquals("org.example.bound", launchedPackage(Map.of("browser", Map.of("sessionPackageName", "org.example.session"))));
        // A session name with no stored entry is used as the launch package itself.
        assertEquals("org.example.other", launchedPackage(Map.of("browser", Map.of("sessionPackageName", "org.example.other"))));
    }

    @Test
    public void resourceIdTakesQualifiedNamesAsTheyAre() {
        // A qualified name is looked up as written, whatever type argument is passed.
        assertEquals(android.R.drawable.ic_delete, ResourceLookup.getResourceId(activity, "anim", "android:drawable/ic_delete"));
        // An unqualified name finds nothing here and gives 0. A null name also gives 0 without
        // throwing.
        assertEquals(0, ResourceLookup.getResourceId(activity, "drawable", "ic_delete"));
        assertEquals(0, ResourceLookup.getResourceId(activity, "drawable", null));
    }
}
