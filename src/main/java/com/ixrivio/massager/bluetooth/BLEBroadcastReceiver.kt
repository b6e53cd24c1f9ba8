package com.ixrivio.massager.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the Bluetooth switch (App registers it for ACTION_STATE_CHANGED): when Bluetooth comes on,
 * the listeners (AddDeviceActivity) scan again.
 */
class BLEBroadcastReceiver private constructor() : BroadcastReceiver() {

    interface ReceiverListener {
        fun onBluetoothReady()
    }

    /**
     * Copy-on-write, so a listener may remove itself inside onBluetoothReady without breaking the
     * loop.
     */
    private val listeners = CopyOnWriteArrayList<ReceiverListener>()

    fun addListener(listener: ReceiverListener) {
        // Adding the same listener twice keeps one entry, so it is called once per event.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: ReceiverListener) {
        listeners.remove(listener)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
        // A missing extra reads as ERROR and matches no branch; the turning-on and turning-off
        // states are ignored.
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> listeners.forEach { it.onBluetoothReady() }
            // A scan does not outlive Bluetooth: forget it, or the next startScan() would be refused.
            BluetoothAdapter.STATE_OFF -> BleManager.getInstance()?.cancelScan()
        }
    }

    companion object {
        private val instance = BLEBroadcastReceiver()

        @JvmStatic
        fun getInstance(): BLEBroadcastReceiver? = instance
    }
}
