/*
 * Builds SpannableStrings from a string resource in which one or two character ranges open
 * PrivacyActivity when tapped. Each range also gets a NoUnderlineSpan so it is drawn in text_color
 * without an underline. The returned text only reacts to taps if the TextView that shows it has a
 * link-aware movement method.
 */
package com.ixrivio.massager.util

import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View

import com.ixrivio.massager.ui.PrivacyActivity

object SpannableUtil {

    /**
     * The string parameter is a resource id. start and end are indices into the resolved text, and
     * setSpan throws IndexOutOfBoundsException if they fall outside it.
     */
    fun getClickableSpan(context: Context, string: Int, start: Int, end: Int): SpannableString? {
        val spannableString = SpannableString(context.getString(string))
        // 利用ClickableSpan去实现点击事件
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(Intent(context, PrivacyActivity::class.java))
            }
        }
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the clickable
        // range.
        spannableString.setSpan(clickableSpan1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 取消span下面的下划线
        val un = NoUnderlineSpan()
        spannableString.setSpan(un, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Both ranges open the same PrivacyActivity. They are independent, so they may overlap or
     * appear in either order.
     */
    fun getClickableSpans(
        context: Context,
        string: Int,
        start1: Int,
        end1: Int,
        start2: Int,
        end2: Int
    ): SpannableString? {
        val spannableString = SpannableString(context.getString(string))
        // 利用ClickableSpan去实现点击事件
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(Intent(context, PrivacyActivity::class.java))
            }
        }
        spannableString.setSpan(clickableSpan1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 取消span下面的下划线
        val un = NoUnderlineSpan()
        spannableString.setSpan(un, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(Intent(context, PrivacyActivity::class.java))
            }
        }
        spannableString.setSpan(clickableSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 取消span下面的下划线
        val un2 = NoUnderlineSpan()
        spannableString.setSpan(un2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }
}
