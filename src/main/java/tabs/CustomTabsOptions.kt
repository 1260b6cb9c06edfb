package tabs

import androidx.browser.customtabs.o_2
import androidx.core.app.b0_2
import options.BrowserOptions
import options.PartialOptions

/** The launch options read from the Flutter options map; every sub-holder exists, its values may be null. */
class CustomTabsOptions(
    val colorSchemes: b0_2,
    val urlBarHidingEnabled: Boolean?,
    val shareState: Int?,
    val showTitle: Boolean?,
    val instantAppsEnabled: Boolean?,
    val bookmarksButtonEnabled: Boolean?,
    val downloadButtonEnabled: Boolean?,
    val shareIdentityEnabled: Boolean?,
    val closeButton: o_2,
    val animations: b0_2,
    val browser: BrowserOptions,
    val partial: PartialOptions,
)
