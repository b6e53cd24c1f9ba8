package com.ixrivio.massager.bluetooth

import android.bluetooth.le.ScanResult
import android.os.Looper
import app.database.DeviceManager
import ble.protocol.BleFrameCodec
import com.ixrivio.massager.bean.DeviceBean
import com.ixrivio.massager.device.MassagerDevice
import com.ixrivio.massager.device.MassagerDevice.Query
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.ixrivio.massager.grantBluetoothPermissions
import com.ixrivio.massager.startProcessLifecycle
import com.ixrivio.massager.ui.MainActivity
import config.PermissionChecker
import java.time.Duration

/**
 * BleManager against the massager stand-in, through the app's own App, SleepDao and BleFrameCodec:
 * the device is bound, advertises, and the foreground scan finds it, connects and syncs.
 */
@RunWith(RobolectricTestRunner::class)
class BleManagerTest {
    private val ble = BleManager.getInstance()!!
    /**
     * A getter, so each use asks DeviceManager again instead of keeping a DAO that tearDown
     * closes.
     */
    private val dao get() = DeviceManager.getSleepDao()!!
    private val device = MassagerDevice()

    @Before
    fun bindAndAdvertise() {
        device.powerOn()
        dao.saveDevice(DeviceBean().apply {
            deviceName = "Z3"
            macAddress = device.address
            deviceId = "Z30ABCD12XYZW"
        })
        device.advertise()
    }

    @After
    fun tearDown() {
        // BleManager and DeviceManager are process singletons and outlive this test's App.
        ble.disconnect()
        ble.cancelScan()
        ble.setStateListener(null)
        PermissionChecker.setRequesting(false)
        DeviceManager.getSleepDao()?.close()
    }

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    private fun hex(frame: ByteArray) = BleFrameCodec.bytesToHexString(frame)

    @Test
    fun scanFindsBoundDeviceConnectsAndSyncs() {
        device.addRecord(Query.STATUS, 10, 0x01, 0x2C, 2, 80, 0x00, 0x05, 70, 85)
        device.addRecord(Query.HISTORY, 1, 0x00, 0x64, 0x00, 0x78, 0x00, 0xB4, 0x00, 0x03)
        device.addRecord(Query.RECORD, 4, 20, 30, 5)
        device.addRecord(Query.DATA_PACK, 23, 2, 0x00, 0x0C, 1, 3)
        device.addRecord(Query.DATA_PACK, 2, 7, 0x00, 0x04, 2, 1)
        // Listener callbacks are recorded in order, so the whole connect-and-sync sequence can be
        // compared at once.
        val events = mutableListOf<String>()
        ble.setStateListener(object : BleManager.StateListener {
            override fun onConnectionChanged() {
                events += "connected=${ble.isConnected()}"
            }

            override fun onSyncChanged(syncing: Boolean) {
                events += "syncing=$syncing"
            }
        })
        val scanListener = object : BleManager.ScanListener {
            override fun onScanResult(result: ScanResult) {
                events += "found ${result.device.name}"
            }

            override fun onScanStopped() {
                events += "scan stopped"
            }
        }
        ble.addScanListener(scanListener)

        ble.startScan()
        // With a bound device, starting the scan already counts as connecting, before the looper
        // has run.
        assertTrue(ble.isConnecting())
        idleMain()

        // found, auto-connected, synced; the app wrote clock and the four queries, all well formed
        assertTrue(ble.isConnected())
        assertFalse(ble.isConnecting())
        assertEquals(
            listOf("found Hi-ZMI_Z3-0ABCD12XYZW", "scan stopped", "connected=true", "syncing=true", "syncing=false"),
            events
        )
        assertEquals(listOf("75 9F", "AE 61", "8A 4D", "27 EC", "BC DE"), device.writtenFrames.map { hex(it.copyOfRange(6, 8)) })
        assertEquals(emptyList<ByteArray>(), device.badFrames)
        // The clock arrives as five bytes, one per two-digit field of yyMMddHHmm.
        assertEquals(5, device.clock?.size)

        // the records went through the app's parsers into SleepDao
        val today = dao.getTodayYMD()
        val day = dao.getCurrentDay()!!
        assertEquals(today, day.measureYMD)
        // From the STATUS bytes, 10 and 70 are stored as 60 and 420, the pair 0x01,0x2C as 300 and
        // the pair 0x00,0x05 as 5.
        assertEquals(
            listOf(60, 300, 2, 80, 5, 420, 85),
            listOf(day.snoreDuration, day.snoreNum, day.snoreLevel, day.massagerScore, day.massagerNum, day.sleepDuration, day.sleepScore)
        )
        val history = dao.getRecentMonitorDays().single()
        // HISTORY byte pairs are read high byte first: 0x00,0x64 is 100, 0x00,0x78 is 120 and
        // 0x00,0xB4 is 180. The leading 1 is the day field.
        assertEquals(
            listOf(1, 100, 120, 180, 3),
            listOf(history.day, history.snoreNum, history.deepDuration, history.lightDuration, history.massagerNum)
        )
        val complex = dao.getComplexHour(today)!!
        assertEquals(listOf(4, 120, 180, 30), listOf(complex.sleepMove, complex.deepDuration, complex.lightDuration, complex.awakeDuration))
        assertEquals(
            listOf("23:24 12 1 3", "02:59 4 2 1"),
            dao.getMonitorHoursForDay(today).sortedBy { it.measureTime }
                .map { "${it.measureTime.substring(11)} ${it.snoreNum} ${it.sleepType} ${it.sleepPosture}" }
        )

        ble.disconnect()
        idleMain()
        assertFalse(ble.isConnected())
        assertFalse(device.isConnected)
        assertEquals("connected=false", events.last())
    }

    @Test
    fun deviceFrameWithBadChecksumIsIgnored() {
        device.addRecord(Query.STATUS, 10, 0x01, 0x2C, 2, 80, 0x00, 0x05, 70, 85, badChecksum = true)
        device.addRecord(Query.RECORD, 4, 20, 30, 5)

        ble.startScan()
        idleMain()

        // The STATUS frame with the bad checksum is dropped, so no report day is stored.
        assertNull(dao.getCurrentDay())
        // the sync went on past the dropped frame
        assertNotNull(dao.getComplexHour(dao.getTodayYMD()))
    }

    @Test
    fun theAppInTheForegroundConnectsAndInTheBackgroundLetsGo() {
        // The process lifecycle is reset so that starting MainActivity puts the app in the
        // foreground, where the scan finds and connects the bound device.
        startProcessLifecycle()
        grantBluetoothPermissions()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleMain()
        assertTrue(ble.isConnected())
        main.pause().stop()
        // ProcessLifecycleOwner reports the stop only after a short delay, so a second of looper
        // time passes before checking that both ends have let go.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(ble.isConnected())
        assertFalse(device.isConnected)
    }

    @Test
    fun noScanWhileAPermissionRequestShows() {
        // With a permission request marked as showing, starting MainActivity must neither connect
        // nor begin connecting.
        PermissionChecker.setRequesting(true)
        startProcessLifecycle()
        grantBluetoothPermissions()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleMain()
        assertFalse(ble.isConnected() || ble.isConnecting())
    }
}
