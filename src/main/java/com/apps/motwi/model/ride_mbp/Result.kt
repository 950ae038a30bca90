/*
 * Holds one ride's figures in a data class whose properties all default to null, so an instance
 * can be built empty and filled in later.
 */
package com.apps.motwi.model.ride_mbp

import java.io.Serializable

/**
 * Serializable only works while every property type also serializes, as these boxed numbers,
 * Boolean and String do.
 */
data class Result(

    var rideId              : Int?     = null,

    var distanceCovered     : Double?  = null,

    var drivenTimeSecond    : Int?     = null,

    var avgSpeed            : Int?     = null,

    var startTime           : String?  = null,

    var endTime             : String?  = null,

    var drivenTime          : String?  = null,

    var startTimestamp      : Int?     = null,

    var endTimestamp        : Int?     = null,

    var maxSpeed            : Double?  = null,

    var mergeId             : Int?     = null,

    var mergeRideIds        : String?  = null,

    var merged              : Boolean? = null,

    var totalTime           : String?  = null
):Serializable
