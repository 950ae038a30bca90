/*
 * Gson fills this response envelope from JSON: a status code, a message and a list of Result
 * records.
 */
package com.apps.motwi.model.device_transfer_history

import com.google.gson.annotations.SerializedName

data class DeviceTransfersHistory (

	@SerializedName("status") var status : Int? = null,
	@SerializedName("message") var message : String? = null,
	@SerializedName("result") var result : ArrayList<Result> = arrayListOf()

)
