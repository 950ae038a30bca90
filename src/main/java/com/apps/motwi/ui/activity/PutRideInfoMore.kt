/*
 * Saves the activity's ridesInfoOther list through RideDao on the database from
 * MotwiRommDatabase.getDatabase, and logs any exception under the activity's TAG instead of
 * rethrowing it.
 */
package com.apps.motwi.ui.activity

import android.util.Log

import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication

internal fun putRideInfoMore(ridesActivity:RidesActivity) {
    try {
        // A null application instance fails the !! here, and that exception is caught and logged
        // too.
        val db = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()!!)
        db.RideDao().insertRidesInfo(ridesActivity.ridesInfoOther)
    } catch (e: Exception) {
        Log.e(ridesActivity.TAG, e.message, e)
    }
}
