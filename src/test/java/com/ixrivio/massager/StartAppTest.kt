package com.ixrivio.massager

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dialog.SynchronizeDialog
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import app.database.DeviceManager
import app.databinding.SleepReportBinding
import com.ixrivio.massager.bluetooth.BleManager
import com.ixrivio.massager.device.MassagerDevice
import com.ixrivio.massager.device.MassagerDevice.Query
import com.ixrivio.massager.ui.MainActivity
import com.ixrivio.massager.ui.SplashActivity
import com.ixrivio.massager.ui.device.AddDeviceActivity
import com.ixrivio.massager.ui.device.DeviceBindFragment
import com.ixrivio.massager.ui.home.HomeFragment
import com.ixrivio.massager.ui.home.TrendActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command of the README: the app as a user runs it, from the launcher to a bound,
 * synced massager and its reports, with a screenshot of each screen in target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    /**
     * The folder is relative to the working directory and is created when the test class is
     * instantiated. mkdirs does nothing if it already exists.
     */
    private val dir = File("target/screens").apply { mkdirs() }

    /** Prints the screen that shows, with its texts, and saves it. */
    private fun shot(view: View, name: String, screen: String) {
        // Pending main-looper work runs first, so the printed texts and the drawn layout are
        // current.
        idle()
        println("$name: $screen ${view.texts().filter { it.isNotBlank() }}")
        // A view not yet laid out has zero size, and Bitmap.createBitmap rejects a zero width or
        // height, so each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // drawn twice: the tab buttons place their icon during a draw, for the next one
        view.draw(Canvas(bitmap))
        view.draw(Canvas(bitmap))
        FileOutputStream(File(dir, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun shot(activity: Activity, name: String) = shot(activity.window.decorView, name, activity.javaClass.simpleName)

    @Test
    fun launchBindSyncAndBrowseTheReports() {
        startProcessLifecycle()
        grantBluetoothPermissions()
        val device = MassagerDevice().apply {
            powerOn()
            addRecord(Query.STATUS, 10, 0x01, 0x2C, 2, 80, 0x00, 0x05, 70, 85)
            // Seven history days, 0 to 6, with counts that vary by day. Each value fits in the low
            // byte, so every high byte is 0.
            for (day in 0..6) addRecord(Query.HISTORY, day, 0, 40 + day * 9, 0, 90 + day * 7, 0, 200 - day * 5, 0, day % 4)
            addRecord(Query.RECORD, 4, 20, 30, 5)
            addRecord(Query.DATA_PACK, 23, 2, 0x00, 0x0C, 1, 3)
            addRecord(Query.DATA_PACK, 2, 7, 0x00, 0x04, 2, 1)
        }

        // the manifest's launcher activity
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shot(splash, "01-splash")
        // The splash screen finishes only after main-looper time passes, so 300 ms are advanced
        // before checking it and taking the intent it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shot(main, "02-home-empty")

        // device tab: nothing bound; add the massager that the scan finds
        main.findViewById<View>(R.id.rb_device).performClick()
        shot(main, "03-device-unbound")
        main.findViewById<View>(R.id.bt_add).performClick()
        // The add screen is started for a result, so its request is kept in order to deliver that
        // result back later.
        val addRequest = shadowOf(main).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddDeviceActivity::class.java, addRequest.intent).setup().get()
        device.advertise()
        shot(add, "04-add-device")
        val list = add.findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_add).performClick()
        idle()
        // Tapping add shows a naming dialog fragment, and the name typed there is the one the
        // database later reports.
        val nameDialog = add.shownDialog.requireDialog()
        nameDialog.findViewById<EditText>(R.id.et_name).setText("Bedroom")
        nameDialog.findViewById<View>(R.id.bt_confirm).performClick()
        idle()
        assertTrue(add.isFinishing)
        shadowOf(main).receiveResult(addRequest.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        idle()

        // bound: connected and synced
        assertTrue(BleManager.getInstance()!!.isConnected())
        assertEquals("Bedroom", DeviceManager.getSleepDao()!!.getDevice().deviceName)
        val deviceTab = main.supportFragmentManager.fragments.filterIsInstance<DeviceBindFragment>().single()
        // Once bound and connected, the device tab's connect button offers to disconnect.
        assertEquals(main.getString(R.string.words_disconnect_device), deviceTab.mDatabind.connectText.text.toString())
        // the sync dialog came up and closes two seconds after the sync
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val syncDialogs = ShadowDialog.getShownDialogs().filterIsInstance<SynchronizeDialog>()
        assertTrue(syncDialogs.isNotEmpty() && syncDialogs.none { it.isShowing })
        // The bound device tab shows exactly one dialog fragment, the bound-tips prompt.
        val boundTips = deviceTab.childFragmentManager.shownDialog().requireDialog()
        assertEquals(main.getString(R.string.words_bound_tips), boundTips.findViewById<TextView>(R.id.tv_content).text.toString())
        shot(main, "05-device-bound")

        main.findViewById<View>(R.id.rb_home).performClick()
        shot(main, "06-home-report")
        val report = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().mDatabind as SleepReportBinding
        // The report reads the STATUS record: level byte 2 shows as moderate, and the bytes
        // 0x01,0x2C show as 300.
        assertEquals(main.getString(R.string.words_moderate), report.snoringLevelValue.text.toString())
        assertEquals("300", report.snoringNumberValue.text.toString())

        main.findViewById<View>(R.id.rb_set).performClick()
        shot(main, "07-settings")

        // the report's "detailed data" opens the trends: one night, then the days
        main.findViewById<View>(R.id.rb_home).performClick()
        report.detailedDataText.performClick()
        // Detailed data starts TrendActivity, built here from that intent. Its date label opens a
        // PopupWindow calendar, which is dismissed before switching to the day view.
        val trend = Robolectric.buildActivity(TrendActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shot(trend, "08-trend-night")
        trend.findViewById<View>(R.id.tv_date).performClick()
        shot(shadowOf(trend.application).latestPopupWindow.contentView, "09-trend-calendar", "TrendActivity date picker")
        shadowOf(trend.application).latestPopupWindow.dismiss()
        trend.findViewById<View>(R.id.rb_day).performClick()
        shot(trend, "10-trend-days")
    }
}
