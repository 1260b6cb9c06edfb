/*
 * Wraps the app's own ad layout in a FrameLayout whose only added child is mainView. The asset
 * views are kept only as references, and any of them may be null. @JvmOverloads gives Java callers
 * constructors that leave out trailing asset views.
 */
package com.tapminds.ads.native_

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * The app's native ad layout: mainView is its one child, the asset views sit inside it.
 */
class IxveTiaNativeAdView @JvmOverloads constructor(
    context: Context,
    val mainView: View,
    val titleView: View? = null,
    val bodyView: View? = null,
    val iconView: View? = null,
    val advertiserView: View? = null,
    val callToActionView: View? = null,
) : FrameLayout(context) {
    init {
        // Android's addView throws if mainView already has a parent, so a view already shown
        // elsewhere cannot be passed in.
        addView(mainView)
    }
}
