// Stand-in for androidx.savedstate's SavedStateProvider (merged name k1.d_2).
package k1;

import android.os.Bundle;

public interface d_2 {
    Bundle a();
}
