package com.apps.motwi.model.login

/**
 * Carries the same fields as CountryId, but id and phonecode are strings.
 */
data class CountryIdX(
    val id: String,
    val iso: String,
    val iso3: String,
    val name: String,
    val nicename: String,
    val numcode: Int,
    val phonecode: String
)
