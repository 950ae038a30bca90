/*
 * These tests drive MyFirebaseMessagingService by calling onMessageReceived with a data bundle, as
 * the messaging library would. They then read what it posted from Robolectric's shadow
 * NotificationManager and recover each tap's Intent from the notification's PendingIntent. Before
 * pushing, a test sets the application's foreground flag, and the expected screens follow from it:
 * in the foreground a tap opens the type's own screen, in the background SplashActivity. Unless a
 * service is passed in, each push builds and creates a new service. Logging in and clearing the
 * caches come from SocialTest before each test.
 */
package com.apps.motwi.social

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.ui.activity.ActivityPaymentCardJva
import com.apps.motwi.ui.activity.ActivityPrivateChat
import com.apps.motwi.ui.activity.ActivityPrivateChatGroup
import com.apps.motwi.ui.activity.FriendsActivity
import com.apps.motwi.ui.activity.MAnageSubscriptionListActivity
import com.apps.motwi.ui.activity.MyBillingListActivityMBP
import com.apps.motwi.ui.activity.NewMenu2Activity
import com.apps.motwi.ui.activity.SplashActivity
import com.apps.motwi.ui.activity.VehicleAlertActivity
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.firebase.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push notifications: each type the service handles posts its notification, whose tap opens the type's screen. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest : SocialTest() {

    /**
     * A getter, not a stored value, so it returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Hands the message to the service the way the messaging library does: a RemoteMessage of the data bundle. */
    private fun push(vararg data: Pair<String, String>,
                     service: MyFirebaseMessagingService = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()) {
        // Every value is stored as a string, so ids such as "202" arrive as text and the service
        // must parse them.
        val bundle = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
        // Passing a service lets one test send several messages to the same instance.
        service.onMessageReceived(RemoteMessage(bundle))
    }

    /**
     * Lists every notification posted in this test, not only the latest.
     */
    private fun posted(): List<Notification> = shadowOf(manager).allNotifications

    /** What a tap on the notification starts. */
    private fun tapIntent(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent

    @Test
    fun aChatMessageShowsItsNotificationAndItsTapOpensTheChatWithTheSender() {
        // In the foreground the tap opens the chat directly; compare the background test, where it
        // goes through SplashActivity.
        MotwiApplication.getInstance().setForground(true)
        push("title" to "Bea", "body" to "Meet at nine", "notificationType" to "CHAT", "userId" to "202", "isGroup" to "0")
        // single() fails if the message posted nothing or more than one notification.
        val notification = posted().single()
        assertEquals("Bea", shadowOf(notification).contentTitle)
        assertEquals("Meet at nine", shadowOf(notification).contentText)
        val tap = tapIntent(notification)
        assertEquals(ActivityPrivateChat::class.java.name, tap.component!!.className)
        // The tap carries a ChatMessage whose chat user id comes from the "userId" field: "202"
        // becomes 202L.
        assertEquals(202L, (tap.getSerializableExtra("fcm_msg_model") as ChatMessage).chatUser.id)
    }

    @Test
    fun eachTypeOpensItsScreen() {
        MotwiApplication.getInstance().setForground(true)
        // Each type is also its notification's title, so the lookup below finds each tap by title.
        val screens = linkedMapOf(
            "DEFAULT" to VehicleAlertActivity::class.java, "VIBRATION_DETECTED" to VehicleAlertActivity::class.java,
            "MOVING_DETECTED" to VehicleAlertActivity::class.java, "LIVE_TO_OTHERS_ON" to VehicleAlertActivity::class.java,
            "SUBSCRIPTION_EXPIRE_SOON" to MAnageSubscriptionListActivity::class.java,
            "SUBSCRIPTION_PAYMENT_REFUNDED" to MyBillingListActivityMBP::class.java,
            "FRIEND_REQUEST_ACCEPT" to FriendsActivity::class.java, "FRIEND_REQUEST_CONFIRM" to FriendsActivity::class.java,
            "PAYMENT_METHOD_ADDED" to ActivityPaymentCardJva::class.java,
            "DEVICE_TRANSFER_IN_REQUEST" to NewMenu2Activity::class.java, "NEW_RIDE" to NewMenu2Activity::class.java,
            "MOMENT_LIKE" to SplashActivity::class.java)
        // Every type gets rideId "77", whether or not its screen reads it.
        for (type in screens.keys) push("title" to type, "body" to "b", "notificationType" to type, "rideId" to "77")
        // isGroup "1" sends the chat to the group screen, and "thread" names the group's thread.
        push("title" to "Group", "body" to "b", "notificationType" to "CHAT", "isGroup" to "1", "thread" to "t1", "userId" to "203")
        // Keys are titles, so getValue below fails for any type whose notification was not posted
        // or was replaced by a later one.
        val opened = posted().associate { shadowOf(it).contentTitle.toString() to tapIntent(it) }
        // The type is the assertion message, so a failure names the type that went astray.
        for ((type, screen) in screens) assertEquals(type, screen.name, opened.getValue(type).component!!.className)
        // With default 0, a missing "type" extra fails rather than passing by chance; rideId stays
        // the string "77".
        assertEquals(102, opened.getValue("NEW_RIDE").getIntExtra("type", 0))
        assertEquals("77", opened.getValue("NEW_RIDE").getStringExtra("rideId"))
        // MOMENT_LIKE opens SplashActivity but keeps its type as an extra.
        assertEquals("MOMENT_LIKE", opened.getValue("MOMENT_LIKE").getStringExtra("notificationType"))
        assertEquals(ActivityPrivateChatGroup::class.java.name, opened.getValue("Group").component!!.className)
        // The group's "thread" field ends up as the ChatMessage's threadDocId.
        assertEquals("t1", (opened.getValue("Group").getSerializableExtra("fcm_msg_model") as ChatMessage).threadDocId)
    }

    @Test
    fun inTheBackgroundTheTapStartsTheAppWithTheMessage() {
        // In the background every tap goes through SplashActivity with the message's fields as
        // extras.
        MotwiApplication.getInstance().setForground(false)
        push("title" to "Ride", "body" to "New ride", "notificationType" to "NEW_RIDE", "rideId" to "77")
        push("title" to "Like", "body" to "Bea likes your moment", "notificationType" to "MOMENT_LIKE")
        val taps = posted().associate { shadowOf(it).contentTitle.toString() to tapIntent(it) }
        val tap = taps.getValue("Ride")
        // NEW_RIDE, which opens NewMenu2Activity in the foreground, opens SplashActivity here.
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals("NEW_RIDE", tap.getStringExtra("notificationType"))
        assertEquals("77", tap.getStringExtra("rideId"))
        // each notification's tap carries its own message, not the first one's
        assertEquals("MOMENT_LIKE", taps.getValue("Like").getStringExtra("notificationType"))
    }

    @Test
    fun aMergedRideWithoutABodyIsAnnouncedAfterAMessageWithOne() {
        // Both messages go to this one instance, so anything the service keeps from the first
        // message is still there when the second arrives.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        push("title" to "Ride", "body" to "New ride", "notificationType" to "NEW_RIDE", "rideId" to "77", service = service)
        // This message has no title or body; it only carries the ride ids.
        push("notificationType" to "MERGE_RIDE", "rides" to "5001,5002", service = service)
        // The ids go out unchanged as the broadcast's "rides" extra.
        assertEquals("5001,5002", shadowOf(app).broadcastIntents.single { it.action == "MERGE_RIDE" }.getStringExtra("rides"))
    }

    @Test
    fun noNotificationForTheChatOnScreenNorForDeviceLockMessages() {
        MotwiApplication.getInstance().setForground(true)
        // With the chat screen marked open on user 202, a chat from 202 is not posted.
        com.apps.motwi.utility.ISCHATACTIVITY = true
        com.apps.motwi.utility.chatWithId = "202"
        // The flag is global and would leak into later tests, so it is reset even if the push
        // throws.
        try {
            push("title" to "Bea", "body" to "hi", "notificationType" to "CHAT", "userId" to "202", "isGroup" to "0")
        } finally {
            com.apps.motwi.utility.ISCHATACTIVITY = false
        }
        // A device-lock message posts no notification; it stores the lock and sends a broadcast
        // instead.
        push("body" to "locked", "notificationType" to "FINANCIAL_DEVICE_LOCKED", "imei" to "861234567890123")
        // Zero notifications counts both messages.
        assertEquals(0, posted().size)
        // Default false, so an unwritten key fails.
        assertTrue(SharedPreferenceManager.read("IsLock", false)!!)
        // Only one broadcast was sent, so the suppressed chat sent none.
        val broadcast = shadowOf(app).broadcastIntents.single()
        assertEquals("FINANCIAL_DEVICE_LOCKED", broadcast.action)
        // The "imei" data key is passed on under the extra name "IMEI".
        assertEquals("861234567890123", broadcast.getStringExtra("IMEI"))
    }
}
