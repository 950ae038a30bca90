/*
 * Saves the activity's ridesInfo list through RideDao on the database from
 * MotwiRommDatabase.getDatabase, and logs any exception under the activity's TAG instead of
 * rethrowing it.
 */
package com.apps.motwi.ui.activity

import android.util.Log

import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication

internal fun putFirstRideInfo(ridesActivity:RidesActivity) {
    try {
        // A null application instance fails the !! here, and that exception is caught and logged
        // too.
        val db = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()!!)
        db.RideDao().insertRidesInfo(ridesActivity.ridesInfo)
    } catch (e: Exception) {
        Log.e(ridesActivity.TAG, e.message, e)
    }
}
