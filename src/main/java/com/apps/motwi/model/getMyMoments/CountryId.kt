/*
 * Holds one country's id, ISO codes, names, numeric code and phone code.
 */
package com.apps.motwi.model.getMyMoments

data class CountryId(
    val id: Int,
    val iso: String,
    val iso3: String,
    val name: String,
    val nicename: String,
    val numcode: Int,
    val phonecode: Int
)
