/*
 * Stand-in for DeleteObjectRequest of the AWS Android SDK (S3): which object of the local object
 * store (see AmazonS3Client) to delete.
 */
package com.amazonaws.services.s3.model;

public class DeleteObjectRequest {
    private final String bucketName;
    private final String key;

    public DeleteObjectRequest(String bucketName, String key) {
        this.bucketName = bucketName;
        this.key = key;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }
}
