/*
 * Two-step timeout for a rewarded NativeLoader: a mode-0 run sets timeoutScheduled and posts a
 * POST-mode copy to the main looper, and that copy reports a 408 failure through the loader's
 * callback.
 */
package loader;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;

public final class RewardedTimeoutTask implements Runnable
{
    private static final int POST = 1;
    public final int mode;
    public final NativeLoader loader;
    public final long        timeoutMillis;

    public RewardedTimeoutTask(NativeLoader loader, long timeoutMillis, int mode)
    {
        this.mode          = mode;
        this.loader        = loader;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run()
    {
        switch (mode)
        {
            case 0:
                // Later mode-0 runs see the flag already set and post nothing.
                if (!loader.timeoutScheduled)
                {
                    loader.timeoutScheduled = true;
                    new Handler(Looper.getMainLooper()).post(new RewardedTimeoutTask(loader, timeoutMillis, POST));
                }
                return;
            default:
                // Uses a fixed error domain instead of loader.loaderName, which the rewarded
                // NativeLoader constructor leaves null.
                loader.callback.onFailure(new AdError(408, "Ad request timeout after " + timeoutMillis + " ms", "AdmobRewardedCustomEventLoader"));
                return;
        }
    }
}
