// Stand-in for androidx.lifecycle's ViewModel base class.
package androidx.lifecycle;

public abstract class z0_2 {
}
