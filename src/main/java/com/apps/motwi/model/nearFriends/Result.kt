/*
 * Mutable, Java-serializable entry that groups identity and contact fields with an optional list
 * of Device records.
 */
package com.apps.motwi.model.nearFriends

import java.io.Serializable
import java.util.ArrayList

/**
 * Only userId is non-null, defaulting to 0; user_id and every other field default to null.
 */
data class Result(
    var userId: Int = 0,
    var firstName: String? = null,
    var profilePic: String? = null,

    var countryCode: Int? = null,
    var user_id: Int? = null,
    var admin_user_id: Int? = null,
    var contact: String? = null,

    var devices : ArrayList<Device>? = null
    ) : Serializable
