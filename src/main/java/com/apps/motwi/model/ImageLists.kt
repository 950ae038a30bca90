package com.apps.motwi.model

/**
 * One tile of the picture gallery: type "1" is a picture at path (a file path or an http address),
 * any other type is the add tile.
 */
data class ImageLists(
    val type: String,
    val path: String
)
