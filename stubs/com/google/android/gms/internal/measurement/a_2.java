// Stand-in for the measurement library's string helper a_2 (prefix plus number).
package com.google.android.gms.internal.measurement;

public final class a_2 {
    public static String h(int number, String prefix) {
        return prefix + number;
    }
}
