/*
 * Small helpers for ad callbacks: checking ids and running work on the main thread.
 */
package utils;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.ResponseInfo;

/**
 * Creative id helpers for the AdMob callbacks (the one class the admob/ callers import).
 */
public final class CreativeIdUtils {
    public static boolean isValid(String creativeId) {
        // Null, empty and whitespace-only ids are all invalid.
        return creativeId != null && !creativeId.trim().isEmpty();
    }

    public static String getCreativeId(ResponseInfo responseInfo) {
        return responseInfo != null ? responseInfo.getResponseId() : null;
    }

    public static void runOnUiThread(Runnable action) {
        // On the main thread the action runs at once, before returning; on any other thread it is
        // posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
