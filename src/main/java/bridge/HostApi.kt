/*
 * Connects Dart calls on one method channel to a HostApi implementation. setUp creates a
 * MethodChannel on the messenger and either clears its handler or installs one that routes
 * "launch" to api.launch. It replies success with null once launch returns, and answers any other
 * method name as not implemented.
 */
package bridge

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/** The host calls the Dart side makes on [CHANNEL]. */
interface HostApi {

    /** Opens [urlString] in a custom tab; [options] is the Dart options map (null for defaults). */
    fun launch(urlString: String, options: Map<String, Any?>?)

    companion object {
        const val CHANNEL = "tap_mind_ads_flutter/custom_tabs"

        /** Registers [api]'s handlers on [binaryMessenger]; a null api removes them. */
        @JvmStatic
        fun setUp(binaryMessenger: BinaryMessenger, api: HostApi?) {
            val channel = MethodChannel(binaryMessenger, CHANNEL)
            if (api == null) {
                channel.setMethodCallHandler(null)
                return
            }
            // A thrown error reaches Dart through the channel as an error reply with its message.
            channel.setMethodCallHandler { call, result ->
                when (call.method) {
                    "launch" -> {
                        // The url argument is required: !! throws NullPointerException when it is
                        // missing, while a missing options map is passed on as null.
                        api.launch(call.argument<String>("url")!!, call.argument<Map<String, Any?>>("options"))
                        // success is only reached after launch returns, so a throwing launch never
                        // sends a success reply.
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            }
        }
    }
}
