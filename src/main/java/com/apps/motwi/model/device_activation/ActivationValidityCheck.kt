/*
 * Reports an IMEI's activation validity, giving the trial and activation expiries each as a String
 * and a Long.
 */
package com.apps.motwi.model.device_activation

data class ActivationValidityCheck(
    val trialPeriodExpirationDateInSecond: Long,
    val activationExpirationDateInSecond: Long,
    val trialPeriodExpirationDate: String,
    val imei: String,
    val activationExpirationDate: String,
    val isValidActivation: Boolean
)
