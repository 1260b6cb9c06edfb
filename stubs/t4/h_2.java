// Stand-in for Kotlin's synchronized lazy value: a() runs the initializer once and keeps its result.
package t4;

import kotlin.jvm.functions.Function0;

public final class h_2 {
    public Function0<?> initializer;
    public Object value;
    public boolean initialized;

    public h_2(Function0<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object a() {
        if (!initialized) {
            value = initializer.invoke();
            initialized = true;
            initializer = null;
        }
        return value;
    }
}
