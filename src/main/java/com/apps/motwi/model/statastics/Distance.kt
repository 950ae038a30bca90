/*
 * Pairs a date string with a Double total that stays mutable after construction.
 */
package com.apps.motwi.model.statastics

data class Distance( val date: String, var total: Double)
