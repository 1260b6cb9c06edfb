// Stand-in for androidx.core's FontRequest (merged name k6.a_2); t is the font the stand-in font
// provider answers for it (null: an empty result).
package k6;

public final class a_2 {
    public final b0.k_2 t;

    public a_2(b0.k_2 answer) {
        this.t = answer;
    }
}
