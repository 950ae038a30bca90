/*
 * Holds a distributor record; every field is untyped Any except the integer id.
 */
package com.apps.motwi.model.signup

data class Distributor(
    val file: Any,
    val adminUser: Any,
    val countryId: Any,
    val fname: Any,
    val id: Int,
    val lname: Any
)
