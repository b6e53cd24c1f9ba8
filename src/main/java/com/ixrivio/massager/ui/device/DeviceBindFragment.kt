/*
 * Shows the stored device's binding and connection state and sends intensity and delay settings
 * over Bluetooth. createObserver copies the stored device record and hardware settings into
 * ControlViewModel observables, and initView binds that view model and a ClickHandler to the
 * layout. ClickHandler connects, disconnects or unbinds through the BleManager singleton and
 * pushes seek-bar values to it. Several paths set the powerOn and paused flags from the connection
 * state and a tips flag kept in PermissionChecker. When AddDeviceActivity returns,
 * onAddDeviceResult reruns createObserver so the screen reloads the newly bound device.
 */
package com.ixrivio.massager.ui.device

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.dialog.CountdownDialog
import app.dialog.DeleteDialog
import app.database.DeviceManager
import app.databinding.FragmentDeviceBinding
import app.viewmodel.ControlViewModel
import config.PermissionChecker
import com.ixrivio.massager.R
import com.ixrivio.massager.bluetooth.BleManager
import com.ixrivio.massager.ui.MainActivity
import base.BaseFragment

class DeviceBindFragment : BaseFragment<ControlViewModel, FragmentDeviceBinding>() {

    /**
     * Registered in init, at construction time, because the Activity Result API requires
     * registration before the fragment is created; the callback hands the result to the top-level
     * onAddDeviceResult.
     */
    private val addDeviceLauncher: ActivityResultLauncher<Intent>

    fun newInstance() = DeviceBindFragment()

    init {
        addDeviceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onAddDeviceResult(
                this,
                it
            )
        }
    }

    override fun createObserver() {
        // Needs both the DAO and a stored device record; the non-null assertion throws if either
        // is missing.
        val bean = DeviceManager.getSleepDao()?.getDevice()!!
        // An empty deviceId means no device is bound, so running and vibrating are always set to
        // opposite values here.
        mViewModel.running.set(bean.deviceId.isNotEmpty())
        mViewModel.vibrating.set(bean.deviceId.isEmpty())
        mViewModel.powerOn.set(false)
        mViewModel.paused.set(false)
        mViewModel.subtitle.set(bean.deviceId)
        var bleManager = BleManager.getInstance()
        // locked holds the live connection state, and the icon and title below are chosen from it.
        mViewModel.locked.set(bleManager?.isConnected())
        if (mViewModel.locked.get()){
            mViewModel.progress.set(R.drawable.icon_connected)
            mViewModel.title.set(getString(R.string.words_disconnect_device))
        }else{
            mViewModel.progress.set(R.drawable.icon_connect)
            mViewModel.title.set(getString(R.string.words_connect_device))
        }
        // Seek-bar positions are loaded last, after the connection state has been set.
        updateHardwareState()
    }

    /**
     * 刷新连接状态UI
     */
    fun refreshConnectState() {
        // Posts to the UI thread so it can be called from Bluetooth callbacks; nothing runs if the
        // fragment is detached and activity is null.
        activity?.runOnUiThread {
            val bleManager = BleManager.getInstance()
            mViewModel.locked.set(bleManager?.isConnected())
            if (mViewModel.locked.get()) {
                mViewModel.progress.set(R.drawable.icon_connected)
                mViewModel.title.set(getString(R.string.words_disconnect_device))
            } else {
                mViewModel.progress.set(R.drawable.icon_connect)
                mViewModel.title.set(getString(R.string.words_connect_device))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setDeviceViewModel(mViewModel)
        mDatabind.setDeviceListener(ClickHandler())
    }

    override fun lazyLoadData() {
        checkConnectTipsAsync()
    }

    /**
     * On becoming visible again, only locked and the icon are refreshed; the title keeps its last
     * value.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            var bleManager = BleManager.getInstance()
            mViewModel.locked.set(bleManager?.isConnected())
            if (mViewModel.locked.get()){
                mViewModel.progress.set(R.drawable.icon_connected)
            }else{
                mViewModel.progress.set(R.drawable.icon_connect)
            }
        }
    }

    inner class ClickHandler {

        fun openAddDevice() {
            Intent(requireActivity(), AddDeviceActivity::class.java).let {
                addDeviceLauncher.launch(it)
            }
        }

        /**
         * 连接或断开设备
         */
        fun toggleConnection() {
            if (mViewModel.locked.get()) {
                BleManager.getInstance()?.disconnect()
            } else {
                // The "connecting" title stays until something resets it, such as
                // refreshConnectState or createObserver.
                mViewModel.title.set(getString(R.string.words_connecting))
                BleManager.getInstance()?.connect()
            }
        }

        fun showInterventionDelayTips(){
            showTipsDialog(childFragmentManager, getString(R.string.words_intervention_delay_description))
        }

        /**
         * One listener shared by the initial-intensity and intervention-delay seek bars;
         * onStopTrackingTouch tells them apart by view id.
         */
        var seekListener = object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Both seek bars share this single progress value; onStopTrackingTouch sends the
                // released bar's own progress.
                mViewModel.durationMinutes.set(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // seekBar.getId() 获取当前控件id
                when (seekBar!!.getId()) {
                    R.id.initial_intensity -> {
                        // powerOn is cleared while the new intensity is sent and restored 1.5 s
                        // later, but only if the device is still connected at that moment.
                        mViewModel.powerOn.set(false)
                        // 延迟1.5秒后恢复标志位
                        Handler(Looper.getMainLooper()).postDelayed({
                            resetInitialIntensityFlag()
                        }, 1500)
                        // Seek-bar progress is 0-based and the device value is 1-based, so
                        // progress 0 sends 1 and progress 4 sends 5; updateHardwareState undoes
                        // this shift.
                        BleManager.getInstance()?.setInitialIntensity(seekBar.progress + 1)
                    }
                    R.id.intervention_delay -> {
                        // The delay is sent unchanged, matching how updateHardwareState loads
                        // delaySet into timerSeconds.
                        BleManager.getInstance()?.setInterventionDelay(seekBar.progress)
                    }
                }
            }
        }

        /**
         * 已连接时将初始强度标志位恢复为true
         */
        private fun resetInitialIntensityFlag() {
            if (mViewModel.locked.get()) {
                mViewModel.powerOn.set(true)
            }
        }

        fun showInitialIntensityTips(){
            showTipsDialog(childFragmentManager, getString(R.string.words_initial_intensity_description))
        }

        /**
         * 当前强度模块点击事件
         */
        fun showChangeTips(){
            // Three outcomes: a connect tip when disconnected, a wait tip while a connection is in
            // progress, otherwise powerOn and paused are both set to true.
            if (!mViewModel.locked.get()) {
                showTipsDialog(childFragmentManager, getString(R.string.words_connect_tips))
            } else {
                val bleManager = BleManager.getInstance()
                if (bleManager != null && bleManager.isConnecting()){
                    showTipsDialog(childFragmentManager, getString(R.string.words_change_tips1))
                }else if (mViewModel.locked.get()) {
                    mViewModel.powerOn.set(true)
                    mViewModel.paused.set(true)
                }
            }
        }

        /**
         * 强度设置模块点击事件
         */
        fun showIntensityChangeTips() {
            if (!mViewModel.locked.get()) {
                showTipsDialog(childFragmentManager, getString(R.string.words_connect_tips))
            } else {
                // The first tap while the tips flag is enabled turns the flag off and shows a
                // countdown dialog, so later taps take the else branch below.
                if (PermissionChecker.isTipsEnabled()){
                    PermissionChecker.setTipsEnabled(false)
                    var dialog = CountdownDialog()
                    dialog.setTitle(getString(R.string.words_change_tips))
                    dialog.setTime(5000)
                    dialog.show(childFragmentManager, "")
                    if (mViewModel.locked.get()) {
                        val bleManager = BleManager.getInstance()
                        // A null BleManager counts as "not connecting", so in that case the flags
                        // are still set.
                        if (bleManager == null || !bleManager.isConnecting()){
                            mViewModel.powerOn.set(true)
                            mViewModel.paused.set(true)
                        }
                    }
                }else{
                    val bleManager = BleManager.getInstance()
                    if (bleManager != null && bleManager.isConnecting()){
                        showTipsDialog(childFragmentManager, getString(R.string.words_change_tips1))
                    }else if (mViewModel.locked.get()) {
                        mViewModel.powerOn.set(true)
                        mViewModel.paused.set(true)
                    }
                }
            }
        }

        /**
         * 展示断开连接对话框
         */
        fun showDisconnectDialog() {
            var dialog = DeleteDialog()
            dialog.setListener(object : DeleteDialog.OnDeleteConfirmListener {
                override fun onConfirm() {
                    // Unbinding clears stored devices before disconnecting. running false and
                    // vibrating true match the empty-deviceId state from createObserver, and the
                    // tips-dismissed flag is reset.
                    DeviceManager.getSleepDao()?.clearDevices()
                    BleManager.getInstance()?.disconnect()
                    mViewModel.running.set(false)
                    mViewModel.vibrating.set(true)
                    PermissionChecker.setTipsDismissed(false)
                    (activity as MainActivity).refreshDevices()
                }
            })
            // The host activity is cast to MainActivity inside onConfirm, so this fragment must be
            // hosted there.
            dialog.show(childFragmentManager, "")
        }
    }

    fun checkConnectTipsAsync() {
        activity?.runOnUiThread {
            checkConnectTips()
        }
    }

    private fun checkConnectTips() {
        // Acts only when connected and not still connecting. paused is always set then, but
        // powerOn only when the tips flag is already off. While the flag is on,
        // showIntensityChangeTips sets powerOn after the first tip.
        if (mViewModel.locked.get()) {
            val bleManager = BleManager.getInstance()
            if (bleManager == null || !bleManager.isConnecting()){
                if (!PermissionChecker.isTipsEnabled()){
                    mViewModel.powerOn.set(true)
                }
                mViewModel.paused.set(true)
            }
        }
    }

    /**
     * 根据已保存的硬件设置刷新强度和延迟
     */
    fun updateHardwareState() {
       val dao = DeviceManager.getSleepDao()
        val hardwareSettings = dao?.getHardwareSettings()
        // With no stored settings, intensity and timerSeconds keep their previous values.
        if (hardwareSettings!= null){
            // Converts the 1-based stored strength back to a seek-bar index: 5 becomes 4. A stored
            // 0 is kept as 0 rather than becoming -1.
            if (hardwareSettings.massagerStrength > 0){
                mViewModel.intensity.set(hardwareSettings.massagerStrength - 1)
            }else{
                mViewModel.intensity.set(hardwareSettings.massagerStrength)
            }
            mViewModel.timerSeconds.set(hardwareSettings.delaySet)
        }

    }
}

/**
 * 处理添加设备的返回
 * @param deviceBindFragment
 * @param result
 */
private fun onAddDeviceResult(deviceBindFragment: DeviceBindFragment, result: ActivityResult) {
    // Reloads all device state, since a device may have been bound while AddDeviceActivity was
    // open.
    deviceBindFragment.createObserver()
    (deviceBindFragment.activity as MainActivity).refreshDevices()
    // The bound tip appears only when the returning intent carries showTips set to true; a
    // cancelled or empty result skips it.
    if (result.data != null && result.data!!.getBooleanExtra("showTips", false)) {

        var model = result.data!!.getStringExtra("model")

        val dialog = CountdownDialog()
        // A model string equal to "Z2" gets the alternative bound-tips title; any other value,
        // including null, gets the default one.
        if (model == "Z2") {
            dialog.setTitle(deviceBindFragment.getString(R.string.words_bound_tips1))
        }else{
            dialog.setTitle(deviceBindFragment.getString(R.string.words_bound_tips))
        }
        dialog.show(deviceBindFragment.childFragmentManager, "")
    }


}
