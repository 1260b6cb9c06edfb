/*
 * Registers an ActivityHolder as the HostApi handler for as long as the engine is attached. It
 * keeps the holder's activity reference in step with activity attach, detach and configuration
 * changes.
 */
package bridge

import host.ActivityHolder
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

internal class MessengerPlugin : FlutterPlugin, ActivityAware {

    private var activityHandler: ActivityHolder? = null

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // If the engine has not attached yet, the holder is null and the activity is not stored.
        activityHandler?.activity = binding.activity
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        activityHandler = ActivityHolder(2)
        HostApi.setUp(
            binaryMessenger = binding.binaryMessenger,
            api = activityHandler
        )
    }

    override fun onDetachedFromActivity() {
        activityHandler?.activity = null
    }

    /**
     * A configuration change clears the activity, and the reattach path sets it again.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Repeated detaches do nothing. Otherwise HostApi is unregistered with null before the
        // holder is dropped.
        if (activityHandler == null) return

        HostApi.setUp(binding.binaryMessenger, api = null)
        activityHandler = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }
}
