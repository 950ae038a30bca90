/*
 * Room data access for most other cached data: device models, countries, subscriptions, billings,
 * cards, contacts, per-device current info, key lock state, statistics, alerts and socket terminal
 * data. Each group pairs a REPLACE insert with reads and deletes, so a refresh is a delete
 * followed by an insert. The *Logout methods empty whole tables without any device filter. Queries
 * written as IN (:imei) with a single String bind one value, so they act like imei = :imei.
 */
package com.apps.motwi.loacalcaching

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.apps.motwi.model.device_alert.AlarmDTO
import com.apps.motwi.model.device_mdls.ResultDeviceModel
import com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactNumberInfo
import com.apps.motwi.model.managesubscription.Result
import com.apps.motwi.model.payment.Card
import com.apps.motwi.model.purchasehistory.Billing
import com.apps.motwi.model.statastics.StateLocal
import com.apps.motwi.model.statastics.StatisticModel
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.websocket.model.SocketReceiverPojo
import com.apps.motwi.websocket.model.TerminalInformation

@Dao
interface MotwiDao {
    //Local custom device model
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCustomModels(result: List<ResultDeviceModel>)

    @Query("SELECT * From model")
    fun getAllCustomModels(): List<ResultDeviceModel>

    @Query("Delete From model")
    fun deleteCustomModels()

    //Countries
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCountries(order: List<Country>)

    @Query("SELECT * From countries")
    fun getAllCountries(): List<Country>

    @Query("Delete From countries")
    fun deleteCountries()

    //Suscription
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSuscription(order: Result)

    /**
     * Room returns the first row when the table holds several and null when it is empty.
     */
    @Query("SELECT * From suscriptions")
    fun getAllSuscriptions(): Result?

    @Query("Delete From suscriptions")
    fun deleteSuscriptions()

    //Billings
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBillings(order: List<Billing>)

    @Query("SELECT * From billings")
    fun getAllBillingss(): List<Billing>

    @Query("Delete From billings")
    fun deleteBillings()

    //Cards
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCards(order: List<Card>)

    @Query("SELECT * From cards")
    fun getAllCards(): List<Card>

    @Query("Delete From cards")
    fun deleteCards()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDeviceCurrentInfo(deviceInfo: com.apps.motwi.model.deviceCurrentInfo.Result)

    @Query("SELECT * From deviceCurrentInfo where imei IN (:imei)")
    fun getDeviceCurrentInfo(imei: String): com.apps.motwi.model.deviceCurrentInfo.Result?

    @Query("Delete From deviceCurrentInfo")
    fun deleteDeviceInfoAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun settKeyLock(data: com.apps.motwi.model.panicresponse.Result)

    /**
     * Returns null when no lock row matches the device.
     */
    @Query("SELECT * From deviceKeyLock where deviceImei IN (:imei)")
    fun getKeyLock(imei: String): com.apps.motwi.model.panicresponse.Result?

    @Query("UPDATE deviceKeyLock SET isLock=:status WHERE deviceImei= :imei")
    fun updateKeyLock(status: Boolean, imei: String)

    /**
     * Removes the lock row of one device only; deleteAllStatasticsDataLocalLogout clears the same
     * table for every device.
     */
    @Query("Delete From deviceKeyLock where deviceImei IN (:imei)")
    fun deleteKeyLock(imei: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTotalStatistic(result: com.apps.motwi.model.totalstatastics.Result)

    /**
     * Same SQL as getTotalStatisticByImei; both return null when the device has no row.
     */
    @Query("SELECT * From totalDeviceStatistic where imei IN (:imei)")
    fun getTotalStatistic(imei: String): com.apps.motwi.model.totalstatastics.Result?

    @Query("SELECT * From totalDeviceStatistic where imei IN (:imei)")
    fun getTotalStatisticByImei(imei: String): com.apps.motwi.model.totalstatastics.Result?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContacts(order: List<EmergencyContactNumberInfo>)

    @Query("SELECT * From contacts")
    fun getAllContacts(): List<EmergencyContactNumberInfo>

    @Query("Delete From contacts")
    fun deleteContacts()

    @Query("Delete From totalDeviceStatistic where imei IN (:imei)")
    fun deleteTotalStatisticByImei(imei: String)

    /**
     * Despite the name, takes no imei and empties totalDeviceStatistic for every device.
     */
    @Query("Delete From totalDeviceStatistic")
    fun deleteTotalStatisticByImeiLogout()

    @Query("Delete From deviceCurrentInfo where imei IN (:imei)")
    fun deleteCurrentDeviceInfoAll(imei: String)

    @Query("Delete From deviceCurrentInfo")
    fun deleteCurrentDeviceInfoAllLogout()

    /**
     * Clears deviceKeyLock, not statistics; statetics is cleared by deleteStatasticsAllLogout and
     * deleteStatastics.
     */
    @Query("Delete From deviceKeyLock")
    fun deleteAllStatasticsDataLocalLogout()

    @Query("Delete From statetics")
    fun deleteStatasticsAllLogout()

    @Query("Delete From countries")
    fun deleteCountriesAllLogout()

    @Query("Delete From terminalInfo")
    fun deleteSoketAllLogout()

    @Query("Delete From contacts")
    fun deleteContactsAll()

    /**
     * Room stores booleans as 0 or 1, so isArchived picks archived or live alerts of one
     * alertBelongsTo value; deleteAlertsAll runs the same statement.
     */
    @Query("Delete From alerts where alertBelongsTo IN (:alertType) and isArchived IN (:isArchived)")
    fun deleteAlerts(alertType: String, isArchived: Boolean)

    @Query("Delete From alerts")
    fun deleteAlertsAllLogout()


    @Query("Delete From alerts where alertBelongsTo IN (:alertType) and isArchived IN (:isArchived)")
    fun deleteAlertsAll(alertType: String, isArchived: Boolean)

    @Query("Delete From notificationsReqst where id IN (:notificationId)")
    fun deleteReqstAlerts(notificationId: Int)

    /**
     * Room expands idList into one placeholder per element inside the IN clause.
     */
    @Query("Delete From alerts where id IN (:idList)")
    fun deleteAlertsInList(idList: List<Int>)

    /**
     * Only non-archived alerts change, and a null notificationId compares as SQL NULL, so no row
     * is updated.
     */
    @Query("UPDATE alerts SET isTransferred=:isTransfer where id= :notificationId and isArchived=false")
    fun updateTransferStatus(isTransfer: Boolean, notificationId: Int?)

    //Alarms
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAlerts(order: List<AlarmDTO>)


    /**
     * Newest first by id; getAlertsSingleAll returns the same rows oldest first.
     */
    @Query("Select * from alerts where alertBelongsTo IN (:alertType) and isArchived IN (:isArchived) ORDER BY id DESC")
    fun getAlertsSingle(alertType: String, isArchived: Boolean): List<AlarmDTO>

    @Query("Select * from alerts where alertBelongsTo IN (:alertType) and isArchived IN (:isArchived) ORDER BY id ASC")
    fun getAlertsSingleAll(alertType: String, isArchived: Boolean): List<AlarmDTO>

    @Query("Select * from alerts ORDER BY id DESC")
    fun getAlertsAll(): List<AlarmDTO>

    /**
     * The two insertAllStatistic overloads differ only in parameter type: a list of
     * StatisticModel.Stat or a single StateLocal.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllStatistic(order: List<StatisticModel.Stat>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllStatistic(result: StateLocal)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStatisticWeek(order: StatisticModel.Stat)

    /**
     * Filters by both device and period. The frequent strings used elsewhere here are 'days',
     * 'weeks' and 'months', and any other value returns an empty list.
     */
    @Query("Select * from statetics where deviceId = :imei and frequent = :frequent  ORDER BY id DESC")
    fun fetchAllStatasticsData(imei: String, frequent: String): List<StateLocal>

    /**
     * Unlike fetchAllStatasticsData, these period queries have no device filter and return rows
     * for all devices.
     */
    @Query("Select *  from statetics  where frequent='days' ORDER BY id DESC")
    fun fetchAllStatasticsDataByDays(): List<StatisticModel.Stat>

    @Query("Select *  from statetics  where frequent='weeks' ORDER BY id DESC")
    fun fetchAllStatasticsDataByWeek(): List<StatisticModel.Stat>

    /**
     * Same SQL and ordering as fetchAllStatasticsDataByWeek.
     */
    @Query("Select * from statetics where frequent='weeks' ORDER BY id DESC")
    fun fetchAllStatasticsDataByWeekForAvg(): List<StatisticModel.Stat>

    @Query("Select *  from statetics  where frequent='months' ORDER BY id DESC")
    fun fetchAllStatasticsDataByMonth(): List<StatisticModel.Stat>

    /**
     * Removes only one device's rows for one period; other periods and devices stay.
     */
    @Query("Delete From statetics where deviceId IN (:imei) and frequent IN(:frequent)")
    fun deleteAllStatasticsData(imei: String, frequent: String)

    @Query("Delete From statetics")
    fun deleteStatastics()

    /**
     * Despite the name, deletes the alerts rows of one device, not statistics.
     */
    @Query("Delete From alerts where deviceId IN (:imei)")
    fun deleteStatasticsDetailsAlerts(imei: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSoket(order: List<SocketReceiverPojo.Result>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSoketTerminal(order: TerminalInformation)

    /**
     * A null imei compares as SQL NULL, so no row matches and null is returned.
     */
    @Query("Select * from terminalInfo where imei = :imei")
    fun getSoketTerminal(imei: Long?): TerminalInformation?

    @Query("Delete from terminalInfo where imei = :imei")
    fun deleteSoketTerminal(imei: Long?)

    /**
     * Returns every socket row stored for the device, in no guaranteed order.
     */
    @Query("Select * from soket where imei = :imei")
    fun getSoket(imei: String): List<SocketReceiverPojo.Result>

    @Query("Delete from soket where imei = :imei")
    fun deleteSoket(imei: String)

}
