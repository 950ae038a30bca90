/*
 * Stand-in for AutoResolveHelper of play-services-wallet (Google Pay), which no registry serves:
 * waits for a payment task and hands its outcome to the activity's onActivityResult with the
 * given request code: RESULT_OK with the payment data, RESULT_CANCELED, or RESULT_ERROR with the
 * failure's Status in the intent.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, completed -> {
            Intent data = new Intent();
            int resultCode;
            if (completed.isSuccessful()) {
                T result = completed.getResult();
                if (result instanceof PaymentData) {
                    ((PaymentData) result).putInto(data);
                }
                resultCode = Activity.RESULT_OK;
            } else if (completed.isCanceled()) {
                resultCode = Activity.RESULT_CANCELED;
            } else {
                // Every failure is delivered as RESULT_ERROR at once; unlike play-services-wallet,
                // a resolvable failure never starts its resolution screen first.
                Exception failure = completed.getException();
                Status status = failure instanceof ApiException
                        ? ((ApiException) failure).getStatus()
                        : new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(failure));
                data.putExtra(EXTRA_STATUS, status);
                resultCode = RESULT_ERROR;
            }
            deliverResult(activity, requestCode, resultCode, data);
        });
    }

    @Nullable
    public static Status getStatusFromIntent(@Nullable Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }

    private static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod(
                    "onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot deliver the Google Pay result", e);
        }
    }
}
