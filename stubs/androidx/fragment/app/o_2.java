// Stand-in for androidx.fragment's merged runnable o_2 (the seek controller's reset action).
package androidx.fragment.app;

public interface o_2 extends Runnable {
}
