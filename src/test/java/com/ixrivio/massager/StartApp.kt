package com.ixrivio.massager

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.startup.InitializationProvider
import com.ixrivio.massager.device.MassagerDevice
import com.ixrivio.massager.device.MassagerDevice.Query
import com.ixrivio.massager.ui.MainActivity
import com.ixrivio.massager.ui.SplashActivity
import com.ixrivio.massager.ui.device.AddDeviceActivity
import com.ixrivio.massager.ui.home.HomeFragment
import com.ixrivio.massager.ui.home.TrendActivity
import app.databinding.SleepReportBinding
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val dir = File("target/screens").apply { mkdirs() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shot(activity: Activity, name: String) {
        idle()
        val v = activity.window.decorView
        val bmp = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        v.draw(Canvas(bmp))
        FileOutputStream(File(dir, "$name.png")).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun start() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixrivio.massager.androidx-startup")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val device = MassagerDevice().apply {
            powerOn()
            addRecord(Query.STATUS, 10, 0x01, 0x2C, 2, 80, 0x00, 0x05, 70, 85)
            for (day in 0..6) addRecord(Query.HISTORY, day, 0, 40 + day * 9, 0, 90 + day * 7, 0, 200 - day * 5, 0, day % 4)
            addRecord(Query.RECORD, 4, 20, 30, 5)
            addRecord(Query.DATA_PACK, 23, 2, 0x00, 0x0C, 1, 3)
            addRecord(Query.DATA_PACK, 2, 7, 0x00, 0x04, 2, 1)
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shot(splash, "01-splash")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val mainIntent = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        shot(main, "02-home")
        main.findViewById<View>(R.id.rb_device).performClick()
        shot(main, "03-device")
        main.findViewById<View>(R.id.bt_add)?.performClick() ?: error("no add button")
        val addIntent = shadowOf(main).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddDeviceActivity::class.java, addIntent.intent).setup().get()
        device.advertise()
        shot(add, "04-add-device")
        val list = add.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_add).performClick()
        idle()
        val dialog = add.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().single()
        dialog.requireDialog().findViewById<EditText>(R.id.et_name).setText("Bedroom")
        dialog.requireDialog().findViewById<View>(R.id.bt_confirm).performClick()
        idle()
        val result = shadowOf(add).resultIntent
        check(add.isFinishing)
        shadowOf(main).receiveResult(addIntent.intent, shadowOf(add).resultCode, result)
        idle()
        shot(main, "05-device-bound")
        main.findViewById<View>(R.id.rb_home).performClick()
        shot(main, "06-home-report")
        main.findViewById<View>(R.id.rb_set).performClick()
        shot(main, "07-settings")
        main.findViewById<View>(R.id.rb_home).performClick()
        idle()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        (home.mDatabind as SleepReportBinding).scoreText.performClick()
        val trend = Robolectric.buildActivity(TrendActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shot(trend, "08-trend-night")
        trend.findViewById<View>(R.id.tv_date).performClick()
        idle()
        val popup = shadowOf(trend.application).latestPopupWindow.contentView
        val bmp = Bitmap.createBitmap(popup.width.coerceAtLeast(1), popup.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        popup.draw(Canvas(bmp))
        FileOutputStream(File(dir, "08b-calendar.png")).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        trend.findViewById<View>(R.id.rb_day).performClick()
        shot(trend, "09-trend-days")
    }
}
