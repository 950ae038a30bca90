/*
 * Same country fields as CountryId, except id and phonecode are Ints.
 */
package com.apps.motwi.model.user_info

data class CountryIdX(
    val id: Int,
    val iso: String,
    val iso3: String,
    val name: String,
    val nicename: String,
    val numcode: Int,
    val phonecode: Int
)
