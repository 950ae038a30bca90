/*
 * Captcha verification reply with a message, a CaptchVerificationResult and an integer status.
 */
package com.apps.motwi.model.signup

data class VerificationCaptchaResponse(
    val message: String,
    val result: CaptchVerificationResult,
    val status: Int
)
