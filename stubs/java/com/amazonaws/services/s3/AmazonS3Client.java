/*
 * Stand-in for AmazonS3Client of the AWS Android SDK. The S3 service cannot be had: objects are
 * kept as files of a local object store on this machine, at <root>/<bucket>/<key>, where the
 * bucket name may hold folders ("bucket/folder") as the app passes it. The root is the system
 * property "s3.local.root", else "s3-local" in java.io.tmpdir (the app's cache directory on a
 * device). An object's URL is the file URL of that path (getUrl), so a base URL
 * "file://<root>/<bucket>/" stands for the S3 endpoint of a bucket.
 */
package com.amazonaws.services.s3;

import androidx.annotation.Nullable;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.model.DeleteObjectRequest;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class AmazonS3Client {

    @Nullable
    private final BasicAWSCredentials credentials;

    public AmazonS3Client(@Nullable BasicAWSCredentials credentials) {
        this.credentials = credentials;
    }

    /** Removes the object; an absent object is no error, as with S3. */
    public void deleteObject(DeleteObjectRequest deleteObjectRequest) throws IOException {
        checkCredentials();
        File file = objectFile(deleteObjectRequest.getBucketName(), deleteObjectRequest.getKey());
        if (file.exists() && !file.delete()) {
            throw new IOException("Could not delete " + file);
        }
    }

    /** The URL at which the object of {@code key} in {@code bucketName} can be read. */
    public URL getUrl(String bucketName, String key) {
        try {
            return objectFile(bucketName, key).toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Where the local object store keeps the object (for TransferUtility). */
    public File objectFile(String bucketName, String key) {
        File bucket = new File(root(), bucketName);
        File file = new File(bucket, key);
        try {
            if (!file.getCanonicalPath().startsWith(root().getCanonicalPath() + File.separator)) {
                throw new IllegalArgumentException("Object key leaves the store: " + bucketName + "/" + key);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return file;
    }

    /** Like S3, the store takes no unsigned request: an access key must have been given. */
    public void checkCredentials() throws IOException {
        if (credentials == null || credentials.getAWSAccessKeyId() == null
                || credentials.getAWSAccessKeyId().isEmpty()) {
            throw new IOException("Unable to sign the request: no AWS access key");
        }
    }

    private static File root() {
        String configured = System.getProperty("s3.local.root");
        return configured != null && !configured.isEmpty()
                ? new File(configured)
                : new File(System.getProperty("java.io.tmpdir"), "s3-local");
    }
}
