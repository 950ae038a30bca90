/*
 * Orders AlarmDTO items by descending notificationId; a non-AlarmDTO element throws
 * ClassCastException at the cast.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.model.device_alert.AlarmDTO

class DescendingNotificationIdComparator2<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues((o1 as AlarmDTO).notificationId, (o as AlarmDTO).notificationId)
    }
}
