/*
 * Holds folder, endpoint, keys and bucket name, all as non-null strings.
 */
package com.apps.motwi.model.AwsCred

data class AwsCredResult(
    val FOLDER_NAME: String,
    val END_POINT: String,
    val SECRET_KEY: String,
    val AWS_ACCESS_KEY: String,
    val BUCKET_NAME: String
)
