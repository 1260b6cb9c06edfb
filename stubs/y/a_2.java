// Stand-in for androidx.core's ColorUtils under its shortened name: d is setAlphaComponent.
package y;

public final class a_2 {
    // The colour with its alpha byte replaced by alpha (0..255).
    public static int d(int color, int alpha) {
        // No range check; androidx.core throws outside 0..255.
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
