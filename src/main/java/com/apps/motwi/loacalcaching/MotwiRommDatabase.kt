/*
 * Declares the Room database that holds every cached table and hands out one shared instance.
 * getDatabase builds it on the first call, and Room implements the five abstract DAO getters on
 * that instance.
 */
package com.apps.motwi.loacalcaching

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.apps.motwi.model.datasuscription.PurchaseData
import com.apps.motwi.model.device_alert.AlarmDTO
import com.apps.motwi.model.devices.DeviceInfo
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.model.locationhistory.Record
import com.apps.motwi.model.payment.Card
import com.apps.motwi.model.purchasehistory.Billing
import com.apps.motwi.model.requestedfriends.RequestedFriend
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.model.statastics.StateLocal
import com.apps.motwi.model.statastics.StatisticModel
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.websocket.model.SocketReceiverPojo
import com.apps.motwi.websocket.model.TerminalInformation

/**
 * Any table a DAO queries must belong to an entity listed here, because Room checks the SQL
 * against these entities at compile time. Changing any entity also needs a higher version.
 */
@Database(
    entities = [
        DeviceInfo::class,
        Friend::class,
        RequestedFriend::class,
        RideListInfoModel.Ride::class,
        Record::class,
        PurchaseData::class,
        StatisticModel.Stat::class,
        com.apps.motwi.model.datasuscription.Result::class,
        com.apps.motwi.model.device_mdls.ResultDeviceModel::class,
        Country::class,
        com.apps.motwi.model.managesubscription.Result::class,
        Billing::class,
        Card::class,
        AlarmDTO::class,
        com.apps.motwi.model.deviceCurrentInfo.Result::class,
        com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactNumberInfo::class,
        StateLocal::class,
        SocketReceiverPojo.Result::class,
        TerminalInformation::class,
        com.apps.motwi.model.panicresponse.Result::class,
        com.apps.motwi.model.totalstatastics.Result::class


    ],
    version = 54,
    exportSchema = false
)
abstract class MotwiRommDatabase : RoomDatabase() {
    abstract fun DeviceInfoDao(): DeviceInfoDao
    abstract fun FriendsDao(): FriendsDao
    abstract fun RideDao(): RidesDoq
    abstract fun RecordDao(): RecordDao
    abstract fun MotwiDao(): MotwiDao


    companion object {
        @Volatile
        private var INSTANCE: MotwiRommDatabase? = null


        fun getDatabase(context: Context): MotwiRommDatabase =
            INSTANCE ?: synchronized(this) {
                // This second check inside the lock stops a thread that raced past the outer null
                // check from building a second database.
                INSTANCE?.let { return@synchronized it }
                // applicationContext keeps the singleton from holding an Activity. When the stored
                // version differs and no migration exists, fallbackToDestructiveMigration drops
                // and recreates all tables, wiping every cache. allowMainThreadQueries lets these
                // DAOs run on the UI thread, where Room would otherwise throw.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    MotwiRommDatabase::class.java, "motwi_database"
                )
                    .fallbackToDestructiveMigration()

                    .allowMainThreadQueries()
                    .build()
                INSTANCE = instance
                instance
            }
    }
}
