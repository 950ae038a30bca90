/*
 * Top-level friends reply: message text, an integer status and a FriendInfo result holding the
 * friends.
 */
package com.apps.motwi.model.friends

data class FriendsResponse(
    val message: String,
    val result: FriendInfo,
    val status: Int
)
