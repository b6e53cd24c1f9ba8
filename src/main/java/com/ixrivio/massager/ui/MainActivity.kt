/*
 * Switches among three tab fragments as the radio group changes, and receives the BleManager link
 * events for the whole app. It registers itself as BleManager's single StateListener in onCreate
 * and unregisters in onDestroy. BleManager posts every notice to the main looper, so
 * onConnectionChanged and onSyncChanged run on the UI thread. A connection change refreshes the
 * device tab, a sync start shows a SynchronizeDialog, and a sync end dismisses it and re-reads the
 * home report.
 */
package com.ixrivio.massager.ui

import android.os.Bundle
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.dialog.SynchronizeDialog
import app.viewmodel.ViewModelUtil
import com.ixrivio.massager.R
import com.ixrivio.massager.bluetooth.BleManager
import com.ixrivio.massager.ui.device.DeviceBindFragment
import com.ixrivio.massager.ui.home.HomeFragment
import com.ixrivio.massager.ui.set.SetFragment
import com.ixrivio.massager.util.showOrAdd

/**
 * The three tabs (home report, device, settings) in R.id.frameLayout, and the host of the BLE
 * connection and sync state.
 */
class MainActivity : AppCompatActivity(), BleManager.StateListener {
    private lateinit var viewModel: ViewModelUtil
    private var homeFragment: HomeFragment? = null
    private var deviceFragment: DeviceBindFragment? = null
    private var setFragment: SetFragment? = null
    private var synchronizeDialog: SynchronizeDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewModel = ViewModelProvider(this)[ViewModelUtil::class.java]
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId -> showTab(checkedId) }
        // Setting the listener does not fire it for the current check, so the home tab is shown by
        // hand.
        showTab(R.id.rb_home)
        BleManager.getInstance()?.setStateListener(this)
    }

    override fun onDestroy() {
        // BleManager reads stateListener only when each posted notice runs, so clearing it here
        // turns notices still queued into no-ops.
        BleManager.getInstance()?.setStateListener(null)
        super.onDestroy()
    }

    private fun showTab(checkedId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        viewModel.removeFragments(transaction, homeFragment, deviceFragment, setFragment)
        when (checkedId) {
            R.id.rb_device -> deviceFragment = transaction.showOrAdd(deviceFragment) { DeviceBindFragment() }
            R.id.rb_set -> setFragment = transaction.showOrAdd(setFragment) { SetFragment() }
            else -> {
                // The home branch commits this transaction first, because showOrAddFragment works
                // from the fragment manager rather than from this transaction.
                transaction.commit()
                homeFragment = viewModel.showOrAddFragment(supportFragmentManager, homeFragment)
            }
        }
    }

    /**
     * Re-reads the bound device into the home and device tabs and connects to it.
     */
    fun refreshDevices() {
        // connect() does nothing when no device is bound or a link exists or is being made, so
        // this can be called after every change.
        homeFragment?.refreshReport()
        deviceFragment?.createObserver()
        BleManager.getInstance()?.connect()
    }

    override fun onConnectionChanged() {
        deviceFragment?.refreshConnectState()
        deviceFragment?.checkConnectTipsAsync()
    }

    override fun onSyncChanged(syncing: Boolean) {
        homeFragment?.setSyncing(syncing)
        if (syncing) {
            // BleManager posts true once per sync, when notifications are enabled on a new link. A
            // false follows either from the end of the last query or from disconnect() during a
            // sync.
            synchronizeDialog = SynchronizeDialog.create(this)
            synchronizeDialog?.show()
        } else {
            synchronizeDialog?.dismiss()
            synchronizeDialog = null
            // By now each answered record has been passed to SleepDao, so the report is read
            // again.
            homeFragment?.refreshReport()
        }
    }
}
