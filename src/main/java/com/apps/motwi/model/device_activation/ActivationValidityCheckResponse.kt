/*
 * Pairs a message and status code with an ActivationValidityCheck result.
 */
package com.apps.motwi.model.device_activation

data class ActivationValidityCheckResponse(
    val message: String,
    val result: ActivationValidityCheck,
    val status: Int
)
