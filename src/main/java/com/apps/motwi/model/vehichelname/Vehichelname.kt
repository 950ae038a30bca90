/*
 * Response wrapper holding a single non-null vehichelname Result alongside its message and status.
 */
package com.apps.motwi.model.vehichelname

data class Vehichelname(
    val message: String,
    val result: Result,
    val status: Int
)
