/*
 * Draws a day-by-day snore count chart: a smoothed orange curve over white gridlines, a right-hand
 * value scale, thinned date labels, and a tooltip for a touched point. setData stores the beans,
 * picks a value scale with updateRange, and turns each day into a date label and a precomputed Y
 * pixel in labelList. onDraw then computes the X spacing from the current width, rebuilds
 * pointPairs from labelList, and draws the layers in order. onTouchEvent hit-tests against
 * pointPairs from the last draw and stores the chosen index and rectangle, which drawTooltip
 * reads.
 */
package com.ixrivio.massager.widget

import android.annotation.SuppressLint
import android.content.Context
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
import android.graphics.BitmapFactory
import kotlin.math.abs
import kotlin.math.roundToInt

class SnoreTrendView : View {
    private lateinit var linePaint: Paint
    private lateinit var gridPaint: Paint
    private lateinit var dashPaint: Paint
    private lateinit var labelPaint: Paint
    private lateinit var axisPaint: Paint
    /**
     * Set by onTouchEvent as an 80 by 50 px box above the touched point; drawTooltip reads only
     * its left and right edges, so it fixes the tooltip's horizontal position and width.
     */
    private var selectedRect: Rect?=null
    /**
     * Horizontal pixels between neighbouring points, recomputed at the start of every onDraw, so
     * it follows the current width.
     */
    private var pointSpacing: Int = 0 // 点之间的间距
    /**
     * Index into both dayBeans and labelList; -1 together with a null selectedRect means no
     * selection.
     */
    private var selectedIndex: Int = -1
    private var dayBeans: List<MonitorDayBean> = ArrayList()

    /**
     * These sizes are computed while the object is built, after the View super constructor has set
     * context and before initPaints runs.
     */
    private val chartHeight = dpToPx(context, 260f)

    private val marginLeft = dpToPx(context, 30f).toFloat()
    private val marginBottom = dpToPx(context, 30f)
   private val boxPadding = dpToPx(context, 10f)
    private val markerPadding = dpToPx(context, 10f)

    /**
     * One entry per day: the date formatted by formatDate, and the point's Y pixel computed in
     * setData.
     */
    private val labelList = mutableListOf<Pair<String, Float>>()

    /**
     * Screen coordinates from the last drawCurveWithPoints; onTouchEvent hit-tests against these,
     * so taps before the first draw find nothing.
     */
    private val pointPairs = mutableListOf<Pair<Float, Float>>()

    /**
     * Used only until the first setData, which replaces it and valueStep through updateRange.
     */
    private var maxValue = 2300 // 开始时固定的最大值
    private var valueStep = 300 // 开始时固定的步长

    constructor(context: Context?) : super(context) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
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
        initAxisPaint()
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
            // Dashes of 6 px with 3 px gaps, used only for the tooltip's vertical guide line.
            pathEffect = DashPathEffect(floatArrayOf(6f, 3f), 0f)
        }
    }

    private fun initLinePaint() {
        linePaint = Paint().apply {
            color = Color.parseColor("#FF5722")
            strokeWidth = dpToPx(context, 2f).toFloat()
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    private fun initLabelPaint() {
        labelPaint = Paint().apply {
            color = Color.WHITE
            textSize = dpToPx(context, 10f).toFloat()
            style = Paint.Style.FILL
            isAntiAlias = true

        }
    }

    private fun initAxisPaint() {
        axisPaint = Paint().apply {
            color = Color.WHITE
            textSize = dpToPx(context, 10f).toFloat()
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * The order matters: the spacing must be set before points and labels are placed, and the
     * tooltip is drawn last so it sits on top of the grid and curve.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        getSpaceLength()
        drawBaseline(canvas)
        drawCurveWithPoints(canvas)
        drawYAxis(canvas)
        drawXLabels(canvas)
        drawTooltip(canvas)
    }

    /**
     * Copies pointPairs into PointF objects for the curve and the hit test.
     */
    private fun getPoints(): List<PointF> {
        val points = mutableListOf<PointF>()
        for (pair in pointPairs) {
            points.add(PointF(pair.first, pair.second))
        }
        return points
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both press and drag select, so dragging a finger across the chart moves the tooltip from
        // point to point.
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            val x = event.x
            val points = getPoints()

            // Only horizontal distance is tested, so a tap anywhere in a column selects the first
            // point within 30 px.
            for (i in points.indices) {
                val point = points[i]
                val dx = abs(x - point.x)
                val threshold = 30f

                if (dx < threshold) {
                    selectedIndex = i
                    val centerX = point.x.toInt()
                    val centerY = point.y.toInt()

                    selectedRect = Rect(
                        centerX - 40,
                        centerY - 70,
                        centerX + 40,
                        centerY - 20
                    )

                    invalidate()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun getSpaceLength() {
        if (labelList.size > 0) {
            val endX = width - marginLeft
            val xAxisLength = endX - marginLeft
            // Divides by the label count rather than by count minus one, so the last point stops
            // one spacing short of the right margin. At 1080 px wide with a 90 px margin and 10
            // labels: (990 - 90) / 10 = 90 px, giving points at x = 90 through 900.
            pointSpacing = xAxisLength.toInt() / labelList.size // 计算点之间的间距
        }
    }

    private fun drawBaseline(canvas: Canvas) {
        val startX = marginLeft
        val endX = width - marginLeft
        val baselineY = chartHeight - marginBottom.toFloat()

        canvas.drawLine(startX, baselineY, endX, baselineY, gridPaint)
    }

    /**
     * Each point's X comes from its index and the current spacing. Y comes from labelList
     * unchanged, so the vertical layout depends only on chartHeight and not on the view's height.
     */
    private fun drawCurveWithPoints(canvas: Canvas) {
        pointPairs.clear()
        for (i in labelList.indices) {
            val x = marginLeft + i * pointSpacing // 每个点的X轴位置
            val y = labelList[i].second // 根据 labelList 的值设置 Y 轴位置
            pointPairs.add(Pair(x, y)) // 计算点坐标
        }
        drawBezierCurve(canvas)
    }

    private fun drawBezierCurve(canvas: Canvas) {
        val points = getPoints()
        val path = Path()

        for (i in 0 until points.size - 1) {
            val p0 = points[i]
            val p1 = points[i + 1]

            val control1 = PointF()
            val control2 = PointF()

            // Putting both control points at the horizontal midpoint, one at each end's height,
            // makes the segment leave and arrive horizontally, so the joined curve has no sharp
            // corners at the points.
            val midX = (p0.x + p1.x) / 2
            control1.x = midX
            control1.y = p0.y
            control2.x = midX
            control2.y = p1.y

            path.moveTo(p0.x, p0.y)
            path.cubicTo(control1.x, control1.y, control2.x, control2.y, p1.x, p1.y)

            canvas.drawPath(path, linePaint)
        }
    }

    /**
     * Seven ticks from 0 to 6 × valueStep. With maxValue 1300 and step 200, the top tick 1200
     * lands at 1200/1300 of the height above the baseline, leaving headroom above the highest
     * label.
     */
    private fun drawYAxis(canvas: Canvas) {
        val baselineY = chartHeight - marginBottom.toFloat() // 基准线基于图表的Y轴起点
        val step = 7
        for (i in 0 until step) { // 7 条刻度线，分 6 个区间
            val yAxisValue = (i * valueStep).toString()
            val rect = Rect()
            axisPaint.getTextBounds(yAxisValue, 0, yAxisValue.length, rect)
            val textHeight = rect.height()

            val x = width - marginLeft // 右侧的 X 坐标
            val y = baselineY - (i.toFloat() * valueStep / maxValue) * baselineY // 基于maxValue的比例
            val textY = y + textHeight / 4 // 调整 Y 坐标的文本位置

            // 绘制文本
            canvas.drawText(yAxisValue, x + 5, textY, axisPaint)

            // 绘制网格线
            val startX = marginLeft // 左侧的 X 坐标
            canvas.drawLine(startX, y, x, y, gridPaint)
        }
    }

    private fun drawXLabels(canvas: Canvas) {
        // Aims for about five labels. With 30 days the step is 6, so indices 0, 6, …, 24 are
        // labelled. Under 10 days the step is 1 and every day is labelled.
        val step = (labelList.size / 5).coerceAtLeast(1) // 每隔 step 个项显示
        var lastLabelIndex = 0 // 记录最后一个绘制标签的索引

        for (i in labelList.indices) {
            if (i % step == 0) {
                val labelText = labelList[i].first
                val x = marginLeft / 2 + (i * pointSpacing) // X 轴坐标
                val y = (chartHeight - marginBottom / 2f) // Y 轴坐标
                canvas.drawText(labelText, x, y, labelPaint)
                lastLabelIndex = i // 更新最后一个绘制标签的索引
            }
        }

        // 计算剩余标签的位置
        val remainingLabels = labelList.size - lastLabelIndex
        // When the last regular label lies a few days before the end, the final date is drawn
        // under the last point so the end of the range is marked.
        val lastX = when {
            // With 30 days the last regular label is index 24, so 6 remain and index 29 also gets
            // a label. With 12 days the step is 2, the last regular index is 10, and index 11 is
            // added. When every day is labelled, 1 remains and nothing extra is drawn.
            remainingLabels in 2..6 -> {
                // 如果剩余 2 到 6 个标签，显示在最后一个点处
                marginLeft / 2 + (labelList.size - 1) * pointSpacing
            }
            else -> 0f // 其他情况不绘制
        }

        // 绘制剩余标签
        if (lastX > 0) {
            val remainingLabelText = labelList[labelList.size - 1].first // 获取最后一个标签文本
            val y = (chartHeight - marginBottom / 2f)
            canvas.drawText(remainingLabelText, lastX, y, labelPaint)
        }
    }


    /**
     * The icon and text sit in a fixed band centred at 20% of the baseline height, whatever the
     * point's Y. Only the horizontal position follows the touched point.
     */
    private fun drawTooltip(canvas: Canvas) {

        // Nothing is drawn until a point has been touched, and setData clears the selection, so
        // selectedIndex is always valid here.
        selectedRect?.let { rect ->
            val baseline = chartHeight - marginBottom
            val markerPaint = Paint()
            // The bitmap is decoded again on every draw while a selection exists, and is scaled
            // into dest through the src rectangle.
            val iconBitmap = BitmapFactory.decodeResource(resources, R.drawable.iocn_stroke)
            val src = Rect(0, 0, iconBitmap.width, iconBitmap.height)
            val dest = Rect(
                rect.left - boxPadding,
                baseline * 2 / 10 - markerPadding * 2,
                rect.right + boxPadding,
                baseline * 2 / 10 + markerPadding * 2
            )
            canvas.drawBitmap(iconBitmap, src, dest, markerPaint)

            // The dashed guide runs from the baseline up to the icon's bottom edge at the touched
            // point's X.
            val dashStartX = (rect.left + rect.right) / 2f
            val dashStartY = (chartHeight - marginBottom).toFloat()
            val dashEndX = (rect.left + rect.right) / 2f
            val dashEndY = baseline * 2 / 10 + markerPadding * 2f
            canvas.drawLine(dashStartX, dashStartY, dashEndX, dashEndY, dashPaint)

            val tooltipTextPaint = Paint()
            tooltipTextPaint.color = Color.WHITE
            tooltipTextPaint.style = Paint.Style.FILL
            tooltipTextPaint.strokeWidth = 2f
            tooltipTextPaint.strokeCap = Paint.Cap.ROUND
            tooltipTextPaint.textSize = dp2px(8).toFloat()
            // Both lines are centred on the selection box using measured text widths. The count
            // line sits 1.5 text heights below the date line.
            val dateText = App.instance.getString(R.string.words_date) + formatDate(dayBeans[selectedIndex].measureYMD)
            val dateBounds = Rect()
            tooltipTextPaint.getTextBounds(dateText, 0, dateText.length, dateBounds)
            val dateWidth = dateBounds.width()
            val dateHeight = dateBounds.height()
            val centerX = rect.left + (rect.right - rect.left) / 2.0f
            val dateY = baseline * 2 / 10 - markerPadding * 2 + dateHeight * 2.0f
            canvas.drawText(
                dateText,
                centerX - dateWidth / 2.0f,
                dateY, tooltipTextPaint
            )
            val countText = App.instance.getString(R.string.words_number)+dayBeans[selectedIndex].snoreNum
            val countBounds = Rect()
            tooltipTextPaint.getTextBounds(countText, 0, countText.length, countBounds)
            val countWidth = countBounds.width()
            val countHeight = countBounds.height()
            canvas.drawText(
                countText,
                centerX - countWidth / 2.0f,
                dateY + countHeight * 1.5f, tooltipTextPaint
            )

        }
    }

    /**
     * dataList must not be empty, because Collections.max throws NoSuchElementException on an
     * empty collection. Each call replaces earlier labels and clears any selection.
     */
    fun setData(dataList: List<MonitorDayBean>) {
        this.dayBeans = dataList
        labelList.clear() // 清空之前的数据
        selectedIndex = -1
        selectedRect = null
        updateRange(Collections.max(dataList, SnoreNumComparator).snoreNum)
        val baselineY = chartHeight - marginBottom.toFloat() // 基准线基于图表的Y轴起点
        for (i in dataList.indices) {
            val labelText = formatDate(dataList[i].measureYMD) // 格式化日期
            // 预先计算所有点的Y位置
            var yPosition = baselineY - (dataList[i].snoreNum.toFloat() / maxValue) * baselineY
            // Counts above 90% of maxValue all draw at the same height. With maxValue 2100 this
            // affects counts from 1890 to 2000.
            if (yPosition < baselineY * 0.1) {
                yPosition = baselineY * 0.1f // 设定最小值为baselineY的10%
            }
            labelList.add(Pair(labelText, yPosition))
        }
        invalidate()
        requestLayout() // 请求重新布局
    }

    /**
     * The input needs at least 10 characters; a shorter string makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private fun formatDate(dateString: String): String {
        // 假设输入格式为 "YYYY-MM-DD"，返回 "MM/DD"
        val formattedDate = dateString.substring(5, 10) // 提取 "MM-DD" 部分
        return formattedDate.replace("-", "/") // 替换为 "MM/DD"
    }

    /**
     * The parameter shadows the field, so the field is assigned through this. The three branches
     * cover every Int, so each call sets both values.
     */
    private fun updateRange(maxValue: Int) {
        when {
            maxValue < 1000 -> {
                this.maxValue = 1300
                valueStep = 200
            }
            // Example: a peak of 1500 gives maxValue 2100 and step 300, so the top tick is 1800.
            maxValue in 1000..2000 -> {
                this.maxValue = 2100
                valueStep = 300
            }
            maxValue > 2000 -> {
                this.maxValue = 3100
                valueStep = 500
            }
        }
    }

    /**
     * Rounds to the nearest whole pixel using the device's display density.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).roundToInt()
    }

    /**
     * Orders days by snoreNum difference; a null bean throws through !!.
     */
    private object SnoreNumComparator : java.util.Comparator<MonitorDayBean> {
        override fun compare(a: MonitorDayBean?, b: MonitorDayBean?): Int = a!!.snoreNum - b!!.snoreNum
    }

}
