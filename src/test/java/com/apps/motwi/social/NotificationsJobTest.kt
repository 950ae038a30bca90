/*
 * Checks the notification list screen and the notifications switch in a drawer screen's navigation
 * list under Robolectric. The switch tests flip it through `isChecked`, which runs its listener,
 * then check the user record in the backend state and the stored `ISNOTIFICATIONSENABLE`
 * preference; with the backend stopped they expect the switch to return to on while the preference
 * stays on.
 */
package com.apps.motwi.social

import android.content.Intent
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.ui.activity.NotificationActivity
import com.apps.motwi.ui.activity.UsersMommentsActivity
import com.apps.motwi.utility.ISNOTIFICATIONSENABLE
import com.apps.motwi.utility.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The app's notification list and the drawer's notifications switch. */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobTest : SocialTest() {

    /**
     * A getter, so every use reads the current application instance rather than one captured when
     * the test object was made.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theNotificationListShowsMyNotifications() {
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, Intent(app, NotificationActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rec_notifications)
        // `?:` binds tighter than `>`, so a missing adapter counts as 0 and keeps the wait going.
        backend.await { list.adapter?.itemCount ?: 0 > 0 }
        // Lets any further loading finish first, so the count below also catches rows that would
        // arrive after the first one.
        settle()
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Welcome", row(list, 0).findViewById<TextView>(R.id.txtTitle).text.toString())
    }

    /** The switch in the drawer of a drawer screen, on its Notifications row. */
    private fun notificationsSwitch(screen: UsersMommentsActivity): CompoundButton {
        val rows = screen.findViewById<RecyclerView>(R.id.rec_nav)
        // The row is found by its `pos` value rather than by a fixed index, so changing the
        // drawer's order does not break the lookup.
        val position = screen.navData.indexOfFirst { it.pos == 2 }
        return row(rows, position).findViewById(R.id.appnotification)
    }

    private fun drawerScreen() = Robolectric.buildActivity(UsersMommentsActivity::class.java, Intent(app, UsersMommentsActivity::class.java)).setup().get()

    @Test
    fun switchingNotificationsOffIsStoredOnTheServerAndInTheApp() {
        val screen = drawerScreen()
        // The switch starts on, as notifications are enabled in the starting state.
        assertTrue(notificationsSwitch(screen).isChecked)
        notificationsSwitch(screen).isChecked = false
        val me = backend.backend.state.getAsJsonArray("users")[0].asJsonObject
        // Reading with a default of true means an unset preference counts as enabled, so only an
        // explicit false passes.
        backend.await { !me["notificationEnabled"].asBoolean && SharedPreferenceManager.read(ISNOTIFICATIONSENABLE, true) == false }
        assertFalse(notificationsSwitch(screen).isChecked)
    }

    @Test
    fun whenTheServerCannotBeReachedTheSwitchGoesBack() {
        val screen = drawerScreen()
        // With the backend stopped, the update request cannot succeed.
        backend.backend.stop()
        notificationsSwitch(screen).isChecked = false
        // Awaited because the switch is only set back once the failed request reports back.
        backend.await { notificationsSwitch(screen).isChecked }
        // The preference must not have been turned off by the failed attempt.
        assertTrue(SharedPreferenceManager.read(ISNOTIFICATIONSENABLE, true)!!)
    }
}
