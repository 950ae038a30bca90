/*
 * Fetches coordinates from the server in a background job for cached rides that have none, and
 * stores them in Room. doWork calls getRides, which merges two ride queries on an executor thread
 * and then calls startDownLoadCoordiates. That method sends one request; its callback saves the
 * result on another executor and calls startDownLoadCoordiates again, so rides are handled one
 * after another through isRideCoordinateLoading and currentRideId. doWork waits on a one-count
 * latch. The latch is released when no ride is left, or on the first empty, failed or non-1-status
 * response.
 */
package com.apps.motwi.utility

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.model.rides.RidesCoordinateResponse
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.JsonObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetRideCoordinatorsBgWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    /**
     * Stays true while a request is in flight, so startDownLoadCoordiates cannot start a second
     * ride at the same time.
     */
    private var isRideCoordinateLoading = false
    private var ridesInfo = ArrayList<RideListInfoModel.Ride>()
    /**
     * Holds the ride of the request in flight; the callback reads it to know which ride to update.
     */
    private var currentRideId: Int = -1
    /**
     * Has a count of one, so the first countDown from any path releases doWork and later calls do
     * nothing.
     */
    private val downloadsFinished = CountDownLatch(1)


    override fun doWork(): Result {
        Log.d("datsssWorker", "start")

        getRides()

        // Blocks the worker thread until the latch opens; returning earlier would report success
        // before the downloads end.
        downloadsFinished.await()

        return Result.success()
    }

    private fun getRides() {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val ridesInfoFromCache = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao().getRidesInfo(SharedPreferenceManager.read("deviceImei", ""))
            ridesInfo.clear()
            ridesInfo.addAll(ridesInfoFromCache)
            val ridesInfoAll = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao().getRidesInfoAll(SharedPreferenceManager.read("deviceImei", ""))
            // Rides already listed by the first query are skipped, so each ride appears once.
            ridesInfo.addAll(ridesInfoAll.filter { all -> ridesInfo.none { it.rideId == all.rideId } })
            Log.d("workerData", ridesInfoFromCache.toString())
            Log.d("workerData", ridesInfoAll.toString())
            startDownLoadCoordiates()
        }
        executor.shutdown()
    }

    // Loads coordinates one ride at a time; the next ride starts once the current one is stored
    private fun startDownLoadCoordiates()
    {
        Log.d("datsssWorker", ridesInfo.size.toString())
        // Scans the whole list on every pass. For rides A (no coordinates), B (has them) and C
        // (none): the first pass starts A, the second skips A and B and starts C, and the third
        // starts nothing and releases the latch.
        for (ride in ridesInfo) {
            if (ride.latlong == null && !isRideCoordinateLoading) {
                currentRideId = ride.rideId!!
                isRideCoordinateLoading = true
                ride.rideId?.let { loadCoordinates(it) }
            }
        }
        // Counts down only when this pass started no request.
        if (!isRideCoordinateLoading) downloadsFinished.countDown()
    }

    private fun loadCoordinates(rideID: Int) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("rideId", rideID)
        Log.d("request", rideID.toString())
        val serverEndPoint = ApiUtils.getInstance().getRideCoordinates(jsonObject)


        serverEndPoint.enqueue(object : Callback<RidesCoordinateResponse?> {
            override fun onResponse(
                call: Call<RidesCoordinateResponse?>,
                response: Response<RidesCoordinateResponse?>
            ) {
                // An empty body ends the whole job, not just this ride.
                if (response.body() == null) { downloadsFinished.countDown(); return }
                try {
                    val ridesResponse = response.body()
                    if (ridesResponse!!.status == 1) {
                        Log.d("responsssse", ridesResponse.result.toString())
                        val executor = Executors.newSingleThreadExecutor()
                        executor.execute {
                            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                                .updateCoordinate(ridesResponse.result as ArrayList<RideListInfoModel.Ride.Latlong>, currentRideId)
                            val ride = ridesInfo.find { ride -> ride.rideId == currentRideId }
                            if(ride != null)
                            {
                                // Filling the in-memory ride lets the next scan skip it; without
                                // this, the same ride would be requested again.
                                ride.latlong = ArrayList()
                                ride.latlong!!.addAll(ridesResponse.result)
                                ride.startAddress = ""
                                ride.endAddress = ""
                            }
                            // The flag must be cleared before the rescan, or no further ride could
                            // start.
                            isRideCoordinateLoading = false
                            startDownLoadCoordiates()
                        }
                        executor.shutdown()

                    } else {
                        // Any status other than 1 stops the remaining rides as well.
                        downloadsFinished.countDown()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    downloadsFinished.countDown()
                }
            }

            override fun onFailure(call: Call<RidesCoordinateResponse?>, t: Throwable) {
                downloadsFinished.countDown()
            }
        })
    }



}
