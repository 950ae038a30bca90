/*
 * Holds the Friend list that FriendsResponse carries as its result.
 */
package com.apps.motwi.model.friends

data class FriendInfo(
    val friends: List<Friend>
    )
