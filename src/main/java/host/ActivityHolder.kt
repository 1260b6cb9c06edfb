/*
 * Launches a URL as a custom tab from the activity currently stored on the holder, building the
 * tab's intent from a Flutter options map.
 */
package host

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.bridge.MultiAdapter
import bridge.HostApi
import browser.BrowserContext

/** Holds the plugin's current activity, from which custom tabs are launched. [kind] is the caller's tag. */
class ActivityHolder(val kind: Int) : HostApi {

    var activity: Activity? = null

    /**
     * One BrowserContext per holder, reused by every launch.
     */
    val browserContext = BrowserContext()

    override fun launch(urlString: String, options: Map<String, Any?>?) {
        // Callers must set activity first; launching while it is null throws instead of starting
        // anything.
        val activity = activity ?: throw IllegalStateException("Launching a custom tab requires a foreground activity.")
        // An empty map still yields every option holder, so defaults need no special case.
        val customTabsOptions = MultiAdapter.parseCustomTabsOptions(options ?: emptyMap<String, Any?>())!!
        val customTabsIntent = MultiAdapter(13).buildCustomTabsIntent(activity, customTabsOptions, browserContext)!!
        val intent = customTabsIntent.u as Intent
        // The URL is only parsed, not checked; Uri.parse accepts any string.
        intent.data = Uri.parse(urlString)
        activity.startActivity(intent, customTabsIntent.v as Bundle?)
    }
}
