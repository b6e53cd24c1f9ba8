/*
 * Application entry point that runs once per process start. It stores itself in `instance`,
 * registers activity and process lifecycle observers, initializes the BLE, device and config
 * singletons in that order, then listens for Bluetooth adapter state changes. `instance` is
 * assigned before any initializer runs.
 */
package com.ixrivio.massager.base

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import androidx.lifecycle.ProcessLifecycleOwner
import config.ConfigInitializer
import app.database.DeviceManager
import com.ixrivio.massager.bluetooth.BLEBroadcastReceiver
import com.ixrivio.massager.bluetooth.BleManager
import com.ixrivio.mvvm.ext.lifecycle.KtxLifeCycleCallBack

class App : Application() {

    companion object {
        /**
         * Lateinit, so reading it before onCreate has assigned it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(KtxLifeCycleCallBack())
        ProcessLifecycleOwner.get().lifecycle.addObserver(KtxAppLifeObserver)//将监听器注册到进程的生命周期中
        // The `!!` throws NullPointerException if getInstance returns null.
        BleManager.getInstance()!!.init(this) //初始化蓝牙
        DeviceManager.init()
        ConfigInitializer.init()
        registerReceiver(BLEBroadcastReceiver.getInstance(), IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))

    }
}
