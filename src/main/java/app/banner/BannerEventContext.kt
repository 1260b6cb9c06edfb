package app.banner

/**
 * requestId and placementName may be null.
 */
internal data class BannerEventContext(
    val sessionId: String,
    val requestId: String?,
    val placementName: String?,
    val refreshNumber: Int,
    val isFromRefresh: Boolean
)
