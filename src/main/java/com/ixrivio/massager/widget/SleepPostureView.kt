package com.ixrivio.massager.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.ixrivio.massager.R
import com.ixrivio.massager.bean.GraphBean

/**
 * Sleep posture of each record of the night: left side (0), lying flat (1), right side (2), each
 * in its colour on its own row.
 */
class SleepPostureView(context: Context?, attrs: AttributeSet?) : HourGraphView(context, attrs) {
    /**
     * The list index is the postureType value, so the colour order must match 0, 1, 2. Colours are
     * resolved once, at construction.
     */
    private val colors = intArrayOf(R.color.color_left_side, R.color.color_lay_flat, R.color.color_right_side)
        .map { ContextCompat.getColor(getContext(), it) }

    override fun drawColumn(canvas: Canvas, point: GraphBean, left: Float, width: Float, bottom: Float) {
        drawState(canvas, point.postureType, colors, left, width, bottom)
    }
}
