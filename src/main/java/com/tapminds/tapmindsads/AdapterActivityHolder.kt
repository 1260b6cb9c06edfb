/*
 * Process-wide state. The activity is held through a WeakReference, so reading it returns null
 * once the activity has been collected, and assigning null clears it. timeoutMs starts at 10
 * seconds and is volatile for reads across threads. a runs the given action at once on the calling
 * thread and discards its result.
 */
package com.tapminds.tapmindsads

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The activity ads are shown in (held weakly) and the load timeout the ad server last gave.
 */
object AdapterActivityHolder {

    private var activityRef: WeakReference<Activity>? = null

    var activity: Activity?
        get() = activityRef?.get()
        set(value) {
            activityRef = value?.let { WeakReference(it) }
        }

    @Volatile
    var timeoutMs: Int = 10_000

    @JvmStatic
    fun a(action: () -> Any?) {
        action.invoke()
    }
}
