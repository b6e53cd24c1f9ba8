/*
 * Draws a spinner of lineCount radial lines, each coloured from a gradient running between
 * startColor and endColor. An infinite ValueAnimator counts down from lineCount to 0 and stores
 * each new value in offset, then invalidates the view. onDraw shifts which gradient colour each
 * line gets by offset, so the shading appears to rotate. onMeasure must run before onDraw, because
 * it sets the size, the line length and the stroke width that drawing relies on.
 */
package com.ixrivio.massager.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import com.ixrivio.massager.R
import kotlin.jvm.JvmOverloads

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var strokeWidth = 0
    private var viewWidth = 0
    private var viewHeight = 0
    private var lineLength = 0

    private var paint: Paint? = null
    private lateinit var colors: IntArray

    private var running = false
    private var offset = 0
    private var animator: ValueAnimator? = null

    private var startColor = Color.parseColor("#FFFFFF")
    private var endColor = Color.parseColor("#9B9B9B")
    private var lineCount = 12


    companion object {

        fun dpToPx(context: Context, dp: Float): Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
        }
    }

    /**
     * readAttributes must run first, because initColors sizes the colour array from the lineCount
     * it may override.
     */
    init {
        readAttributes(context, attrs)
        initPaint()
        initColors()
    }

    /**
     * Dropping the animator means the next startAnimation builds a new one and applies its
     * duration.
     */
    private fun releaseAnimator() {
        if (animator != null) {
            animator!!.cancel()
            animator = null
            running = false
        }
    }

    /**
     * Returns the spec size for AT_MOST and EXACTLY, and returns defaultSize only for UNSPECIFIED.
     */
    private fun resolveSpecSize(defaultSize: Int, measureSpec: Int): Int {
        //1、得到measureSpec的模式和尺寸大小
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)

        //测量的返回值
        //2、判断模式，选择res
        return if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            //wrap_content，match_parent
            //精确地指定一个值
            size
        } else defaultSize
    }

    private fun initColors() {
        val evaluator = ArgbEvaluator()
        colors = IntArray(lineCount)
        // The fraction falls from 1 to 1/lineCount, so colors[0] is endColor and the last entry is
        // closest to startColor. With 12 lines, colors[11] uses the fraction 1/12.
        for (i in lineCount downTo 1) {
            val fraction = i.toFloat() / lineCount
            colors[lineCount - i] = evaluator.evaluate(fraction, startColor, endColor) as Int
        }
    }

    private fun initPaint() {
        paint = Paint()

        paint!!.isAntiAlias = true
        paint!!.strokeJoin = Paint.Join.ROUND
        paint!!.strokeCap = Paint.Cap.ROUND
    }

    val isRunning: Boolean
        get() = running

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        startColor = a.getColor(R.styleable.LoadingView_startColor, startColor)
        endColor = a.getColor(R.styleable.LoadingView_endColor, endColor)
        lineCount = a.getInt(R.styleable.LoadingView_lineCount, lineCount)
        a.recycle()
    }


    //region public methods

    @JvmOverloads
    fun startAnimation(duration: Int = 1800) {
        // The animator is built only once. Later calls restart it with the duration from the first
        // call, and a repeat count of -1 makes it loop forever.
        if (animator == null) {
            animator = ValueAnimator.ofInt(lineCount, 0)
            animator!!.duration = duration.toLong()
            animator!!.setTarget(0)
            animator!!.repeatCount = -1
            animator!!.interpolator = LinearInterpolator()
            animator!!.addUpdateListener { animation: ValueAnimator ->
                if (offset != animation.animatedValue as Int) {
                    offset = animation.animatedValue as Int
                    invalidate()
                }
            }
        }
        animator!!.start()
        running = true
    }

    /**
     * The animator is kept, so startAnimation can resume it.
     */
    fun stopAnimation() {
        if (animator != null) {
            animator!!.cancel()
            running = false
        }
    }
    //endregion
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The view is square, so the width centre serves as both pivot coordinates.
        val center = viewWidth / 2
        val angle = 360F / lineCount
        canvas.rotate(angle, center.toFloat(), center.toFloat())
        for (i in 0 until lineCount) {
            val index = (offset + i) % lineCount
            paint!!.color = colors[index]
            val top = (strokeWidth shr 1).toFloat()
            val bottom = ((strokeWidth shr 1) + lineLength).toFloat()
            canvas.drawLine(center.toFloat(), top, center.toFloat(), bottom, paint!!)
            canvas.rotate(angle, center.toFloat(), center.toFloat())
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = resolveSpecSize(dpToPx(context, 40F), widthMeasureSpec)
        viewHeight = resolveSpecSize(dpToPx(context, 40F), heightMeasureSpec)

        // Both sides take the smaller size, so the view stays square.
        viewHeight = Math.min(viewWidth, viewHeight)
        viewWidth = viewHeight

        // At 80 px with 12 lines, each line is 13 px long and 6 px wide. lineCount must be
        // positive, because it is used as a divisor here.
        lineLength = viewWidth / 6
        strokeWidth = viewWidth / lineCount

        paint!!.strokeWidth = strokeWidth.toFloat()
        setMeasuredDimension(viewWidth, viewHeight)
    }
}
