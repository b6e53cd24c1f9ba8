package com.ixrivio.massager.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.haibin.calendarview.MonthView
import i6.v_2
import p4.b_2

class SingleMonthView(context: Context) : MonthView(context) {

    private val textPaint = Paint()
    private val titlePaint = Paint()
    private val topPadding: Float = dpToPx(getContext(), 4f).toFloat()
    private val sidePadding: Int = dpToPx(getContext(), 4f)
    private val textBaseline: Float

    init {
        textPaint.textSize = dpToPx(context, 8f).toFloat()
        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.isFakeBoldText = true

        titlePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }

        val fontMetrics = titlePaint.fontMetrics
        // The baseline is derived from titlePaint's metrics rather than textPaint's, then shifted
        // down by topPadding plus 1dp.
        textBaseline = topPadding - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 +
                dpToPx(getContext(), 1.0f)
    }

    private fun getTextWidth(text: String): Float {
        return textPaint.measureText(text)
    }

    /**
     * Draws the background circle of the selected day.
     * @param canvas canvas
     * @param calendar the day being drawn
     * @param x left of the day cell
     * @param y top of the day cell
     * @return always true
     */
    override fun x(canvas: Canvas, calendar: b_2, x: Int, y: Int, hasScheme: Boolean): Boolean {
        l.style = Paint.Style.FILL
        l.color = Color.parseColor("#63BBFF")

        // The circle is centred in the cell, and its radius is one third of v_2.B(t, s).
        canvas.drawCircle(
            x + t / 2f,
            y + s / 2f,
            v_2.B(t, s) / 6 * 2f, l
        )

        return true
    }

    /**
     * Draws the day number of a cell.
     * @param canvas canvas
     * @param calendar the day being drawn
     * @param x left of the day cell
     * @param y top of the day cell
     * @param isSelected whether the day is selected
     */
    override fun y(
        canvas: Canvas,
        calendar: b_2,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val cx = x + t / 2 // horizontal center of the cell

        // d(calendar) is called for every cell before the branches below choose a paint.
        d(calendar)

        // Selection takes precedence over hasScheme, so a selected day with a scheme is drawn with
        // n.
        when {
            isSelected -> {
                n.color = Color.WHITE
                canvas.drawText(
                    calendar.m().toString(),
                    cx.toFloat(),
                    (u + y).toFloat(),
                    n
                )
            }
            hasScheme -> {
                canvas.drawText(
                    calendar.m().toString(),
                    cx.toFloat(),
                    (u + y).toFloat(),
                    m
                )
            }
            else -> {
                canvas.drawText(
                    calendar.m().toString(),
                    cx.toFloat(),
                    (u + y).toFloat(),
                    f
                )
            }
        }
    }

    /**
     * Scheme markers are not drawn.
     */
    override fun w(canvas: Canvas, calendar: b_2, x: Int, y: Int) {
    }

    companion object DensityHelper {
        private fun dpToPx(context: Context, dp: Float): Int {
            // Adds 0.5 before truncating so the result rounds to the nearest pixel. For example,
            // 4dp at density 2.75 gives 11.5, which truncates to 11.
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
