/*
 * Immutable country record with ISO codes, two name forms, a numeric code and a phone code kept as
 * a string.
 */
package com.apps.motwi.model.signup

data class CountryId(
    val id: String,
    val iso: String,
    val iso3: String,
    val name: String,
    val nicename: String,
    val numcode: Int,
    val phonecode: String
)
