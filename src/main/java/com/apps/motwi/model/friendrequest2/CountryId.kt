/*
 * Country record like ContactCountry but with no stripePlanId, and every field is non-null.
 */
package com.apps.motwi.model.friendrequest2

data class CountryId(
    val id: Int,
    val iso: String,
    val iso3: String,
    val name: String,
    val nicename: String,
    val numcode: Int,
    val phonecode: Int
)
