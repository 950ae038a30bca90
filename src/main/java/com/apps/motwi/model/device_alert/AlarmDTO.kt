/*
 * Holds one device alert or notification record for the app's alert lists. Fields come from the
 * constructor or from JSON via Gson, and the class is Serializable so a record can be passed as a
 * whole. Besides the data, it carries UI state: a selection flag, read flags, the visibility of a
 * date header, and preformatted date and time strings derived from createdOn.
 */
package com.apps.motwi.model.device_alert

import android.view.View
import com.apps.motwi.utility.Utils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Default expressions are evaluated once, at construction, from the createdOn passed in the same
 * call, so assigning createdOn later leaves dateString and timeString unchanged. Only
 * notificationId names its JSON key explicitly, as "id". The secondary constructor passes 0, which
 * equals View.VISIBLE, for hasDateVisible, so its records show the date header by default, unlike
 * the primary default of View.GONE.
 */
data class AlarmDTO(
    val alarmId: Int?,
    val alarmTypeCode: String?,
    val pid: Int?,
    val imei: Long?,
    val latitude: Double?,
    val licenseplateno: String?,
    val userNotificationId: Int,
    val message: String?,
    val longitude: Double?,
    val timestamp: Int?,
    val vehiclename: String?,
    val totalRowCount: Int?,
    var isSelected: Boolean,
    var read: Boolean,
    var readalert: Boolean,
    var notificationType: String?,
    var title: String?,
    var createdOn: Long?,
    var deviceImei: String?,
    var type: String?,
    var isArchived: Boolean?,
    @Expose
    @SerializedName("id")
    var notificationId: Int?,
    var position: Int?,
    var isDwviceTransfer: Boolean?,
    var hasDateVisible: Int = View.GONE,
    var dateString: String? = Utils.convertTimeToDateString(createdOn),
    var timeString: String? = Utils.convertTimeToTimeString(createdOn),
    var others: Others?,
    var refId2: Int,
    var refId: Int

) : Serializable {
    // takes imei before pid; display fields start empty and the references at zero
    constructor(
        alarmId: Int?, alarmTypeCode: String?, imei: Long?, pid: Int?, latitude: Double?,
        licenseplateno: String?, userNotificationId: Int,
        message: String?, longitude: Double?, timestamp: Int?, vehiclename: String?, totalRowCount: Int?,
        isSelected: Boolean,
        read: Boolean, readalert: Boolean, notificationType: String?, title: String?, createdOn: Long?,
        deviceImei: String?, type: String?,
        isArchived: Boolean?, notificationId: Int?, position: Int?, isDwviceTransfer: Boolean?,
    ) :
            this(
                alarmId,
                alarmTypeCode,
                pid,
                imei,
                latitude,
                licenseplateno,
                userNotificationId,
                message,
                longitude,
                timestamp,
                vehiclename,
                totalRowCount,
                isSelected,
                read,
                readalert,
                notificationType, title, createdOn, deviceImei,
                type, isArchived,
                notificationId, position, isDwviceTransfer, 0, "",
                "",
                Others("", ""),
                0,
                0,
            )
}
