/*
 * Reads the Android API level once, when the class loads.
 */
package platform;

public final class BuildVersion {
    // Android's SDK_INT, or null off Android (read by reflection so plain JVMs get null).
    public static final Integer apiLevel = readApiLevel();

    private static Integer readApiLevel() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            // Any failure, a non-Integer, or a value of zero or less yields null rather than
            // throwing.
            return value instanceof Integer && (Integer) value > 0 ? (Integer) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
