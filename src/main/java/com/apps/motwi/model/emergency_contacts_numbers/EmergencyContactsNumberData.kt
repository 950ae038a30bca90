/*
 * Wraps a list of emergency contacts with a status code and message.
 */
package com.apps.motwi.model.emergency_contacts_numbers

data class EmergencyContactsNumberData(
    val message: String,
    val result: List<EmergencyContactNumberInfo>,
    val status: Int
)
