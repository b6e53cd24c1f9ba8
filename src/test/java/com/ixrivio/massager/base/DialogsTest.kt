/*
 * Checks the loading spinner, the timed message and InputDialog, hosted in AboutActivity. The
 * spinner is a plain Dialog, while the other two are DialogFragments. After showing a fragment,
 * each test idles the main looper so the fragment transaction commits before the dialog is looked
 * up.
 */
package com.ixrivio.massager.base

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dialog.InputDialog
import app.dialog.LoadingDialog
import com.ixrivio.massager.R
import com.ixrivio.massager.idle
import com.ixrivio.massager.shownDialog
import com.ixrivio.massager.ui.set.AboutActivity
import com.ixrivio.massager.widget.LoadingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The dialogs every screen has through BaseActivity, and the text-input dialog. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * JUnit creates a new test-class instance for each test method, so every test gets its own
     * resumed AboutActivity.
     */
    private val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    @Test
    fun theLoadingSpinnerTurnsUntilDismissed() {
        activity.showLoading("loading")
        val spinner = ShadowDialog.getLatestDialog() as LoadingDialog
        assertTrue(spinner.isShowing)
        // The test delivers window focus itself before checking that the LoadingView is running.
        spinner.onWindowFocusChanged(true)
        assertTrue(spinner.findViewById<LoadingView>(R.id.loading).isRunning)
        activity.dismissLoading()
        assertFalse(spinner.isShowing)
    }

    @Test
    fun theTimedToastClosesAfterTenSeconds() {
        activity.showTimedLoading(activity.supportFragmentManager, "Saved")
        idle()
        val toast = activity.shownDialog
        assertEquals("Saved", toast.requireDialog().findViewById<TextView>(R.id.tv_message).text.toString())
        // Advancing the looper clock by ten seconds fires the timer that removes the fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertFalse(toast.isAdded)
    }

    @Test
    fun theTimedToastOfAScreenLeftOrClosedMeanwhileGoesQuietly() {
        // Runs once with the screen only stopped and once also destroyed. In both cases the timer
        // must remove the fragment without throwing.
        for (closed in listOf(false, true)) {
            val screen = Robolectric.buildActivity(AboutActivity::class.java).setup()
            screen.get().showTimedLoading(screen.get().supportFragmentManager, "Saved")
            idle()
            val toast = screen.get().shownDialog
            screen.pause().stop()
            if (closed) screen.destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            assertFalse(toast.isAdded)
        }
    }

    @Test
    fun theInputDialogRefusesAnEmptyText() {
        var confirmed: String? = null
        InputDialog().apply {
            setInitialText("")
            setConfirmListener(object : InputDialog.OnInputConfirmListener {
                override fun onInputConfirm(text: String) {
                    confirmed = text
                }
            })
        }.show(activity.supportFragmentManager, activity.getString(R.string.words_input_device_name))
        idle()
        val dialog = activity.shownDialog.requireDialog()
        // The tag given to show() is what the dialog displays as its title.
        assertEquals(activity.getString(R.string.words_input_device_name), dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // An empty text never reaches the listener. A toast is shown instead and the dialog stays
        // open.
        assertNull(confirmed)
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<EditText>(R.id.et_content).setText("Bedroom")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertEquals("Bedroom", confirmed)
        assertFalse(dialog.isShowing)
    }
}
