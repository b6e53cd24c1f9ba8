/*
 * Fills the day-trend page from getRecentMonitorDays: a label with the date range and three trend
 * charts.
 */
package com.ixrivio.massager.ui.home.trend

import android.os.Bundle
import app.database.DeviceManager
import app.databinding.FragmentTrendDayBinding
import app.viewmodel.CalendarViewModel
import base.BaseFragment
import com.ixrivio.massager.R

/**
 * The trends of the last 15 recorded days: deep/light sleep, snoring and massage counts.
 */
class TrendDayFragment : BaseFragment<CalendarViewModel, FragmentTrendDayBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
    }

    override fun createObserver() {
        // Without a sleep DAO nothing is loaded.
        val days = DeviceManager.getSleepDao()?.getRecentMonitorDays() ?: return
        // An empty list leaves the label and charts unset; first() and last() would throw on it.
        if (days.isEmpty()) return
        // The range runs from the first record to the last, in the order the DAO returns them.
        mViewModel.yearLabel.set(days.first().measureYMD + getString(R.string.words_to) + days.last().measureYMD)
        // This chart gets a mutable copy of the list, while the other two get the list itself.
        mDatabind.sleepDurationTrendView.setData(days.toMutableList())
        mDatabind.snoreNumberTrendView.setData(days)
        mDatabind.massagerTrendView.setData(days)
    }

    override fun lazyLoadData() {
    }
}
