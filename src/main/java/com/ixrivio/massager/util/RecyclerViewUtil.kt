/*
 * Adds init extension functions that wire a RecyclerView as a vertical LinearLayoutManager list
 * with an adapter and a RecycleViewDivider in the given color. The overloads differ in how the
 * divider height and color are given, and in whether nested scrolling is switched. Each returns
 * the same RecyclerView for chaining.
 */
package com.ixrivio.massager.util

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrivio.massager.R
import com.ixrivio.mvvm.ext.util.dp2px

fun RecyclerView.init(
    context: Context,
    bindAdapter: RecyclerView.Adapter<*>
): RecyclerView {
    layoutManager = LinearLayoutManager(context)
    // This promises that adapter content changes will not resize the RecyclerView itself, so it
    // can skip re-measuring on item updates.
    setHasFixedSize(true)
    adapter = bindAdapter
    // addItemDecoration adds another decoration on every call, so running init twice on one list
    // stacks two dividers and doubles the gap.
    this.addItemDecoration(
        RecycleViewDivider(
            context,
            this.dp2px(5),
            context.resources.getColor(R.color.style_color)
        )
    )
    return this
}

fun RecyclerView.init(
    context: Context,
    bindAdapter: RecyclerView.Adapter<*>, h: Int,
): RecyclerView {
    layoutManager = LinearLayoutManager(context)
    setHasFixedSize(true)
    adapter = bindAdapter
    this.addItemDecoration(
        RecycleViewDivider(
            context,
            this.dp2px(h),
            context.resources.getColor(R.color.style_color)
        )
    )
    return this
}

fun RecyclerView.init(
    context: Context,
    bindAdapter: RecyclerView.Adapter<*>, dividerHeight: Int, dividerColor: Int
): RecyclerView {
    // 0 works as "use the default", so the style_color is picked in place of a fully transparent
    // black.
    val divider = if (dividerColor == 0) {
        context.resources.getColor(R.color.style_color)
    } else dividerColor
    layoutManager = LinearLayoutManager(context)
    setHasFixedSize(true)
    adapter = bindAdapter
    this.addItemDecoration(
        RecycleViewDivider(
            context,
            this.dp2px(dividerHeight),
            divider
        )
    )
    return this
}

fun RecyclerView.init(
    context: Context,
    bindAdapter: RecyclerView.Adapter<*>, dividerHeight: Int, dividerColor: Int, scroll: Boolean = true
): RecyclerView {
    val divider = if (dividerColor == 0) {
        context.resources.getColor(R.color.style_color)
    } else dividerColor
    layoutManager = LinearLayoutManager(context)
    setHasFixedSize(true)
    adapter = bindAdapter
    // Passing false lets a parent NestedScrollView take over scrolling, instead of the list
    // scrolling on its own.
    isNestedScrollingEnabled = scroll
    this.addItemDecoration(
        RecycleViewDivider(
            context,
            dividerHeight,
            divider
        )
    )
    return this
}
