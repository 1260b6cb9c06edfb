// Stand-in for the Flutter engine's PlatformViewsController (members added by their callers).
package io.flutter.plugin.platform;

public final class PlatformViewsController {
    // androidx.activity.MultiRunnable kind 6: the controller's posted frame work, counted in framesRun.
    public int framesRun;

    public static void b(PlatformViewsController controller) {
        controller.framesRun++;
    }
}
