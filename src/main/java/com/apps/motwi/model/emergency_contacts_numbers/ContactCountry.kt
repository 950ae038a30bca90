/*
 * Country record for an emergency contact's number, with ISO codes and dialing code;
 * Java-serializable.
 */
package com.apps.motwi.model.emergency_contacts_numbers

import java.io.Serializable

data class ContactCountry(
    var id: Int,
    var iso: String,
    val iso3: String,
    var name: String,
    var nicename: String,
    var numcode: Int,
    var phonecode: Int
) : Serializable
