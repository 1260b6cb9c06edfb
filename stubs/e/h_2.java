// Stand-in for androidx.activity's ActivityResultRegistry (merged name e.h_2): request code to key a,
// launched keys d, callbacks e, parsed pending results f, pending results g.
package e;

import android.app.Instrumentation;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class h_2 {
    public final LinkedHashMap<Integer, String> a = new LinkedHashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final LinkedHashMap<String, f_2> e = new LinkedHashMap<>();
    public final LinkedHashMap<String, Object> f = new LinkedHashMap<>();
    public final LinkedHashMap<String, Object> g = new LinkedHashMap<>();

    // dispatchResult: a launched key's callback gets the result once; otherwise it is kept pending.
    // The contract's parsing is left out: the result is passed as (resultCode, data).
    public boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) {
            return false;
        }
        Object result = new Instrumentation.ActivityResult(resultCode, data);
        f_2 entry = e.get(key);
        if (entry != null && entry.a != null && d.remove(key)) {
            entry.a.a(result);
        } else {
            f.remove(key);
            g.put(key, result);
        }
        return true;
    }
}
