/*
 * Draws a line chart of daily massage counts. setData turns each MonitorDayBean into a date label
 * and a pixel height, choosing the y-axis range from the largest count. Each onDraw recomputes the
 * spacing from the view width and rebuilds the point positions. It then draws the baseline, curve,
 * y-axis grid, date labels and tooltip, in that order. A touch down or move selects the point
 * nearest the finger horizontally, and the tooltip reads that entry from dataList; setData resets
 * this selection along with the labels.
 */
package com.ixrivio.massager.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Pair
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.ixrivio.massager.R
import com.ixrivio.massager.base.App
import com.ixrivio.massager.bean.MonitorDayBean
import com.ixrivio.mvvm.ext.util.dp2px
import java.util.Collections
import kotlin.math.abs
import kotlin.math.roundToInt

class MassagerTrendView : View {

    private lateinit var linePaint: Paint
    private lateinit var gridPaint: Paint
    private lateinit var dashPaint: Paint
    private lateinit var dateTextPaint: Paint
    private lateinit var valueTextPaint: Paint
    private var selectedIndex = -1
    private var selectedRect: Rect? = null
    /**
     * Fixed drawing height in pixels. The baseline sits bottomPadding above it, and every y
     * position is measured from the view top within this height, not from the view's measured
     * height.
     */
    private val chartHeight = dpToPx(context, 260f)

    //text Padding left with right
    private val leftPadding = dpToPx(context, 30f).toFloat()
    private val bottomPadding = dpToPx(context, 30f)
    private val highlightPadding = dpToPx(context, 10f)
    private val iconOffset = dpToPx(context, 10f)
    private var dataList: List<MonitorDayBean> = ArrayList()

    /**
     * The second value is already a pixel y computed in setData, not the raw count.
     */
    private val labels = mutableListOf<Pair<String, Float>>() // label & yValue
    /**
     * Rebuilt on every draw from labels, with x as the pixel column and y copied from labels. It
     * stays empty until the first onDraw after setData, so touches before then select nothing.
     */
    private val points = mutableListOf<Pair<Float, Float>>()

    /**
     * Whole pixels between adjacent points, set by getSpaceLength.
     */
    private var pointSpacing = 0

    /**
     * Axis top in counts. These defaults hold only until setData calls updateScale.
     */
    private var maxValue = 2300
    private var valueStep = 300

    constructor(context: Context?) : super(context) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initPaints()
    }

    private fun initPaints() {
        initGridPaints()
        initLinePaint()
        initLabelPaint()
        initValuePaint()
    }

    private fun initGridPaints() {
        gridPaint = Paint().apply {
            color = Color.WHITE
            strokeWidth = 1f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        dashPaint = Paint().apply {
            color = Color.WHITE
            strokeWidth = 1f
            style = Paint.Style.STROKE
            isAntiAlias = true
            pathEffect = DashPathEffect(floatArrayOf(6f, 3f), 0f)
        }
    }

    private fun initLinePaint() {
        linePaint = Paint().apply {
            color = Color.parseColor("#FF0000")
            strokeWidth = dpToPx(context, 2f).toFloat()
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    /**
     * Picks the axis top and the step for the seven grid lines so the highest line (6 × step)
     * stays below the top: 1200 of 1300, 1800 of 2100, 3000 of 3100. A maximum of 1500 falls in
     * the middle band, so counts are scaled against 2100.
     */
    private fun updateScale(maxValue: Int) {
        when {
            maxValue < 1000 -> {
                this.maxValue = 1300
                this.valueStep = 200
            }

            maxValue in 1000..2000 -> {
                this.maxValue = 2100
                this.valueStep = 300
            }

            maxValue > 2000 -> {
                this.maxValue = 3100
                this.valueStep = 500
            }
        }
    }

    private fun initLabelPaint() {
        dateTextPaint = Paint().apply {
            color = Color.WHITE
            textSize = dpToPx(context, 10f).toFloat()
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private fun initValuePaint() {
        valueTextPaint = Paint().apply {
            color = Color.WHITE
            textSize = dpToPx(context, 10f).toFloat()
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private fun getPoints(): List<PointF> {
        return points.map { PointF(it.first, it.second) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        getSpaceLength()
        drawBaseline(canvas)
        updatePoints(canvas)
        drawYLabels(canvas)
        drawXLabels(canvas)
        drawTooltip(canvas)
    }

    /**
     * Divides the inner width by the number of points using integer division. For example, a 1080
     * px view with 90 px padding and 7 labels gives 900 / 7 = 128. With no labels the previous
     * spacing is kept.
     */
    private fun getSpaceLength() {
        if (labels.isNotEmpty()) {
            pointSpacing = (width - leftPadding * 2).toInt() / labels.size
        }
    }

    private fun drawBaseline(canvas: Canvas) {
        canvas.drawLine(
            leftPadding,
            (chartHeight - bottomPadding).toFloat(),
            (width - leftPadding),
            (chartHeight - bottomPadding).toFloat(),
            gridPaint
        )
    }

    private fun drawYLabels(canvas: Canvas) {
        val height = (chartHeight - bottomPadding).toFloat()
        repeat(7) { i ->
            val value = (i * valueStep).toString()
            Rect().run {
                valueTextPaint.getTextBounds(
                    value,
                    0,
                    value.length,
                    this
                )
                val startX = width - leftPadding
                val endX = width - leftPadding
                val endY = height - i.toFloat() * valueStep / maxValue * height
                // Half the text height is added to the line's y so the number sits roughly centred
                // on its grid line. The text starts 5 px right of the grid's right end.
                val startY = this.height() / 2 + endY
                canvas.drawText(value, startX + 5, startY, valueTextPaint)
                // grid line
                canvas.drawLine(leftPadding, endY, endX, endY, gridPaint)
            }
        }
    }

    private fun drawXLabels(canvas: Canvas) {
        var lastLabelIndex = 0
        // show roughly five labels; every label when there are fewer than five
        val labelStep = (labels.size / 5).coerceAtLeast(1)
        labels.forEachIndexed { index, pair ->
            if (index % labelStep == 0) {
                // The text starts half a padding left of its point, because the point itself sits
                // at leftPadding + spacing × index.
                val x = leftPadding / 2f + (pointSpacing * index)
                val y = chartHeight - bottomPadding / 2f
                canvas.drawText(pair.first, x, y, dateTextPaint)
                lastLabelIndex = index
            }
        }
        // also label the last point when it is far enough from the last drawn label
        val lastLabelX = if (labels.size - lastLabelIndex in 2..6) {
            leftPadding / 2f + pointSpacing * (labels.size - 1)
        } else {
            0f
        }
        if (lastLabelX > 0f) {
            val x = lastLabelX
            val y = chartHeight - bottomPadding / 2f
            canvas.drawText(
                labels[labels.size - 1].first,
                x,
                y,
                dateTextPaint
            )
        }
    }

    private fun formatDate(date: String): String {
        // Takes characters 5 to 9, the month-day part of a yyyy-MM-dd string, and turns dashes
        // into slashes. A string shorter than ten characters makes substring throw.
        return date.substring(5, 10).replace("-", "/")
    }

    /**
     * Places point i at leftPadding + pointSpacing × i, so getSpaceLength must run before this in
     * onDraw.
     */
    private fun updatePoints(canvas: Canvas) {
        points.clear()
        labels.forEachIndexed { index, pair ->
            points.add(
                Pair(
                    leftPadding + pointSpacing * index,
                    pair.second
                )
            )
        }
        drawCurve(canvas)
    }

    private fun drawCurve(canvas: Canvas) {
        val points = getPoints()
        val path = Path()
        for (i in 0 until points.size - 1) {
            val start = points[i]
            val end = points[i + 1]
            // Both control points share the x midway between the pair, one at the start height and
            // one at the end height, so the curve leaves and enters each point horizontally. Fewer
            // than two points draw no curve.
            val control1 = PointF().apply {
                x = (start.x + end.x) / 2
                y = start.y
            }
            val control2 = PointF().apply {
                x = control1.x
                y = end.y
            }
            path.moveTo(start.x, start.y)
            path.cubicTo(control1.x, control1.y, control2.x, control2.y, end.x, end.y)
            canvas.drawPath(path, linePaint)
        }
    }

    private fun drawTooltip(canvas: Canvas) {
        // Runs only after a touch has selected a point. selectedIndex indexes dataList; setData
        // clears the selection, so it stays in range of the list passed there.
        selectedRect?.let { rect ->
            val chartBottom = chartHeight - bottomPadding

            val paint = Paint()

            // Decode Bitmap and calculate rectangle for containing tooltip
            val bitmap: Bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.iocn_stroke)
            val src = Rect(0, 0, bitmap.width, bitmap.height)
            // The box spans the selected rect's width plus highlightPadding on each side. It is 4
            // × iconOffset tall and centred at 20% of the baseline height, so only the rect's left
            // and right edges matter.
            val dst = Rect(
                rect.left - highlightPadding,
                chartBottom * 2 / 10 - iconOffset * 2,
                rect.right + highlightPadding,
                chartBottom * 2 / 10 + iconOffset * 2
            )

            // Draw the tooltip (a rectangular popup)
            canvas.drawBitmap(bitmap, src, dst, paint)

            // Draw a dashed line from the chart baseline up to the tooltip
            val centerX = (rect.left + rect.right) / 2f
            val startY = (chartHeight - bottomPadding).toFloat()
            val endY = dst.bottom.toFloat()
            canvas.drawLine(centerX, startY, centerX, endY, dashPaint)

            // Prepare text paint
            val textPaint = Paint().apply {
                color = Color.WHITE
                style = Paint.Style.FILL
                strokeWidth = 2f
                strokeCap = Paint.Cap.ROUND
                textSize = this@MassagerTrendView.dp2px(8).toFloat()
            }

            // Draw date text
            val dateText = App.instance.getString(R.string.words_date) + formatDate(dataList[selectedIndex].measureYMD)
            val textBounds = Rect()
            textPaint.getTextBounds(dateText, 0, dateText.length, textBounds)
            val textWidth = textBounds.width()
            val textHeight = textBounds.height()

            val textX = dst.let { t ->
                t.left + (t.right - t.left) / 2f - textWidth / 2f
            }
            // The date line sits two text heights below the box top. The count line follows 1.5 of
            // its own text heights lower, and both are centred on the box.
            val textY = dst.top + textHeight * 2f
            canvas.drawText(dateText, textX, textY, textPaint)

            // Draw massage count text
            val countText = App.instance.getString(R.string.words_number) + dataList[selectedIndex].massagerNum
            textPaint.getTextBounds(countText, 0, countText.length, textBounds)
            val countX = dst.let { dstPadding ->
                dstPadding.left + (dstPadding.right - dstPadding.left) / 2f - textBounds.width() / 2f
            }
            val countY = textY + textBounds.height() * 1.5f
            canvas.drawText(countText, countX, countY, textPaint)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Scans the points in order and selects the first whose x is within 30 px of the touch,
        // ignoring y. True is returned only on a hit; every other event goes to View.
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            val x = event.x
            val pointList = getPoints()
            for (i in pointList.indices) {
                val point = pointList[i]
                if (abs(x - point.x) < 30f) {
                    selectedIndex = i
                    // An 80 px wide rect above the point. drawTooltip reads only its left and
                    // right edges.
                    selectedRect = Rect(
                        point.x.toInt() - 40,
                        point.y.toInt() - 70,
                        point.x.toInt() + 40,
                        point.y.toInt() - 20
                    )
                    invalidate()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).roundToInt()
    }

    fun setData(list: List<MonitorDayBean>) {
        dataList = list
        labels.clear()
        selectedIndex = -1
        selectedRect = null
        // The comparator subtracts counts, so the entry with the largest massagerNum wins. An
        // empty list makes Collections.max throw before any labels are built.
        val maxCount = Collections.max(list) { previous, next ->
            previous!!.massagerNum - next!!.massagerNum
        }.massagerNum
        // 根据数据最大值设置y轴最大值和刻度间隔
        updateScale(maxCount)
        val baseLine = (chartHeight - bottomPadding).toFloat()
        list.forEachIndexed { index, d ->
            val label = formatDate(d.measureYMD)
            // Maps a count to pixels below the top. With a 690 px baseline and maxValue 1300, a
            // count of 650 gives 690 − 345 = 345.
            var pointY = (baseLine - baseLine * (d.massagerNum.toFloat() / maxValue))
            // Keeps points out of the top 10% of the chart. A count of 2000 against 2100 would
            // land at about 4.8% and is raised to 10%.
            if (pointY < baseLine * 0.1) {
                pointY = baseLine * 0.1f
            }
            labels.add(Pair(label, pointY))
        }

        invalidate()
        requestLayout()
    }
}
