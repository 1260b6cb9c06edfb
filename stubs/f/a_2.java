// Stand-in for androidx.activity's ActivityResultContract.SynchronousResult (merged name f.a_2): value t.
package f;

public final class a_2 {
    public final Object t;

    public a_2(Object value) {
        this.t = value;
    }
}
