/*
 * Country record with ISO codes, names and dial code, where only stripePlanId may be null.
 */
package com.apps.motwi.model.friendrequest2

data class ContactCountry(
    val id: Int,
    val iso: String,
    val iso3: String,
    val name: String,
    val nicename: String,
    val numcode: Int,
    val stripePlanId: String?,
    val phonecode: Int
)
