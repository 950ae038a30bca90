package com.apps.motwi.model.device_statics

import com.google.gson.annotations.SerializedName

/**
 * The device statistics reply read for a transfer: the usual status / message envelope around the
 * transfer figures of [Result].
 */
data class TransferStatics(
    @SerializedName("status") var status: Int? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("result") var result: Result? = null
)
