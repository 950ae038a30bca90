/*
 * Pairs a remote-cut term acceptance flag with a user id and a Long imei.
 */
package com.apps.motwi.model.remotecut

data class Result(
    val acceptRemotCutTerm: Boolean,
    val userId: Int,
    val imei: Long
)
