/*
 * Stand-in for TransferListener of the AWS Android SDK (S3 TransferUtility): told on the main
 * thread of a transfer's state, progress and errors (see TransferUtility).
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

public interface TransferListener {
    void onStateChanged(int id, TransferState state);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}
