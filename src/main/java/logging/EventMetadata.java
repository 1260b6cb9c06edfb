/*
 * Formats the current instant as a UTC timestamp string.
 */
package logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class EventMetadata {
    /** The event's timestamp_utc, e.g. "2024-05-01T12:30:00.000Z". */
    public static String get() {
        // A fresh formatter per call, since SimpleDateFormat is not thread-safe; Locale.US keeps
        // the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
