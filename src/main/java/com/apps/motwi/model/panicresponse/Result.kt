/*
 * Holds an id, an optional status flag and a reassignable, nullable deviceImei.
 */
package com.apps.motwi.model.panicresponse

data class Result(
    val id: Int,
    val status: Boolean?,
    var deviceImei: String?
)
