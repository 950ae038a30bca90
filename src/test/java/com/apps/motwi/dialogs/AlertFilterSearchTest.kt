/*
 * Tests for the alert filter in two forms. The first is the AlertFilterSearch dialog, which
 * reports to an OnAlertFilter listener that Result records. The second is
 * AlertFilterSearchActivity, which starts VehicleAlertActivity with the user's choice in intent
 * extras. Every screen gets the app's light theme before setup runs onCreate. The dialog tests
 * click views inside filter.dialog and read Result. The screen tests read the intent that
 * Robolectric recorded as the next started activity.
 */
package com.apps.motwi.dialogs

import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.os.Looper
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.apps.motwi.R
import com.apps.motwi.ui.activity.AlertFilterSearchActivity
import com.apps.motwi.ui.activity.VehicleAlertActivity
import com.apps.motwi.utility.AlertTypes
import com.apps.motwi.utility.interfaces.OnAlertFilter
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertFilterSearchTest {

    /**
     * Keeps only the type list and the two flags from the latest onSerach call; types stays null
     * if the callback never fires, so a missing call fails the list assertions.
     */
    private class Result : OnAlertFilter {
        var types: List<String>? = null
        var isFilter = false
        var isClear = false

        override fun onSerach(
            startDate: String, endDate: String, frontDate1: String, toendDate1: String,
            isFilter1: Boolean, isClear1: Boolean, filterTypelistData: ArrayList<String>,
            isArchived: Boolean, isUnread: Boolean
        ) {
            types = filterTypelistData
            isFilter = isFilter1
            isClear = isClear1
        }
    }

    /**
     * The theme is set on the unstarted activity because setup runs onCreate, which inflates the
     * views; a theme set afterwards would not reach views already inflated.
     */
    private fun screen(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.LightModeTheam)
        return controller.setup().get()
    }

    @Test
    fun searchHandsBackTheTypesAlreadyChosen() {
        val result = Result()
        // No dates and two alert types already chosen; pressing search alone must report exactly
        // those two and turn filtering on.
        val filter = AlertFilterSearch(
            screen(), "", "", "", "", false, false, false, true,
            arrayListOf(AlertTypes.SOS.value, AlertTypes.DOORALARM.value), result
        )
        filter.dialog.findViewById<MaterialButton>(R.id.btn_search).performClick()

        assertEquals(listOf(AlertTypes.SOS.value, AlertTypes.DOORALARM.value), result.types)
        assertTrue(result.isFilter)
        // Search also dismisses the dialog.
        assertFalse(filter.dialog.isShowing)
    }

    @Test
    fun clearDropsTheChoiceAndEndsTheFilter() {
        val result = Result()
        val filter = AlertFilterSearch(
            screen(), "01 Mar 2024", "02 Mar 2024", "2024-03-01", "2024-03-02", true, false, false, false,
            arrayListOf(AlertTypes.SOS.value), result
        )
        // Clear is tapped before search, so the reported list must be empty, filtering off and the
        // clear flag set, even though dates and a type were passed in.
        filter.dialog.findViewById<TextView>(R.id.txt_clear).performClick()
        filter.dialog.findViewById<MaterialButton>(R.id.btn_search).performClick()

        assertEquals(emptyList<String>(), result.types)
        assertFalse(result.isFilter)
        assertTrue(result.isClear)
    }

    /**
     * The h900dp qualifier gives a tall screen so the list lays out at least two rows. The loop
     * idles the main looper in 100 ms steps for up to 10 s until two rows exist, and the final
     * assertion shows the second row stands for AlertTypes.SOS.
     */
    @Test
    @Config(qualifiers = "h900dp")
    fun theSearchScreenSendsTheTappedTypeToTheAlertList() {
        val controller = Robolectric.buildActivity(AlertFilterSearchActivity::class.java)
        controller.get().setTheme(R.style.LightModeTheam)
        val screen = controller.setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rec_alert_filter_type)
        val end = System.currentTimeMillis() + 10_000
        while (list.childCount < 2 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.getChildAt(1).performClick()
        screen.findViewById<MaterialButton>(R.id.btn_search).performClick()

        // nextStartedActivity removes and returns the intent recorded for the click, so each test
        // reads it once.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(VehicleAlertActivity::class.java.name, next.component!!.className)
        assertEquals(arrayListOf(AlertTypes.SOS.value), next.getStringArrayListExtra("selectedList"))
    }

    @Test
    fun theSearchScreenSendsTheDatesAsEdited() {
        // The screen is started with dates in frontDateValue and toDateValue and one chosen type,
        // as a caller would pass them.
        val start = Intent(RuntimeEnvironment.getApplication(), AlertFilterSearchActivity::class.java)
            .putExtra("frontDateValue", "2024-03-01").putExtra("toDateValue", "2024-03-02")
            .putStringArrayListExtra("selectedList", arrayListOf(AlertTypes.SOS.value))
        val controller = Robolectric.buildActivity(AlertFilterSearchActivity::class.java, start)
        controller.get().setTheme(R.style.LightModeTheam)
        val screen = controller.setup().get()
        // The edited field text, not the extras it started with, must be what the screen passes
        // on.
        screen.findViewById<EditText>(R.id.edt_form).setText("2024-04-01")
        screen.findViewById<EditText>(R.id.edt_to).setText("2024-04-05")
        screen.findViewById<MaterialButton>(R.id.btn_search).performClick()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals("2024-04-01", next.getStringExtra("frontDateValue"))
        assertEquals("2024-04-05", next.getStringExtra("toDateValue"))
    }

    @Test
    fun theSearchScreenReopenedOnAFilterKeepsFiltering() {
        // Opened with isFilter true; pressing search with no changes must keep that flag.
        val start = Intent(RuntimeEnvironment.getApplication(), AlertFilterSearchActivity::class.java)
            .putExtra("isFilter", true).putStringArrayListExtra("selectedList", arrayListOf(AlertTypes.SOS.value))
        val controller = Robolectric.buildActivity(AlertFilterSearchActivity::class.java, start)
        controller.get().setTheme(R.style.LightModeTheam)
        val screen = controller.setup().get()
        screen.findViewById<MaterialButton>(R.id.btn_search).performClick()

        // The default is false, so a missing extra fails the check.
        assertTrue(shadowOf(screen).nextStartedActivity.getBooleanExtra("isFilter", false))
    }
}
