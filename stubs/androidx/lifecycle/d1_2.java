// Stand-in for androidx.lifecycle's ViewModelStoreOwner (merged name d1_2): its view-model store t.
package androidx.lifecycle;

import java.util.HashMap;

public class d1_2 {
    public final HashMap<String, z0_2> t = new HashMap<>();
}
