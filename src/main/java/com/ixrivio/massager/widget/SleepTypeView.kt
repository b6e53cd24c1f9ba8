package com.ixrivio.massager.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.ixrivio.massager.R
import com.ixrivio.massager.bean.GraphBean

/**
 * Sleep stage of each record of the night: awake (0) on the top row, light sleep (1) in the
 * middle, deep sleep (2) at the bottom, each in its colour.
 */
class SleepTypeView(context: Context?, attrs: AttributeSet?) : HourGraphView(context, attrs) {
    /**
     * The list index is the sleepType value, so the colour order must match 0, 1, 2. Colours are
     * resolved once, at construction.
     */
    private val colors = intArrayOf(R.color.color_wide_awake, R.color.color_light_sleep, R.color.color_deep_sleep)
        .map { ContextCompat.getColor(getContext(), it) }

    override fun drawColumn(canvas: Canvas, point: GraphBean, left: Float, width: Float, bottom: Float) {
        drawState(canvas, point.sleepType, colors, left, width, bottom)
    }
}
