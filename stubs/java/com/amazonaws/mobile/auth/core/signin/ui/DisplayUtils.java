/*
 * Stand-in for DisplayUtils of the AWS Android SDK's auth-core (the AWS SDK is not on the build:
 * S3 is replaced by a local store, see AmazonS3Client): converts dp to pixels.
 */
package com.amazonaws.mobile.auth.core.signin.ui;

import android.content.res.Resources;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** Pixels for {@code dp} density-independent pixels on the device's display. */
    public static int dp(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
