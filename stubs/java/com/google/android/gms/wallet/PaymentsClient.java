/*
 * Stand-in for PaymentsClient of play-services-wallet (Google Pay), which no registry serves.
 * Google Pay is a billing service that cannot be had: isReadyToPay answers false and
 * loadPaymentData fails (unpaid). Only a test's own call to setReadyForTesting makes it ready,
 * with the payment data JSON the test gives.
 */
package com.google.android.gms.wallet;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    @Nullable
    private static volatile String testPaymentDataJson;

    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
    }

    /**
     * For tests only: with a JSON, Google Pay counts as ready and loadPaymentData returns that
     * JSON as the payment data; with null, it is back to not ready.
     */
    @VisibleForTesting
    public static void setReadyForTesting(@Nullable String paymentDataJson) {
        testPaymentDataJson = paymentDataJson;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(testPaymentDataJson != null);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String json = testPaymentDataJson;
        if (json == null) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")));
        }
        return Tasks.forResult(new PaymentData(json));
    }
}
