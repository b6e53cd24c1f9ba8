package com.ixrivio.massager.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.haibin.calendarview.MonthView
import com.haibin.calendarview.Calendar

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
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        mSelectedPaint.style = Paint.Style.FILL
        mSelectedPaint.color = Color.parseColor("#63BBFF")

        // The circle is centred in the cell, and its radius is one third of the smaller cell side.
        canvas.drawCircle(
            x + mItemWidth / 2f,
            y + mItemHeight / 2f,
            minOf(mItemWidth, mItemHeight) / 6 * 2f, mSelectedPaint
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
    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val cx = x + mItemWidth / 2 // horizontal center of the cell

        // onCalendarIntercept(calendar) is called for every cell before the branches below choose a paint.
        onCalendarIntercept(calendar)

        // Selection takes precedence over hasScheme, so a selected day with a scheme is drawn with
        // mSelectTextPaint.
        when {
            isSelected -> {
                mSelectTextPaint.color = Color.WHITE
                canvas.drawText(
                    calendar.day.toString(),
                    cx.toFloat(),
                    (mTextBaseLine + y).toFloat(),
                    mSelectTextPaint
                )
            }
            hasScheme -> {
                canvas.drawText(
                    calendar.day.toString(),
                    cx.toFloat(),
                    (mTextBaseLine + y).toFloat(),
                    mSchemeTextPaint
                )
            }
            else -> {
                canvas.drawText(
                    calendar.day.toString(),
                    cx.toFloat(),
                    (mTextBaseLine + y).toFloat(),
                    mCurMonthTextPaint
                )
            }
        }
    }

    /**
     * Scheme markers are not drawn.
     */
    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
    }

    companion object DensityHelper {
        private fun dpToPx(context: Context, dp: Float): Int {
            // Adds 0.5 before truncating so the result rounds to the nearest pixel. For example,
            // 4dp at density 2.75 gives 11.5, which truncates to 11.
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
