/*
 * Wraps a status code and message around one Result of friend lists.
 */
package com.apps.motwi.model.friendrequest2

data class FriendInformation(
    val message: String,
    val result: Result,
    val status: Int
)
