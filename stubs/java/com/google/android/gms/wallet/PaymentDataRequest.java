/*
 * Stand-in for PaymentDataRequest of play-services-wallet (Google Pay), which no registry
 * serves: holds the payment request JSON the app builds.
 */
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String paymentDataRequestJson) {
        return new PaymentDataRequest(paymentDataRequestJson);
    }

    public String toJson() {
        return json;
    }
}
