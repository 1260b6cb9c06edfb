/*
 * A self-rescheduling tick on BannerFlusher's handler that starts a non-forced queue flush each
 * time.
 */
package tasks

import android.content.Context
import app.banner.BannerFlusher
import kotlinx.coroutines.launch

class ContextTask(val context: Context, val kind: Int) : Runnable {
    /** Kind 3 (the only one used), the periodic banner flush tick: flush without force, then again after the ttl. */
    override fun run() {
        BannerFlusher.scope.launch { BannerFlusher.flushQueue(force = false) }
        // Posted without waiting for the flush to finish; a ttl of 0 or less becomes 1 ms.
        BannerFlusher.handler.postDelayed(this, BannerFlusher.flushTtlMs.coerceAtLeast(1L))
    }
}
