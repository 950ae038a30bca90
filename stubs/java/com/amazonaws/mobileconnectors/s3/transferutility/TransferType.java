/*
 * Stand-in for TransferType of the AWS Android SDK (S3 TransferUtility): the direction of a
 * transfer of the local object store (see TransferUtility).
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferType {
    UPLOAD,
    DOWNLOAD,
    ANY
}
