/*
 * Reserves space beneath each RecyclerView item and paints a divider there, using either a
 * Drawable, a filled Paint, or both. The constructors choose the source. The base one loads the
 * theme's listDivider drawable, the resource one swaps in a drawable and its intrinsic height, and
 * the color one adds a Paint with an explicit pixel height. getItemOffsets and the draw methods
 * share mDividerHeight, so the drawn strip lines up with the reserved gap.
 */
package com.ixrivio.massager.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixrivio.massager.R

/*
* RecyclerView的分割线
* */
class RecycleViewDivider : RecyclerView.ItemDecoration {


    /**
     * This is non-null only when built with a color. It is then painted after, and on top of, any
     * mDivider.
     */
    private var mPaint: Paint? = null
    private var mDivider: Drawable? = null
    /**
     * The thickness in pixels. 2 is kept only by the single-argument constructor, when the theme
     * drawable is used.
     */
    private var mDividerHeight = 2
    /**
     * 1 selects dividers to the right of each child. Every other value, including the 0 that the
     * constructors leave, draws them below each child.
     */
    private var mOrientation = 0

    constructor(context: Context) {
        // The base constructor runs first for every overload, so mDivider starts as the theme's
        // listDivider, or null if the theme does not define one.
        val a = context.obtainStyledAttributes(ATTRS)
        mDivider = a.getDrawable(0)
        a.recycle()
    }

    constructor(context: Context, resId: Int) : this(context) {
        mDivider = ContextCompat.getDrawable(context, resId)
        // The thickness comes from the drawable itself, so a drawable with intrinsic height -1
        // (for example, a plain color) yields a negative offset.
        mDividerHeight = mDivider!!.intrinsicHeight
    }

    constructor(context: Context, dividerHeight: Int, dividerColor: Int) : this(context) {
        mDividerHeight = dividerHeight
        // The theme drawable loaded by this(context) is kept, so both it and this paint are drawn
        // over the same rectangle.
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint!!.color = dividerColor
        mPaint!!.style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The Kotlin indexed set maps to Rect.set(0, 0, 0, mDividerHeight), so every item, the
        // last one included, gets a gap of mDividerHeight pixels below it.
        outRect[0, 0, 0] = mDividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (mOrientation == 1) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        // The divider spans the list's inner width, between its left and right padding, not just
        // the child's own width.
        val right = parent.measuredWidth - parent.paddingRight
        val childSize = parent.childCount
        for (i in 0 until childSize) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The strip starts after the child's bottom margin, so it fills exactly the gap that
            // getItemOffsets added. With a 10 px margin and a height of 14, it covers bottom+10 to
            // bottom+24.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDividerHeight
            if (mDivider != null) {
                mDivider!!.setBounds(left, top, right, bottom)
                mDivider!!.draw(c)
            }
            if (mPaint != null) {
                c.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    mPaint!!
                )
            }
        }
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.measuredHeight - parent.paddingBottom
        val childSize = parent.childCount
        for (i in 0 until childSize) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // This mirrors drawHorizontal with axes swapped: the strip sits right of the child and
            // runs through the padded height.
            val left = child.right + params.rightMargin
            val right = left + mDividerHeight
            if (mDivider != null) {
                mDivider!!.setBounds(left, top, right, bottom)
                mDivider!!.draw(c)
            }
            if (mPaint != null) {
                c.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    mPaint!!
                )
            }
        }
    }

    companion object {
        /**
         * The theme attribute read by the base constructor. Index 0 in obtainStyledAttributes
         * refers to this single entry.
         */
        private val ATTRS = intArrayOf(
            R.attr.listDivider
        )
    }
}
