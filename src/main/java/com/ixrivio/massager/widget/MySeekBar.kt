/*
 * A SeekBar whose touch handling can be switched off through the touch flag. Drawing is unchanged
 * apart from being synchronized.
 */
package com.ixrivio.massager.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar

@SuppressLint("AppCompatCustomView")
class MySeekBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : SeekBar(context, attrs, defStyleAttr) {

    // when false, touch input is ignored
    var touch: Boolean = true

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * Returning false without calling super keeps the thumb still and leaves the gesture
     * unconsumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (touch) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

}
