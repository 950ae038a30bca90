/*
 * Describes one country by id, two ISO codes, two name forms, a numeric code and a phone code.
 */
package com.apps.motwi.model.requestedfriends

data class CountryId(
    val id: Int,
    val iso: String,
    val iso3: String,
    val name: String,
    val nicename: String,
    val numcode: Int,
    val phonecode: Int
)
