// Stand-in for a merged holder o4.f_2 of the Play in-app update manager B (null when none).
package o4;

public final class f_2 {
    public final m3.e_2 B;

    public f_2(m3.e_2 updateManager) {
        this.B = updateManager;
    }
}
