/*
 * Thin static wrappers over android.util.Log, one per level.
 */
package logging;

import android.util.Log;

/** The one logger (Kotlin callers import it as Logger); writes to Logcat. */
public final class Logger2 {
    public static void info(String tag, String msg) { Log.i(tag, msg); }
    public static void debug(String tag, String msg) { Log.d(tag, msg); }
    /**
     * log is the same as debug, and e the same as error.
     */
    public static void log(String tag, String msg) { Log.d(tag, msg); }
    public static void warn(String tag, String msg) { Log.w(tag, msg); }
    public static void error(String tag, String msg) { Log.e(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    /**
     * Unlike the others, this overload always tags with BannerQueue and attaches the throwable's
     * stack trace.
     */
    public static void error(String msg, Throwable t) { Log.e("BannerQueue", msg, t); }
}
