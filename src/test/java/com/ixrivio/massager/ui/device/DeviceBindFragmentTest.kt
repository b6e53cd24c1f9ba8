/*
 * Checks the device tab of MainActivity while a massager is bound. It covers connecting and
 * disconnecting from the title, the two seek bars that send intensity and delay to the massager
 * and store them, the tip dialogs that explain the settings and unlock the bars, and unbinding.
 * @Before grants permissions and binds a MassagerDevice before each test opens the tab. connect()
 * must run before anything that writes to the device.
 */
package com.ixrivio.massager.ui.device

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.database.DeviceManager
import app.databinding.FragmentDeviceBindingImpl
import ble.protocol.BleFrameCodec
import com.ixrivio.massager.R
import com.ixrivio.massager.bluetooth.BleManager
import com.ixrivio.massager.boundMassager
import com.ixrivio.massager.device.MassagerDevice
import com.ixrivio.massager.grantBluetoothPermissions
import com.ixrivio.massager.idle
import com.ixrivio.massager.shownDialog
import com.ixrivio.massager.ui.MainActivity
import config.PermissionChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The device tab of MainActivity with a bound massager. */
@RunWith(RobolectricTestRunner::class)
class DeviceBindFragmentTest {
    /**
     * The bound massager from bindMassager(); its writtenFrames, delay and isConnected show what
     * the fragment sent.
     */
    private lateinit var device: MassagerDevice
    private lateinit var fragment: DeviceBindFragment
    private lateinit var binding: FragmentDeviceBindingImpl

    /**
     * Clicks the device tab and idles so the fragment exists; single() fails if the tab was added
     * twice or not at all.
     */
    private fun openDeviceTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rb_device).performClick()
        idle()
        fragment = main.supportFragmentManager.fragments.filterIsInstance<DeviceBindFragment>().single()
        binding = fragment.mDatabind as FragmentDeviceBindingImpl
    }

    private fun string(id: Int) = fragment.getString(id)

    /**
     * Reads a tip dialog's message and closes it with the back icon; the final check demands that
     * no child fragment is left, so each tip must be closed before the next is opened.
     */
    private fun tipsShown(): String {
        idle()
        val dialog = fragment.childFragmentManager.shownDialog()
        val message = dialog.requireDialog().findViewById<TextView>(R.id.tv_message).text.toString()
        dialog.requireDialog().findViewById<View>(R.id.iv_back).performClick()
        idle()
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
        return message
    }

    private fun connect() {
        binding.connectText.performClick()
        idle()
    }

    @Before
    fun bindMassager() {
        grantBluetoothPermissions()
        device = boundMassager()
    }

    @Test
    fun theTitleConnectsAndDisconnects() {
        openDeviceTab()
        assertEquals(View.VISIBLE, binding.boundDeviceLayout.visibility)
        assertEquals(View.GONE, binding.noDeviceLayout.visibility)
        assertEquals("Z30ABCD12XYZW", binding.deviceIdText.text.toString())
        assertEquals(string(R.string.words_connect_device), binding.connectText.text.toString())
        // Until connected, the intensity bar is disabled.
        assertFalse(binding.seekBarFirst.isEnabled)

        binding.connectText.performClick()
        // The connecting text appears at once; the connection itself only completes on idle().
        assertEquals(string(R.string.words_connecting), binding.connectText.text.toString())
        idle()
        assertTrue(device.isConnected)
        assertEquals(string(R.string.words_disconnect_device), binding.connectText.text.toString())
        assertEquals(R.drawable.icon_connected, shadowOf(binding.connectIcon.drawable).createdFromResId)
        assertTrue(binding.seekBarFirst.isEnabled)

        binding.connectText.performClick()
        idle()
        assertFalse(BleManager.getInstance()!!.isConnected())
        assertEquals(string(R.string.words_connect_device), binding.connectText.text.toString())
        assertEquals(R.drawable.icon_connect, shadowOf(binding.connectIcon.drawable).createdFromResId)
    }

    @Test
    fun theBarsSendAndStoreIntensityAndDelay() {
        openDeviceTab()
        connect()
        val intensityBar = shadowOf(binding.seekBarFirst).onSeekBarChangeListener
        // Progress 4 is sent and stored as strength 5, one above the bar position;
        // theBarsShowTheStoredSettings checks the reverse mapping.
        binding.seekBarFirst.progress = 4
        intensityBar.onStopTrackingTouch(binding.seekBarFirst)
        idle()
        assertEquals("5A A5 01 02 00 06 BD F1 00 02 00 05 BD", BleFrameCodec.bytesToHexString(device.writtenFrames.last()))
        assertEquals(5, DeviceManager.getSleepDao()!!.getHardwareSettings().massagerStrength)
        // Right after a release the bar cannot be touched; 1.5 s later touch is true again.
        assertFalse(binding.seekBarFirst.touch)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(binding.seekBarFirst.touch)

        val delayBar = shadowOf(binding.seekBarSecond).onSeekBarChangeListener
        binding.seekBarSecond.progress = 2
        delayBar.onStopTrackingTouch(binding.seekBarSecond)
        idle()
        // Unlike intensity, the delay is applied and stored with the same value as the bar
        // progress, 2.
        assertEquals(2, device.delay)
        assertEquals(2, DeviceManager.getSleepDao()!!.getHardwareSettings().delaySet)

        // the intensity bar released where it was sends its own level, not the delay's
        intensityBar.onStopTrackingTouch(binding.seekBarFirst)
        idle()
        assertEquals("5A A5 01 02 00 06 BD F1 00 02 00 05 BD", BleFrameCodec.bytesToHexString(device.writtenFrames.last()))
    }

    @Test
    fun theBarsShowTheStoredSettings() {
        DeviceManager.getSleepDao()!!.updateDeviceSetField("massagerStrength", 5)
        DeviceManager.getSleepDao()!!.updateDeviceSetField("delaySet", 3)
        openDeviceTab()
        // Stored strength 5 shows as progress 4, and stored delay 3 as progress 3.
        assertEquals(4, binding.seekBarFirst.progress)
        assertEquals(3, binding.seekBarSecond.progress)
    }

    @Test
    fun tipsExplainTheSettingsAndUnlockTheBarsOnce() {
        openDeviceTab()
        binding.initialIntensityText.performClick()
        assertEquals(string(R.string.words_initial_intensity_description), tipsShown())
        binding.interventionDelayText.performClick()
        assertEquals(string(R.string.words_intervention_delay_description), tipsShown())
        binding.firstClickView.performClick()
        // Before connecting, the first click area only tells the user to connect.
        assertEquals(string(R.string.words_connect_tips), tipsShown())

        connect()
        binding.firstClickView.performClick()
        idle()
        val countdown = fragment.childFragmentManager.shownDialog().requireDialog()
        assertEquals(string(R.string.words_change_tips), countdown.findViewById<TextView>(R.id.tv_content).text.toString())
        val close = countdown.findViewById<TextView>(R.id.tv_confirm)
        // The close button starts disabled and after five seconds reads words_close; by then both
        // bars accept touch and the tips setting is turned off.
        assertFalse(close.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(string(R.string.words_close), close.text.toString())
        assertTrue(binding.seekBarFirst.touch && binding.seekBarSecond.touch)
        assertFalse(PermissionChecker.isTipsEnabled())
        close.performClick()
        idle()
        binding.secondClickView.performClick()
        idle()
        // With tips disabled, the second click area opens no dialog.
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun unbindingForgetsTheMassager() {
        openDeviceTab()
        connect()
        // cancel keeps it
        binding.unbindText.performClick()
        idle()
        fragment.childFragmentManager.shownDialog().requireDialog().findViewById<View>(R.id.tv_cancel).performClick()
        idle()
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
        assertEquals("Z30ABCD12XYZW", DeviceManager.getSleepDao()!!.getDeviceId())
        assertTrue(device.isConnected)

        binding.unbindText.performClick()
        idle()
        fragment.childFragmentManager.shownDialog().requireDialog().findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        // Confirm empties the stored device id, drops the connection and swaps to the no-device
        // layout.
        assertEquals("", DeviceManager.getSleepDao()!!.getDeviceId())
        assertFalse(device.isConnected)
        assertEquals(View.GONE, binding.boundDeviceLayout.visibility)
        assertEquals(View.VISIBLE, binding.noDeviceLayout.visibility)
    }
}
