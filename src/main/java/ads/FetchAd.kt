/*
 * Runs the FetchAdCoroutine built from the bid result, banner flag and sidecar snapshot as the
 * body of coroutineScope, so the caller suspends until it and its children finish.
 */
package ads

import app.banner.SidecarSnapshot
import com.tapminds.network.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Runs FetchAdCoroutine on a bid result: onError gets errors, onAdapters gets (adapters, adData, payload). */
suspend fun fetchAdCoroutine(
    result: Result,
    banner: Boolean,
    sidecar: SidecarSnapshot,
    onError: (Any?) -> Unit,
    onAdapters: (Any?, Any?, Any?) -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    coroutineScope(FetchAdCoroutine(result, banner, sidecar, onError, onAdapters, null) as suspend CoroutineScope.() -> Any?)
}
