/*
 * Wraps an IotCacheData result together with a status code and message.
 */
package com.apps.motwi.model.iot

data class IotCacheDataModel(
    val message: String,
    val result: IotCacheData,
    val status: Int
)
