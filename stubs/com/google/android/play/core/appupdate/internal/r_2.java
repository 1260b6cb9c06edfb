// Stand-in for Play Core's service connection manager (merged name r_2): a() is its handler; the
// stand-in Play service keeps the packages it was asked to complete in b.
package com.google.android.play.core.appupdate.internal;

import android.os.Handler;

import java.util.ArrayList;

public final class r_2 {
    public final Handler t;
    public final ArrayList<String> b = new ArrayList<>();

    public r_2(Handler handler) {
        this.t = handler;
    }

    public Handler a() {
        return t;
    }
}
