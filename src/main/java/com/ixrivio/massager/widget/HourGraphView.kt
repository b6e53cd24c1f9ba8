package com.ixrivio.massager.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.ixrivio.massager.bean.GraphBean

/**
 * Base of the charts of one night: one column per GraphBean (an hourly record), left to right in
 * time order, with the first and last times below.
 */
abstract class HourGraphView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    protected var points: List<GraphBean> = emptyList()
    protected val columnPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
    }

    fun setData(list: List<GraphBean>) {
        // The list is kept as given, and invalidate schedules a redraw.
        points = list
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points.isEmpty()) return
        // Leaves one and a half label heights at the bottom for the time labels.
        val bottom = height - labelPaint.textSize * 1.5f
        // Columns share the width equally, so 12 records on a 480 px view give 40 px each.
        val columnWidth = width.toFloat() / points.size
        points.forEachIndexed { i, point -> drawColumn(canvas, point, i * columnWidth, columnWidth, bottom) }
        // The first time is aligned left and the last is aligned right, so it ends at the right
        // edge.
        canvas.drawText(points.first().time, 0f, height - labelPaint.descent(), labelPaint)
        val last = points.last().time
        canvas.drawText(last, width - labelPaint.measureText(last), height - labelPaint.descent(), labelPaint)
    }

    /**
     * Fills the state's row (one of colors.size rows, state 0 on top) of the column in its colour.
     */
    protected fun drawState(canvas: Canvas, state: Int, colors: List<Int>, left: Float, width: Float, bottom: Float) {
        // States outside 0..colors.size-1 are clamped to the top or bottom row.
        val row = state.coerceIn(0, colors.size - 1)
        // With bottom 300 and three colours, rows are 100 px, so state 1 fills 100 to 200.
        val rowHeight = bottom / colors.size
        columnPaint.color = colors[row]
        canvas.drawRect(left, rowHeight * row, left + width, rowHeight * (row + 1), columnPaint)
    }

    /**
     * Draws one record in the column from left to left + width, above bottom.
     */
    protected abstract fun drawColumn(canvas: Canvas, point: GraphBean, left: Float, width: Float, bottom: Float)
}
