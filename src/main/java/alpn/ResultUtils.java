/*
 * Static helpers that resolve theme colours, rethrow failed coroutine results and choose an
 * installed package that provides a custom-tabs service.
 */
package alpn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.bridge.MultiAdapter;
import chrome.ChromePackages;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ResultUtils {

    /** The colour a theme attribute resolves to (through its resource when it names one); 0 when unset. */
    public static int resolveAttribute(Context context, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        // Passing true follows attribute references through to their final value.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        // A colour given as a resource yields that resource's colour, while a literal colour is
        // read straight from data.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    // Rethrows when a coroutine was resumed with a failed kotlin.Result.
    public static void throwOnFailure(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
    }

    /**
     * The first installed package offering the custom-tabs service among: the default browser
     * (unless ignoreDefault), the Chrome packages, then the fallback's packages. Null when none.
     */
    public static String findPackage(Context context, boolean ignoreDefault, MultiAdapter fallback) {
        PackageManager pm = context.getPackageManager();
        List<String> candidates = new ArrayList<>();
        if (!ignoreDefault) {
            ResolveInfo handler = pm.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
            if (handler != null) {
                candidates.add(handler.activityInfo.packageName);
            }
        }
        // Candidates are tried in insertion order and the first one with the service wins. The
        // default browser therefore comes before the Chrome packages, and those before the
        // fallback list.
        candidates.addAll(ChromePackages.names);
        // fallback.delegate is cast to a Set and each entry to String, so it must hold package
        // names.
        for (Object name : (Set<?>) fallback.delegate) {
            candidates.add((String) name);
        }
        Intent service = new Intent("android.support.customtabs.action.CustomTabsService");
        for (String name : candidates) {
            // One service intent is reused, with its package replaced before each lookup.
            service.setPackage(name);
            if (pm.resolveService(service, 0) != null) {
                return name;
            }
        }
        return null;
    }
}
