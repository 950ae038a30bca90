/*
 * Names a state by id and name; countryId accepts any non-null value.
 */
package com.apps.motwi.model.billingAddressresponse

import java.io.Serializable

data class StateId (
    val countryId: Any,
    val id: Int,
    val name: String
): Serializable
