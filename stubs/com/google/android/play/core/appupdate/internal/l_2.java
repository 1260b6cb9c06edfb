// Stand-in for Play Core's Logger (merged name l_2, tag u); the same merged class is the null
// marker u5.c_2.b.
package com.google.android.play.core.appupdate.internal;

import android.util.Log;

import java.util.Locale;

public final class l_2 {
    public final String u;

    public l_2(String tag) {
        this.u = tag;
    }

    public static String e(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }

    public void c(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", e(u, format, args));
        }
    }
}
