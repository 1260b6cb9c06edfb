/*
 * Builds a saved-state Bundle through k1.d_2's a() in one of two ways, chosen by kind. Kind 0
 * passes target, cast to t0, to p_2.b. Any other kind treats target as a j2.a_2 handle. It first
 * writes each flow's current value through g(value, key), then writes each registered provider's
 * Bundle the same way. Only after that does it turn the regular map into pairs for a.a_2.e, so
 * anything those g calls recorded there is included.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.t0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import t5.w0_2;

/**
 * Builds the saved-state Bundle for the kind held in kind.
 */
public final class SavedStateBundleProvider
  implements k1.d_2
{
  public final int kind;
  public final Object target;
  
  public SavedStateBundleProvider(Object target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final Bundle a()
  {
    switch (this.kind)
    {
      case 0:
        return p_2.b((t0)this.target);
      default:
      {
        j2.a_2 handle = (j2.a_2)this.target;
        // The loop walks a copy made by toMap, not w_3 itself, so the loop is unaffected if the
        // handle's maps change while it runs.
        for (Map.Entry entry : (Set<Map.Entry>)kotlin.collections.MapsKt.toMap((LinkedHashMap)handle.w_3).entrySet())
        {
          String key = (String)entry.getKey();
          w0_2 flow = (w0_2)entry.getValue();
          // Flows hold a marker in place of null, and it is turned back into null before saving.
          com.google.android.play.core.appupdate.internal.l_2 nullMarker = u5.c_2.b;
          Object value = w0_2.y.get(flow);
          if (value == nullMarker) {
            value = null;
          }
          handle.g(value, key);
        }
        // Each registered provider is asked for its Bundle at save time, after the flow values are
        // written.
        for (Map.Entry entry : (Set<Map.Entry>)kotlin.collections.MapsKt.toMap((LinkedHashMap)handle.u).entrySet())
        {
          String key = (String)entry.getKey();
          handle.g(((k1.d_2)entry.getValue()).a(), key);
        }
        LinkedHashMap regular = (LinkedHashMap)handle.t;
        kotlin.Pair[] pairs;
        // An empty map yields a Bundle built from zero pairs.
        if (regular.isEmpty())
        {
          pairs = new kotlin.Pair[0];
        }
        else
        {
          // The list is sized to the map up front; because the map is a LinkedHashMap, the pairs
          // keep its insertion order.
          ArrayList list = new ArrayList<>(regular.size());
          for (Map.Entry entry : (Set<Map.Entry>)regular.entrySet())
          {
            String key = (String)entry.getKey();
            Object value = entry.getValue();
            list.add(new kotlin.Pair(key, value));
          }
          pairs = (kotlin.Pair[])list.toArray(new kotlin.Pair[0]);
        }
        // The pairs go in as varargs, in the same order as the regular map.
        return a.a_2.e(Arrays.copyOf(pairs, pairs.length));
      }
    }
  }
}
