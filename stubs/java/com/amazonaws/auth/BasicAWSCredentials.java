/*
 * Stand-in for BasicAWSCredentials of the AWS Android SDK. The S3 service cannot be had here:
 * uploads go to a local object store (see AmazonS3Client), which only requires that an access
 * key was given, as the real service requires signed requests.
 */
package com.amazonaws.auth;

public class BasicAWSCredentials {
    private final String accessKey;
    private final String secretKey;

    public BasicAWSCredentials(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public String getAWSAccessKeyId() {
        return accessKey;
    }

    public String getAWSSecretKey() {
        return secretKey;
    }
}
