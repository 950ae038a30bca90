/*
 * Describes a country by id, name and numeric and phone codes; fields typed Any accept any
 * non-null value.
 */
package com.apps.motwi.model.billingAddressresponse

import java.io.Serializable

data class CountryId (
    val id: Int,
    val iso: Any,
    val iso3: Any,
    val name: String,
    val nicename: Any,
    val numcode: Int,
    val phonecode: Int,
    val regionId: Any,
    val stripeCurrency: Any,
    val stripePlanId: Any
): Serializable
