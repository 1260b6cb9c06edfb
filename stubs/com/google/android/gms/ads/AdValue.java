// Stand-in for the Google Mobile Ads SDK's AdValue (the value of a paid event).
package com.google.android.gms.ads;

/**
 * Holds only the micros, unlike the SDK's AdValue, which also gives a currency code and a
 * precision type.
 */
public final class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() { return valueMicros; }
}
