/*
 * Holds the identifiers and refresh state that describe the circumstances of one banner event.
 */
package app.banner

data class BannerEventContext(
    val sessionId: String,
    @JvmField val requestId: String?,
    @JvmField val placementName: String?,
    @JvmField val refreshNumber: Int,
    @JvmField val isFromRefresh: Boolean
)
