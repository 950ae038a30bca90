/*
 * Stand-in for ThreadUtils of the AWS Android SDK's auth-core (the AWS SDK is not on the build:
 * S3 is replaced by a local store, see AmazonS3Client): runs a block on the main thread.
 */
package com.amazonaws.mobile.auth.core.internal.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    /** Runs {@code runnable} now when on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
