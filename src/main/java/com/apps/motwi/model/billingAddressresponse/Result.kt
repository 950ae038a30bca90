/*
 * Holds one address: recipient, street lines, city, zip, mobile number, nested country and state,
 * and a same-billing flag. Serializable also needs CountryId and StateId to be Serializable, and
 * both are.
 */
package com.apps.motwi.model.billingAddressresponse

import java.io.Serializable

data class Result (
    val addressName: String,
    val addressType: Int,
    val city: String,
    val countryId: CountryId,
    val created: String,
    val id: Int,
    val mobileNumber: String,
    val recipientName: String,
    val sameBillingAddress: Boolean,
    val stateId: StateId,
    val streetLine1: String,
    val streetLine2: String,
    val userId: Int,
    val zipCode: String
): Serializable
