// Stand-in for androidx.core's FontsContractCompat.FontInfo (merged name b0.k_2): font file uri a and
// result code e.
package b0;

import android.net.Uri;

public final class k_2 {
    public final Uri a;
    public final int e;

    public k_2(Uri uri, int resultCode) {
        this.a = uri;
        this.e = resultCode;
    }
}
