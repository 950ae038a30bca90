/*
 * Checks that RideMasterDBHelper.deleteByRideID removes one ride from the Room rides table and
 * keeps every other ride. Two rides of one device and one of another are inserted, ride 1 is
 * deleted with deviceImeiRide set to the first device, and each device's remaining ids are read
 * back. The plain Application config keeps the app's own Application class out of the run.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.model.rides.RideListInfoModel.Ride
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A ride deleted in the ride details leaves the offline rides of its device, and only it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RideMasterDBHelperTest {

    /**
     * Builds a Ride from JSON with rideId 5000 plus id, e.g. id 2 gives rideId 5002.
     */
    private fun ride(id: Int, imei: String): Ride = Gson().fromJson(
        """{"id":$id,"rideId":${5000 + id},"deviceImei":"$imei","mergeRideIds":"","merged":false,"isSelected":false,"pictureList":[]}""",
        Ride::class.java
    )

    @Test
    fun deletingARideKeepsTheOtherRidesOfTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        SharedPreferenceManager.init(app)
        SharedPreferenceManager.write("deviceImeiRide", "861234567890123")
        val dao = MotwiRommDatabase.getDatabase(app).RideDao()
        dao.insertRidesInfo(listOf(ride(1, "861234567890123"), ride(2, "861234567890123")))
        dao.insertRidesInfo(listOf(ride(3, "861234567890456")))

        RideMasterDBHelper(app).deleteByRideID(1, app)

        assertEquals(listOf(2), dao.getRidesInfoAll("861234567890123").map { it.id })
        assertEquals(listOf(3), dao.getRidesInfoAll("861234567890456").map { it.id })
    }
}
