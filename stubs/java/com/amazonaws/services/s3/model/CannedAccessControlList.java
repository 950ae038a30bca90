/*
 * Stand-in for CannedAccessControlList of the AWS Android SDK (S3). The local object store of
 * AmazonS3Client keeps every object readable by this machine, so the value is only carried.
 */
package com.amazonaws.services.s3.model;

public enum CannedAccessControlList {
    PublicRead
}
