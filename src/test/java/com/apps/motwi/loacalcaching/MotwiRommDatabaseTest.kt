/*
 * Round trips through the Room cache, one DAO area per test. Each test builds models either by
 * constructor or, for nested ones, from JSON with Gson, then inserts them. It compares what the
 * queries return using equals, so any column lost or converted differently fails. restartApp runs
 * before each test to drop the cached singleton and open a new instance, and the database is
 * closed after each test. One test restarts mid-way to show that records outlive the instance that
 * wrote them.
 */
package com.apps.motwi.loacalcaching

import com.apps.motwi.model.device_alert.AlarmDTO
import com.apps.motwi.model.devices.DeviceInfo
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.model.locationhistory.Record
import com.apps.motwi.model.payment.Card
import com.apps.motwi.model.purchasehistory.Billing
import com.apps.motwi.model.requestedfriends.RequestedFriend
import com.apps.motwi.model.rides.RideListInfoModel.Ride
import com.apps.motwi.model.statastics.StateLocal
import com.apps.motwi.model.statastics.StatisticModel.Stat
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.websocket.model.SocketReceiverPojo
import com.apps.motwi.websocket.model.TerminalInformation
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Each cache job writes through a DAO and reads back through the database the app builds
 * (MotwiRommDatabase.getDatabase), on the generated schema of MotwiRommDatabase_Impl.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MotwiRommDatabaseTest {
    /**
     * Used for models whose nested objects are easier to write as JSON than through their
     * constructors.
     */
    private val gson = Gson()
    private lateinit var db: MotwiRommDatabase

    /**
     * The reified type lets callers write json<Friend>(...) or rely on the expected type. The
     * plain Class lookup keeps no generic arguments, so it serves only non-generic models.
     */
    private inline fun <reified T> json(text: String): T = gson.fromJson(text, T::class.java)

    /** Forgets the app's cached instance, as a new process start does. */
    private fun restartApp() {
        // The old instance is closed before its reference is dropped so no connection is left
        // open; the guard is needed because the first call, from @Before, runs before db is set.
        if (::db.isInitialized) db.close()
        // The field is static, so the receiver is null; clearing it makes the next getDatabase
        // build a new instance instead of returning the closed one.
        MotwiRommDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        db = MotwiRommDatabase.getDatabase(RuntimeEnvironment.getApplication())
    }

    @Before
    fun open() = restartApp()

    @After
    fun close() = db.close()

    @Test
    fun deviceInfoDaoRoundTripsDevicesSubscriptionAndPurchases() {
        val dao = db.DeviceInfoDao()
        // The IMEI 358000000000001 passed here is the key the lookup at the end uses.
        val device = DeviceInfo(1L, 2L, "AB123", 358000000000001L, true, "Car", "yes", 12, 3, 1, "8939",
            json("""{"created":"2020","id":4,"imei":358000000000001,"name":"GT","companyId":2,"fileUrl":"u"}"""))
        dao.insertAllDeviceInfo(device)
        // Written with full names because several model packages each have a class called Result.
        val plan = com.apps.motwi.model.datasuscription.Result(true, 20, 10, "cus", "sub_1", "month", 1, 2, "visa", 5L)
        dao.insertSubscriptionPlan(plan)
        val purchase = com.apps.motwi.model.datasuscription.PurchaseData("4242", "eur", "in_1", "card", "pi_1",
            20, 10, "plan", 1, 2, 12, 3, 9.5, 6L)
        dao.insertPurchaseHistory(listOf(purchase))

        assertEquals(device, dao.getDeviceByIMEI(358000000000001L))
        assertEquals(plan, dao.getSubscriptionPlan())
        assertEquals(listOf(purchase), dao.getPurchaseHistory())
    }

    @Test
    fun friendsDaoRoundTripsFriendsAndRequests() {
        val dao = db.FriendsDao()
        // Shared user fields without surrounding braces, spliced by $person into the friend's user
        // and into both sides of the request.
        val person = """"adminUser":{"id":1,"username":"admin","file":"f.png"},"badge":2,"contact":"+39",
            "countryId":{"id":39,"iso":"IT"},"distributor":{"id":5,"fname":"D"},"fname":"Ann","id":8,
            "lname":"B","thirdPartyTrackingFlag":true"""
        // The friend's user gets type and isSelected on top of the shared fields.
        val friend = json<Friend>("""{"deviceVisible":true,"friendId":3,"id":11,"user":{$person,"type":1,"isSelected":false}}""")
        dao.insertAllFriendList(listOf(friend))
        val request = json<RequestedFriend>(
            """{"accepted":false,"created":1600000000,"id":4,"source":{$person},"target":{$person},"updated":"now"}""")
        dao.insertAllRequestFriendList(listOf(request))

        assertEquals(listOf(friend), dao.getFriendList())
        assertEquals(listOf(request), dao.getRequestFriendList())
    }

    /**
     * Builds a ride for id and IMEI, with rideId derived as id * 10 both in the nested summary and
     * in the constructor; for example ride(1, "111") carries rideId 10.
     */
    private fun ride(id: Int, imei: String) = Ride(id,
        arrayListOf(Ride.Latlong(45.1, 9.2, 100, 90, 30.5)),
        json("""{"avgSpeed":30.5,"rideId":${id * 10},"startTime":"08:00"}"""),
        imei, "Start", "1.2", "End", 30.5, 12.0, "20m", 1200, "08:20", 1600001200L, "0m", 0, 60.0,
        id * 10, "08:00", 1600000000L, "20m", "ann", false, "AB123", null, "", false)

    @Test
    fun ridesDaoReturnsTheRidesOfTheAskedDevice() {
        val dao = db.RideDao()
        val mine = ride(1, "111")
        // Two rides on different devices, so a query for "111" must return only the first one.
        dao.insertRidesInfo(listOf(mine, ride(2, "222")))

        assertEquals(listOf(mine), dao.getRidesInfo("111"))
        assertEquals(listOf(mine), dao.getRidesInfoAll("111"))
    }

    @Test
    fun recordDaoRoundTripsRecordsAndKeepsThemAcrossAppStarts() {
        val record = Record(1, 2, "111", 9.2, 45.1, 90, true, 1600000000L, 1600000001L, 1600000002L)
        db.RecordDao().insertRecord(record)
        // A new instance must still read the record, so it has to have been written to the
        // database and not held in the instance.
        restartApp()

        assertEquals(listOf(record), db.RecordDao().getAllRecord())
    }

    /**
     * The id becomes the notification id, as the mapped result below shows. type names the list
     * the alert belongs to, and archived sets its archive state.
     */
    private fun alert(id: Int, type: String, archived: Boolean) = AlarmDTO(1, "SOS", 358000000000001L, id,
        45.1, "AB123", 7, "msg", 9.2, 1600000000, "Car", 3, false, false, true, "ALARM", "title",
        1600000000L, "111", type, archived, id, 0, null)

    @Test
    fun motwiDaoKeepsAlertsApartByListAndArchive() {
        val dao = db.MotwiDao()
        dao.insertAlerts(listOf(alert(1, "Alert", false), alert(2, "Alert", false), alert(3, "AllAlert", false),
            alert(4, "Alert", true)))

        // Only alerts of list "Alert" that are not archived come back, 2 then 1, the reverse of
        // insertion; alert 3 is in another list and alert 4 is archived.
        assertEquals(listOf(alert(2, "Alert", false), alert(1, "Alert", false)), dao.getAlertsSingle("Alert", false))
        // Deletes by id across lists, so 2 and 3 go and 4 then 1 remain, archived or not.
        dao.deleteAlertsInList(listOf(2, 3))
        assertEquals(listOf(4, 1), dao.getAlertsAll().map { it.notificationId })
    }

    @Test
    fun motwiDaoRoundTripsStatistics() {
        val dao = db.MotwiDao()
        // Stored for device "111" and period "WEEKS", the two keys the fetch below filters on.
        val local = StateLocal(30.5, "Mon", 12.0, 60.0, 1200L, "s", "e", 3, 1, "Mon", 2020, 1600000000L,
            31.0, 61.0, 13.0, false, 5, "111", "WEEKS", 1, 1.2)
        dao.insertAllStatistic(local)
        val week = Stat(30.5, "W3", 12.0, 60.0, 1200L, "s", "e", 3, 1, null, 2020, 1600000000L,
            31.0, 61.0, 13.0, false, 6, "111", "weeks", 1, 1.2)
        dao.insertStatisticWeek(week)
        // The total for device "111" with its last ride nested, read back by that device.
        val total = json<com.apps.motwi.model.totalstatastics.Result>("""{"totalDistance":120.5,
            "fuel_consumption":3.5,"totalDrivenSecond":7200,"id":9,"deviceImei":"111",
            "lastRide":{"avgSpeed":30.5,"distanceCovered":12,"drivenTimeSecond":1200,"rideId":10}}""")
        dao.insertTotalStatistic(total)

        assertEquals(listOf(local), dao.fetchAllStatasticsData("111", "WEEKS"))
        assertEquals(listOf(week), dao.fetchAllStatasticsDataByWeek())
        assertEquals(total, dao.getTotalStatistic("111"))
    }

    @Test
    fun motwiDaoRoundTripsBillingCache() {
        val dao = db.MotwiDao()
        // One subscription result with a nested list and plan, parsed from JSON and read back
        // whole.
        val subscriptions = json<com.apps.motwi.model.managesubscription.Result>("""{"pid":1,
            "subscriptionInfo":[{"imei":358000000000001,"iccid":"8939","vehicleName":"Car","totalPrepaidPeriod":12,
              "vehicleModel":{"id":3,"name":"GT","file":"f.png"},"stripeChargeId":"ch_1"}],
            "planInfo":{"interval":"month","intervalCount":1,"unitAmount":9.5,"currency":"eur"}}""")
        dao.insertSuscription(subscriptions)
        val bill = Billing("visa", 2, 3L, "4242", "eur", "8939", 358000000000001L, "month", 1, "paid", "pi_1",
            4L, 1600000000, 1700000000, 8.0, 1.5, 9.5, 1, 1, 1600000000, "Car")
        dao.insertBillings(listOf(bill))
        val card = Card(3, "IT", "visa", "IT", "cus", "pass", 12, 2030, "fp", "credit", "card_1", "4242", "Ann",
            "card", true)
        dao.insertCards(listOf(card))

        assertEquals(subscriptions, dao.getAllSuscriptions())
        assertEquals(listOf(bill), dao.getAllBillingss())
        assertEquals(listOf(card), dao.getAllCards())
    }

    @Test
    fun motwiDaoRoundTripsDeviceCache() {
        val dao = db.MotwiDao()
        val current = com.apps.motwi.model.deviceCurrentInfo.Result(1, 80, 4, 3L, "111")
        dao.insertDeviceCurrentInfo(current)
        // The key lock is stored as false for "111" and then updated to true, so the read below
        // expects true.
        dao.settKeyLock(com.apps.motwi.model.panicresponse.Result(2, false, "111"))
        dao.updateKeyLock(true, "111")
        val socket = json<SocketReceiverPojo.Result>("""{"antiTheft":true,"ignitionOn":false,"latitude":45.1,
            "longitude":9.2,"title":"Car","deviceIMEI":"111","idSoket":4,
            "gpsLocationPacket":{"imei":111,"speed":30.5,"timestamp":1600000000}}""")
        dao.insertSoket(listOf(socket))
        // Looked up and deleted below by 111L.
        val terminal = TerminalInformation(5, true, "none", false, 1600000000L, true, true, 4, 6, 111L, false, 12, 3)
        dao.insertSoketTerminal(terminal)
        val contact = json<com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactNumberInfo>("""{"cid":6,
            "contact":"+39 1","email":"a@b.c","contactCountry":{"id":39,"iso":"IT"},"userCountry":{"id":39,"iso":"IT"},
            "id":7,"name":"Ann","userId":8,"isAdd":true,"isEdit":false}""")
        dao.insertContacts(listOf(contact))
        val country = Country(7, 39, "IT", "ITA", "ITALY", "Italy", 380, 39)
        dao.insertCountries(listOf(country))
        val model = com.apps.motwi.model.device_mdls.ResultDeviceModel(8, true, "lithium", false, 2, "M1", true, "S1", false)
        dao.insertCustomModels(listOf(model))

        assertEquals(current, dao.getDeviceCurrentInfo("111"))
        assertEquals(com.apps.motwi.model.panicresponse.Result(2, true, "111"), dao.getKeyLock("111"))
        assertEquals(listOf(socket), dao.getSoket("111"))
        assertEquals(terminal, dao.getSoketTerminal(111L))
        assertEquals(listOf(contact), dao.getAllContacts())
        assertEquals(listOf(country), dao.getAllCountries())
        assertEquals(listOf(model), dao.getAllCustomModels())
        // After the delete, the single-row query must return null rather than throw.
        dao.deleteSoketTerminal(111L)
        assertNull(dao.getSoketTerminal(111L))
    }
}
