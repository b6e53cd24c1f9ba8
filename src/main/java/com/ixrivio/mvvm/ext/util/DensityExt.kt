package com.ixrivio.mvvm.ext.util

import android.view.View

/**
 * dp to px for this view's display, rounded to the nearest pixel.
 */
fun View.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
