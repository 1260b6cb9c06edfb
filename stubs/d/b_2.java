// Stand-in for androidx.activity's OnContextAvailableListener (merged name d.b_2).
package d;

public interface b_2 {
    void a(androidx.activity.p_2 component);
}
