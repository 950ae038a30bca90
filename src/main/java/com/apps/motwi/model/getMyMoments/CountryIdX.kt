/*
 * Same fields as CountryId; as a separate data class, it never equals a CountryId.
 */
package com.apps.motwi.model.getMyMoments

data class CountryIdX(
    val id: Int,
    val iso: String,
    val iso3: String,
    val name: String,
    val nicename: String,
    val numcode: Int,
    val phonecode: Int
)
