// Stand-in for Material's SideSheetBehavior: only the sheet state field h that callers read and write.
package com.google.android.material.sidesheet;

import android.view.View;

public class SideSheetBehavior<V extends View> {
    // Sheet state (2 is settling, 0 none).
    public int h;
}
