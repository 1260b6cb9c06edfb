// Stand-in for androidx.dynamicanimation's SpringAnimation (merged name f_2), animating a plain float
// property k; b() is the thread's AnimationHandler.
package m0;

import java.util.ArrayList;

public final class f_2 {
    private static final ThreadLocal<b_2> HANDLER = ThreadLocal.withInitial(b_2::new);

    // Velocity, value, start-value-set and running flags, max and min value.
    public float a;
    public float b;
    public boolean c;
    public boolean e;
    public float f = Float.MAX_VALUE;
    public float g = -Float.MAX_VALUE;
    // Last frame time; 0 before the first frame.
    public long h;
    // End listeners.
    public final ArrayList<Object> j = new ArrayList<>();
    public float k;
    public final g_2 l;
    // Pending final position (Float.MAX_VALUE when none) and end-requested flag.
    public float m = Float.MAX_VALUE;
    public boolean n;

    public f_2(float start, g_2 spring) {
        this.b = start;
        this.l = spring;
    }

    public void c(float value) {
        k = value;
    }

    public static b_2 b() {
        return HANDLER.get();
    }
}
