package com.ixrivio.massager

import android.Manifest
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.startup.InitializationProvider
import app.database.DeviceManager
import com.ixrivio.massager.bean.DeviceBean
import com.ixrivio.massager.device.MassagerDevice
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs what is due on the main looper. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** What the OS does at start: androidx.startup's provider (it starts ProcessLifecycleOwner). */
fun startProcessLifecycle() {
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixrivio.massager.androidx-startup")
}

fun grantBluetoothPermissions() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
)

/** A switched-on massager stand-in, bound in the app's database as AddDeviceActivity saves it. */
fun boundMassager(): MassagerDevice = MassagerDevice().apply {
    powerOn()
    DeviceManager.getSleepDao()!!.saveDevice(DeviceBean().apply {
        deviceName = "Bedroom"
        macAddress = address
        deviceId = "Z30ABCD12XYZW"
    })
}

/** The dialog fragment shown in this manager (exactly one). */
fun FragmentManager.shownDialog(): DialogFragment = fragments.filterIsInstance<DialogFragment>().single()

val FragmentActivity.shownDialog: DialogFragment get() = supportFragmentManager.shownDialog()
