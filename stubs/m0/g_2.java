// Stand-in for androidx.dynamicanimation's SpringForce (merged name g_2): a damped spring toward
// final position i. d and e are the value and velocity thresholds under which it counts as settled.
package m0;

public final class g_2 {
    // Natural frequency (square root of the stiffness) and damping ratio.
    public final double b;
    public final double c;
    public double d;
    public double e;
    public double i;

    public g_2(double finalPosition, double stiffness, double dampingRatio, double valueThreshold) {
        this.i = finalPosition;
        this.b = Math.sqrt(stiffness);
        this.c = dampingRatio;
        this.d = valueThreshold;
        this.e = valueThreshold * 62.5;
    }

    // Value and velocity after deltaMs, solving the damped oscillator from (value, velocity).
    public d_2 a(double value, double velocity, long deltaMs) {
        double t = deltaMs / 1000d, x = value - i, w = b, z = c, pos, vel;
        if (z > 1) {
            double root = w * Math.sqrt(z * z - 1), gm = -z * w - root, gp = -z * w + root;
            double cb = (gm * x - velocity) / (gm - gp), ca = x - cb;
            pos = ca * Math.exp(gm * t) + cb * Math.exp(gp * t);
            vel = ca * gm * Math.exp(gm * t) + cb * gp * Math.exp(gp * t);
        } else if (z == 1) {
            double cb = velocity + w * x, k = Math.exp(-w * t);
            pos = (x + cb * t) * k;
            vel = pos * -w + cb * k;
        } else {
            double wd = w * Math.sqrt(1 - z * z), s = (z * w * x + velocity) / wd, k = Math.exp(-z * w * t);
            pos = k * (x * Math.cos(wd * t) + s * Math.sin(wd * t));
            vel = pos * -w * z + k * wd * (s * Math.cos(wd * t) - x * Math.sin(wd * t));
        }
        return new d_2((float) (pos + i), (float) vel);
    }
}
