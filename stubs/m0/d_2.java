// Stand-in for androidx.dynamicanimation's MassState (merged name d_2): value a, velocity b.
package m0;

public final class d_2 {
    public final float a;
    public final float b;

    public d_2(float value, float velocity) {
        this.a = value;
        this.b = velocity;
    }
}
