/*
 * Hands a received Firebase RemoteMessage to its listener.
 */
package com.apps.motwi.utility.interfaces

import com.google.firebase.messaging.RemoteMessage

interface onNotificationReceive {
    fun receiveData(type : RemoteMessage)
}
