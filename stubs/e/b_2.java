// Stand-in for androidx.activity's ActivityResultCallback (merged name e.b_2).
package e;

public interface b_2 {
    void a(Object result);
}
