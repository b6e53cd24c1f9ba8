/*
 * Hosts two fragments in one container and switches between them with a radio group: the hour
 * detail by default, and the day trend when rb_day is checked. Each switch first removes the other
 * fragment in a transaction, then shows the wanted one and creates it on first use. The two fields
 * keep the instances between switches.
 */
package com.ixrivio.massager.ui.home

import android.os.Bundle
import android.widget.RadioGroup
import app.databinding.ActivityTrendBinding
import app.viewmodel.CalendarViewModel
import com.ixrivio.massager.R
import com.ixrivio.massager.base.BaseActivity
import com.ixrivio.massager.ui.home.trend.TrendDayFragment
import com.ixrivio.massager.util.showOrAdd

/**
 * Trend screen: the hourly detail of one night (CalendarFragment) or the daily trends
 * (TrendDayFragment), switched by the two tabs.
 */
class TrendActivity : BaseActivity<CalendarViewModel, ActivityTrendBinding>() {
    private var calendarFragment: CalendarFragment? = null
    private var dayFragment: TrendDayFragment? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setListener(TrendActions())
        mDatabind.setPresenter(mViewModel)
        // The hour view is shown at start, before any tab change.
        showHours()
    }

    private fun showHours() {
        val transaction = supportFragmentManager.beginTransaction()
        mViewModel.removeFragments(transaction, dayFragment)
        transaction.commit()
        calendarFragment = mViewModel.showOrAddFragment(supportFragmentManager, calendarFragment)
    }

    private fun showDays() {
        val transaction = supportFragmentManager.beginTransaction()
        mViewModel.removeFragments(transaction, calendarFragment)
        // showOrAdd commits this same transaction, so the removal above and the show are applied
        // together.
        dayFragment = transaction.showOrAdd(dayFragment) { TrendDayFragment() }
    }

    inner class TrendActions {
        val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_day) showDays() else showHours()
        }

        fun onImageClick() {
            finish()
        }
    }
}
