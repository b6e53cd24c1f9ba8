/*
 * A custom View that plots daily deep-sleep and light-sleep minutes as two smoothed curves over a
 * nine-step hour grid, with date labels along the bottom and a tooltip bubble for a touched day.
 * setData turns each MonitorDayBean into a date label and a screen y value in deepSeries and
 * lightSeries, then invalidates. onDraw recomputes column spacing from the current width, turns
 * the series into x,y points and paints everything in a fixed order. onTouchEvent searches
 * deepPoints as filled by the last draw, so touches select nothing before the first draw; the
 * selectedIndex and hitRect it stores are read back by drawBubble together with dataList.
 */
package com.ixrivio.massager.widget

import android.annotation.SuppressLint
import android.content.Context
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
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

class SleepTrendView : View{
    private var deepPaint // 深睡曲线
            : Paint? = null
    private var lightPaint // 浅睡曲线
            : Paint? = null
    private var gridPaint // 网格线
            : Paint? = null
    private var dashPaint // 虚线
            : Paint? = null
    private var labelPaint // X轴标签
            : Paint? = null
    private var hourPaint // 小时网格
            : Paint? = null
    private var hitRect: Rect? = null
    /**
     * Vertical layout uses this fixed pixel height, not the view's measured height; the plot area
     * runs from y = 0 down to chartHeight - bottomPadding.
     */
    val chartHeight = dpToPx(context, 220f) // 图表高度
    val horizontalPadding = dpToPx(context, 30f).toFloat() // 左右边距
    val bottomPadding = dpToPx(context, 30f) // 底部边距（用于显示X轴标签）
    val bubblePadding = dpToPx(context, 15f)
    val bubbleOffset = dpToPx(context, 10f)


    // 数据点集合
    private val deepSeries = mutableListOf<Pair<String, Float>>()
    /**
     * After setData the second value of each pair is a screen y in pixels, not minutes.
     */
    private val lightSeries = mutableListOf<Pair<String, Float>>()
    /**
     * Integer pixel distance between neighbouring days, recomputed on every draw.
     */
    private var columnSpace = 0
    /**
     * -1 together with a null hitRect means no day is selected and no bubble is drawn.
     */
    private var selectedIndex = -1 // 当前选中的索引

    // 存储转换后的坐标点
    private val deepPoints = mutableListOf<Pair<Float, Float>>()
    val lightPoints = mutableListOf<Pair<Float, Float>>()

    var dataList:MutableList<MonitorDayBean> = mutableListOf()

    constructor(context: Context?) : super(context) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }

    /**
     * The division truncates: width 1080 px, padding 90 px and 7 days give 900 / 7 = 128, so the
     * last point sits at 90 + 128 * 6 = 858, left of the right grid edge at 990. With no data the
     * previous spacing is kept.
     */
    private fun getSpaceLength() {
        if (deepSeries.size > 0) {
            columnSpace = ((width - horizontalPadding * 2).toInt()) / deepSeries.size
        }
    }

    /**
     * 数字的保留2位小数，如果小数点后有n个0，就去掉.0*n
     */
    fun formatValue(value: Float): String {
        // DecimalFormat writes a point as the decimal separator in every locale, as the BigDecimal
        // parse below needs.
        val formatFloat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ROOT)).format(value)
        // stripTrailingZeros turns "1.50" into "1.5" and "20.00" into 2E+1, which toPlainString
        // prints as "20".
        return BigDecimal(formatFloat).stripTrailingZeros().toPlainString()
    }

    /**
     * Rounds to the nearest whole pixel.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).roundToInt()
    }

    /**
     * Draws the tooltip only while a selection exists. The bubble always sits in a band around 20%
     * of the plot height, whatever the selected point's y, and reads dataList[selectedIndex], so
     * dataList must still match the series it was built from.
     */
    private fun drawBubble(canvas: Canvas) {
        hitRect?.let {
            val canvasHeight = chartHeight - bottomPadding

            // Example at density 3: plot height 660 - 90 = 570, so 114; with bubbleOffset 30 the
            // bitmap spans y 54 to 174 and hitRect widened by 45 px on each side.
            val bubbleBoxHeight = canvasHeight * 2 / 10

            val bitmapPaint = Paint()
            // The drawable is decoded again on every draw while a day is selected.
            val bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.iocn_stroke)
            val srcRect = Rect(0, 0, bitmap.width, bitmap.height)
            val destRect = Rect(
                hitRect!!.left - bubblePadding,
                bubbleBoxHeight - bubbleOffset * 2,
                hitRect!!.right + bubblePadding,
                bubbleBoxHeight + bubbleOffset * 2
            )
            canvas.drawBitmap(bitmap, srcRect, destRect, bitmapPaint)


            // Dashed line from the baseline up to the bubble's lower edge, at the selected
            // column's centre.
            canvas.drawLine(
                (hitRect!!.left + hitRect!!.right) / 2f,
                (chartHeight - bottomPadding).toFloat(),
                (hitRect!!.left + hitRect!!.right) / 2f,
                (bubbleBoxHeight + bubbleOffset * 2).toFloat(),
                dashPaint!!
            )

            val tooltipTextPaint = Paint().apply {
                color = Color.WHITE
                style = Paint.Style.FILL
                strokeWidth = 2f
                strokeCap = Paint.Cap.ROUND
                textSize = dp2px(8).toFloat()
            }

            val centerX = (destRect.right + destRect.left) / 2f

            //日期
            val date =
                App.instance.getString(R.string.words_date) + formatDate(dataList[selectedIndex].measureYMD)
            val dateBounds = Rect()
            tooltipTextPaint.getTextBounds(date, 0, date.length, dateBounds)
            val dateTextWidth = dateBounds.width()
            val dateTextHeight = dateBounds.height()
            val dateX = centerX
            val dateY = destRect.top + dateTextHeight * 1.4f
            canvas.drawText(date, dateX - dateTextWidth / 2f, dateY, tooltipTextPaint)

            //浅睡
            val light =
                App.instance
                    .getString(R.string.words_light) + formatValue(dataList[selectedIndex].lightDuration / 60f) + "h"
            val lightBounds = Rect()
            tooltipTextPaint.getTextBounds(light, 0, light.length, lightBounds)
            val lightTextWidth = lightBounds.width()
            val lightX = centerX
            val lightY = dateY + dateTextHeight * 1.2f
            canvas.drawText(light, lightX - lightTextWidth / 2f, lightY, tooltipTextPaint)

            //深睡
            val deep =
                App.instance
                    .getString(R.string.words_deep) + formatValue(dataList[selectedIndex].deepDuration / 60f) + "h"
            val deepBounds = Rect()
            tooltipTextPaint.getTextBounds(deep, 0, deep.length, deepBounds)
            val deepTextWidth = deepBounds.width()
            val deepX = centerX
            val deepY = lightY + dateTextHeight * 1.2f
            canvas.drawText(deep, deepX - deepTextWidth / 2f, deepY, tooltipTextPaint)

        }
    }

    /**
     * The baseline is the bottom of the plot area, where zero minutes land.
     */
    private fun drawBaseline(canvas: Canvas) {
        canvas.drawLine(
            horizontalPadding,
            (chartHeight - bottomPadding).toFloat(),
            (width - horizontalPadding),
            (chartHeight - bottomPadding).toFloat(),
            gridPaint!!
        )
    }

    /**
     * Labels start half a padding left of their points so the text sits roughly under them.
     */
    private fun drawXLabels(canvas: Canvas) {
        if (deepSeries.size == 0) return
        var lastX = 0
        // Every fifth entry gets a label; with fewer than five entries every entry does.
        val spaceLength = maxOf(1, deepSeries.size / 5)
        deepSeries.forEachIndexed { index, pair ->
            if (index % spaceLength == 0) {
                val x = horizontalPadding / 2 + columnSpace * index
                val y: Float = chartHeight - bottomPadding / 2f
                canvas.drawText(pair.first, x, y, labelPaint!!)
                lastX = index
            }
        }
        // Counts entries from the last labelled one to the end; in the 30-day example this is 6,
        // so index 29 also gets a label. With 7 days every index is labelled, this is 1, and
        // nothing extra is drawn.
        val leftSpace = deepSeries.size - lastX

        val add = horizontalPadding / 2
        val drawX = when (leftSpace) {
            in 2 until 7 -> add + columnSpace * (deepSeries.size - 1)
            else -> 0f
        }
        if (drawX > 0) {
            canvas.drawText(
                deepSeries[deepSeries.size - 1].first,
                drawX,
                chartHeight - bottomPadding / 2f,
                labelPaint!!
            )
        }


    }

    /**
     * Only deep-curve points are used for hit testing; both curves share the same x for each
     * index, so the index found applies to either series.
     */
    private fun getAllPoints(): List<PointF> {
        val allPoints = mutableListOf<PointF>()
        deepPoints.forEach {
            allPoints.add(PointF(it.first, it.second))
        }
        return allPoints
    }


    /**
     * Points are rebuilt on every draw, so a width change moves them and a touch uses the latest
     * positions.
     */
    private fun drawDeepLine(canvas: Canvas) {
        deepPoints.clear()
        deepSeries.forEachIndexed { index, pair ->
            deepPoints.add(Pair(horizontalPadding + columnSpace * index, pair.second))
        }
        drawSmoothCurve(canvas, deepPoints, deepPaint!!)
    }

    private fun drawLightLine(canvas: Canvas) {
        lightPoints.clear()
        lightSeries.forEachIndexed { index, pair ->
            lightPoints.add(Pair(horizontalPadding + columnSpace * index, pair.second))
        }
        drawSmoothCurve(canvas, lightPoints, lightPaint!!)
    }

    /**
     * Each segment is a cubic whose two control points sit at the horizontal midpoint, one at the
     * start's y and one at the end's y, so the curve is flat at every data point. Fewer than two
     * points draw nothing.
     */
    private fun drawSmoothCurve(
        canvas: Canvas,
        data: MutableList<Pair<Float, Float>>,
        paint: Paint
    ) {
        val points = data.toPointFs()
        val path = Path()
        for (i in 0 until points.size - 1) {
            val start = points[i]
            val end = points[i + 1]
            val control1 = PointF()
            val control2 = PointF()
            control1.x = (start.x + end.x) / 2
            control1.y = start.y
            control2.x = control1.x
            control2.y = end.y
            path.moveTo(start.x, start.y)
            path.cubicTo(control1.x, control1.y, control2.x, control2.y, end.x, end.y)
            canvas.drawPath(path, paint)
        }
    }

    /**
     * Draws lines for 0h to 8h at y = height * (1 - i / 9); the 540-minute scale in setData
     * matches, so 180 minutes lands on the 3h line (570 - 570 * 180 / 540 = 380).
     */
    private fun drawHourGrid(canvas: Canvas) {
        val canvasHeight = (chartHeight - bottomPadding).toFloat()
        val max = (width - horizontalPadding).toFloat()
        val interval = 60f
        val maxInterval = (60f * 9f)

        for (i in 0 until 9) {
            val label = "${i}h"
            val bounds = Rect()
            hourPaint!!.getTextBounds(label, 0, label.length, bounds)
            val textWidth = bounds.width()
            val textHeight = bounds.height()

            val hourX = max
            val hourY = canvasHeight - canvasHeight * ((interval * i) / maxInterval)

            // Hour labels are drawn to the right of the grid's right edge, inside the right
            // padding.
            canvas.drawText(label, hourX + textWidth / 6f, hourY + textHeight / 4f, hourPaint!!)
            canvas.drawLine(horizontalPadding, hourY, max, hourY, gridPaint!!)
        }
    }

    /**
     * Expects a yyyy-MM-dd style string and keeps the month and day as MM/dd; strings shorter than
     * ten characters make substring throw.
     */
    private fun formatDate(measureYMD: String): String {
        return measureYMD.substring(5, 10).replace("-", "/")
    }

    private fun List<Pair<Float, Float>>.toPointFs(): List<PointF> {
        val pointList = mutableListOf<PointF>()
        for (p in this) {
            pointList.add(PointF(p.first, p.second))
        }
        return pointList
    }

    /**
     * Runs from every constructor, which is what lets the drawing code use the nullable paints
     * with !!.
     */
    private fun initPaints() {
        initGridPaints()
        initLinePaints()
        initLabelPaint()
        initHourPaint()
    }

    private fun initGridPaints() {
        // 主网格
        gridPaint = Paint().apply {
            color = Color.WHITE
            strokeWidth = 1f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        // 虚线
        dashPaint = Paint().apply {
            color = Color.WHITE
            strokeWidth = 1f
            style = Paint.Style.STROKE
            isAntiAlias = true
            pathEffect =
                DashPathEffect(floatArrayOf(6f, 3f), 0f)    //虚线，实线长度，虚线间隔长度，偏移(一般是0)
        }
    }

    private fun initLinePaints() {
        deepPaint = Paint().apply {
            color = Color.parseColor("#5D2EEE")
            strokeWidth = dpToPx(context, 2f).toFloat()
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }

        lightPaint = Paint().apply {
            color = Color.parseColor("#AEF1FF")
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

    /**
     * getSpaceLength must run before the points are built. The grid is painted after the curves,
     * so its lines cross over them, and the bubble goes last so nothing covers it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        getSpaceLength()

        // 绘制顺序：底部 -> 曲线 -> 顶部标签
        drawBaseline(canvas)      // 基线
        drawDeepLine(canvas)      // 深睡曲线
        drawLightLine(canvas)     // 浅睡曲线
        drawHourGrid(canvas)      // 网格标签
        drawXLabels(canvas)       // X轴标签
        drawBubble(canvas)
    }


    /**
     * The first point within 30 px horizontally wins. hitRect is an 80 by 50 px box above the
     * point, but drawBubble uses only its left and right. Returning true keeps MOVE events
     * arriving; when a DOWN hits nothing and the view is not clickable, super returns false and
     * the rest of that gesture is not delivered.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            val touchX = event.x
            val allPoints = getAllPoints()
            // 找到水平距离足够近的第一个点
            for ((index, p) in allPoints.withIndex()) {
                val dx = abs(touchX - p.x)
                if (dx < 30) {
                    selectedIndex = index
                    hitRect =
                        Rect(
                            p.x.toInt() - 40,
                            p.y.toInt() - 70,
                            p.x.toInt() + 40,
                            p.y.toInt() - 20
                        )
                    invalidate()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun initHourPaint() {
        hourPaint = Paint().apply {
            color = Color.WHITE
            textSize = dpToPx(context, 10f).toFloat()
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * Maps minutes to y as max - minutes / 540 * max: with max 570, 300 minutes gives 253.3. Any y
     * above 10% of max is raised to it, so 520 minutes (20.9) is drawn at 57, and longer nights
     * all show at the same height.
     */
    fun setData(dataList: MutableList<MonitorDayBean>) {
        this.dataList = dataList
        deepSeries.clear()
        lightSeries.clear()
        // Clearing the selection keeps drawBubble from indexing a new, possibly shorter, list with
        // an old index.
        selectedIndex = -1
        hitRect = null
        var max: Float = (chartHeight - bottomPadding).toFloat()
        // 纵轴最大为540分钟（9小时），曲线最低不低于高度的10%
        for (i in dataList.indices) {
            // Each pair is added with raw minutes and replaced by its scaled y a few lines below.
            deepSeries.add(Pair(formatDate(dataList[i].measureYMD), dataList[i].deepDuration.toFloat()))
            lightSeries.add(Pair(formatDate(dataList[i].measureYMD), dataList[i].lightDuration.toFloat()))
            deepSeries[i] = Pair(formatDate(dataList[i].measureYMD), (max - dataList[i].deepDuration.toFloat() /540f * max))
            if (deepSeries[i].second < max * 0.1){
                deepSeries[i] = Pair(formatDate(dataList[i].measureYMD), (max * 0.1f))
            }
            lightSeries[i] = Pair(formatDate(dataList[i].measureYMD), (max - dataList[i].lightDuration.toFloat() / 540f * max))
            if (lightSeries[i].second < max * 0.1){
                lightSeries[i] = Pair(formatDate(dataList[i].measureYMD), (max * 0.1f))
            }
        }
        invalidate()
        requestLayout()
    }
}
