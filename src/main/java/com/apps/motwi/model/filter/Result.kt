/*
 * Holds one page of ride records, deserialized from snake_case JSON keys mapped by SerializedName.
 */
package com.apps.motwi.model.filter

import com.apps.motwi.model.rides.RideListInfoModel
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Result(

    @SerializedName("page_data") val pageData: ArrayList<RideListInfoModel.Ride>,

    @SerializedName("page_number") val pageNumber : Int,

    @SerializedName("total_records")val totalRecords: Long,

    @SerializedName("page_size")val pageSize: Long
)
