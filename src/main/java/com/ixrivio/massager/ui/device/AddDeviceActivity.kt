/*
 * Lists nearby Bluetooth LE devices for binding and saves the one the user confirms. startScan
 * checks Bluetooth and permissions, arms a timeout and starts BleManager scanning. Scan results
 * arrive through onScanResult, which keeps each new device other than the already saved one in
 * scannedDevices, the list the adapter shows. The view model's loading, enabled and connected
 * flags switch the screen between the scanning, found-devices and nothing-found states. Tapping an
 * item's add view opens AddDeviceDialog; on confirm the device is saved through DeviceManager and
 * the activity finishes with result 101.
 */
package com.ixrivio.massager.ui.device

import adapter.AddDeviceAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.ixrivio.massager.R
import com.ixrivio.massager.base.BaseActivity
import com.ixrivio.massager.bean.DeviceBean
import com.ixrivio.massager.bluetooth.BLEBroadcastReceiver
import com.ixrivio.massager.bluetooth.BleManager
import com.ixrivio.massager.ui.set.ProductManualActivity
import com.ixrivio.massager.util.PermissionUtil
import com.ixrivio.massager.util.init
import config.PermissionChecker
import app.database.DeviceManager
import app.databinding.ActivityAddDeviceBinding
import app.dialog.AddDeviceDialog
import dialog.PromptDialog
import app.viewmodel.ControlViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

@SuppressLint("MissingPermission")
class AddDeviceActivity : BaseActivity<ControlViewModel, ActivityAddDeviceBinding>(),
    OnItemChildClickListener, BLEBroadcastReceiver.ReceiverListener, BleManager.ScanListener {

    /**
     * Posts and cancels the scan timeout. It binds to the looper of the thread that constructs the
     * activity, and the !! throws if that thread has none.
     */
    private val handler: Handler = Handler(Looper.myLooper()!!)
    private var needsRescan = false
    /**
     * Address of the already saved device, read in initView; scan results with this address are
     * left out of the list. When the DAO or its result is null, toString() yields the text "null".
     */
    private var boundAddress: String = ""

    /**
     * The adapter shares this list by reference, so it serves both as the duplicate check for scan
     * results and as the list that is shown.
     */
    private val scannedDevices = arrayListOf<BluetoothDevice>()
    private val adapterLazy = lazy {
        AddDeviceAdapter(R.layout.item_add_device, scannedDevices)
    }

    /**
     * A single instance is kept so that removeCallbacks can find and drop a pending timeout before
     * a new one is posted.
     */
    private val scanTimeoutTask = Runnable { onScanTimeout() }

    /**
     * All three launchers are registered as fields, during construction, because the Activity
     * Result API requires registration before the activity is started.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onLocationPermissionResult(it) }
    private val bluetoothPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onBluetoothPermissionResult(it) }
    private val enableBluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onEnableBluetoothResult(it) }

    /**
     * Scanning starts as soon as observers are set up. Taps are handled only on each item's iv_add
     * child view, not on the whole row.
     */
    override fun createObserver() {
        startScan()
        getAdapter().apply {
            addChildClickViewIds(R.id.iv_add)
            setOnItemChildClickListener(this@AddDeviceActivity)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        // name.substring(7, 9) throws if the advertised name is shorter than 9 characters. For a
        // name like "Hi-ZMI_Z3-0ABCD12XYZW" it yields model "Z3", and substringAfterLast("-")
        // yields "0ABCD12XYZW", so the id becomes the prefix followed by "Z30ABCD12XYZW".
        val device = adapter.getItem(pos) as BluetoothDevice
        // The model code follows the 7-character name prefix
        val model = device.name.substring(7, 9)
        val serial = device.name.substringAfterLast("-")
        val deviceId = "Calmora$model$serial"
        // Records whether the tapped device is a Z3 and that a device was selected, before the
        // user confirms in the dialog.
        PermissionChecker.setZ3Model(model == MODEL_Z3)
        PermissionChecker.setDeviceSelected(true)

        val dialog = AddDeviceDialog().apply {
            // The dialog receives the composed id, not the Bluetooth address.
            this.setMacAddress(deviceId)
            setListener(object : AddDeviceDialog.OnDeviceConfirmListener {
                override fun onDeviceConfirm(deviceName: String) {
                    BleManager.getInstance()?.stopScan()
                    // appUid and date both hold the current time in milliseconds as text.
                    // macAddress holds the real Bluetooth address, while deviceId holds the
                    // composed id.
                    DeviceManager.getSleepDao()?.saveDevice(DeviceBean().apply {
                        appUid = System.currentTimeMillis().toString()
                        this.deviceName = deviceName
                        this.macAddress = device.address
                        this.deviceId = deviceId
                        date = System.currentTimeMillis().toString()
                    })
                    Toast.makeText(
                        context,
                        getString(R.string.words_bound_success),
                        Toast.LENGTH_SHORT
                    ).show()
                    val intent = Intent()
                    intent.putExtra("showTips", true)
                    intent.putExtra("model", model)
                    // Result code 101, with the showTips and model extras, hands the outcome to
                    // the caller that started this activity.
                    this@AddDeviceActivity.setResult(101, intent)
                    finish()
                }
            })
        }
        dialog.show(supportFragmentManager, getString(R.string.words_add_device))
    }

    override fun onScanResult(result: ScanResult) {
        val device = result.device
        // contains relies on BluetoothDevice equality, which compares addresses, so repeated
        // advertisements from one device add it only once.
        if (!scannedDevices.contains(device) && boundAddress != device.address) {
            scannedDevices.add(device)
            // The adapter update and the view-model flags are applied on the UI thread.
            runOnUiThread { refreshDeviceList() }
        }
    }

    override fun onScanStopped() {
        BleManager.getInstance()?.stopScan()
    }

    /**
     * Reached through the receiver listener registered in initView; it reruns every check in
     * startScan.
     */
    override fun onBluetoothReady() {
        startScan()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setListener(ViewActions())
        mDatabind.recyclerView.init(this, getAdapter())
        // The screen starts in the scanning state: loading is on, enabled is off, and connected
        // stays false until the first device is listed.
        mViewModel.loading.set(true)
        mViewModel.enabled.set(false)
        mViewModel.connected.set(false)
        boundAddress = DeviceManager.getSleepDao()?.getDeviceMacAddress().toString()
        BLEBroadcastReceiver.getInstance()?.addListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (needsRescan && PermissionUtil.isLocationPermission()) {
            BleManager.getInstance()?.startScan()
            needsRescan = false
        }
    }

    override fun onDestroy() {
        // Removes this activity from the receiver's listener list (added in initView) and the
        // manager's listener list (added in startScan).
        BLEBroadcastReceiver.getInstance()?.removeListener(this)
        BleManager.getInstance()?.removeScanListener(this)
        super.onDestroy()
    }

    private fun getAdapter(): AddDeviceAdapter = adapterLazy.value

    private fun startScan() {
        BleManager.getInstance()?.addScanListener(this)
        // Order of checks: Bluetooth must be on, then Android 12+ needs the scan and connect
        // permissions, while older versions need location permission. Each scan arms the 15 s
        // timeout, in place of one still pending, and starts scanning off the main thread.
        if (PermissionUtil.isOpenBluetooth()) {
            // On Android 12 and later, the location branch below is never reached.
            if (PermissionUtil.isAndroid12()) {
                if (PermissionUtil.isBluetoothPermission()) {
                    handler.removeCallbacks(scanTimeoutTask)
                    handler.postDelayed(scanTimeoutTask, SCAN_TIMEOUT_MS)
                    Thread { BleManager.getInstance()?.startScan() }.start()
                } else {
                    // When the user accepts, the scan starts at once only if
                    // requestBluetoothPermission returns true. Otherwise
                    // onBluetoothPermissionResult calls startScan after a grant.
                    PromptDialog.Builder(this)
                        .setMessage(getString(R.string.permission_lable1))
                        .setPositiveButton { di, _ ->
                            if (PermissionUtil.requestBluetoothPermission(bluetoothPermissionLauncher)) {
                                handler.removeCallbacks(scanTimeoutTask)
                                handler.postDelayed(scanTimeoutTask, SCAN_TIMEOUT_MS)
                                Thread { BleManager.getInstance()?.startScan() }.start()
                            }
                            di.dismiss()
                        }
                        .setNegativeButton { di, _ -> di.dismiss() }
                        .create()
                        .show()
                }
            } else if (PermissionUtil.isLocationPermission()) {
                handler.removeCallbacks(scanTimeoutTask)
                handler.postDelayed(scanTimeoutTask, SCAN_TIMEOUT_MS)
                Thread { BleManager.getInstance()?.startScan() }.start()
            } else {
                // No scan starts here. onLocationPermissionResult calls startScan again once both
                // location permissions are granted.
                PromptDialog.Builder(this)
                    .setMessage(getString(R.string.permission_lable))
                    .setPositiveButton { di, _ ->
                        PermissionUtil.getLocationPermission(locationPermissionLauncher)
                        di.dismiss()
                    }
                    .setNegativeButton { di, _ -> di.dismiss() }
                    .create()
                    .show()
            }
        } else {
            // onEnableBluetoothResult ignores the outcome of the enable request, so scanning
            // resumes only through another startScan call, such as onBluetoothReady or
            // resetAndRescan.
            PermissionUtil.enableBluetoothMethod(enableBluetoothLauncher, bluetoothPermissionLauncher)
        }
    }

    private fun onScanTimeout() {
        // If any device was found, the scan keeps running. Only an empty list turns loading off,
        // sets enabled and cancels the scan; for example, after 15 s with itemCount 0 the screen
        // shows the nothing-found state.
        if (getAdapter().itemCount == 0) {
            mViewModel.loading.set(false)
            mViewModel.enabled.set(true)
            mViewModel.connected.set(false)
            BleManager.getInstance()?.cancelScan()
        }
    }

    private fun refreshDeviceList() {
        // Any result switches the screen to the found state: loading off, enabled off, connected
        // on.
        getAdapter().setList(scannedDevices)
        mViewModel.loading.set(false)
        mViewModel.enabled.set(false)
        mViewModel.connected.set(true)
    }

    private fun onLocationPermissionResult(result: Map<String, Boolean>) {
        // The requesting flag is cleared whatever the outcome. Both coarse and fine location must
        // be granted, and a missing key counts as denied.
        PermissionChecker.setRequesting(false)
        if (result[Manifest.permission.ACCESS_COARSE_LOCATION] == true &&
            result[Manifest.permission.ACCESS_FINE_LOCATION] == true
        ) {
            startScan()
        }
    }

    private fun onBluetoothPermissionResult(result: Map<String, Boolean>) {
        PermissionChecker.setRequesting(false)
        // Both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted; otherwise a toast is shown
        // and no scan starts.
        if (result[Manifest.permission.BLUETOOTH_SCAN] == true &&
            result[Manifest.permission.BLUETOOTH_CONNECT] == true
        ) {
            startScan()
        } else {
            showToast(getString(R.string.permission_tips))
        }
    }

    private fun onEnableBluetoothResult(result: ActivityResult) {
        // The result is not used
    }

    /**
     * Passed to the data binding in initView, so the layout can call these methods.
     */
    inner class ViewActions {
        fun finishActivity() {
            this@AddDeviceActivity.finish()
        }

        fun openProductManual() {
            val intent = Intent(this@AddDeviceActivity, ProductManualActivity::class.java)
            startActivity(intent)
        }

        /**
         * Returns the screen to the scanning state and stops any running scan. startScan then
         * rechecks Bluetooth and permissions and rearms the timeout.
         */
        fun resetAndRescan() {
            mViewModel.loading.set(true)
            mViewModel.enabled.set(false)
            mViewModel.connected.set(false)
            BleManager.getInstance()?.stopScan()
            startScan()
        }
    }

    companion object {
        /**
         * 15 000 ms, that is 15 s, before onScanTimeout checks for an empty list.
         */
        private const val SCAN_TIMEOUT_MS = 15000L
        private const val MODEL_Z3 = "Z3"
    }
}
