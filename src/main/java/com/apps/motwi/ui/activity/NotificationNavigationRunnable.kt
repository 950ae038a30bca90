/*
 * Maps an alarm's notificationType to a screen and starts it, adding the extras that
 * NewMenu2Activity reads to choose its content. A type that matches none of the branches starts
 * nothing.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.util.Log
import com.apps.motwi.model.device_alert.AlarmDTO
import com.apps.motwi.utility.NotificationType

/** Opens the screen that matches the notification's type. */
class NotificationNavigationRunnable(private val obj: AlarmDTO, private val activity: ArchivedAlarmActivity) : Runnable {
    override fun run() {
        if (obj.notificationType.equals(NotificationType.NEW_RIDE.value)) {
            // The ride id is the message text before the first semicolon, so "42;x" gives "42"; if
            // there is no semicolon, the whole message is used. The id is also stored on the
            // activity.
            activity.rideId = obj.message.toString().substringBefore(";")
            Log.d("jdoe", activity.rideId)
            val i = Intent(activity, NewMenu2Activity::class.java)
            i.putExtra("rideId", activity.rideId)
            i.putExtra("type",101)
            activity.startActivity(i)
        } else if (obj.notificationType.equals(NotificationType.FRIEND_REQUEST_ACCEPT.value) || obj.notificationType.equals(
                NotificationType.FRIEND_REQUEST_CONFIRM.value
            )
        ) {

            val i = Intent(activity, FriendsActivity::class.java)
            activity.startActivity(i)
        } else if (obj.notificationType.equals(
                NotificationType.DEVICE_TRANSFERED.value
            ) || obj.notificationType.equals(NotificationType.DEVICE_TRANSFER_RECIVER.value)
        ) {

            // Both device transfer types open the same screen, which differs from the ride case
            // only in its type code and in having no rideId extra.
            val i = Intent(activity, NewMenu2Activity::class.java)
            i.putExtra("type",106)
            activity.startActivity(i)
        } else if (obj.notificationType.equals(NotificationType.SUBSCRIPTION_RENEW.value) || obj.notificationType.equals(
                NotificationType.SUBSCRIPTION_CANCEL.value
            ) || obj.notificationType.equals(NotificationType.SUBSCRIPTION_EXPIRE_SOON.value)
        ) {
            val i = Intent(activity, NewMenu2Activity::class.java)
            i.putExtra("type",105)
            activity.startActivity(i)

        }
    }
}
