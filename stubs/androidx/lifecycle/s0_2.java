// Stand-in for androidx.lifecycle's SavedStateHandlesVM (merged name s0_2): the saved-state handles
// by key, one per view-model store owner.
package androidx.lifecycle;

import java.util.LinkedHashMap;

public final class s0_2 extends z0_2 {
    public final LinkedHashMap<String, Object> t = new LinkedHashMap<>();

    public static s0_2 e(d1_2 owner) {
        return (s0_2) owner.t.computeIfAbsent("androidx.lifecycle.internal.SavedStateHandlesVM", k -> new s0_2());
    }
}
