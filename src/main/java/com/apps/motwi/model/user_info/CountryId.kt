/*
 * Country record whose id and phonecode are Strings; every field is required.
 */
package com.apps.motwi.model.user_info

data class CountryId(
    val id: String,
    val iso: String,
    val iso3: String,
    val name: String,
    val nicename: String,
    val numcode: Int,
    val phonecode: String
)
