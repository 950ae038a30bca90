/*
 * Room access for cached rides per device, keyed by rideId and filtered by imei. Reads are capped,
 * old rides are trimmed, and places and coordinates are updated in place. For example,
 * deleteAbove100 with limit 100 on a device holding 130 rides removes its 30 oldest by
 * rideStarTime.
 */
package com.apps.motwi.loacalcaching

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.apps.motwi.model.rides.RideListInfoModel

@Dao
interface RidesDoq {
    /**
     * Returns at most the 100 newest rides by rideStarTime; a null imei matches nothing.
     */
    @Query("Select * from rides_info where imei = :imei ORDER BY rideStarTime DESC LIMIT 100")
    fun getRidesInfo(imei: String?): List<RideListInfoModel.Ride>


    @Query("Select * from rides_info where imei = :imei")
    fun getRidesInfoAll(imei: String?): List<RideListInfoModel.Ride>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRidesInfo(ridesInfo: List<RideListInfoModel.Ride>?)

    // Keeps only the newest :limit rides of the device
    @Query("Delete  from rides_info where imei = :imei AND rideId NOT IN (SELECT rideId FROM rides_info WHERE imei = :imei  ORDER BY rideStarTime DESC LIMIT :limit)")
    fun deleteAbove100(imei: String, limit: Int)

    @Query("Delete from rides_info where imei = :imei")
    fun deleteRidesInfoAll(imei: String)

    /**
     * A null id matches no row, so nothing changes.
     */
    @Query("UPDATE rides_info SET rideStartPlace=:start WHERE rideId= :id")
    fun updateStart(start: String, id: Int?)

    @Query("UPDATE rides_info SET rideEndPlace=:end WHERE rideId= :id")
    fun updateEnd(end: String, id: Int?)


    /**
     * Keeps only the lowest rideId of each imei: a device with rideIds 5, 7 and 9 keeps just 5.
     */
    @Query("Delete  from rides_info where rideId NOT IN (SELECT MIN(rideId) FROM rides_info GROUP BY imei)")
    fun deleteDuplicate()

    /**
     * Overwrites the whole coordinate value of one ride.
     */
    @Query("UPDATE rides_info SET coordinate = :list WHERE rideId = :id")
    fun updateCoordinate(list: ArrayList<RideListInfoModel.Ride.Latlong>,id:Int?)

}
