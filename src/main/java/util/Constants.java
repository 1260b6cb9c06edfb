/*
 * Shared constants: a thread-name prefix and one empty byte array.
 */
package util;

public final class Constants {
    /** Prefix of the task runner's thread names. */
    public static final String namePrefix = "OkHttp";
    public static final byte[] sharedBytes = new byte[0];

    private Constants() {
    }
}
