/*
 * Pairs a datetime string with two mutable Int counts, drivenTime and idealTime.
 */
package com.apps.motwi.model.statastics

data class StatTime(val datetime: String,  var drivenTime: Int,  var idealTime: Int)
