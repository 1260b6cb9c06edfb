// Stand-in for WorkManager's Schedulers: b hands every unscheduled work spec to each scheduler and
// marks it requested.
package androidx.work.impl;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class Schedulers {
    public static void b(Object configuration, WorkDatabase database, List<Consumer<String>> schedulers) {
        for (Map.Entry<String, Long> spec : database.t.entrySet()) {
            if (spec.getValue() == -1L) {
                spec.setValue(System.currentTimeMillis());
                for (Consumer<String> scheduler : schedulers) {
                    scheduler.accept(spec.getKey());
                }
            }
        }
    }
}
