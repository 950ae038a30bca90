/*
 * Immutable, Serializable country record with ISO codes, names, a numeric code and a phone code.
 */
package com.apps.motwi.model.friends

import java.io.Serializable

data class CountryIdX(
    val id: Int,
    val iso: String,
    val iso3: String,
    val name: String,
    val nicename: String,
    val numcode: Int,
    val phonecode: Int
): Serializable
