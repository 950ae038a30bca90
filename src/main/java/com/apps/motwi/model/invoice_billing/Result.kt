/*
 * Holds one invoice billing record with its Stripe payment details; every property is a nullable
 * var defaulting to null, so an instance can be created empty and filled later.
 */
package com.apps.motwi.model.invoice_billing

import java.io.Serializable

/**
 * Being a Serializable data class, equality and copy cover all sixteen properties, and instances
 * can go through Java serialization.
 */
data class Result(

	var endDate: String? = null,

	var email: String? = null,

	var userId: Int? = null,

	var invoiceType: Int? = null,

	var amount: Double? = null,

	var stripeInvoiceId: String? = null,

	var stripePaymentId: String? = null,

	var stripeCardEnds: String? = null,

	var stripeCardBrand: String? = null,

	var stripeChargeId: String? = null,

	var invoiceTypeLabel: String? = null,

	var invoiceNumber: String? = null,

	var id: Long? = null,

	var address: String? = null,

	var startDate: String? = null,

	var userName: String? = null
) : Serializable
