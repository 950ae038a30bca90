/*
 * Holds one payment card's fields as a Serializable value; every field is fixed at construction
 * except the nullable isSelected flag, which callers may reassign.
 */
package com.apps.motwi.model.payment

import java.io.Serializable

data class Card(
    val pid: Int?,
    val addressCountry: String,
    val brand: String,
    val country: String,
    val customer: String,
    val cvcCheck: String,
    val expMonth: Int,
    val expYear: Int,
    val fingerprint: String,
    val funding: String,
    val id: String,
    val last4: String,
    val name: String,
    val `object`: String,
    var isSelected:Boolean?
):Serializable
