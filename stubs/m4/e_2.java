// Stand-in for a merged task queue m4.e_2: pending tasks f, run until l (its stop marker) is set.
package m4;

import java.util.ArrayList;

public final class e_2 {
    public final ArrayList<Object> f = new ArrayList<>();
    public Object l;
}
