package com.apps.motwi.model.fcmModel

/**
 * The push token record the server keeps for this install. Its id is stored as "fcmId" and sent
 * back when the token is updated.
 */
data class Result(
    val id: String
)
