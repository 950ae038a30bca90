/*
 * Billing invoice reply whose status, message and result map to the same-named Gson keys.
 */
package com.apps.motwi.model.invoice_billing

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class BillingInvoiceMBP(
        @SerializedName("status")
        var status : Int? = null ,
        @SerializedName("message")
        var message : String? = null,
        @SerializedName("result")
        var result : ArrayList<Result> = arrayListOf()
)
