/*
 * Holds one banner event record for Gson, with each property written under the JSON key in its
 * @SerializedName annotation. Keys mix snake_case and camelCase, so renaming a property leaves the
 * JSON unchanged, while editing an annotation changes the key. Nullable properties with null
 * defaults may be left out when building an event, and adType defaults to "Banner".
 */
package app.banner

import com.google.gson.annotations.SerializedName

/**
 * As a data class it gets structural equals, hashCode and copy, so two events with identical
 * fields compare equal.
 */
internal data class BannerQueuedEvent(
    @SerializedName("event_id")     val eventId: String,
    @SerializedName("refresh_id")   val refreshId: String? = null,
    @SerializedName("requestId")    val requestId: String?,
    @SerializedName("is_from_refresh") val isFromRefresh: Boolean,
    @SerializedName("refreshNumber") val refreshNumber: Int? = null,
    @SerializedName("appId")        val appId: String,
    @SerializedName("adapterId")    val adapterId: String,
    @SerializedName("placementId")  val placementId: String,
    @SerializedName("adType")       val adType: String = "Banner",
    @SerializedName("event")        val event: String,
    @SerializedName("sdkVersion")   val sdkVersion: String,
    @SerializedName("errorMessage") val errorMessage: String? = null,
    @SerializedName("partner")      val partner: String,
    @SerializedName("result")       val result: String,
    @SerializedName("versionId")    val versionId: String? = null,
    @SerializedName("response_id")  val responseId: String? = null,
    @SerializedName("adapter_name") val adapterName: String?,
    @SerializedName("timestamp_utc") val timestampUtc: String,
    @SerializedName("sizeId")       val sizeId: String,
    @SerializedName("country")      val country: String,
    @SerializedName("adPartner")    val adPartner: String,
    @SerializedName("amount")       val amount: Long,
    @SerializedName("placementName") val placementName: String? = null,
)
