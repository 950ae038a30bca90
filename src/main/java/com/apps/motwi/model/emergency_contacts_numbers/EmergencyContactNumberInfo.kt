/*
 * One emergency contact, pairing a ContactCountry with a UserCountry; both nested types are
 * Serializable, so the whole object can be serialized.
 */
package com.apps.motwi.model.emergency_contacts_numbers

import java.io.Serializable

data class EmergencyContactNumberInfo(
    val cid: Int?,
    var contact: String,
    var email: String,
    var contactCountry: ContactCountry,
    var userCountry: UserCountry,
    var contactPicture: String?,
    val id: Int?,
    var name: String,
    val userId: Int?,
    var isAdd: Boolean = false,
    var isEdit: Boolean = false
) : Serializable
