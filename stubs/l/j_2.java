// Stand-in for androidx.collection's SimpleArrayMap (merged name j_2), a plain map here.
package l;

public final class j_2 extends java.util.HashMap<Object, Object> {
}
