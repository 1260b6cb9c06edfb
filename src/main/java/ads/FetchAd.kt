package ads

import app.banner.SidecarSnapshot
import com.tapminds.network.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Runs FetchAdCoroutine on a bid result: success gets errors, error gets (adapters, adData, payload). */
suspend fun fetchAdCoroutine(
    result: Result,
    banner: Boolean,
    sidecar: SidecarSnapshot,
    success: (Any?) -> Unit,
    error: (Any?, Any?, Any?) -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    coroutineScope(FetchAdCoroutine(result, banner, sidecar, success, error, null) as suspend CoroutineScope.() -> Any?)
}
