/*
 * Carries payment-related string fields; backticks let the keyword object serve as a property
 * name.
 */
package com.apps.motwi.model

data class ResultXX(
    val clientSecret: String,
    val id: String,
    val `object`: String,
    val paymentMethod: String,
    val paymentMethodTypes: List<String>,
    val status: String,
    val usage: String
)
