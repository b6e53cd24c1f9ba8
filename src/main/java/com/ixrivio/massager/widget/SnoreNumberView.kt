/*
 * Draws one bar per hourly record in the style colour. Each bar's height is relative to the
 * largest snore count of the night.
 */
package com.ixrivio.massager.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.ixrivio.massager.R
import com.ixrivio.massager.bean.GraphBean

/**
 * Snore count of each record of the night, as bars scaled to the night's highest count.
 */
class SnoreNumberView(context: Context?, attrs: AttributeSet?) : HourGraphView(context, attrs) {
    init {
        columnPaint.color = ContextCompat.getColor(getContext(), R.color.style_color)
    }

    private var max = 0

    override fun onDraw(canvas: Canvas) {
        // max is recomputed before each draw, so setData needs no extra step. The base draw then
        // calls drawColumn for each point.
        max = points.maxOfOrNull { it.snoreNum } ?: 0
        super.onDraw(canvas)
    }

    override fun drawColumn(canvas: Canvas, point: GraphBean, left: Float, width: Float, bottom: Float) {
        // When every count is 0, no bars are drawn, and no division by zero happens.
        if (max == 0) return
        // Take bottom 100, snoreNum 3 and max 12: top = 100 - 100*3/12 = 75, so the bar is a
        // quarter of the height. Bars fill the middle 60% of each column.
        val top = bottom - bottom * point.snoreNum / max
        canvas.drawRect(left + width * 0.2f, top, left + width * 0.8f, bottom, columnPaint)
    }
}
