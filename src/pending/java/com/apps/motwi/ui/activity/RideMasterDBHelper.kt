package com.apps.motwi.ui.activity

import android.content.Context
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.utility.SharedPreferenceManager

/**
 * The rides cached for offline use, per device (Room, RideDao).
 */
class RideMasterDBHelper(private val context: Context) {

    /**
     * Takes the ride with this id out of the cached rides of the device shown in the rides
     * screen, so a deleted ride does not come back offline.
     */
    fun deleteByRideID(id: Int, context: Context = this.context) {
        SharedPreferenceManager.init(context)
        val imei = SharedPreferenceManager.read("deviceImeiRide", "").toString()
            .ifEmpty { SharedPreferenceManager.read("deviceImei", "").toString() }
        val dao = MotwiRommDatabase.getDatabase(context).RideDao()
        val rides = dao.getRidesInfoAll(imei)
        if (rides.none { it.id == id }) return
        dao.deleteRidesInfoAll(imei)
        dao.insertRidesInfo(rides.filter { it.id != id })
    }
}
