/*
 * Room data access for cached device info, subscription plans and purchase history. Each table has
 * REPLACE inserts and deletes that clear the whole table or remove one imei.
 */
package com.apps.motwi.loacalcaching

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.apps.motwi.model.datasuscription.PurchaseData
import com.apps.motwi.model.datasuscription.Result
import com.apps.motwi.model.devices.DeviceInfo

@Dao
interface DeviceInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllDeviceInfo(order: DeviceInfo)

    /**
     * Returns null when no row has this imei.
     */
    @Query("Select * from deviceInfo where imei=:imei")
    fun getDeviceByIMEI(imei: Long): DeviceInfo?

    @Query("Select * from subscriptionPlan")
    fun getSubscriptionPlan(): Result

    @Query("Delete from deviceInfo where imei=:imei")
    fun deleteDeviceInfoByIMEI(imei: Long)

    @Query("Delete from deviceInfo")
    fun deleteAllDeviceInfo()

    /**
     * A plan whose key is already stored is overwritten, but plans with other keys stay until
     * deleteAllSubscriptions clears them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubscriptionPlan(subscription: Result)

    @Query("Delete from subscriptionPlan")
    fun deleteAllSubscriptions()

    @Query("Delete from purchaseHistory")
    fun deleteAllPurchaseHistory()

    @Query("Select * from purchaseHistory")
    fun getPurchaseHistory():List<PurchaseData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPurchaseHistory(order: List<PurchaseData>)
}
