/*
 * Builds an ad bid request from an optional payload and sends it through AdRestManagerImpl. For
 * banner requests, queued banner events are attached to the request. The response is then handed
 * to fetchAdCoroutine together with the same event snapshot, and fetchAdCoroutine reports back
 * through the onError and onAdapters callbacks.
 */
package ads

import android.os.Build
import app.banner.BannerEventStore
import app.banner.BannerEventTracker
import app.banner.SidecarSnapshot
import com.tapminds.network.AdRequest
import com.tapminds.network.AdRequestPayload
import com.tapminds.network.AdRestManagerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bidRequestCoroutine(
        banner: Boolean,
        adRequestPayload: AdRequestPayload?,
        onError: (Any?) -> Unit,
        onAdapters: (Any?, Any?, Any?) -> Unit
    ){
    // Banner requests ask BannerEventStore for events using the stored flush batch size, which is
    // 10 when preferences are missing or the key is unset. Other requests get an empty snapshot,
    // so the event fields below end up null.
    val sidecar = if (banner) {
            val threshold = BannerEventTracker.sharedPreferences?.getInt("banner_flush_batch_size", 10) ?: 10

            BannerEventStore.takeEvents(threshold, false)
        } else {
            SidecarSnapshot(emptyList<Any>(), emptyList<Any>(), false)
        }

    // Each payload field becomes null when adRequestPayload is null, while osType, osVersion and
    // testMode are always set here. Events and eventFlush are sent only when the snapshot holds at
    // least one event, and both are null otherwise.
    val requestBody = AdRequest(
        appName = adRequestPayload?.appName,
        packageName = adRequestPayload?.packageName,
        placementName = adRequestPayload?.placementName,
        appVersion = adRequestPayload?.appVersion,
        appVersionCode = adRequestPayload?.appVersionCode,
        adType = adRequestPayload?.adType,
        country = adRequestPayload?.country,
        osType = "Android",
        osVersion = Build.VERSION.RELEASE,
        sdkVersion = adRequestPayload?.sdkVersion,
        adPartner = adRequestPayload?.adPartner,
        placementFlag = adRequestPayload?.placementFlag,
        testMode = false,
        adSizeWidth = adRequestPayload?.adSizeWidth,
        adSizeHeight = adRequestPayload?.adSizeHeight,
        events = sidecar.events.takeIf { it.isNotEmpty() },
        eventFlush = sidecar.events.takeIf { it.isNotEmpty() }?.let { sidecar.eventFlush }
    )



    // The network call runs on the caller's dispatcher. Its result is then processed inside a Main
    // context wrapping an IO context, so fetchAdCoroutine itself runs on IO.
    val result = AdRestManagerImpl().bidRequest(requestBody)
        withContext( Dispatchers.Main) {
            withContext( Dispatchers.IO) {
                fetchAdCoroutine(result,banner,sidecar,onError=onError,onAdapters=onAdapters )
            }
        }

}
