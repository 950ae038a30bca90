/*
 * Holds one moment's caption, pictures, user, ride id and likes; only islike and likeCount can
 * change after construction.
 */
package com.apps.motwi.model.getMyMoments

data class Moment(
    val caption: String,
    val created: Int,
    var islike: Boolean,
    var likeCount: Int,
    val likeUsers: List<Any>,
    val momentId: Int,
    val pictures: List<Picture>,
    val rideId: Int,
    val user: User
)
