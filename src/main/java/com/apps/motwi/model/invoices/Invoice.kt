/*
 * Holds a message, a result object and an integer status, none of them nullable.
 */
package com.apps.motwi.model.invoices

data class Invoice(

	val message: String,
	val result: Result,
	val status: Int
)
