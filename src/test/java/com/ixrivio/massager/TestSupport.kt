package com.ixrivio.massager

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.database.DeviceManager
import com.ixrivio.massager.bean.DeviceBean
import com.ixrivio.massager.device.MassagerDevice
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs what is due on the main looper. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * What the OS does at start: androidx.startup's provider (it starts ProcessLifecycleOwner). The
 * startup runner and the owner are process singletons that outlive each test's App: they are first
 * set back to their state in a new process.
 */
fun startProcessLifecycle() {
    // Clears the startup singleton so the provider below runs its initializers again for this
    // test's App.
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    val owner = ProcessLifecycleOwner.get()
    val registry = owner.lifecycle as LifecycleRegistry
    // Back to CREATED as in a new process; left STARTED, the owner would not report a new start.
    if (registry.currentState.isAtLeast(Lifecycle.State.STARTED)) registry.currentState = Lifecycle.State.CREATED
    // Counters and sent flags as ProcessLifecycleOwner holds them before any activity starts.
    mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
        ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
    }
    // The authority must match the manifest's InitializationProvider entry.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixrivio.massager.androidx-startup")
}

/**
 * Grants both the newer Bluetooth permissions and location, which older APIs need for scanning.
 */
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

/** The texts of the TextViews in this view tree that are not hidden. */
fun View.texts(): List<String> = when {
    // Hidden subtrees are skipped even if they hold TextViews.
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
