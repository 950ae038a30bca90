/*
 * Holds a status code, a message and one Friend returned together.
 */
package com.apps.motwi.model.friendrequest

import com.apps.motwi.model.friends.Friend

data class FriendInfo(
    val message: String,
    val result: Friend,
    val status: Int
)
