/*
 * Serializable country record with codes, names and an optional dialing code.
 */
package com.apps.motwi.utility.bottomsheet

import java.io.Serializable

data class Country(
    val cid: Int,
    val id: Int,
    val iso: String?,
    val iso3: String?,
    val name: String?,
    val nicename: String?,
    val numcode: Int?,
    val phonecode: Int?
): Serializable{
    /**
     * Formats name and code; for example, "Chile" and 56 give "Chile (+56)".
     */
    override fun toString(): String {
        return name + " (+" + phonecode + ")"
    }
}
