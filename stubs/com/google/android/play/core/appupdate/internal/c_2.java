// Stand-in for a Play Core merged provider interface (merged name c_2): zza gives its value.
package com.google.android.play.core.appupdate.internal;

public interface c_2 {
    Object zza();
}
