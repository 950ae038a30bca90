/*
 * Routes the user out of SplashActivity by reading its page_type, isFromDeepLink, invite_code,
 * isGroup, userId, thred and rideId fields, so those must be filled before run is called. An empty
 * page_type means a plain launch: a deep link opens TransferToOwnerActivity with the invite code,
 * and anything else opens HomeNewActivity, both with flags that clear the task. Any other
 * page_type is treated as a notification kind and mapped through a when to a target screen, some
 * with extras. Each branch starts one activity and then finishes the splash.
 */
package com.apps.motwi.ui.activity

import android.content.Intent

import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatUser

/**
 * Keeps the splash activity it reads from and launches on; as a Runnable it can be posted to a
 * Handler or run directly, and run does its work on whichever thread calls it.
 */
class CheckLoggedInRunnable(private val activity: SplashActivity) : Runnable {

    override fun run() {
        // Compared with the empty string, not null: "" takes the plain-launch path, and any other
        // text, even an unknown one, goes to the notification when below.
        if (activity.page_type == "") {
            val isFirst = MotwiApplication.getInstance().getisFirst()

            if (isFirst) {
                // A deep-link launch carries invite_code, isTransfer set to false and shareLink;
                // shareLink is always true here because it copies isFromDeepLink inside its own
                // true branch.
                if (activity.isFromDeepLink) {
                    val intent = Intent(activity, TransferToOwnerActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK empties the existing task before the
                    // target starts, so the splash and anything beneath it do not stay in the back
                    // stack.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("invite_code", activity.invite_code)
                    intent.putExtra("isTransfer", false)
                    intent.putExtra("shareLink", activity.isFromDeepLink)
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    // Without a deep link the home screen opens with the same task-clearing flags
                    // and no extras.
                    val intent = Intent(activity, HomeNewActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(intent)
                    activity.finish()
                }
            } else {
                if (activity.isFromDeepLink) {
                    val intent = Intent(activity, TransferToOwnerActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("invite_code", activity.invite_code)
                    intent.putExtra("isTransfer", false)
                    intent.putExtra("shareLink", activity.isFromDeepLink)
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    val intent = Intent(activity, HomeNewActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(intent)
                    activity.finish()
                }
            }

        } else {
            // Matched as exact, case-sensitive strings; a value such as "chat" in lower case
            // misses the CHAT case and falls through to else.
            when (activity.page_type) {
                "DEFAULT" -> {
                    // applicationContext only supplies the package for the component; the launch
                    // goes through activity.startActivity, so these notification intents need no
                    // NEW_TASK flag.
                    val intent = Intent(activity.applicationContext, VehicleAlertActivity::class.java)
                    // isFromNotification is set here, for both LIVE_TO_OTHERS cases and for else,
                    // but not for VIBRATION_DETECTED or MOVING_DETECTED, which open the same
                    // screen without it.
                    intent.putExtra("isFromNotification", true)
                    activity.startActivity(intent)
                    activity.finish()
                }
                "ENABLE_AUTOMATIC_SUBSCRIPTION" -> {
                    // Five subscription kinds (ENABLE_AUTOMATIC_SUBSCRIPTION,
                    // SUBSCRIPTION_PAYMENT_FAILED, SUBSCRIPTION_CANCEL, SUBSCRIPTION_EXPIRE_SOON,
                    // SUBSCRIPTION_RENEW) all open the subscription list with no extras.
                    val intent_manage = Intent(activity.applicationContext, MAnageSubscriptionListActivity::class.java)
                    activity.startActivity(intent_manage)
                    activity.finish()
                }
                "CHAT" -> if (activity.isGroup == "1") {
                    val intent_chat = Intent(activity.applicationContext, ActivityPrivateChatGroup::class.java)
                    val chatMessage_fcm = ChatMessage()
                    val userFCM = ChatUser()
                    // An empty userId leaves the id at its default. Text that is not numeric,
                    // such as "abc", or a value outside the Long range makes parseLong throw
                    // NumberFormatException.
                    if (activity.userId != "")
                        userFCM.id = java.lang.Long.parseLong(activity.userId)
                    // Only the group path sets threadDocId, copied from thred; both paths attach a
                    // ChatUser holding the parsed userId.
                    chatMessage_fcm.threadDocId = activity.thred
                    chatMessage_fcm.chatUser = userFCM
                    // Both chat screens receive the model under the same fcm_msg_model key.
                    intent_chat.putExtra("fcm_msg_model", chatMessage_fcm)
                    activity.startActivity(intent_chat)
                    activity.finish()
                } else {
                    // The private chat gets a ChatMessage with only chatUser set; threadDocId
                    // keeps whatever default ChatMessage gives it.
                    val intent_chat = Intent(activity.applicationContext, ActivityPrivateChat::class.java)
                    val chatMessage_fcm = ChatMessage()
                    val user_fcm = ChatUser()
                    if (activity.userId != "")
                        user_fcm.id = java.lang.Long.parseLong(activity.userId)
                    chatMessage_fcm.chatUser = user_fcm
                    intent_chat.putExtra("fcm_msg_model", chatMessage_fcm)
                    activity.startActivity(intent_chat)
                    activity.finish()
                }
                "SUBSCRIPTION_PAYMENT_FAILED" -> {
                    val intent_manage = Intent(activity.applicationContext, MAnageSubscriptionListActivity::class.java)
                    activity.startActivity(intent_manage)
                    activity.finish()
                }
                "SUBSCRIPTION_CANCEL" -> {
                    val intent_manage = Intent(activity.applicationContext, MAnageSubscriptionListActivity::class.java)
                    activity.startActivity(intent_manage)
                    activity.finish()
                }
                "SUBSCRIPTION_EXPIRE_SOON" -> {
                    val intent_manage = Intent(activity.applicationContext, MAnageSubscriptionListActivity::class.java)
                    activity.startActivity(intent_manage)
                    activity.finish()
                }
                "SUBSCRIPTION_RENEW" -> {
                    val intent_manage = Intent(activity.applicationContext, MAnageSubscriptionListActivity::class.java)
                    activity.startActivity(intent_manage)
                    activity.finish()
                }
                "VIBRATION_DETECTED" -> {
                    val intent_home = Intent(activity.applicationContext, VehicleAlertActivity::class.java)
                    activity.startActivity(intent_home)
                    activity.finish()
                }
                "MOVING_DETECTED" -> {
                    val intent_home = Intent(activity.applicationContext, VehicleAlertActivity::class.java)
                    activity.startActivity(intent_home)
                    activity.finish()
                }


                "NEW_RIDE" -> {
                    // NEW_RIDE is the only case that passes rideId, together with type 102;
                    // building this intent from the activity instead of applicationContext
                    // resolves to the same component.
                    val intent = Intent(activity, NewMenu2Activity::class.java)
                    intent.putExtra("rideId", activity.rideId)
                    intent.putExtra("type", 102)
                    activity.startActivity(intent)
                    activity.finish()
                }
                "ADD_NEW_DEVICE" -> {
                    // ADD_NEW_DEVICE and every DEVICE_TRANSFER kind open NewMenu2Activity with
                    // type 104 and no rideId, so the intent carries nothing that tells these
                    // events apart.
                    val intent1 = Intent(activity.applicationContext, NewMenu2Activity::class.java)
                    intent1.putExtra("type", 104)
                    activity.startActivity(intent1)
                    activity.finish()
                }
                "FRIEND_REQUEST_ACCEPT" -> {
                    // Both friend-request kinds land on the friends list with no extras.
                    val intent_friends = Intent(activity.applicationContext, FriendsActivity::class.java)
                    activity.startActivity(intent_friends)
                    activity.finish()
                }
                "FRIEND_REQUEST_CONFIRM" -> {
                    val intent_friends = Intent(activity.applicationContext, FriendsActivity::class.java)
                    activity.startActivity(intent_friends)
                    activity.finish()
                }
                "PAYMENT_METHOD_ADDED" -> {
                    // Payment method notices open the card screen flagged with isFromNotification.
                    val intent_manage = Intent(activity.applicationContext, ActivityPaymentCardJva::class.java)
                    intent_manage.putExtra("isFromNotification", true)
                    activity.startActivity(intent_manage)
                    activity.finish()
                }
                "MOMENT_LIKE" -> {
                    // Moment likes open the moments list with no extras.
                    val intent_moments = Intent(activity.applicationContext, UsersMommentsActivity::class.java)
                    activity.startActivity(intent_moments)
                    activity.finish()
                }
                "DEVICE_TRANSFER_IN_ACCEPTED" -> {
                    // The nine transfer kinds from here down must match these spellings exactly,
                    // including DEVICE_TRANSFERED and DEVICE_TRANSFER_RECIVER, since the when
                    // compares whole strings.
                    val intent1 = Intent(activity.applicationContext, NewMenu2Activity::class.java)
                    intent1.putExtra("type", 104)
                    activity.startActivity(intent1)
                    activity.finish()
                }
                "DEVICE_TRANSFER_OUT_CANCELLED" -> {
                    val intent1 = Intent(activity.applicationContext, NewMenu2Activity::class.java)
                    intent1.putExtra("type", 104)
                    activity.startActivity(intent1)
                    activity.finish()
                }
                "DEVICE_TRANSFER_OUT_COULD_NOT_CANCELLED" -> {
                    val intent1 = Intent(activity.applicationContext, NewMenu2Activity::class.java)
                    intent1.putExtra("type", 104)
                    activity.startActivity(intent1)
                    activity.finish()
                }
                "DEVICE_TRANSFER_OUT_REQUEST" -> {
                    val intent1 = Intent(activity.applicationContext, NewMenu2Activity::class.java)
                    intent1.putExtra("type", 104)
                    activity.startActivity(intent1)
                    activity.finish()
                }
                "DEVICE_TRANSFER_OUT_ACCEPTED" -> {
                    val intent1 = Intent(activity.applicationContext, NewMenu2Activity::class.java)
                    intent1.putExtra("type", 104)
                    activity.startActivity(intent1)
                    activity.finish()
                }
                "DEVICE_TRANSFER_OUT_REJECTED" -> {
                    val intent1 = Intent(activity.applicationContext, NewMenu2Activity::class.java)
                    intent1.putExtra("type", 104)
                    activity.startActivity(intent1)
                    activity.finish()
                }
                "DEVICE_TRANSFERED" -> {
                    val intent1 = Intent(activity.applicationContext, NewMenu2Activity::class.java)
                    intent1.putExtra("type", 104)
                    activity.startActivity(intent1)
                    activity.finish()
                }
                "DEVICE_TRANSFER_IN_REQUEST" -> {
                    val intent1 = Intent(activity.applicationContext, NewMenu2Activity::class.java)
                    intent1.putExtra("type", 104)
                    activity.startActivity(intent1)
                    activity.finish()
                }
                "DEVICE_TRANSFER_RECIVER" -> {
                    val intent1 = Intent(activity.applicationContext, NewMenu2Activity::class.java)
                    intent1.putExtra("type", 104)
                    activity.startActivity(intent1)
                    activity.finish()
                }
                "LIVE_TO_OTHERS_ON" -> {
                    // Both LIVE_TO_OTHERS values route like DEFAULT, to the alert screen with
                    // isFromNotification.
                    val intent = Intent(activity.applicationContext, VehicleAlertActivity::class.java)
                    intent.putExtra("isFromNotification", true)
                    activity.startActivity(intent)
                    activity.finish()
                }
                "LIVE_TO_OTHERS_OFF" -> {
                    val intent = Intent(activity.applicationContext, VehicleAlertActivity::class.java)
                    intent.putExtra("isFromNotification", true)
                    activity.startActivity(intent)
                    activity.finish()
                }
                else -> {
                    // Any page type not listed above, for example "UNKNOWN", ends up on the alert
                    // screen with isFromNotification, the same as DEFAULT.
                    val intent_home = Intent(activity.applicationContext, VehicleAlertActivity::class.java)
                    intent_home.putExtra("isFromNotification", true)
                    activity.startActivity(intent_home)
                    activity.finish()
                }
            }
        }
    }
}
