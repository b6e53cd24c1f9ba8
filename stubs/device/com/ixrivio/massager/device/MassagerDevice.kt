// Stands in for the massager hardware (the BLE sleep massager), behind Robolectric's Bluetooth shadows; tests and the start command only.
package com.ixrivio.massager.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import ble.protocol.BleFrameCodec
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The massager as the app sees it through Robolectric's Bluetooth shadows.
 *
 * powerOn() switches the phone's Bluetooth on (the shadows start with it off) and makes the device
 * accept GATT connections with its service layout (ffb0: write ffb2, notify ffb1 with 2902);
 * advertise() puts it in the results of LE scans, running and later ones. Every frame the app
 * writes is checked (header 5A A5, last byte = BleFrameCodec.checksum of the bytes before it):
 * a bad one lands in badFrames and sets nothing; a good one lands in writtenFrames, settings are
 * applied (clock, delay) and a data query is answered with one frame per record added for
 * it, then the empty frame that ends it. The connection and the answers are posted to the main
 * looper, as a phone gets them later: tests idle the main looper to let them arrive.
 */
class MassagerDevice(
    val address: String = "C4:7F:0E:12:34:56",
    val name: String = "Hi-ZMI_Z3-0ABCD12XYZW"
) {
    /** The four data queries, by the command bytes (6 and 7) of their BleFrameCodec constant. */
    enum class Query(command: String) {
        STATUS(BleFrameCodec.cmdQueryStatus),
        HISTORY(BleFrameCodec.cmdQueryHistory),
        RECORD(BleFrameCodec.cmdQueryRecord),
        DATA_PACK(BleFrameCodec.cmdQueryDataPack);

        val code = commandOf(hexBytes(command))
    }

    private class Record(val payload: ByteArray, val badChecksum: Boolean)

    private val records = mutableMapOf<Query, MutableList<Record>>()
    private val main = Handler(Looper.getMainLooper())
    private var link: Link? = null

    /** Good frames the app wrote, in order. */
    val writtenFrames = mutableListOf<ByteArray>()
    /** Frames with a wrong header or checksum; they set nothing. */
    val badFrames = mutableListOf<ByteArray>()
    /** The yyMMddHHmm bytes of the last clock frame. */
    var clock: ByteArray? = null
        private set
    var delay = 0
        private set
    val isConnected: Boolean get() = link != null

    private val adapter: BluetoothAdapter
        get() = (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    fun powerOn() {
        shadowOf(adapter).setEnabled(true)
        val device = shadowOf(adapter.getRemoteDevice(address))
        device.setName(name)
        device.setGattConnectionInterceptor { gatt -> accept(gatt) }
    }

    @Suppress("DEPRECATION")
    fun advertise() {
        val result = ScanResult(adapter.getRemoteDevice(address), null, -50, SystemClock.elapsedRealtimeNanos())
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // Scans started later get it when they start; running ones get it now.
        scanner.addScanResult(result)
        scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    /** A record the device answers [query] with: its payload bytes (0..255), in the order the app parses them. */
    fun addRecord(query: Query, vararg payload: Int, badChecksum: Boolean = false) {
        val bytes = ByteArray(payload.size) { payload[it].toByte() }
        records.getOrPut(query) { mutableListOf() }.add(Record(bytes, badChecksum))
    }

    /** Called by the shadow device when the app opens GATT to it (before connectGatt returns). */
    private fun accept(gatt: BluetoothGatt) {
        val service = BluetoothGattService(BleFrameCodec.getServiceUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val writeChar = BluetoothGattCharacteristic(
            BleFrameCodec.getWriteCharUuid(),
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        val notifyChar = BluetoothGattCharacteristic(
            BleFrameCodec.getNotifyCharUuid(),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ
        )
        notifyChar.addDescriptor(
            BluetoothGattDescriptor(BleFrameCodec.getDescriptorUuid(), BluetoothGattDescriptor.PERMISSION_WRITE)
        )
        service.addCharacteristic(writeChar)
        service.addCharacteristic(notifyChar)
        val shadowGatt = shadowOf(gatt)
        // The shadow GATT calls the app's callback right away for every operation; the Link in
        // between lets the device see what the app writes.
        shadowGatt.gattCallback = Link(gatt, shadowGatt.gattCallback, notifyChar)
        shadowGatt.addDiscoverableService(service)
        shadowGatt.allowCharacteristicNotification(notifyChar)
        main.post { shadowGatt.notifyConnection(address) }
    }

    private inner class Link(
        val gatt: BluetoothGatt,
        val app: BluetoothGattCallback,
        val notifyChar: BluetoothGattCharacteristic
    ) : BluetoothGattCallback() {
        var notifying = false

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) link = this else if (link === this) link = null
            app.onConnectionStateChange(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            app.onServicesDiscovered(gatt, status)
        }

        @Suppress("DEPRECATION")
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            notifying = descriptor.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            app.onDescriptorWrite(gatt, descriptor, status)
        }

        @Suppress("DEPRECATION")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // Taken before the app's callback, which may already write the next frame.
            receive(characteristic.value.copyOf())
            app.onCharacteristicWrite(gatt, characteristic, status)
        }

        @Suppress("DEPRECATION")
        fun notify(frame: ByteArray) {
            if (link !== this || !notifying) return
            notifyChar.value = frame
            app.onCharacteristicChanged(gatt, notifyChar, frame)
        }
    }

    private fun receive(frame: ByteArray) {
        if (frame.size < 11 || frame[0] != 0x5A.toByte() || frame[1] != 0xA5.toByte() ||
            frame.last() != BleFrameCodec.checksum(frame.copyOf(frame.size - 1))
        ) {
            badFrames.add(frame)
            return
        }
        writtenFrames.add(frame)
        val data = frame.copyOfRange(10, frame.size - 1)
        val command = commandOf(frame)
        when (command) {
            SET_CLOCK -> clock = data
            SET_DELAY -> delay = data[1].toInt() and 0xFF
            else -> Query.entries.find { it.code == command }?.let { answer(it) }
        }
    }

    private fun answer(query: Query) {
        val answers = records[query].orEmpty().map { answerFrame(query, it.payload, it.badChecksum) } +
            answerFrame(query, ByteArray(0), false)
        val to = link ?: return
        main.post { answers.forEach { to.notify(it) } }
    }

    /** `5A A5 01 02 00 LL C1 C2 00 NN <payload> <checksum>`, LL counting C1 to the end of the payload. */
    private fun answerFrame(query: Query, payload: ByteArray, badChecksum: Boolean): ByteArray {
        val head = intArrayOf(0x5A, 0xA5, 0x01, 0x02, 0x00, 4 + payload.size, query.code shr 8, query.code and 0xFF, 0x00, payload.size)
        val body = ByteArray(head.size) { head[it].toByte() } + payload
        val checksum = BleFrameCodec.checksum(body)
        return body + (if (badChecksum) (checksum + 1).toByte() else checksum)
    }

    private companion object {
        val SET_CLOCK = commandOf(hexBytes(BleFrameCodec.cmdSetTimeSlot6))
        val SET_DELAY = commandOf(hexBytes(BleFrameCodec.cmdQueryTimer))
    }
}

private fun hexBytes(command: String): ByteArray = BleFrameCodec.hexStringToBytes(command.replace(" ", ""))!!

/** Command bytes 6 and 7 of a frame as one number, e.g. AE 61 -> 0xAE61. */
private fun commandOf(frame: ByteArray): Int = (frame[6].toInt() and 0xFF shl 8) or (frame[7].toInt() and 0xFF)
