/*
 * Draws a radio button whose left compound drawable is moved to sit just before the text when the
 * gravity is exactly CENTER. Otherwise the drawable stays at the left edge. A null context throws
 * at construction.
 */
package com.ixrivio.massager.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton

class CustomRadioButton : AppCompatRadioButton {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawableLeft = compoundDrawables[0]
        val drawableHeight = drawableLeft.intrinsicHeight
        val drawableWidth = drawableLeft.intrinsicWidth
        var left = 0
        // When centred, shift the left drawable so that it sits right before the centred text
        if (gravity == Gravity.CENTER) {
            // The drawable plus the text is centred in the view width, and the result is cast to
            // Int before halving. For example, width 200, drawable 24 and text 76 give (200 - 24 -
            // 76) / 2 = 50.
            left =
                (width - drawableWidth - paint.measureText(text.toString())).toInt() / 2
        }
        drawableLeft.setBounds(left, 0, left + drawableWidth, 0 + drawableHeight)
    }

}
