/*
 * Optional profile and userName pair; both stay null when absent.
 */
package com.apps.motwi.model.device_alert

import com.google.gson.annotations.SerializedName

data class Others(
        @SerializedName("profile") var profile: String? = null,
        @SerializedName("userName") var userName: String? = null)
