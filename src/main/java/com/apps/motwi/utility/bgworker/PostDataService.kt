/*
 * Syncs the local ride cache for every device listed in shared preferences, one device at a time,
 * and then schedules GetRideCoordinatorsBgWorker. onHandleWork parses the IMEI list into
 * DeviceList1 and then blocks on the workDone latch. Meanwhile addDataToDB, the IO coroutines and
 * the Retrofit callbacks pass control to one another, and only terminateService releases the
 * latch. A device with an empty cache gets a first page that replaces its rows. A device with
 * cached rides gets paged requests keyed by its newest cached ride, until a page comes back empty
 * and deviceCount moves on. Progress is kept in instance fields (deviceCount, deviceImei,
 * ridesInfo), so the chain relies on being the only one running, and any network, status or parse
 * failure ends the whole run.
 */
package com.apps.motwi.utility.bgworker

import android.content.Context
import android.content.Intent
import android.util.Log
import java.util.concurrent.CountDownLatch

import androidx.core.app.JobIntentService
import androidx.lifecycle.MutableLiveData
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest

import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.ServerResponse
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.GetRideCoordinatorsBgWorker
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Work runs on JobIntentService's background thread. deviceCount and the device lists belong to
 * the instance, not to one intent, so they carry over between intents handled by the same
 * instance.
 */
class PostDataService : JobIntentService() {

    val TAG = "PostDataService"
    var ridesInfoList: MutableLiveData<ServerResponse<ArrayList<RideListInfoModel.Ride>>> = MutableLiveData()
    /**
     * Receives each successful paged response body through postValue; first-page responses from
     * loadRideinfo are not posted here.
     */
    var ridesInfoMoreList: MutableLiveData<ServerResponse<ArrayList<RideListInfoModel.Ride>>> = MutableLiveData()
    /**
     * When true, addDataToDB pages backwards from the oldest cached ride and moves on after three
     * pages; when false, it pages forward from the newest cached ride.
     */
    private var currentDeviceEmpty: Boolean = false
    /**
     * Counts backward pages requested for the current device; it is reset to 0 whenever the
     * three-page limit moves deviceCount on.
     */
    private var currentDeviceCount: Int = 0
    /**
     * IMEI of the device being processed. It is set in addDataToDB and read later by callbacks and
     * coroutines, so it must not change until that device's page is stored.
     */
    private var deviceImei: String = ""
    /**
     * Index into DeviceList1 of the current device; once it reaches the list size, addDataToDB
     * ends the run.
     */
    private var deviceCount: Int = 0
    val DeviceList1: ArrayList<Device> = ArrayList<Device>()
    /**
     * Holds the IMEI strings already added, so that DeviceList1 gets one entry per IMEI; both
     * lists are filled together.
     */
    val Devices1 = ArrayList<String>()
    /**
     * The page about to be written; addFirstPageToList and addDataTLst clear and refill it before
     * each database write.
     */
    private var ridesInfo: ArrayList<RideListInfoModel.Ride> = ArrayList<RideListInfoModel.Ride>()
    /**
     * Replaced on each onHandleWork call, so terminateService always counts down the latch of the
     * intent currently being handled.
     */
    private var workDone: CountDownLatch = CountDownLatch(1)
    /**
     * Built once per service instance and enqueued at the end of the run.
     */
    var mWorkRequest: WorkRequest = OneTimeWorkRequest.Builder(GetRideCoordinatorsBgWorker::class.java)
        .build()

    companion object {
        const val SERVICE_JOB_ID = 5047
        // Set in init to the most recently constructed service; calling terminateService before
        // any instance exists throws UninitializedPropertyAccessException.
        lateinit var instance: PostDataService

        // Counts down first so that the blocked onHandleWork can return, then stops the service;
        // code after a call to this keeps running.
        fun terminateService() {
            instance.workDone.countDown()
            instance.stopSelf()
        }

        // Both arguments must be non-null, or the !! throws NullPointerException; every enqueue
        // uses the same job ID for this class, as JobIntentService requires.
        fun enqueueWork(
            context: Context?,
            work: Intent?
        ) {
            enqueueWork(
                context!!,
                PostDataService::class.java, SERVICE_JOB_ID,
                work!!
            )
        }
    }

    init {
        instance = this
    }

    /**
     * Returns only after terminateService counts down this latch, because the real work finishes
     * later in callbacks and coroutines on other threads.
     */
    override fun onHandleWork(intent: Intent) {
        workDone = CountDownLatch(1)
        onHandleIntent(intent)
        workDone.await()
    }

    private fun onHandleIntent(intent: Intent) {
        getAllDeviceIfo()
    }

    fun getAllDeviceIfo() {
        var read = SharedPreferenceManager.read("imeiList", "")

        // A missing preference reads as empty and skips parsing. addDataToDB then finds no devices
        // and goes straight to ending the run and scheduling the worker.
        if (read != "") {
            if (!read.isNullOrEmpty()) {
                val result = Gson().fromJson(
                    read,
                    DeviceModel::class.java
                )
                // With no result object the method stops the service before addDataToDB, so
                // nothing is loaded.
                if (result?.result == null) {
                    terminateService()
                    return
                }

                // A result whose devices list is null throws NullPointerException here, outside
                // any catch.
                if (!result?.result?.devices!!.isEmpty()) {
                    for (deviceData in result.result.devices) {
                        // A device without an IMEI is skipped; the others are keyed by their
                        // IMEI text.
                        if (deviceData.imei != null && !Devices1.contains("${deviceData.imei}")) {
                            Devices1.add("${deviceData.imei}")
                            DeviceList1.add(deviceData)
                        }
                    }
                }
            }
        }

        addDataToDB()
    }


    /**
     * Dispatcher of the chain. It is called once from getAllDeviceIfo and again after every stored
     * page or empty device, and each time it picks the next request for device deviceCount or ends
     * the run once every device is done.
     */
    private fun addDataToDB() {
        // In backward mode, a device that has had three pages moves on: the count resets, the page
        // buffer empties and forward mode returns.
        if (currentDeviceEmpty) {
            if (deviceCount < DeviceList1.size) {
                if (currentDeviceCount >= 3) {
                    Log.d("RidesLoadig", deviceImei + ",,cout::" + currentDeviceCount + ",," + deviceCount)
                    deviceCount++
                    currentDeviceCount = 0
                    ridesInfo?.clear()
                    currentDeviceEmpty = false
                }
            }
        }

        // The cache is read again on each pass, so the ride id sent next reflects the page stored
        // just before.
        if (deviceCount < DeviceList1?.size!!) {
            deviceImei = "${DeviceList1[deviceCount].imei}"
            // Room queries run on an IO coroutine, in a scope not tied to the service's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                val RideDao =
                    MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()!!).RideDao()
                val result = RideDao.getRidesInfo(deviceImei)

                if (result != null) {
                    if (result.isNotEmpty()) {
                        Log.d("PostDataService", "result -- " + result.size)
                        var ridesInfo1 = ArrayList<RideListInfoModel.Ride>()
                        ridesInfo1.addAll(result)
                        // Newest rides first
                        ridesInfo1.sortWith(Comparator { o1, o2 ->
                            if (o1.startTimestamp != null && o2.startTimestamp != null) {
                                if (o1.startTimestamp > o2.startTimestamp) {
                                    -1
                                } else if (o1.startTimestamp < o2.startTimestamp) {
                                    1
                                } else {
                                    0
                                }

                            } else {
                                0
                            }
                        })

                        Log.d("PostDataService", "ridesInfo1 -- " + ridesInfo1.size)

                        // Backward mode sends the oldest cached ride id with false, and forward
                        // mode sends the newest with true. With cached timestamps 9, 7 and 5,
                        // forward mode sends the id of the ride stamped 9.
                        if (currentDeviceEmpty) {
                            currentDeviceCount++
                            Log.d("PostDataService", ridesInfo1[ridesInfo1.size - 1]?.rideId.toString())
                            ridesInfo1[ridesInfo1.size - 1]?.rideId?.let {
                                loadRideinfoPagination(deviceImei, it, false)
                            }
                        } else {
                            Log.d("PostDataService", ridesInfo1[0]?.rideId.toString())
                            ridesInfo1[0]?.rideId?.let {
                                loadRideinfoPagination(deviceImei, it, true)
                            }
                        }
                    } else {
                        Log.d("PostDataService", "result.toString()")
                        // An empty cache asks for a first page with id -1 and false;
                        // loadRideinfo's response replaces the device's rows.
                        loadRideinfo(deviceImei, -1, false)
                    }
                } else {
                    Log.d("PostDataService", "result.toString()" + "hhhh")
                    loadRideinfo(deviceImei, -1, false)
                }
                Log.d("PostDataService", result.toString())
            }
        } else {
            // Past the last device: the latch is released first, then any running
            // GetCoordiatorsDataService is stopped, and the worker is enqueued in either case.
            terminateService()
            Log.d("PostDataService", "terminateServiceLoadCoordiate")
            var isServiceRunning = UtilsJva.checkServiceRunning(
                GetCoordiatorsDataService::class.java,
                this@PostDataService
            )
            Log.d("PostDataService", isServiceRunning.toString())
            if (isServiceRunning == false) {
                var WorkManager = WorkManager.getInstance(this@PostDataService)
                WorkManager.enqueue(mWorkRequest)
            } else {
                GetCoordiatorsDataService.terminateService()
                var WorkManager = WorkManager.getInstance(this@PostDataService)
                WorkManager.enqueue(mWorkRequest)
            }

        }
    }

    /**
     * Needs a network connection and a non-empty usersid, and any other outcome calls
     * terminateService. A failure on one device therefore ends the run for all the remaining
     * devices.
     */
    fun loadRideinfoPagination(
        selectedDevice: String,
        rideID: Int,
        newDataFlag: Boolean
    ) {
        if (Utils.isNetworkConnected(getApplication())) {
            val usersid = SharedPreferenceManager.read("usersid", "")
            if (usersid != "") {
                val deviceImei = selectedDevice
                val jsonObject = JsonObject()
                val userId = SharedPreferenceManager.read("userId", "")
                // userId and the IMEI must be numeric text: toInt and toLong throw
                // NumberFormatException otherwise, and nothing here catches it.
                jsonObject.addProperty("adminuserId", userId?.toInt())
                jsonObject.addProperty("deviceImei", deviceImei.toLong())
                jsonObject.addProperty("distributorId", DISTRIBUTORID)

                Log.d("riderequestObject", jsonObject.toString())

                val getRideLists =
                    ApiUtils.getInstance().getRideLists(jsonObject, 10, rideID, newDataFlag)
                getRideLists.enqueue(object :
                    Callback<ServerResponse<ArrayList<RideListInfoModel.Ride>>> {
                    override fun onResponse(
                        call: Call<ServerResponse<ArrayList<RideListInfoModel.Ride>>>,
                        response: Response<ServerResponse<ArrayList<RideListInfoModel.Ride>>>
                    ) {

                        // Runs on every response, before the body is checked.
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())

                        if (response.body() != null) {
                            try {
                                var status = false
                                // Only a status of exactly 1 counts as success; a null or any
                                // other status stops the service.
                                if (response.body()?.status != null){
                                    if (response.body()?.status == 1){
                                        status = true
                                    }
                                }
                                if (status) {
                                    // A null result throws NullPointerException here. The catch
                                    // prints it and stops the service.
                                    addDataTLst(response.body()!!.result!!)
                                    // Posted only after addDataTLst returns without throwing.
                                    ridesInfoMoreList.postValue(response.body())
                                } else {
                                    terminateService()
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                                terminateService()
                            }
                        } else {
                            terminateService()

                            Log.d("Hgghfgh", "errorString")


                        }
                    }

                    // A transport failure ends the whole run, not just this device.
                    override fun onFailure(
                        call: Call<ServerResponse<ArrayList<RideListInfoModel.Ride>>>,
                        t: Throwable
                    ) {
                        terminateService()
                    }

                })
            } else {
                terminateService()
            }
        } else {
            terminateService()
        }
    }

    /**
     * Handles the first page of a device whose cache was empty.
     */
    private fun addFirstPageToList(resultModel: ArrayList<RideListInfoModel.Ride>?) {
        Log.d("obtai", resultModel.toString() + deviceImei)
        if (resultModel != null && resultModel.isNotEmpty()) {
            // Each ride is stamped with the current IMEI, so its rows carry the value that
            // deleteRidesInfoAll and getRidesInfo are later called with.
            for (ride in resultModel) {
                ride.deviceImei = deviceImei
            }

            ridesInfo?.clear()
            ridesInfo?.addAll(resultModel)
            ridesInfo?.sortWith(Comparator { o1, o2 ->
                if (o1.startTimestamp != null && o2.startTimestamp != null) {
                    if (o1.startTimestamp > o2.startTimestamp) {
                        -1
                    } else if (o1.startTimestamp < o2.startTimestamp) {
                        1
                    } else {
                        0
                    }

                } else {
                    0
                }
            })
            Log.d("rides", "ridesInfo.toString()")
            // The first page replaces the device's rows. The next addDataToDB pass then finds a
            // non-empty cache and switches to forward paging.
            replaceDataInDB()
        } else {
            // a device with no rides: on to the next one
            deviceCount++
            addDataToDB()
        }
    }

    /**
     * Handles a paged response. A non-empty page is appended to the cache through putDataToDB, and
     * an empty page moves the chain on.
     */
    private fun addDataTLst(resultModel: ArrayList<RideListInfoModel.Ride>?) {
        Log.d("obtai", resultModel.toString() + deviceImei)
        if (resultModel != null) {

            if (resultModel.isNotEmpty()) {
                var checkDeviceImei = deviceImei.equals(
                    SharedPreferenceManager.read(
                        "deviceImei",
                        ""
                    ).toString()
                )
                ridesInfo?.clear()
                ridesInfo?.addAll(resultModel)
                ridesInfo?.sortWith(Comparator { o1, o2 ->
                    if (o1.startTimestamp != null && o2.startTimestamp != null) {
                        if (o1.startTimestamp > o2.startTimestamp) {
                            -1
                        } else if (o1.startTimestamp < o2.startTimestamp) {
                            1
                        } else {
                            0
                        }

                    } else {
                        0
                    }
                })
                Log.d("rides", "ridesInfo.toString()")
                putDataToDB()
            } else {
                // In forward mode an empty page means nothing is newer than the newest cached
                // ride, so the device is done. Backward mode keeps deviceCount and relies on the
                // three-page limit in addDataToDB.
                if (!currentDeviceEmpty) {
                    deviceCount++
                }
                addDataToDB()
            }
        }
    }

    /**
     * Appends the page without deleting first. A failed insert is only logged and the chain goes
     * on, so the trim and the next step still run.
     */
    private fun putDataToDB() {
        Log.d("ridesSizeee", ridesInfo?.size.toString() + ",,," + deviceImei)
        Log.d("rides", ridesInfo.toString())
        if (ridesInfo != null) {
            CoroutineScope(Dispatchers.IO).launch {
                try {

                    MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()!!).RideDao()
                        .insertRidesInfo(ridesInfo)
                } catch (e: java.lang.Exception) {
                    Log.e(TAG, e.message, e)
                }
                val RideDao1 =
                    MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()!!).RideDao()
                val result = RideDao1.getRidesInfo(deviceImei)

                    Log.d("ttal", deviceImei + "ttal" + result.size)
                    // Keep at most 100 cached rides per device
                    if (result.size > 100) {
                        // Example: 130 cached rows give delSize 30, which is passed to
                        // deleteAbove100.
                        var delSize = result.size - 100
                        val RideDao =
                            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()!!).RideDao()
                        RideDao.deleteAbove100(deviceImei, delSize)
                    }
                // the page is stored: on to the next page or device
                addDataToDB()

            }
        }
    }

    /**
     * Unlike putDataToDB, this deletes every cached row for the device before inserting, so the
     * first page becomes the whole cache.
     */
    private fun replaceDataInDB() {
        Log.d("ridesSizeee", ridesInfo?.size.toString() + ",,," + deviceImei)

        Log.d("rides", ridesInfo.toString())
        if (ridesInfo != null) {
            CoroutineScope(Dispatchers.IO).launch {
                val RideDao =
                    MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()!!).RideDao()
                // The delete runs outside the try, so a failure here ends the coroutine before
                // addDataToDB is called.
                RideDao.deleteRidesInfoAll(deviceImei)

                try {
                    MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()!!).RideDao()
                        .insertRidesInfo(ridesInfo)
                } catch (e: java.lang.Exception) {
                    Log.e(TAG, e.message, e)
                }
                val RideDao1 =
                    MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()!!).RideDao()
                val result = RideDao1.getRidesInfo(deviceImei)

                    Log.d("ttal", deviceImei + "ttal" + result.size)
                    // Keep at most 100 cached rides per device
                    if (result.size > 100) {
                        // Example: 112 cached rows give delSize 12.
                        var delSize = result.size - 100
                        val RideDao =
                            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()!!).RideDao()
                        RideDao.deleteAbove100(deviceImei, delSize)
                    }
                // the page is stored: on to the next page or device
                addDataToDB()

            }
        }
    }

    /**
     * Requests a device's first page. Unlike loadRideinfoPagination, it does not check usersid and
     * does not hide the progress bar.
     */
    private fun loadRideinfo(
        selectedDevice: String?,
        rideID: Int,
        newDataFlag: Boolean
    ) {
        if (Utils.isNetworkConnected(getApplication())) {
            val jsonObject = JsonObject()
            val userId = SharedPreferenceManager.read("userId", "")

            var getDate = Utils.getCurrentDate()
            var getDaysAgo = Utils.getDaysAgo(7)
            jsonObject.addProperty("adminuserId", userId?.toInt())
            jsonObject.addProperty("deviceImei", selectedDevice?.toLong())
            jsonObject.addProperty("distributorId", DISTRIBUTORID)
            val destId: RequestBody = RequestBody.create(MultipartBody.FORM, "3")
            val firstTimestamp: RequestBody =
                RequestBody.create(MultipartBody.FORM, rideID.toString())
            val lastid: RequestBody =
                RequestBody.create(MultipartBody.FORM, newDataFlag.toString())
            Log.d("riderequestObject", jsonObject.toString() + "frst")

            // Uses the same endpoint and size argument as loadRideinfoPagination; only the id and
            // flag differ, here -1 and false from addDataToDB.
            val getRideLists =
                ApiUtils.getInstance().getRideLists(jsonObject, 10, rideID, newDataFlag)

            getRideLists.enqueue(object :
                Callback<ServerResponse<ArrayList<RideListInfoModel.Ride>>> {
                override fun onResponse(
                    call: Call<ServerResponse<ArrayList<RideListInfoModel.Ride>>>,
                    response: Response<ServerResponse<ArrayList<RideListInfoModel.Ride>>>
                ) {
                    Log.d("response", response.body().toString())
                    if (response.body() != null) {
                        try {
                            var status = false
                            if (response.body()?.status != null){
                                // As with paging, only a status of exactly 1 passes; anything else
                                // ends the run.
                                if (response.body()?.status == 1){
                                    status = true
                                }
                            }
                            if (status) {
                                // A null result throws NullPointerException here, and the catch
                                // below stops the service.
                                addFirstPageToList(response.body()!!.result!!)
                            } else {
                                terminateService()
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            terminateService()
                        }
                    } else {
                        terminateService()

                        Log.d("Hgghfgh", "errorString")


                    }
                }

                override fun onFailure(
                    call: Call<ServerResponse<ArrayList<RideListInfoModel.Ride>>>,
                    t: Throwable
                ) {
                    // A transport failure on the first page ends the whole run.
                    terminateService()
                }

            })
        } else {
            terminateService()
        }
    }

    private fun putFirstDataToDB() {

    }


}
