// Stand-in for Play Core's InstallException (merged name n3.a_2) with its error code t.
package n3;

public final class a_2 extends Exception {
    public final int t;

    public a_2(int errorCode) {
        super("Install Error(" + errorCode + ")");
        this.t = errorCode;
    }
}
