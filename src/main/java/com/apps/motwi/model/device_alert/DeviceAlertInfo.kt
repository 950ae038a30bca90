/*
 * Paged alert payload. alarmDTOs has no annotation, so Gson matches it by field name.
 */
package com.apps.motwi.model.device_alert

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceAlertInfo(
    val alarmDTOs: List<AlarmDTO> = ArrayList(),
        @SerializedName("notifications")
        @Expose
        val  notifications: List<AlarmDTO> = ArrayList(),
        @SerializedName("pageNo")
        @Expose
        val currentPage: Int,
        @SerializedName("totalPage")
        @Expose
        val totalPage: Int
)
