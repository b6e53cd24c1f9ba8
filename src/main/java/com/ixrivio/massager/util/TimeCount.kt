/*
 * Counts down on a TextView while keeping it disabled, showing the remaining seconds on each tick
 * through the words_timing format. When finished, it re-enables the view and sets its text to
 * words_close. Callers start it with CountDownTimer.start().
 */
package com.ixrivio.massager.util

import android.os.CountDownTimer
import android.widget.TextView

import com.ixrivio.massager.R
import com.ixrivio.massager.base.App

class TimeCount(
    private val textView: TextView, millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) { //参数依次为总时长,和计时的时间间隔
    var click = true //设置点击按钮的可操作性
        private set

    private fun setButtonInfo(getButtonInfo: String) {
        textView.text = getButtonInfo
    }

    override fun onFinish() {//计时完毕时触发
        textView.isEnabled = true
        setButtonInfo(App.instance.getString(R.string.words_close))
    }

    override fun onTick(millisUntilFinished: Long) {//计时过程显示
        // Integer division truncates the seconds, so 59,999 ms remaining shows "59".
        val buttonInfo = String.format(App.instance.getString(R.string.words_timing), (millisUntilFinished / 1000).toString())
        textView.isEnabled = false
        setButtonInfo(buttonInfo)
    }

}
