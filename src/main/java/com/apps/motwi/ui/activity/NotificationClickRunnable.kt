/*
 * Opens the screen that matches a tapped notification's type. The type is tested in a fixed order
 * through nested else branches, and only the first matching group starts an activity. A new-ride
 * type opens NewMenu2Activity with a ride id cut from the message. Friend types open
 * FriendsActivity, and transfer types open NewMenu2Activity or ActivityTransferHistory.
 * Subscription types open MyConnectPlanActivity for an imei taken from the message, and a
 * payment-method type opens ActivityPaymentCardJva. A refund type only logs, and a type that
 * matches nothing starts nothing.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.util.Log
import com.apps.motwi.model.device_alert.AlarmDTO
import com.apps.motwi.utility.NotificationType

class NotificationClickRunnable(
    private val obj: AlarmDTO,
    private val activity: VehicleAlertActivity
) : Runnable {
    override fun run() {
        // Each check compares notificationType with the value string of one NotificationType
        // entry, using equals.
        if (obj.notificationType.equals(NotificationType.NEW_RIDE.value)) {
            // Kotlin's toString on a null message gives the text "null", which then becomes the
            // ride id.
            activity.rideId = obj.message.toString()
            // The ride id keeps only the text before the first ';'. For example, "42;x" gives
            // "42", and a message with no ';' is kept whole.
            activity.rideId = activity.rideId.substringBefore(";")
            Log.d("rideid", activity.rideId + ",," + activity.rideId)
            var intent = Intent(activity, NewMenu2Activity::class.java)
            intent.putExtra("rideId", activity.rideId)
            // The "type" extra is 101 here and 106 in the transfer branch below; only this branch
            // also sends rideId.
            intent.putExtra("type", 101)
            activity.startActivity(intent)
        } else {
            if (obj.notificationType.equals(NotificationType.FRIEND_REQUEST_ACCEPT.value) || obj.notificationType.equals(NotificationType.FRIEND_REQUEST_CONFIRM.value)) {
                val intent = Intent(activity, FriendsActivity::class.java)
                activity.startActivity(intent)
            } else {
                if (obj.notificationType.equals(NotificationType.SUBSCRIPTION_PAYMENT_REFUNDED.value)) {
                    // The refund type starts no activity; it only logs the activity's imei.
                    Log.e("alert", "Refund - imei ;" + activity.imei.toString())
                } else {
                    // All seven of these transfer types open the same screen with no extra besides
                    // "type".
                    if (obj.notificationType.equals(NotificationType.DEVICE_TRANSFERED.value)
                        || obj.notificationType.equals(NotificationType.DEVICE_TRANSFER_RECIVER.value)
                        || obj.notificationType.equals(NotificationType.DEVICE_TRANSFER_OUT_REQUEST.value)
                        || obj.notificationType.equals(NotificationType.DEVICE_TRANSFER_OUT_ACCEPTED.value)
                        || obj.notificationType.equals(NotificationType.DEVICE_TRANSFER_OUT_REJECTED.value)
                        || obj.notificationType.equals(NotificationType.DEVICE_TRANSFER_OUT_CANCELLED.value)
                        || obj.notificationType.equals(NotificationType.DEVICE_TRANSFER_OUT_COULD_NOT_CANCELLED.value)
                    ) {
                        val intent = Intent(activity, NewMenu2Activity::class.java)
                        intent.putExtra("type", 106)
                        activity.startActivity(intent)
                    } else {
                        // Incoming transfer types open ActivityTransferHistory instead of
                        // NewMenu2Activity.
                        if (obj.notificationType.equals(NotificationType.DEVICE_TRANSFER_IN_REQUEST.value)
                            || obj.notificationType.equals(NotificationType.DEVICE_TRANSFER_IN_ACCEPTED.value)
                            || obj.notificationType.equals(NotificationType.DEVICE_TRANSFER_IN_REJECTED.value)
                        ) {
                            val intent = Intent(activity, ActivityTransferHistory::class.java)
                            // The extra key "For Request" contains a space and must match the
                            // receiving screen's key exactly.
                            intent.putExtra("For Request", true)
                            activity.startActivity(intent)
                        } else {
                            if (obj.notificationType.equals(NotificationType.SUBSCRIPTION_RENEW.value)
                                || obj.notificationType.equals(NotificationType.SUBSCRIPTION_CANCEL.value)
                                || obj.notificationType.equals(NotificationType.SUBSCRIPTION_EXPIRE_SOON.value)
                                || obj.notificationType.equals(NotificationType.SUBSCRIPTION_PAYMENT_FAILED.value)
                            ) {
                                // With a null or empty message, nothing is opened for the
                                // subscription types.
                                if (!obj.message.isNullOrEmpty()) {
                                    val deviceInfo = ArrayList<String>()
                                    // The message is split on ";;". With at least three fields,
                                    // the third is the imei, otherwise the whole message is used.
                                    // For example, "a;;b;;123" gives "123" and "abc" gives "abc".
                                    deviceInfo.addAll(obj.message!!.split(";;"))
                                    val imei = if (deviceInfo.size > 2) {
                                        deviceInfo[2]
                                    } else {
                                        obj.message
                                    }
                                    Log.e("data-123", obj.toString())
                                    Log.e("imei-123", imei)
                                    val intent = Intent(activity, MyConnectPlanActivity::class.java)
                                    intent.putExtra("deviceImie", imei)
                                    // Both flags are always false for these subscription
                                    // notifications.
                                    intent.putExtra("frompayment", false)
                                    intent.putExtra("isPrepaidDevice", false)
                                    activity.startActivity(intent)
                                }
                            } else {
                                // A type that fails this last check falls out of every branch, and
                                // no activity is started.
                                if (obj.notificationType.equals(NotificationType.PAYMENT_METHOD_ADDED.value)) {
                                    val intent = Intent(activity, ActivityPaymentCardJva::class.java)
                                    activity.startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
