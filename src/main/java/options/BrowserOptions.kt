/*
 * Carries the browser-choice part of custom tab options and turns the fallback packages into a
 * MultiAdapter.
 */
package options

import android.content.Context
import app.bridge.MultiAdapter

/**
 * Every field is nullable; fallbackCustomTabs turns a null fallbackPackages into an empty set.
 */
class BrowserOptions(
    val prefersExternalBrowser: Boolean?,
    val prefersDefaultBrowser: Boolean?,
    val fallbackPackages: Set<*>?,
    val headers: Map<String, *>?,
    val sessionPackageName: String?,
) {
    /** The fallback browsers as a kind-6 MultiAdapter, which refuses Chrome packages. */
    fun fallbackCustomTabs(context: Context): MultiAdapter = MultiAdapter(fallbackPackages ?: emptySet<String>())
}
