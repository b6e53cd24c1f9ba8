/*
 * Fills the home view model's text and score fields from the sleep DAO's current-day record and
 * its ComplexHour record. It falls back to zeros and "--" when there is no record. refreshReport
 * runs from createObserver and may be called again from outside, as may setSyncing for the loading
 * flag. Both do nothing while the fragment has no view. HomeActions is the binding's click
 * handler; it opens the product manual or the trend screen.
 */
package com.ixrivio.massager.ui.home

import android.content.Intent
import android.os.Bundle
import app.database.DeviceManager
import app.databinding.FragmentHomeBinding
import app.viewmodel.ProfileViewModel
import base.BaseFragment
import ble.protocol.BleFrameCodec
import com.ixrivio.massager.R
import com.ixrivio.massager.ui.set.ProductManualActivity
import com.ixrivio.massager.util.StringUtil

/**
 * The home report of the latest night: snoring, sleep and massage figures of the newest CurrentDay
 * record, and the deep/light sleep of its ComplexHour record.
 */
class HomeFragment : BaseFragment<ProfileViewModel, FragmentHomeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setHomeViewModel(mViewModel)
        mDatabind.setHomeListener(HomeActions())
    }

    override fun createObserver() {
        refreshReport()
    }

    override fun lazyLoadData() {
    }

    fun refreshReport() {
        // Calls may arrive before the view exists or after it is destroyed; they are then ignored.
        if (view == null) return
        val dao = DeviceManager.getSleepDao() ?: return
        val day = dao.getCurrentDay()
        // sleepEnabled tells the binding whether there is a record at all.
        mViewModel.sleepEnabled.set(day != null)
        mViewModel.titleText.set(day?.measureYMD ?: "--")
        val snoreDuration = day?.snoreDuration ?: 0
        mViewModel.durationHourText.set(StringUtil.toHour(snoreDuration))
        mViewModel.snoringTotalText.set(StringUtil.toMinute(snoreDuration))
        mViewModel.snoringNumberText.set((day?.snoreNum ?: 0).toString())
        // snoreLevel feeds two fields: its severity text from BleFrameCodec, and the raw number in
        // durationScore.
        mViewModel.snoringLevelText.set(BleFrameCodec.getSeverityText(day?.snoreLevel ?: 0))
        mViewModel.durationScore.set(day?.snoreLevel ?: 0)
        val sleepDuration = day?.sleepDuration ?: 0
        mViewModel.sleepHourText.set(StringUtil.toHour(sleepDuration))
        mViewModel.sleepMinuteText.set(StringUtil.toMinute(sleepDuration))
        mViewModel.sleepScoreText.set((day?.sleepScore ?: 0).toString())
        // durationMinuteText carries the raw sleepScore as an Int, beside its text form in
        // sleepScoreText.
        mViewModel.durationMinuteText.set(day?.sleepScore ?: 0)
        mViewModel.massagerScoreText.set((day?.massagerScore ?: 0).toString())
        mViewModel.qualityInfoText.set((day?.massagerNum ?: 0).toString())
        // The deep and light figures come from the ComplexHour record found for the current day's
        // measureYMD.
        val complexHour = dao.getComplexHourOnOrBefore(day?.measureYMD ?: "")
        mViewModel.sleepInfoText.set(
            getString(R.string.words_deep) + duration(complexHour?.deepDuration ?: 0) + "  " +
                    getString(R.string.words_light) + duration(complexHour?.lightDuration ?: 0)
        )
    }

    fun setSyncing(syncing: Boolean) {
        // Skipped without a view, like refreshReport.
        if (view != null) mViewModel.loadingFlag.set(syncing)
    }

    /**
     * Joins StringUtil's hour and minute parts of the minutes with the units h and min.
     */
    private fun duration(minutes: Int) = StringUtil.toHour(minutes) + "h" + StringUtil.toMinute(minutes) + "min"

    inner class HomeActions {
        fun onIconClick() {
            startActivity(Intent(requireContext(), ProductManualActivity::class.java))
        }

        fun onScoreClick() {
            startActivity(Intent(requireContext(), TrendActivity::class.java))
        }
    }
}
