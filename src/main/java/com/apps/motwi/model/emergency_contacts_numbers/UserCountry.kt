/*
 * Country record for the user, with the same fields as ContactCountry but a separate
 * Java-serializable type.
 */
package com.apps.motwi.model.emergency_contacts_numbers

import java.io.Serializable

data class UserCountry(
    var id: Int,
    var iso: String,
    val iso3: String,
    var name: String,
    var nicename: String,
    var numcode: Int,
    var phonecode: Int
) : Serializable
