/*
 * Holds a center number string and a boolean status; CenterPhoneNumber nests it as result.
 */
package com.apps.motwi.model.deviceconfiguration.centerphonenum

data class Result(
    val centerNumber: String,
    val status: Boolean
)
