// Stand-in for androidx.core's TypefaceCompat (merged name y.e_2): a is its typeface builder.
package y;

public final class e_2 {
    public static final h6.d_2 a = new h6.d_2();
}
