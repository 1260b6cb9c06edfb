// Stand-in setting for the Google Mobile Ads SDK: which ad unit ids fill, and with what; the example or test sets it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class AdFill {
    /** Ad unit id → its fill; an id that is not here does not fill (code 3). */
    public static final Map<String, AdFill> units = new ConcurrentHashMap<>();

    public String responseId;
    /** Sent with the paid event after the impression; 0 sends none. */
    public long valueMicros;
    /** How long the load takes before its callback is posted. */
    public long delayMs;
    public int rewardAmount = 10;
    public String rewardType = "coins";
    public String headline = "Headline";
    public String body = "Body";
    public String callToAction = "Install";
    public String advertiser = "Advertiser";
    public String store = "Play";
    public String price = "Free";
    public Double starRating = 4.5;
    public String iconUri = "content://ads/icon";
    public String imageUri = "content://ads/image";

    public static AdFill fill(String adUnitId, long valueMicros) {
        AdFill fill = new AdFill();
        fill.responseId = "resp-" + adUnitId;
        fill.valueMicros = valueMicros;
        units.put(adUnitId, fill);
        return fill;
    }

    /** Posts the load outcome for adUnitId on the main looper. */
    public static void request(String adUnitId, Consumer<AdFill> loaded, Consumer<LoadAdError> failed) {
        AdFill fill = adUnitId == null ? null : units.get(adUnitId);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (fill != null) {
                loaded.accept(fill);
            } else {
                failed.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads", null));
            }
        }, fill != null ? fill.delayMs : 0);
    }

    public void paid(OnPaidEventListener listener) {
        if (listener != null && valueMicros > 0) {
            listener.onPaidEvent(new AdValue(valueMicros));
        }
    }
}
