// Stand-in for a merged static a0.j_2.a read (and not used) around emoji trace sections.
package a0;

public final class j_2 {
    public static final int a = 0;
}
