/*
 * Holds one country record whose id, numcode and phonecode are integers.
 */
package com.apps.motwi.model.login

data class CountryId(
    val id: Int,
    val iso: String,
    val iso3: String,
    val name: String,
    val nicename: String,
    val numcode: Int,
    val phonecode: Int
)
