/*
 * Process-wide observer that reports foreground state through a LiveData and controls BLE
 * scanning. On ON_START it posts true and may start a scan. On ON_STOP it posts false, stops
 * scanning and disconnects.
 */
package com.ixrivio.massager.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import config.PermissionChecker
import com.ixrivio.massager.bluetooth.BleManager
import com.ixrivio.massager.util.PermissionUtil
import com.ixrivio.mvvm.callback.livedata.BooleanLiveData

object KtxAppLifeObserver : LifecycleObserver {
    /**
     * Set to true on every process start and false on every process stop.
     */
    var foregroundLiveData = BooleanLiveData()//前后台

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onForeground() {
        foregroundLiveData.setValue(true)
        // A scan starts only when no permission request is in progress and isOpenBluetooth holds.
        // If isAndroid12 also holds, isBluetoothPermission must hold too.
        if (!PermissionChecker.isRequesting()) {
            if (PermissionUtil.isOpenBluetooth()) {
                if (PermissionUtil.isAndroid12()) {
                    if (PermissionUtil.isBluetoothPermission()) {
                        BleManager.getInstance()?.startScan()
                    }
                }else{
                    BleManager.getInstance()?.startScan()
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onBackground() {
        foregroundLiveData.setValue(false)
        BleManager.getInstance()?.stopScan()
        BleManager.getInstance()?.disconnect()
    }
}
