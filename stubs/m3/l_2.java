// Stand-in for Play Core's AppUpdateService (merged name m3.l_2): its service connection a (null when
// the Play Store service is unavailable) and logger e.
package m3;

import com.google.android.play.core.appupdate.internal.r_2;

public final class l_2 {
    public static final com.google.android.play.core.appupdate.internal.l_2 e = new com.google.android.play.core.appupdate.internal.l_2("AppUpdateService");
    public final r_2 a;

    public l_2(r_2 connection) {
        this.a = connection;
    }
}
