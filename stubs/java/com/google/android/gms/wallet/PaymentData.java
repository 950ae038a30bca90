/*
 * Stand-in for PaymentData of play-services-wallet (Google Pay), which no registry serves: the
 * payment response JSON, carried in the result intent that AutoResolveHelper delivers.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

import androidx.annotation.Nullable;

public final class PaymentData {
    static final String EXTRA_PAYMENT_DATA_JSON = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    /** The payment data in a result intent, or null when the intent carries none. */
    @Nullable
    public static PaymentData getFromIntent(@Nullable Intent data) {
        if (data == null || !data.hasExtra(EXTRA_PAYMENT_DATA_JSON)) {
            return null;
        }
        return new PaymentData(data.getStringExtra(EXTRA_PAYMENT_DATA_JSON));
    }

    public String toJson() {
        return json;
    }

    void putInto(Intent intent) {
        intent.putExtra(EXTRA_PAYMENT_DATA_JSON, json);
    }
}
