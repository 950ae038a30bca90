package com.apps.motwi

/**
 * Result of an image upload (chat, group or profile picture): the address the picture is served at.
 */
data class Uploadfcmimage(
    val url: String
)
