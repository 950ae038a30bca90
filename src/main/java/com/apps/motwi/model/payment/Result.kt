/*
 * Carries the list of cards together with the default_source string.
 */
package com.apps.motwi.model.payment

data class Result(
    val cards: List<Card>,
    val default_source: String
)
