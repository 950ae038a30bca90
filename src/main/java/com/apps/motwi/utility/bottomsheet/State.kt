/*
 * Holds one state record: numeric id, display name and string countryId.
 */
package com.apps.motwi.utility.bottomsheet

data class State(
    val id: Int,
    val name: String,
    val countryId: String
)
