// Stand-in for a shortened library lock object; kind tells its users apart.
package k3;

public final class f_2 {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }
}
