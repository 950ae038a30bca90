/*
 * Holds one friendship record decoded by Gson: a Source and a Target, an accepted flag, a block
 * flag per side, and timestamp strings, each bound to its JSON key by SerializedName.
 */
package com.apps.motwi.model.friends

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; keys absent from
 * the JSON keep these defaults, giving source and target fresh empty objects rather than null.
 */
data class Result(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("source")
    var source: Source? = Source(),
    @SerializedName("target")
    var target: Target? = Target(),
    @SerializedName("accepted")
    var accepted: Boolean? = null,
    @SerializedName("sourceblock")
    var sourceblock: Boolean? = null,
    @SerializedName("targetblock")
    var targetblock: Boolean? = null,
    @SerializedName("created")
    var created: String? = null,
    @SerializedName("updated")
    var updated: String? = null,
    @SerializedName("requested")
    var requested: String? = null,
    @SerializedName("createdDate")
    var createdDate: String? = null
)
