/*
 * Stand-in for TransferState of the AWS Android SDK (S3 TransferUtility): the states a transfer
 * of the local object store goes through (see TransferUtility).
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    WAITING_FOR_NETWORK,
    COMPLETED,
    FAILED
}
