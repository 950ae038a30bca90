/*
 * Exercises the alerts inbox end to end under Robolectric: each test edits the JSON state behind
 * `backend`, builds the inbox activity, taps real views, then polls with `backend.await` until
 * both the stored state and the on-screen list agree. The `notifications()`, `notification()` and
 * `addNotification()` helpers read and grow the live `notifications` array in that state, so
 * anything added before `inbox()` is built shows up on first load. Notification 8001 and the first
 * alarm are already in the state when a test starts, and tests that add nothing expect exactly one
 * application row. Row lookups and taps go through the shared `row`, `tap` and `confirm` helpers,
 * so each step waits on the previous one through `await`.
 */
package com.apps.motwi.social

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.ui.adapters.DeviceAlertAdapterAll
import com.daimajia.swipe.SwipeLayout
import com.apps.motwi.ui.activity.ArchivedAlarmActivity
import com.apps.motwi.ui.activity.FriendsActivity
import com.apps.motwi.ui.activity.VehicleAlertActivity
import com.apps.motwi.ui.activity.VehicleAlertDetailsActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Alerts and notifications inbox: the application notifications list, archive (selected or from the row), delete, read, inline accept. */
@RunWith(RobolectricTestRunner::class)
class AlertsInboxJobTest : SocialTest() {

    /**
     * Returns the live array rather than a copy, so adding to it or reading it later sees what the
     * app has changed in the meantime.
     */
    private fun notifications() = backend.backend.state.getAsJsonArray("notifications")
    /**
     * Yields null when no entry has that id; callers apply `!!`, so a missing notification fails
     * the test right there instead of passing quietly.
     */
    private fun notification(id: Int) = notifications().map { it.asJsonObject }.firstOrNull { it["notificationId"].asInt == id }

    /**
     * Fills every field the list reads with defaults and puts the `extra` pairs after them, so a
     * caller can override one field, as the unread-filter test does with `"read" to true`.
     * `createdOn` grows with the id: 8002 gets a value one above 8001, and the tests that tap row
     * 0 expect it to hold the notification added here.
     */
    private fun addNotification(id: Int, type: String, vararg extra: Pair<String, Any?>): JsonObject =
        backend.backend.obj("notificationId" to id, "userNotificationId" to id, "notificationType" to type, "title" to "Note $id",
            "message" to "Message $id", "createdOn" to 1750000000L + id, "read" to false, "readalert" to false,
            "isArchived" to false, "refId" to 0, "refId2" to 0, "hasDateVisible" to 0, *extra).also { notifications().add(it) }

    /** Opened as the home screen's bell opens it. */
    private fun inbox(): VehicleAlertActivity {
        // The intent names the activity only, with no extras, matching how the bell starts it.
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(VehicleAlertActivity::class.java, Intent(app, VehicleAlertActivity::class.java)).setup().get()
    }

    /**
     * Looked up again on every call rather than cached, because the tests read the adapter after
     * it has been replaced or refiltered.
     */
    private fun list(screen: VehicleAlertActivity) = screen.findViewById<RecyclerView>(R.id.rec_vehicle_alert_all)

    @Test
    fun aSelectedNotificationIsArchived() {
        // Selection-mode archive: enter edit mode, select the only row, press archive, then expect
        // both the stored flag and the emptied list.
        val screen = inbox()
        // The single row is notification 8001 from the starting state; no other notification is
        // added in this test.
        backend.await { list(screen).adapter?.itemCount == 1 }
        tap(screen.findViewById(R.id.text_edit))
        tap(row(list(screen), 0).findViewById(R.id.rowFG))
        tap(screen.findViewById(R.id.btn_archive))
        // Both checks sit in one wait: the server flag can flip before the list reloads, and
        // passing as soon as one holds would let a stale list slip through.
        backend.await { notification(8001)!!["isArchived"].asBoolean && list(screen).adapter?.itemCount == 0 }
    }

    @Test
    fun aNotificationIsArchivedFromItsRow() {
        val screen = inbox()
        backend.await { list(screen).adapter?.itemCount == 1 }
        // `open(false)` shows the swipe actions at once, without the smooth animation, so the
        // archive button under the row can be tapped straight away.
        row(list(screen), 0).findViewById<SwipeLayout>(R.id.swipe).open(false) // the user swipes the row open
        tap(row(list(screen), 0).findViewById(R.id.archiveTask))
        backend.await { notification(8001)!!["isArchived"].asBoolean && list(screen).adapter?.itemCount == 0 }
    }

    @Test
    fun anArchivedNotificationIsListedAmongTheArchived() {
        val screen = inbox()
        backend.await { list(screen).adapter?.itemCount == 1 }
        row(list(screen), 0).findViewById<SwipeLayout>(R.id.swipe).open(false)
        tap(row(list(screen), 0).findViewById(R.id.archiveTask))
        backend.await { notification(8001)!!["isArchived"].asBoolean && list(screen).adapter?.itemCount == 0 }
        // The archive link starts another activity; it is built below from the intent the inbox
        // actually sent, so any extras it carries are kept.
        tap(screen.findViewById(R.id.linBottom))
        val archived = Robolectric.buildActivity(ArchivedAlarmActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val archivedList = archived.findViewById<RecyclerView>(R.id.rec_vehicle_alert_all)
        backend.await { archivedList.adapter?.itemCount == 1 }
        // This expected title belongs to 8001 from the starting state, not to the "Note <id>"
        // titles that `addNotification` builds.
        assertEquals("Your devices are ready", row(archivedList, 0).findViewById<TextView>(R.id.text_deviceNanme).text.toString())
    }

    @Test
    fun anArchivedVehicleAlertIsUnarchivedFromItsDetails() {
        // The alarm is marked archived before the inbox opens, so it appears only in the archived
        // vehicle list (`rec_vehicle_alert`), not the application one.
        val alarm = backend.backend.state.getAsJsonArray("alarms")[0].asJsonObject.apply { addProperty("isArchived", true) }
        val screen = inbox()
        tap(screen.findViewById(R.id.VehicleAlert))
        tap(screen.findViewById(R.id.linBottom))
        val archived = Robolectric.buildActivity(ArchivedAlarmActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val archivedList = archived.findViewById<RecyclerView>(R.id.rec_vehicle_alert)
        backend.await { archivedList.adapter?.itemCount == 1 }
        // Tapping an archived alarm row opens its details; the details' archive button then works
        // as unarchive, which the final wait checks on the same alarm object.
        tap(row(archivedList, 0).findViewById(R.id.rowFG))
        val details = Robolectric.buildActivity(VehicleAlertDetailsActivity::class.java, shadowOf(archived).nextStartedActivity).setup().get()
        tap(details.findViewById(R.id.btn_archive))
        backend.await { !alarm["isArchived"].asBoolean }
    }

    @Test
    fun aFriendRequestIsAcceptedFromItsNotification() {
        // Friendship 5 runs from 102 to 101 and is pending, so 101 is the one who can accept; the
        // notification's `refId` and `refId2` point at that user and that friendship.
        addUser(102, "Bea"); friendship(5, 102, 101, accepted = false)
        addNotification(8002, "FRIEND_REQUEST_ACCEPT", "refId" to 102, "refId2" to 5,
            "others" to backend.backend.obj("userName" to "Bea", "profile" to ""))
        val screen = inbox()
        // Two rows: 8001 plus the friend request, which sits at row 0 because its `createdOn` is
        // the larger.
        backend.await { list(screen).adapter?.itemCount == 2 }
        tap(row(list(screen), 0).findViewById(R.id.btnAccept))
        // Index 0 is friendship 5, the only one this test creates.
        backend.await { friendships()[0].asJsonObject["accepted"].asBoolean }
        backend.await { shadowOf(screen).nextStartedActivity?.component?.className == FriendsActivity::class.java.name }
    }

    @Test
    fun selectedNotificationsAreDeletedOnlyAfterConfirmingAndOnlyWhenSomeAreSelected() {
        // A second notification gives something to keep, so the test can check that only the
        // selected one goes.
        addNotification(8002, "DEFAULT")
        val screen = inbox()
        backend.await { list(screen).adapter?.itemCount == 2 }
        tap(screen.findViewById(R.id.text_edit))
        // Pressing remove with nothing selected must only show the toast and must not open a
        // confirmation.
        tap(screen.findViewById(R.id.btn_remove))
        assertEquals(screen.getString(R.string.nothing_selected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // Row 1 is 8001, since 8002 has the later `createdOn` and takes row 0; the final assertion
        // relies on this to expect 8002 to remain.
        tap(row(list(screen), 1).findViewById(R.id.rowFG))
        tap(screen.findViewById(R.id.btn_remove))
        // The size is checked before `confirm()` to prove that remove alone deletes nothing; only
        // confirming the dialog does.
        assertEquals(2, notifications().size())
        confirm()
        backend.await { notifications().size() == 1 && list(screen).adapter?.itemCount == 1 }
        assertEquals(8002, notifications()[0].asJsonObject["notificationId"].asInt)
    }

    @Test
    fun tappingAnUnreadVehicleAlertShowsItRead() {
        val alarm = backend.backend.state.getAsJsonArray("alarms")[0].asJsonObject
        val screen = inbox()
        tap(screen.findViewById(R.id.VehicleAlert))
        val vehicles = screen.findViewById<RecyclerView>(R.id.rec_vehicle_alert)
        backend.await { vehicles.adapter?.itemCount == 1 }
        // The unread dot starts visible because the alarm is unread in the starting state.
        assertEquals(View.VISIBLE, row(vehicles, 0).findViewById<View>(R.id.txt_unread_dot).visibility)
        tap(row(vehicles, 0).findViewById(R.id.rowFG))
        backend.await { alarm["read"].asBoolean }
        backend.await { row(vehicles, 0).findViewById<View>(R.id.txt_unread_dot).visibility == View.INVISIBLE }
        // Reading an alarm must not touch notification 8001, whose read flag is a separate field
        // in another array.
        assertEquals(false, notification(8001)!!["read"].asBoolean)
    }

    @Test
    fun aLowBatteryAlertIsListedUnderItsName() {
        // Only the alarm type code changes; the test expects the row's name text to become the
        // string resource below for this code.
        backend.backend.state.getAsJsonArray("alarms")[0].asJsonObject.addProperty("alarmTypeCode", "\$0E")
        val screen = inbox()
        tap(screen.findViewById(R.id.VehicleAlert))
        val vehicles = screen.findViewById<RecyclerView>(R.id.rec_vehicle_alert)
        backend.await { vehicles.adapter?.itemCount == 1 }
        assertEquals(screen.getString(R.string.ALARM_TYPE_LOW_BATTERY_ALARM), row(vehicles, 0).findViewById<TextView>(R.id.text_deviceNanme).text.toString())
    }

    @Test
    fun aPowerOnAlarmKeepsItsVehicleName() {
        // With this code the vehicle name stays in `txtAlarmname` while `text_deviceNanme` shows
        // the alarm type string, unlike the previous test, which checks only the second view.
        backend.backend.state.getAsJsonArray("alarms")[0].asJsonObject.addProperty("alarmTypeCode", "\$0C")
        val screen = inbox()
        tap(screen.findViewById(R.id.VehicleAlert))
        val vehicles = screen.findViewById<RecyclerView>(R.id.rec_vehicle_alert)
        backend.await { vehicles.adapter?.itemCount == 1 }
        assertEquals("Red scooter", row(vehicles, 0).findViewById<TextView>(R.id.txtAlarmname).text.toString())
        assertEquals(screen.getString(R.string.ALARM_TYPE_POWER_ON_ALARM), row(vehicles, 0).findViewById<TextView>(R.id.text_deviceNanme).text.toString())
    }

    @Test
    fun tappingANotificationMarksItReadAndOpensItsScreen() {
        // Bea must exist as a user so that the friends screen the tap opens has someone to show;
        // this notification is a confirmation and carries no friendship id.
        addUser(102, "Bea")
        addNotification(8002, "FRIEND_REQUEST_CONFIRM", "refId" to 102, "others" to backend.backend.obj("userName" to "Bea", "profile" to ""))
        val screen = inbox()
        backend.await { list(screen).adapter?.itemCount == 2 }
        tap(row(list(screen), 0).findViewById(R.id.rowFG))
        backend.await { notification(8002)!!["read"].asBoolean }
        backend.await { shadowOf(screen).nextStartedActivity?.component?.className == FriendsActivity::class.java.name }
        // Only the tapped notification becomes read; 8001 keeps its default `read` of false.
        assertEquals(false, notification(8001)!!["read"].asBoolean)
    }

    @Test
    fun backOnTheApplicationTabANotificationThatArrivedMeanwhileIsListed() {
        val screen = inbox()
        backend.await { list(screen).adapter?.itemCount == 1 }
        tap(screen.findViewById(R.id.VehicleAlert))
        // Added while the vehicle tab is shown, so the application list can only pick it up by
        // reloading when its tab is chosen again.
        addNotification(8002, "DEFAULT")
        tap(screen.findViewById(R.id.AppAlert))
        backend.await { list(screen).adapter?.itemCount == 2 }
    }

    @Test
    fun theUnreadFilterLeavesOnlyUnreadNotificationsListed() {
        // Starts already read, so the filter below should hide it and leave only 8001.
        addNotification(8002, "DEFAULT", "read" to true)
        val screen = inbox()
        backend.await { list(screen).adapter?.itemCount == 2 }
        (list(screen).adapter as DeviceAlertAdapterAll).filter.filter("Unread")
        // Filtering runs asynchronously through the adapter's `Filter`, so the count is awaited
        // rather than read at once.
        backend.await { list(screen).adapter?.itemCount == 1 }
        // `getItem(0)` reads the filtered list, so this confirms which notification survived, not
        // just how many.
        assertEquals(8001, (list(screen).adapter as DeviceAlertAdapterAll).getItem(0).notificationId)
    }
}
