// Stand-in for Material's BottomSheetBehavior; callers only hand it over.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
}
