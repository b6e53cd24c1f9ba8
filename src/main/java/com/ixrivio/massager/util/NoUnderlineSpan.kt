/*
 * Draws its text range in the app's text_color with the underline turned off, in place of
 * UnderlineSpan's normal styling.
 */
package com.ixrivio.massager.util

import android.text.TextPaint
import android.text.style.UnderlineSpan

import com.ixrivio.massager.R
import com.ixrivio.massager.base.App

class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = App.instance.resources.getColor(R.color.text_color)
        ds.isUnderlineText = false
    }
}
