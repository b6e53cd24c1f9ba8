package com.ixrivio.massager.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.database.DeviceManager
import app.viewmodel.ViewModelUtil
import ble.protocol.BleFrameCodec
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's link to the massager: LE scan, the GATT connection to the bound device, a write queue
 * (one frame at a time, the next after onCharacteristicWrite) and the record sync that follows each
 * connection. GATT callbacks arrive on binder threads on a phone, so state changes hold this
 * instance's lock and listener calls are posted to the main looper. Callers must hold the Bluetooth
 * permissions.
 */
@SuppressLint("MissingPermission")
class BleManager private constructor() {

    interface ScanListener {
        fun onScanResult(result: ScanResult)
        fun onScanStopped()
    }

    interface StateListener {
        fun onConnectionChanged()
        fun onSyncChanged(syncing: Boolean)
    }

    /** One data query of the sync: the frame sent, and how each answered record is stored. */
    private class Query(val frame: ByteArray, val store: (ByteArray) -> Unit)

    /**
     * All listener calls are posted here, so UI listeners always run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val scanListeners = CopyOnWriteArrayList<ScanListener>()
    private val viewModelUtil by lazy { ViewModelUtil() }
    private var context: Context? = null
    private var stateListener: StateListener? = null

    private var scanning = false
    private var connecting = false
    private var connected = false
    private var gatt: BluetoothGatt? = null
    // Callback of the current connection; events of an older one (after disconnect()) are ignored.
    private var gattCallback: GattCallback? = null
    private var writeChar: BluetoothGattCharacteristic? = null
    /**
     * Frames waiting for the current write; only one GATT write is outstanding at a time.
     */
    private val writeQueue = LinkedList<ByteArray>()
    /**
     * True while a write awaits onCharacteristicWrite.
     */
    private var writing = false
    // Queries of the running sync not yet ended by their empty frame; the first is the one asked.
    private val pendingQueries = LinkedList<Query>()

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            handleScanResult(result)
        }
    }

    /**
     * Starts the manager for this app; it keeps no scan, link or listener of an earlier App (on a
     * phone there is none, but tests run many Apps in one process).
     */
    fun init(context: Context) {
        // The posts that disconnect() makes read stateListener when they run, after it is cleared
        // below, so the earlier App's listener hears nothing.
        cancelScan()
        disconnect()
        scanListeners.clear()
        stateListener = null
        this.context = context.applicationContext
    }

    fun setStateListener(listener: StateListener?) {
        stateListener = listener
    }

    fun addScanListener(listener: ScanListener) {
        scanListeners.addIfAbsent(listener)
    }

    fun removeScanListener(listener: ScanListener) {
        scanListeners.remove(listener)
    }

    @Synchronized
    fun isConnected(): Boolean = connected

    /** True from connect() until notifications are enabled (or the attempt fails). */
    @Synchronized
    fun isConnecting(): Boolean = connecting

    /**
     * Null before init() or on a device without Bluetooth.
     */
    private fun adapter(): BluetoothAdapter? =
        (context?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    /** Safe from any thread; does nothing while Bluetooth is off or a scan is running. */
    fun startScan() {
        val scanner = synchronized(this) {
            val adapter = adapter()
            if (scanning || adapter == null || !adapter.isEnabled) return
            val scanner = adapter.bluetoothLeScanner ?: return
            // Set before startScan: results may be delivered before it returns.
            scanning = true
            scanner
        }
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        // Called outside the lock. The null filter reports every advertiser, and names are checked
        // in handleScanResult.
        scanner.startScan(null, settings, scanCallback)
    }

    /**
     * Stops a running scan and then tells the ScanListeners, posted to the main looper (never from
     * inside this call, since AddDeviceActivity.onScanStopped() calls stopScan() again).
     */
    fun stopScan() {
        if (!endScan()) return
        // A scan started again before the post runs makes the notice stale: it is then dropped.
        mainHandler.post {
            if (!synchronized(this) { scanning }) scanListeners.forEach { it.onScanStopped() }
        }
    }

    /** The scan timeout: stops a running scan without telling the ScanListeners. */
    fun cancelScan() {
        endScan()
    }

    /** False when no scan was running. */
    private fun endScan(): Boolean {
        synchronized(this) {
            if (!scanning) return false
            scanning = false
        }
        // Stopped outside the lock. With Bluetooth already off there may be no scanner, but
        // scanning is already false.
        adapter()?.bluetoothLeScanner?.stopScan(scanCallback)
        return true
    }

    private fun handleScanResult(result: ScanResult) {
        // The advertised name wins over the cached device name.
        val name = result.scanRecord?.deviceName ?: result.device.name
        // Results that arrive after the scan ended are dropped.
        if (!synchronized(this) { scanning } || name == null || !BleFrameCodec.isValidDeviceName(name)) return
        scanListeners.forEach { it.onScanResult(result) }
        // The bound device in range: the foreground auto-connect.
        val boundAddress = DeviceManager.getSleepDao()?.getDeviceMacAddress()
        // equals with a null boundAddress is false, so nothing connects while no device is bound.
        if (result.device.address.equals(boundAddress, ignoreCase = true) && !isConnected() && !isConnecting()) {
            // stopScan, not cancelScan, so the ScanListeners hear that the scan ended.
            stopScan()
            connect()
        }
    }

    /** Connects to the bound device; nothing to do when none is bound or a link exists or is coming. */
    fun connect() {
        // Read outside the lock.
        val address = DeviceManager.getSleepDao()?.getDeviceMacAddress()
        synchronized(this) {
            if (address.isNullOrEmpty() || connected || connecting) return
            val adapter = adapter()
            if (adapter != null && adapter.isEnabled && BluetoothAdapter.checkBluetoothAddress(address)) {
                val callback = GattCallback()
                gattCallback = callback
                connecting = true
                // autoConnect false makes a direct attempt; TRANSPORT_LE keeps dual-mode devices
                // off the classic transport.
                gatt = adapter.getRemoteDevice(address)
                    .connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE)
                // A null gatt means the stack refused; the state is rolled back and the listener
                // is told below.
                if (gatt != null) return
                gattCallback = null
                connecting = false
            }
        }
        // The attempt could not start (Bluetooth off, or refused): let the device tab leave "connecting".
        mainHandler.post { stateListener?.onConnectionChanged() }
    }

    /** Drops the connection (or the attempt) and resets all link state. */
    @Synchronized
    fun disconnect() {
        // With no gatt there is nothing to drop and no listener is told.
        val oldGatt = gatt ?: return
        val wasSyncing = pendingQueries.isNotEmpty()
        // Cleared first, so the disconnect callback of oldGatt finds a stale callback and is ignored.
        gatt = null
        gattCallback = null
        writeChar = null
        connecting = false
        connected = false
        writeQueue.clear()
        writing = false
        pendingQueries.clear()
        // close() releases the client, and no later callback of oldGatt is handled.
        oldGatt.disconnect()
        oldGatt.close()
        // Posted in this order, so listeners see the sync end before the connection change.
        if (wasSyncing) mainHandler.post { stateListener?.onSyncChanged(false) }
        mainHandler.post { stateListener?.onConnectionChanged() }
    }

    /** Sends the one-based intensity when connected; stores it always (the device tab reads it back). */
    fun setInitialIntensity(level: Int) {
        // Example: level 3 appends data 00 03 and then the checksum. Only the low eight bits are
        // sent, so 300 goes out as 44.
        writeIfConnected(buildFrame(BleFrameCodec.cmdSetIntensity, byteArrayOf(0x00, level.toByte())))
        DeviceManager.getSleepDao()?.updateDeviceSetField("massagerStrength", level)
    }

    /** Sends the intervention delay when connected; stores it always. */
    fun setInterventionDelay(delay: Int) {
        // The delay goes out as one byte, low eight bits only (300 becomes 44).
        writeIfConnected(buildFrame(BleFrameCodec.cmdQueryTimer, byteArrayOf(0x00, delay.toByte())))
        DeviceManager.getSleepDao()?.updateDeviceSetField("delaySet", delay)
    }

    private inner class GattCallback : BluetoothGattCallback() {
        /**
         * Any failure status, or any other state, counts as a lost link.
         */
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                onLinkUp(this, gatt)
            } else {
                onLinkLost(this)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            onServices(this, gatt, status)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            onNotificationsEnabled(this, status == BluetoothGatt.GATT_SUCCESS)
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            onWriteDone(this)
        }

        // API 33 and up
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray
        ) {
            onFrame(this, value)
        }

        // Before API 33
        @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            onFrame(this, characteristic.value ?: return)
        }
    }

    @Synchronized
    private fun onLinkUp(callback: GattCallback, gatt: BluetoothGatt) {
        // If discoverServices refuses, the link cannot be used and is dropped. The connecting
        // check ignores a repeated STATE_CONNECTED after setup.
        if (callback === gattCallback && connecting && !gatt.discoverServices()) disconnect()
    }

    @Synchronized
    private fun onLinkLost(callback: GattCallback) {
        if (callback === gattCallback) disconnect()
    }

    @Synchronized
    private fun onServices(callback: GattCallback, gatt: BluetoothGatt, status: Int) {
        // A stale callback, or a link already set up, is ignored.
        if (callback !== gattCallback || !connecting) return
        val service = gatt.getService(BleFrameCodec.getServiceUuid())
        val notifyChar = service?.getCharacteristic(BleFrameCodec.getNotifyCharUuid())
        val descriptor = notifyChar?.getDescriptor(BleFrameCodec.getDescriptorUuid())
        // Kept even if a check below fails; disconnect() then clears it.
        writeChar = service?.getCharacteristic(BleFrameCodec.getWriteCharUuid())
        // The order matters: notification is enabled locally before the descriptor write tells the
        // device. That write's result arrives in onDescriptorWrite.
        if (status != BluetoothGatt.GATT_SUCCESS || writeChar == null || descriptor == null ||
            !gatt.setCharacteristicNotification(notifyChar, true) ||
            !writeDescriptor(gatt, descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
        ) {
            Log.e(TAG, "massager service not usable")
            disconnect()
        }
    }

    @Synchronized
    private fun onNotificationsEnabled(callback: GattCallback, success: Boolean) {
        if (callback !== gattCallback || !connecting) return
        if (!success) {
            disconnect()
            return
        }
        // Only now does the link count as connected; until then writeIfConnected drops frames.
        connecting = false
        connected = true
        mainHandler.post { stateListener?.onConnectionChanged() }
        // Still under the lock, as startSync requires.
        startSync()
    }

    /** Sets the device clock, then asks the four queries one after the other (caller holds the lock). */
    private fun startSync() {
        // Drops anything left over from an earlier sync.
        pendingQueries.clear()
        pendingQueries.add(Query(hexBytes(BleFrameCodec.cmdQueryStatus)) {
            DeviceManager.getSleepDao()?.saveCurrentDay(BleFrameCodec.parseCurrentDay(it))
        })
        // ByteArray(1) is one zero data byte; the data pack query below carries nine zeros.
        pendingQueries.add(Query(buildFrame(BleFrameCodec.cmdQueryHistory, ByteArray(1))) {
            DeviceManager.getSleepDao()?.saveMonitorDay(BleFrameCodec.parseMonitorDay(it))
        })
        pendingQueries.add(Query(buildFrame(BleFrameCodec.cmdQueryRecord, ByteArray(1))) {
            DeviceManager.getSleepDao()?.saveComplexHour(BleFrameCodec.parseComplexHour(it))
        })
        pendingQueries.add(Query(buildFrame(BleFrameCodec.cmdQueryDataPack, ByteArray(9))) {
            DeviceManager.getSleepDao()?.saveMonitorHour(BleFrameCodec.parseMonitorHour(it))
        })
        mainHandler.post { stateListener?.onSyncChanged(true) }
        // Queued first, so the clock is set before the first query goes out. Its answer matches no
        // query command and is ignored.
        write(buildFrame(BleFrameCodec.cmdSetTimeSlot6, BleFrameCodec.getCurrentTimeBytes()))
        // Only the first query is sent here. Each later one goes out in onFrame once the previous
        // one ends with an empty record.
        write(pendingQueries.first().frame)
    }

    /**
     * An answer to the query asked: `5A A5 01 02 00 LL C1 C2 00 NN <payload> <checksum>` with the
     * query's command bytes C1 C2. Records are stored; the empty one ends the query.
     */
    @Synchronized
    private fun onFrame(callback: GattCallback, frame: ByteArray) {
        if (callback !== gattCallback) return
        // Frames that arrive outside a sync are dropped.
        val query = pendingQueries.peek() ?: return
        // Example: 11 bytes is the smallest frame accepted, ten header bytes and the checksum with
        // no payload. The checksum covers every byte but the last.
        if (frame.size < 11 || frame[0] != 0x5A.toByte() || frame[1] != 0xA5.toByte() ||
            frame.last() != BleFrameCodec.checksum(frame.copyOf(frame.size - 1))
        ) {
            Log.e(TAG, "bad frame dropped: " + BleFrameCodec.bytesToHexString(frame))
            return
        }
        // Bytes 6 and 7 are C1 C2; answers to another command are ignored.
        if (frame[6] != query.frame[6] || frame[7] != query.frame[7]) return
        val payload = viewModelUtil.framePayload(frame)
        if (payload.isNotEmpty()) {
            query.store(payload)
            return
        }
        pendingQueries.removeFirst()
        val next = pendingQueries.peek()
        // After the last query ends, the sync is over.
        if (next != null) write(next.frame) else endSync()
    }

    private fun endSync() {
        pendingQueries.clear()
        mainHandler.post { stateListener?.onSyncChanged(false) }
    }

    @Synchronized
    private fun writeIfConnected(frame: ByteArray) {
        // Dropped, not queued, while not connected; the setters still store the value.
        if (connected) write(frame)
    }

    /** Queues a frame (caller holds the lock). */
    private fun write(frame: ByteArray) {
        writeQueue.add(frame)
        // Starts writing only when idle; otherwise onWriteDone takes the next frame.
        if (!writing) writeNext()
    }

    @Synchronized
    private fun onWriteDone(callback: GattCallback) {
        if (callback !== gattCallback) return
        // The status is not checked, so a failed write still lets the next frame go.
        writing = false
        writeNext()
    }

    private fun writeNext() {
        // Before services are found, frames stay queued.
        val gatt = gatt ?: return
        val characteristic = writeChar ?: return
        while (connected) {
            val frame = writeQueue.poll() ?: break
            // Set before the write: a callback may come before it returns.
            writing = true
            // A refused frame is logged and dropped, and the next one is tried.
            if (writeCharacteristic(gatt, characteristic, frame)) return
            Log.e(TAG, "write failed: " + BleFrameCodec.bytesToHexString(frame))
        }
        // The queue is empty or the link is gone: idle, so the next write() starts at once.
        writing = false
    }

    @Suppress("DEPRECATION")
    private fun writeCharacteristic(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        frame: ByteArray
    ): Boolean {
        // Write with response, so onCharacteristicWrite paces the queue.
        val type = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        // From API 33 the value is passed in and a status code comes back; older APIs read the
        // value from the characteristic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return gatt.writeCharacteristic(characteristic, frame, type) == BluetoothStatusCodes.SUCCESS
        }
        characteristic.value = frame
        characteristic.writeType = type
        return gatt.writeCharacteristic(characteristic)
    }

    @Suppress("DEPRECATION")
    private fun writeDescriptor(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, value: ByteArray): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS
        }
        descriptor.value = value
        return gatt.writeDescriptor(descriptor)
    }

    /** Command constant + data + checksum of all preceding bytes. */
    private fun buildFrame(command: String, data: ByteArray): ByteArray {
        // Example: command bytes AA BB with data 00 03 give AA BB 00 03 CS, where CS is the
        // checksum of those four bytes.
        val body = BleFrameCodec.concat(hexBytes(command), data)
        return BleFrameCodec.concat(body, byteArrayOf(BleFrameCodec.checksum(body)))
    }

    /**
     * Spaces in the constant are dropped first. The !! throws if hexStringToBytes returns null.
     */
    private fun hexBytes(command: String): ByteArray = BleFrameCodec.hexStringToBytes(command.replace(" ", ""))!!

    companion object {
        private const val TAG = "BleManager"
        /**
         * getInstance never returns null, despite its nullable type.
         */
        private val instance = BleManager()

        @JvmStatic
        fun getInstance(): BleManager? = instance
    }
}
