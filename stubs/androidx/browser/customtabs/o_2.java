// Stand-in for the androidx.browser library's merged holder o_2 (kinds chosen by its constructor).
package androidx.browser.customtabs;

public final class o_2 {

    public final int kind;
    public Object u;
    public Object v;

    // Kinds 8, 9, 10 (m0.b_2): the animation handler itself, its Choreographer, its duration-scale
    // listener (null when none).
    // Kind 6: close-button icon name and position; kind 7: a built custom-tabs intent and its start
    // animation bundle (CustomTabsIntent).
    public o_2(int kind, Object u, Object v) {
        this.kind = kind;
        this.u = u;
        this.v = v;
    }

    // Kind 4: an open APK ZipFile (u) and the native-library entry found in it (v), set after creation.
    public o_2(int kind, boolean unused) {
        this.kind = kind;
    }
}
