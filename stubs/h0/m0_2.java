// Stand-in for DataStore's storage connection: keeps the data in memory; close() runs onClose.
package h0;

import kotlin.jvm.functions.Function0;

import n6.n_2;
import n6.y_2;

public final class m0_2 {
    public final n_2 file;
    public final y_2 path;
    public final y0_2 coordinator;
    public final Function0<?> onClose;
    public Object data;

    public m0_2(n_2 file, y_2 path, y0_2 coordinator, Function0<?> onClose) {
        this.file = file;
        this.path = path;
        this.coordinator = coordinator;
        this.onClose = onClose;
    }

    // Read: the stored data (never suspends).
    public Object c(Object unused, z4.c_2 frame) {
        return data;
    }

    // Write: stores value and returns it (never suspends).
    public Object d(Object value, z4.c_2 frame) {
        data = value;
        return value;
    }

    public void close() {
        onClose.invoke();
    }
}
