/*
 * Mutable, Java-serializable wrapper where status defaults to 0 and message and the Result list
 * default to null.
 */
package com.apps.motwi.model.nearFriends

import java.io.Serializable
import java.util.ArrayList

data class NearFriendsResponse(
    var status: Int = 0,
    var message: String? = null,
    var result: ArrayList<Result>? = null
) : Serializable
