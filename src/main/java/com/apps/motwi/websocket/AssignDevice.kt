package com.apps.motwi.websocket

import com.google.gson.annotations.SerializedName

/**
 * The devices a friend shares with the user, read before following them on the map.
 */
data class AssignDevice(
    @SerializedName("status") var status: Int? = null,
    @SerializedName("result") var result: Result? = null
) {
    data class Result(
        @SerializedName("devices") var devices: MutableList<Device>? = null
    ) {
        data class Device(
            @SerializedName("imei") var imei: Long? = null,
            @SerializedName("vehicleName") var vehicleName: String? = null,
            @SerializedName("vehiclePlateNo") var vehiclePlateNo: String? = null
        )
    }
}
