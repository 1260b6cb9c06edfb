// Stand-in for the shortened library class k0_2: the "no when-branch matched" exception.
package androidx.fragment.app;

public final class k0_2 extends kotlin.NoWhenBranchMatchedException {
}
