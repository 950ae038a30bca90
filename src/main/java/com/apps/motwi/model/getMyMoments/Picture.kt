/*
 * A Serializable nullable picture id and url, each with a default value.
 */
package com.apps.motwi.model.getMyMoments

import java.io.Serializable

data class Picture(
    val id: Int? = 0,
    val url: String? = ""
) : Serializable
