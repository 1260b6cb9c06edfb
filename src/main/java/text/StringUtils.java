/*
 * Gives Java access to Kotlin's blank check; null input is not accepted.
 */
package text;

public final class StringUtils {
    /** Empty or only whitespace (Kotlin's isBlank). */
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
