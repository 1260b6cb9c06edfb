// Stand-in for DataStore's single-process coordinator for one file path.
package h0;

import n6.y_2;

public final class y0_2 {
    public final y_2 path;

    public y0_2(y_2 path) {
        this.path = path;
    }
}
