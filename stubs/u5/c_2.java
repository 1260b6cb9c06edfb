// Stand-in for kotlinx.coroutines' flow NullSurrogate holder (merged name u5.c_2): b is the NULL marker.
package u5;

public final class c_2 {
    public static final com.google.android.play.core.appupdate.internal.l_2 b = new com.google.android.play.core.appupdate.internal.l_2("NULL");
}
