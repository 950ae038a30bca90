/*
 * Creates a Stripe client from the publishable key held by the PaymentConfiguration singleton,
 * optionally acting for a connected account, with logging on by default.
 */
package com.apps.motwi.utility

import android.content.Context
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe

class StripeFactory(
    private val context: Context,
    private val stripeAccountId: String? = null,
    private val enableLogging: Boolean = true
) {

    /**
     * PaymentConfiguration must be initialized before this runs; each call builds a new Stripe
     * instance.
     */
    fun create(): Stripe {
        return Stripe(
            context,
            PaymentConfiguration.getInstance(context).publishableKey,
            stripeAccountId,
            enableLogging
        )
    }
}
