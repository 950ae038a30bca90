/*
 * Loads the device's rides from the local Room database and fetches missing route coordinates for
 * them from the network, one ride at a time, writing each result back. onHandleWork starts
 * getRides on an IO coroutine, which merges two DAO queries into ridesInfo and calls
 * startDownLoadCoordiates. That method picks one ride without coordinates, marks it in
 * currentRideId and isRideCoordinateLoading, and loadCoordinates enqueues the Retrofit call. A
 * status-1 response updates the ride in the database and in memory, clears the flag and picks the
 * next ride. A different status, an exception or a network failure stops the service through the
 * static instance.
 */
package com.apps.motwi.utility.bgworker

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.JobIntentService

import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.model.rides.RidesCoordinateResponse
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.JsonObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetCoordiatorsDataService : JobIntentService() {
    /**
     * Counts calls to loadCoordinates over this instance's life; it is only logged.
     */
    private var requestCount = 0

    companion object {
        const val SERVICE_JOB_ID = 5048
        /**
         * Set by init on every construction, so terminateService stops the most recently created
         * service; calling it before any construction throws UninitializedPropertyAccessException.
         */
        lateinit var instance: GetCoordiatorsDataService
        // static method to stop the service
        fun terminateService() {
            instance.stopSelf()
        }

        /**
         * Both arguments must be non-null or the !! throws; every enqueue shares SERVICE_JOB_ID.
         */
        fun enqueueWork(context: Context?, work: Intent?) {
            JobIntentService.enqueueWork(
                context!!,
                GetCoordiatorsDataService::class.java,
                SERVICE_JOB_ID,
                work!!
            )
        }

    }

    init {
        instance = this
    }

    override fun onHandleWork(intent: Intent) {
        onHandleIntent(intent)
    }

    private fun onHandleIntent(intent: Intent) {
        getRides()
    }


    /**
     * Guard that lets only one coordinate request be in flight at a time.
     */
    private var isRideCoordinateLoading: Boolean = false
    private var ridesInfo: ArrayList<RideListInfoModel.Ride> = ArrayList()
    /**
     * Stays -1 until a ride is picked; the response handler uses it to find the in-memory ride to
     * update.
     */
    var currentRideId: Int = -1

    private fun getRides() {
        CoroutineScope(Dispatchers.IO).launch {
            val ridesInfotemp = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                .RideDao().getRidesInfo(SharedPreferenceManager.read("deviceImei", ""))
            ridesInfo.clear()
            ridesInfo.addAll(ridesInfotemp)

            val ridesInfoTempAll = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                .RideDao().getRidesInfoAll(SharedPreferenceManager.read("deviceImei", ""))
            // Rides already listed by the first query are skipped, so each ride appears once in
            // ridesInfo.
            ridesInfo.addAll(ridesInfoTempAll.filter { all -> ridesInfo.none { it.rideId == all.rideId } })
            Log.d("workerData", ridesInfotemp.toString())
            Log.d("workerData", ridesInfoTempAll.toString())
            startDownLoadCoordiates()
        }

    }

    // Requests coordinates for the first ride that has none yet, one request at a time
    private fun startDownLoadCoordiates() {
        Log.d("datsssWorker",ridesInfo.size.toString())
        // The loop keeps going after a pick, but the flag blocks further picks. With rides [A with
        // latlong, B null, C null], B is requested and C waits until B's response calls this
        // again.
        for (temp in ridesInfo){

            if (temp.latlong==null && !isRideCoordinateLoading){

               // A null rideId throws here.
               currentRideId = temp.rideId!!
                isRideCoordinateLoading = true

                temp.rideId?.let { loadCoordinates(it) }
            }
        }
    }

    private fun loadCoordinates(rideID: Int) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("rideId",rideID)

        requestCount += 1
        Log.d("request",rideID.toString())
        Log.d("coutCoordiate",requestCount.toString())
        val call = ApiUtils.getInstance().getRideCoordinates(jsonObject)
        call.enqueue(object : Callback<RidesCoordinateResponse> {
            override fun onResponse(
                call: Call<RidesCoordinateResponse>,
                response: Response<RidesCoordinateResponse>
            ) {
                if(response.body() != null){
                    try {
                        val response = response.body()!!
                        if(response.status == 1){

                            Log.d("responsssse",response.result.toString())

                            // The database write runs in its own coroutine and is not awaited, so
                            // the next request may start before it finishes.
                            CoroutineScope(Dispatchers.IO).launch {
                                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                                    .RideDao().updateCoordinate(
                                        response.result as ArrayList<RideListInfoModel.Ride.Latlong>, rideID)

                            }

                            var temp  = ridesInfo.find { it.rideId == currentRideId  }
                            if (temp!=null){
                                // A non-null latlong is what excludes this ride from the next
                                // startDownLoadCoordiates pass.
                                temp.latlong = ArrayList()
                                temp.latlong!!.addAll(response.result as ArrayList<RideListInfoModel.Ride.Latlong>)
                                temp.startAddress = ""
                                temp.endAddress = ""


                            }
                            isRideCoordinateLoading = false
                            // Each response triggers the next pick, so the requests form a chain
                            // driven by the callbacks.
                            startDownLoadCoordiates()

                        }else{
                            terminateService()
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                        terminateService()
                    }
                }
            }

            override fun onFailure(call: Call<RidesCoordinateResponse>, t: Throwable) {
                terminateService()
            }
        })
    }

}
