/*
 * Wraps a status, a message and a list of Result records that starts empty rather than null.
 */
package com.apps.motwi.model.ride_mbp

import java.util.ArrayList

data class RideMbp (

    var status  : Int?             = null,

    var message : String?          = null,

    var result  : ArrayList<Result> = arrayListOf()
)
