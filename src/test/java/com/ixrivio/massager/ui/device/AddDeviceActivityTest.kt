/*
 * Exercises AddDeviceActivity's scan-and-bind flow with simulated MassagerDevice peers. The flow
 * runs through granted permissions or a prompt first, Bluetooth switched on if needed, and
 * advertised massagers listed in the RecyclerView. A tapped one is named in a dialog and saved
 * through DeviceManager, and the activity finishes with a result. Tests that need the scan call
 * grantBluetoothPermissions() before open(), and devices must be powered and advertised, then
 * idle() run, before their rows appear.
 */
package com.ixrivio.massager.ui.device

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import app.database.DeviceManager
import app.databinding.ActivityAddDeviceBindingImpl
import com.ixrivio.massager.R
import com.ixrivio.massager.boundMassager
import com.ixrivio.massager.device.MassagerDevice
import com.ixrivio.massager.grantBluetoothPermissions
import com.ixrivio.massager.idle
import com.ixrivio.massager.shownDialog
import com.ixrivio.massager.texts
import com.ixrivio.massager.ui.set.ProductManualActivity
import config.PermissionChecker
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddDeviceActivityTest {

    /**
     * Builds and sets up the activity without idling, so tests call idle() themselves once devices
     * have advertised.
     */
    private fun open(): AddDeviceActivity = Robolectric.buildActivity(AddDeviceActivity::class.java).setup().get()

    /**
     * Reads the name text of every row; each row must already be laid out, otherwise the view
     * holder lookup is null and the !! throws.
     */
    private fun names(activity: AddDeviceActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString()
        }
    }

    @Test
    fun aTappedMassagerIsNamedAndBound() {
        grantBluetoothPermissions()
        val bound = boundMassager()
        // A second massager with its own address and name, powered on but not bound.
        val other = MassagerDevice("C4:7F:0E:00:00:01", "Hi-ZMI_Z2-1ABCD12QRSTU").apply { powerOn() }
        val activity = open()
        other.advertise()
        bound.advertise()
        idle()
        // the massager already bound is not offered again (the scan connects to it)
        assertEquals(listOf(other.name), names(activity))

        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.iv_add).performClick()
        idle()
        val dialog = activity.shownDialog.requireDialog()
        assertEquals(activity.getString(R.string.words_add_device), dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        val id = dialog.findViewById<TextView>(R.id.tv_mac).text.toString()
        // The expected id is the advertised name's tail, Z2-1ABCD12QRSTU, without its dash; the id
        // itself is the assertion message so a failure shows it.
        assertTrue(id, id.endsWith("Z21ABCD12QRSTU"))
        assertFalse(PermissionChecker.isZ3Model())
        // Clearing the stored devices first lets getDevice() below return only the one this
        // confirm saves.
        DeviceManager.getSleepDao()!!.clearDevices()
        dialog.findViewById<EditText>(R.id.et_name).setText("Guest room")
        dialog.findViewById<View>(R.id.bt_confirm).performClick()

        val device = DeviceManager.getSleepDao()!!.getDevice()
        assertEquals(listOf("Guest room", other.address, id), listOf(device.deviceName, device.macAddress, device.deviceId))
        // Besides the result code, the result intent carries showTips and the model, here Z2,
        // matching the tapped device's name.
        assertEquals(101, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("showTips", false))
        assertEquals("Z2", shadowOf(activity).resultIntent.getStringExtra("model"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aScanThatFindsNothingOffersARetryAndTheGuide() {
        grantBluetoothPermissions()
        // Powered on but never advertised, so the scan can only time out.
        MassagerDevice().powerOn()
        val activity = open()
        val binding = activity.mDatabind as ActivityAddDeviceBindingImpl
        assertEquals(View.VISIBLE, binding.searchingGroup.visibility)
        // Fifteen seconds on the main looper lets the scan run out; the searching group then gives
        // way to the retry group.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals(View.GONE, binding.searchingGroup.visibility)
        assertEquals(View.VISIBLE, binding.researchGroup.visibility)

        // Retry shows the searching group again straight away, before any idling.
        binding.researchButton.performClick()
        assertEquals(View.VISIBLE, binding.searchingGroup.visibility)
        binding.helpText.performClick()
        assertEquals(ProductManualActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        binding.cancelText.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theBluetoothPermissionIsAskedForBeforeScanning() {
        // No permissions are granted in this test, so each open() shows the permission prompt
        // first.
        MassagerDevice().powerOn()
        // declined: nothing is asked
        open()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(PermissionChecker.isRequesting())

        val activity = open()
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.permission_lable1), prompt.findViewById<TextView>(R.id.tv_content).text.toString())
        prompt.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(PermissionChecker.isRequesting())
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), request.requestedPermissions)
        assertFalse(prompt.isShowing)
        // refused: the request is over and the user is told why nothing is found
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1, -1))
        assertFalse(PermissionChecker.isRequesting())
        assertEquals(activity.getString(R.string.permission_tips), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withBluetoothOffItIsSwitchedOnAndTheScanFollows() {
        grantBluetoothPermissions()
        // powerOn() has not been called yet, so opening the activity starts ACTION_REQUEST_ENABLE
        // for a result instead of scanning.
        val device = MassagerDevice()
        val activity = open()
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivityForResult.intent.action)
        device.powerOn()
        device.advertise()
        // The STATE_ON broadcast is what resumes the scan; only after it and idle() does the
        // advertised device show up.
        activity.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        idle()
        assertEquals(listOf(device.name), names(activity))
    }

    @Test
    fun aClosedScreenHearsNoMoreOfBluetoothOrTheScan() {
        grantBluetoothPermissions()
        val device = MassagerDevice().apply { powerOn() }
        val first = Robolectric.buildActivity(AddDeviceActivity::class.java).setup()
        val binding = first.get().mDatabind as ActivityAddDeviceBindingImpl
        // The first activity is torn down before the second opens; afterwards only the open one
        // may react to the broadcast and the advertisement.
        first.pause().stop().destroy()
        val next = open()
        next.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        idle()
        device.advertise()
        idle()
        assertEquals(listOf(device.name), names(next))
        // The destroyed activity's list stays at zero rows, showing it no longer receives the
        // state change or the scan results.
        assertEquals(0, binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun theGuideAfterATappedZ3PlaysItsVideo() {
        grantBluetoothPermissions()
        // A default MassagerDevice; the guide checks below expect the z3 video and tips for it.
        val z3 = MassagerDevice().apply { powerOn() }
        val activity = open()
        z3.advertise()
        idle()
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.iv_add).performClick()
        idle()
        // The naming dialog is dismissed without confirming, yet the guide opened next still
        // follows the tapped device.
        activity.shownDialog.dismiss()
        (activity.mDatabind as ActivityAddDeviceBindingImpl).helpText.performClick()
        // The guide is built from the intent the help text started, so it sees the same extras the
        // activity put there.
        val guide = Robolectric.buildActivity(ProductManualActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("android.resource://com.ixrivio.massager/${R.raw.z3}",
            shadowOf(guide.findViewById<VideoView>(R.id.videoView)).videoURIString)
        assertTrue(guide.window.decorView.texts().contains(guide.getString(R.string.words_open_device_tips3)))
    }
}
