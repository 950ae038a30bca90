/*
 * Request body that lists station points under the JSON key stationPoint.
 */
package com.apps.motwi.model

import com.google.gson.annotations.SerializedName

data class UpdateMergeRequest(
        @SerializedName("stationPoint")
        val stationPoint: List<StationPoint>
) {
    /**
     * This nested StationPoint shares its name with the package-level one but keeps only id,
     * imageUrls and name, and imageUrls accepts elements of any type.
     */
    data class StationPoint(
            @SerializedName("id")
            val id: Int,
            @SerializedName("imageUrls")
            val imageUrls: List<Any>,
            @SerializedName("name")
            val name: String
    )
}
