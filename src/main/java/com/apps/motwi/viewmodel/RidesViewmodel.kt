/*
 * Runs the app's ride-related server calls from one AndroidViewModel. Each public method checks
 * connectivity through Utils.isNetworkConnected, builds a JSON or model request body, enqueues a
 * Retrofit call through ApiUtils.getInstance() and reports progress to the injected onApiCall
 * listener. Most methods call apiCall.onStartCall() first. Their callbacks hide the progress bar,
 * publish a status-1 payload to a LiveData field where one exists, and pass a string tag naming
 * the operation to onSuccess or onError. Several methods write the same LiveData, so the latest
 * response of any of them replaces the value. Offline branches differ by method: they raise
 * isFromLoacal or isFromLoacalDtals, report the no-internet text, or only hide the progress bar.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.apps.motwi.R
import com.apps.motwi.merge_ride.MergeRideData
import com.apps.motwi.model.Common
import com.apps.motwi.model.MergeRideRequest
import com.apps.motwi.model.ServerResponse
import com.apps.motwi.model.device_lock.DeviceLockStatusNew
import com.apps.motwi.model.filter.RideFilter
import com.apps.motwi.model.rides.Coordinate
import com.apps.motwi.model.rides.MergeStationPoints
import com.apps.motwi.model.rides.Result
import com.apps.motwi.model.rides.RideHistory
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.model.rides.RideStations
import com.apps.motwi.model.rides.RidesCoordinateResponse
import com.apps.motwi.model.rides.RidesDetails
import com.apps.motwi.model.rides.UpdateRide
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes the Application for resource and connectivity lookups and an onApiCall listener that
 * receives the start, success and error notices of every request started here; the listener is
 * kept for the whole life of the view model.
 */
class RidesViewmodel(application: Application, val apiCall: onApiCall) : AndroidViewModel(application)
{

    /**
     * Number of pages of ten filtered rides, written only by FilterRide as totalRecords / 10
     * rounded up; it stays 0 until a filter response with status 1 arrives.
     */
    var totalCount  = 0
    /**
     * Total record count from the last successful FilterRide response; like totalCount, none of
     * the other loaders resets it.
     */
    var totalList  = 0
    /**
     * Filled by both loadRideinfo and getMergeRideDataForEdit, so observers see whichever of the
     * two answered last; only the tag passed to the listener tells which one it was.
     */
    var ridesInfoList: MutableLiveData<ServerResponse<ArrayList<RideListInfoModel.Ride>>> = MutableLiveData()
    /**
     * Holds only the pageData list of a filter response, not the wrapping ServerResponse, so
     * filtered results carry no status or message.
     */
    var filterRidesInfoList : MutableLiveData<ArrayList<RideListInfoModel.Ride>> = MutableLiveData()
    /**
     * Written only by loadRideinfoOther, which keeps its result apart from the list in
     * ridesInfoList.
     */
    var ridesInfoListOther: MutableLiveData<ServerResponse<ArrayList<RideListInfoModel.Ride>>> = MutableLiveData()
    /**
     * Station list set by getMergeRideStationPoints from a status-1 response.
     */
    var ridesStations: MutableLiveData<List<Result>> = MutableLiveData()
    /**
     * Receives the lists loaded by loadRideinfoPagination, separate from the first list in
     * ridesInfoList.
     */
    var ridesInfoMoreList: MutableLiveData<ServerResponse<ArrayList<RideListInfoModel.Ride>>> = MutableLiveData()
    /**
     * Route points set by both loadCoordinateInfo and loadCoordinatesMBP, each time together with
     * rideHistory from the same response.
     */
    var coordinateList: MutableLiveData<List<Coordinate>> = MutableLiveData()
    /**
     * Shared by loadCoordinates and getMergeRidePlayData; both stamp rideDataId with the requested
     * ride before setting it, so observers can match a reply to the ride it belongs to.
     */
    var coordinateListRide: MutableLiveData<RidesCoordinateResponse> = MutableLiveData()
    /**
     * Uses the device_lock Result type by its full name because the short name Result is already
     * taken by the imported rides Result.
     */
    val lockStatusResultData: MutableLiveData<com.apps.motwi.model.device_lock.Result> = MutableLiveData()
    var rideHistory: MutableLiveData<RideHistory> = MutableLiveData()
    /**
     * Set from a successful mergeRide response.
     */
    var megeRideData: MutableLiveData<MergeRideData> = MutableLiveData()
    /**
     * Set from a successful updateMergeRide response.
     */
    var updateRideData: MutableLiveData<UpdateRide> = MutableLiveData()
    /**
     * Holds only the most recent loadCoordinates call; each new call overwrites it, so
     * cancelCoordinatReq can reach only that latest request.
     */
    private var coordinateCall: Call<RidesCoordinateResponse>? = null
    /**
     * These three texts are resolved once at construction; the initializers run after the
     * AndroidViewModel constructor, so getApplication already returns the app. A locale change
     * after construction does not update them.
     */
    val errorString : String = getSomeString()
    /**
     * Set to true in place of a request when loadRideinfo, loadRideinfoOther or loadCoordinateInfo
     * find no network; nothing here sets it back to false.
     */
    val isFromLoacal:MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Offline flag posted by loadCoordinates, loadCoordinatesMBP, getMergeRidePlayData,
     * undoMergeRideFromTrip, getMergeRideDataForEdit and getMergeRideStationPoints; nothing here
     * resets it to false.
     */
    val isFromLoacalDtals:MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Reported through onError by the methods that signal offline to the listener rather than only
     * hiding the progress bar.
     */
    val nointernetError : String = getNointernet()
    /**
     * Reported when the stored "usersid" preference is empty.
     */
    val noDevice : String = getDeviceError()

    /**
     * Public entry to loadRideinfo; rideID and newDataFlag are passed unchanged to getRideLists
     * together with the constant 10.
     */
    fun getData(selectedImei: String, rideID: Int, newDataFlag : Boolean)
    {
        loadRideinfo(selectedImei, rideID, newDataFlag)
    }

    /**
     * Builds the body from the stored user id, the device IMEI and DISTRIBUTORID, enqueues
     * getRideLists, and on status 1 posts the whole ServerResponse to ridesInfoList.
     */
    private fun loadRideinfo(selectedDevice: String, rideID: Int, newDataFlag : Boolean)
    {
        // Without a network the else branch only raises isFromLoacal and hides the progress bar;
        // no onError is sent.
        if (Utils.isNetworkConnected(getApplication()))
        {
            val requestObject = JsonObject()
            // userId is stored as text, and uid?.toInt() below needs it to be numeric; a
            // non-number throws here, before any request or callback, because this part is not
            // inside a try.
            val uid = SharedPreferenceManager.read("userId", "")
            val startDate = Utils.getCurrentDate()
            val endDate = Utils.getDaysAgo(7)

            // An empty IMEI leaves the body as an empty JSON object and the request is still sent;
            // a non-empty IMEI adds the three fields and must parse as a Long.
            if (selectedDevice != "" && selectedDevice.isNotEmpty())
            {
                requestObject.addProperty("adminuserId", uid?.toInt())
                requestObject.addProperty("deviceImei", selectedDevice.toLong())
                requestObject.addProperty("distributorId", DISTRIBUTORID)
            }

            val type = RequestBody.create(MultipartBody.FORM, "3")
            val rideId = RequestBody.create(MultipartBody.FORM, rideID.toString())
            val newFlag = RequestBody.create(MultipartBody.FORM, newDataFlag.toString())
            // Notifies the listener before enqueueing; the progress bar is hidden again in
            // whichever callback runs.
            apiCall.onStartCall()
            Log.d("loadRideinfo","requestObject -- "+requestObject)
            ApiUtils.getInstance().getRideLists(requestObject,10,rideID,newDataFlag).enqueue(object : Callback<ServerResponse<ArrayList<RideListInfoModel.Ride>>>
            {
                // Network and conversion failures land here and are reported with the generic
                // error text, never with the throwable's own message.
                override fun onFailure(call: Call<ServerResponse<ArrayList<RideListInfoModel.Ride>>>, error: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("GetRides", errorString)
                }
                override fun onResponse(call: Call<ServerResponse<ArrayList<RideListInfoModel.Ride>>>, response: Response<ServerResponse<ArrayList<RideListInfoModel.Ride>>>) {
                    // Every HTTP response, including an error code with a null body, first reports
                    // "GetRides" with an empty message; a status-1 response then reports a second
                    // time below.
                    apiCall.onSuccess("GetRides","")
                    UtilsJva.HideProgressBar()
                    Log.d("loadRideinfo","response -- "+response.body().toString())
                    // Retrofit leaves body() null for non-2xx codes, so those responses fall to
                    // the generic error branch.
                    if(response.body() != null)
                    {
                        // Exceptions raised inside, including one from a !! below, are only
                        // printed, and the listener gets no further notice.
                        try
                        {
                            if(response.body()?.status == 1)
                            {
                                // A null message is reported as empty text and a null result
                                // counts as empty. A non-empty result
                                // reports "GetRidesData" and an empty one reports "GetRides", so
                                // observers can tell an empty page from a filled one by tag alone.
                                response.body()?.let { if((it.result?.size ?: 0) > 0) apiCall.onSuccess("GetRidesData", it.message ?: "") else apiCall.onSuccess("GetRides", it.message ?: "") }
                                // postValue delivers later, so the tag callback above reaches the
                                // listener before observers of ridesInfoList see the new value.
                                ridesInfoList.postValue(response.body())
                            }
                            else
                            {
                                // With a null message the let yields null and the !! throws; the
                                // catch prints it and no onError is sent.
                                response.body()?.message?.let { apiCall.onError("GetRides", it) }!!
                            }
                        }
                        catch (ex: Exception) { ex.printStackTrace() }
                    }
                    else
                    {
                        // A null body, as after an HTTP error code, is reported with the generic
                        // error text.
                        apiCall.onError("GetRides", errorString)
                    }
                }
            })
        }
        else
        {
            isFromLoacal.value=true
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Sends the same request as loadRideinfo, but always includes the user id, IMEI and
     * DISTRIBUTORID plus pageNo 1, and posts to ridesInfoListOther. selectedDevice must be a
     * numeric string, because toLong runs unconditionally before the request.
     */
    fun loadRideinfoOther(selectedDevice: String, rideID: Int, newDataFlag : Boolean){
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()
            val uid = SharedPreferenceManager.read("userId", "")

            requestObject.addProperty("adminuserId", uid?.toInt())
            requestObject.addProperty("deviceImei", selectedDevice.toLong())
            requestObject.addProperty("distributorId", DISTRIBUTORID)

            val type = RequestBody.create(MultipartBody.FORM, "3")
            val rideId = RequestBody.create(MultipartBody.FORM, rideID.toString())
            val newFlag = RequestBody.create(MultipartBody.FORM, newDataFlag.toString())
            // pageNo is fixed at 1 in the body, while rideID and newDataFlag still travel as call
            // arguments.
            requestObject.addProperty("pageNo", 1)
            apiCall.onStartCall()
            Log.d("requestObject",requestObject.toString())
            ApiUtils.getInstance().getRideLists(requestObject,10,rideID,newDataFlag).enqueue(object : Callback<ServerResponse<ArrayList<RideListInfoModel.Ride>>>
            {
                override fun onFailure(call: Call<ServerResponse<ArrayList<RideListInfoModel.Ride>>>, error: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("GetRides", errorString)
                }
                override fun onResponse(call: Call<ServerResponse<ArrayList<RideListInfoModel.Ride>>>, response: Response<ServerResponse<ArrayList<RideListInfoModel.Ride>>>)
                {
                    // Reported on every response before the body is read, under a tag distinct
                    // from the "GetRides" success that follows for status 1.
                    apiCall.onSuccess("GetRidesloaded","")
                    UtilsJva.HideProgressBar()

                    Log.d("response",response.body().toString())
                    if(response.body() != null)
                    {
                        try
                        {
                            if(response.body()?.status == 1)
                            {
                                // A null message makes the !! throw, which skips the postValue
                                // below; the catch only prints the trace.
                                response.body()?.message?.let { apiCall.onSuccess("GetRides", it) }!!
                                ridesInfoListOther.postValue(response.body()!!)
                            }
                            else
                            {
                                response.body()?.message?.let { apiCall.onError("GetRides", it) }!!
                            }
                        }
                        catch (ex: Exception) { ex.printStackTrace() }
                    }
                    else
                    {
                        apiCall.onError("GetRides", errorString)
                    }
                }
            })
        }
        else
        {
            // Offline handling matches loadRideinfo: the flag is raised and no error callback is
            // sent.
            isFromLoacal.value=true
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Loads another list into ridesInfoMoreList. Unlike the first-list loaders, it needs a
     * non-empty stored "usersid" and otherwise reports noDevice; offline it only hides the
     * progress bar, with no flag or error.
     */
    fun loadRideinfoPagination(selectedDevice: String, rideID: Int, newDataFlag : Boolean){
        if (Utils.isNetworkConnected(getApplication())) {
            val resultSID = SharedPreferenceManager.read("usersid", "")
            if (resultSID != "") {
                val requestObject = JsonObject()
                val uid = SharedPreferenceManager.read("userId", "")

                requestObject.addProperty("adminuserId", uid?.toInt())
                requestObject.addProperty("deviceImei", selectedDevice.toLong())
                requestObject.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject",requestObject.toString())
                // Every outcome uses the "GetRidesPagination" tag, so listeners can keep paging
                // results apart from first-list results.
                ApiUtils.getInstance().getRideLists(requestObject, 10, rideID, newDataFlag).enqueue(object : Callback<ServerResponse<ArrayList<RideListInfoModel.Ride>>> {
                    override fun onFailure(
                        call: Call<ServerResponse<ArrayList<RideListInfoModel.Ride>>>,
                        error: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("GetRidesPagination", errorString)
                    }

                    override fun onResponse(
                        call: Call<ServerResponse<ArrayList<RideListInfoModel.Ride>>>,
                        response: Response<ServerResponse<ArrayList<RideListInfoModel.Ride>>>)
                    {
                        // There is no unconditional success callback here, unlike loadRideinfo, so
                        // "GetRidesPagination" success fires only for status 1 with a non-null
                        // message.
                        UtilsJva.HideProgressBar()
                        Log.d("response",response.body().toString())
                        if (response.body() != null) {
                            try {
                                if (response.body()?.status == 1) {
                                    response.body()?.message?.let { apiCall.onSuccess("GetRidesPagination", it) }!!
                                    // Posted only after the success callback returned, so a null
                                    // message, which throws at the !!, leaves ridesInfoMoreList
                                    // unchanged.
                                    ridesInfoMoreList.postValue(response.body())
                                } else {
                                    response.body()?.message?.let {  apiCall.onError("GetRidesPagination", it) }!!
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        } else {
                            apiCall.onError("GetRidesPagination", errorString)
                        }
                    }
                })
            }
            else
            {
                UtilsJva.HideProgressBar()
                // Reached when "usersid" is empty; onStartCall never ran on this path, but the
                // progress bar is hidden anyway.
                apiCall.onError("GetRidesPagination", noDevice)
            }
        }
        else
        {
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Deletes one ride on the server, with the body carrying rideId and the merged flag. The
     * outcome reaches only the listener under "deleteRide"; no LiveData changes, so loaded lists
     * keep the ride until they are reloaded.
     */
    fun deleteTrip(rideID: Int,isMerge: Boolean)
    {
        if(Utils.isNetworkConnected(getApplication()))
        {
            val resultSID = SharedPreferenceManager.read("usersid", "")
            // An empty "usersid" stops the method before onStartCall and reports noDevice under
            // the same tag.
            if(resultSID != "")
            {
                val requestObject = JsonObject()
                requestObject.addProperty("rideId", rideID)
                requestObject.addProperty("merged", isMerge)
                apiCall.onStartCall()
                Log.d("requestObject",requestObject.toString())

                ApiUtils.getInstance().deleteTrip(requestObject).enqueue(object : Callback<Common>
                {
                    override fun onFailure(call: Call<Common>, error: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("deleteRide", errorString)
                    }
                    override fun onResponse(call: Call<Common>, response: Response<Common>) {
                        UtilsJva.HideProgressBar()
                        Log.d("response",response.body().toString())
                        if(response.body() != null)
                        {
                            try
                            {
                                // Status 1 counts as deleted; any other value is passed on as an
                                // error carrying the server's message.
                                if(response.body()?.status == 1)
                                {
                                    response.body()?.message?.let { apiCall.onSuccess("deleteRide", it) }!!
                                }
                                else
                                {
                                    response.body()?.message?.let { apiCall.onError("deleteRide", it) }!!
                                }
                            }
                            catch (ex: Exception) { ex.printStackTrace() }
                        }
                        else
                        {
                            apiCall.onError("deleteRide", errorString)
                        }
                    }
                })
            }
            else
            {
                UtilsJva.HideProgressBar()
                apiCall.onError("deleteRide", noDevice)
            }
        }
        else
        {
            // Offline, the method only hides the progress bar; the listener hears nothing.
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Removes one image from a ride record, identified by the record id and the exact imageUrl
     * string; like deleteTrip, it only notifies the listener, here under "deleteTripImage".
     */
    fun deleteTripImage(iD : Int, imageUrl : String)
    {
        if(Utils.isNetworkConnected(getApplication()))
        {
            val resultSID = SharedPreferenceManager.read("usersid", "")
            // Requires a stored "usersid", as deleteTrip does; an empty value reports noDevice
            // without contacting the server.
            if(resultSID != "")
            {
                val requestObject = JsonObject()
                requestObject.addProperty("id", iD)
                requestObject.addProperty("imageUrl", imageUrl)
                apiCall.onStartCall()
                Log.d("requestObject",requestObject.toString())
                ApiUtils.getInstance().deleteTripImage(requestObject).enqueue(object : Callback<Common>
                {
                    override fun onFailure(call: Call<Common>, error: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("deleteTripImage", errorString)
                    }
                    override fun onResponse(call: Call<Common>, response: Response<Common>) {
                        UtilsJva.HideProgressBar()
                        Log.d("deleteTripImage-",response.body().toString())
                        if(response.body() != null)
                        {
                            try
                            {
                                if(response.body()?.status == 1)
                                {
                                    response.body()?.message?.let { apiCall.onSuccess("deleteTripImage", it) }!!
                                }
                                else
                                {
                                    response.body()?.message?.let { apiCall.onError("deleteTripImage", it) }!!
                                }
                            }
                            catch (ex: Exception) { ex.printStackTrace() }
                        }
                        else
                        {
                            apiCall.onError("deleteTripImage", errorString)
                        }
                    }
                })
            }
            else
            {
                UtilsJva.HideProgressBar()
                apiCall.onError("deleteTripImage", noDevice)
            }
        }
        else
        {
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Sends the MergeRideRequest as the body and posts the MergeRideData reply to megeRideData on
     * status 1. No "usersid" check is made, and offline it reports the no-internet text under
     * "MergeRide".
     */
    fun mergeRide(mJsonObject: MergeRideRequest)
    {
        if (Utils.isNetworkConnected(getApplication()))
        {
            val gson = JsonArray()
            apiCall.onStartCall()
            Log.d("send Data", "" + mJsonObject.toString())
            ApiUtils.getInstance().mergeRides(mJsonObject).enqueue(object : Callback<MergeRideData>
            {
                override fun onFailure(call: Call<MergeRideData>, error: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("MergeRide", errorString)
                }
                override fun onResponse(call: Call<MergeRideData>, response: Response<MergeRideData>)
                {
                    UtilsJva.HideProgressBar()

                    Log.d("response",response.body().toString())
                    if(response.body() != null)
                    {
                        try
                        {
                            if(response.body()?.status == 1)
                            {
                                // Success is reported before megeRideData is posted; a null
                                // message throws at the !!, and neither the callback nor the post
                                // happens.
                                response.body()?.message?.let { apiCall.onSuccess("MergeRide", it) }!!
                                megeRideData.postValue(response.body())
                            }
                            else
                            {
                                response.body()?.message?.let { apiCall.onError("MergeRide", it) }!!
                            }
                        }
                        catch (ex: Exception) { ex.printStackTrace() }
                    }
                    else
                    {
                        apiCall.onError("MergeRide", errorString)
                    }
                }
            })
        }
        else
        {
            UtilsJva.HideProgressBar()
            apiCall.onError("MergeRide", nointernetError)
        }
    }

    /**
     * Sends edited station points of a merged ride and posts the UpdateRide reply to
     * updateRideData; it needs a non-empty "usersid" and reports every outcome under
     * "UpdateMergeRide".
     */
    fun updateMergeRide(mJsonObject: MergeStationPoints)
    {
        if (Utils.isNetworkConnected(getApplication()))
        {
            val resultSID = SharedPreferenceManager.read("usersid", "")
            if (resultSID != "")
            {
                Log.d("Request UpdateMergeRide", "" + mJsonObject)
                apiCall.onStartCall()
                ApiUtils.getInstance().mergeRideUpdate(mJsonObject).enqueue(object : Callback<UpdateRide>
                {
                    override fun onFailure(
                        call: Call<UpdateRide>,
                        error: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("UpdateMergeRide", errorString)
                    }

                    override fun onResponse(
                        call: Call<UpdateRide>,
                        response: Response<UpdateRide>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                if (response.body()?.status == 1) {
                                    // If message is null the !! throws, so updateRideData is not
                                    // posted even though status is 1.
                                    response.body()?.message?.let {
                                        apiCall.onSuccess(
                                            "UpdateMergeRide",
                                            it
                                        )
                                    }!!
                                    updateRideData.postValue(response.body())
                                } else {
                                    response.body()?.message?.let {
                                        apiCall.onError(
                                            "UpdateMergeRide",
                                            it
                                        )
                                    }!!
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }

                        } else {
                            apiCall.onError("UpdateMergeRide", errorString)
                        }
                    }
                })

            }
            else
            {
                UtilsJva.HideProgressBar()
                apiCall.onError("UpdateMergeRide", noDevice)
            }
        } else {
            // Offline only hides the progress bar; unlike mergeRide, no error text is sent.
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Passes the caller's JSON body, data flag, page size and ride id unchanged to
     * getMergeRideInfo. The Common reply is only reported through the listener, so the caller
     * receives the message text but no payload.
     */
    fun getMergeRideInfo(jObj: JsonObject, dataFlag : Boolean, pageSize : String, rideId : String)
    {
        if (Utils.isNetworkConnected(getApplication()))
        {
            val resultSID = SharedPreferenceManager.read("usersid", "")
            if (resultSID != "")
            {
                apiCall.onStartCall()
                ApiUtils.getInstance().getMergeRideInfo(jObj, dataFlag, pageSize, rideId).enqueue(object : Callback<Common>
                {
                    override fun onFailure(call: Call<Common>, error: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("MergeRideInfo", errorString)
                    }
                    override fun onResponse(call: Call<Common>, response: Response<Common>) {
                        UtilsJva.HideProgressBar()
                        Log.d("response",response.body().toString())
                        if(response.body() != null)
                        {
                            try
                            {
                                if(response.body()?.status == 1)
                                {
                                    response.body()?.message?.let { apiCall.onSuccess("MergeRideInfo", it) }!!
                                }
                                else
                                {
                                    response.body()?.message?.let { apiCall.onError("MergeRideInfo", it) }!!
                                }
                            }
                            catch (ex: Exception) { ex.printStackTrace() }
                        }
                        else
                        {
                            apiCall.onError("MergeRideInfo", errorString)
                        }
                    }
                })
            }
            else
            {
                UtilsJva.HideProgressBar()
                // This branch reports under "MergeRide", the tag mergeRide also uses, not
                // "MergeRideInfo", so a listener keyed only on "MergeRideInfo" does not see it.
                apiCall.onError("MergeRide", noDevice)
            }
        }
        else
        {
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Public entry to loadCoordinateInfo.
     */
    fun getCoordinates(rideID: Int)
    {
        loadCoordinateInfo(rideID)
    }

    /**
     * Loads a ride's route by id through getCoordinates and fills coordinateList and rideHistory
     * from the RidesDetails result.
     */
    private fun loadCoordinateInfo(rideID: Int)
    {
        if (Utils.isNetworkConnected(getApplication()))
        {
            apiCall.onStartCall()
            JsonObject()
            Log.d("request",rideID.toString())
            ApiUtils.getInstance().getCoordinates(rideID).enqueue(object : Callback<RidesDetails>
            {
                override fun onFailure(call: Call<RidesDetails>, error: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("GetRidesDetails", errorString)
                }
                override fun onResponse(call: Call<RidesDetails>, response: Response<RidesDetails>)
                {
                    UtilsJva.HideProgressBar()
                    Log.d("My Response ","My Response "+response.body().toString())
                    if(response.body() != null)
                    {
                        try
                        {
                            val  ridesDetails= response.body()!!
                            if(ridesDetails.status == 1)
                            {
                                // Both fields are set with value, which dispatches to active
                                // observers at once, coordinates first; onSuccess fires
                                // afterwards, so observers already hold the new data when the
                                // listener hears "GetRidesDetails".
                                coordinateList.value = ridesDetails.result.coordinates
                                rideHistory.value = ridesDetails.result.rideHistory
                                apiCall.onSuccess("GetRidesDetails", ridesDetails.message)
                            }
                            else{ apiCall.onError("GetRidesDetails", ridesDetails.message) }
                        }
                        catch (ex: Exception) { ex.printStackTrace() }
                    }
                    else
                    {
                        apiCall.onError("GetRidesDetails", errorString)
                    }
                }
            })
        }
        else
        {
            // Offline raises isFromLoacal, the flag the list loaders use, rather than
            // isFromLoacalDtals, and sends no onError.
            isFromLoacal.postValue(true)
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Loads one ride's coordinates through getRideCoordinates and sets coordinateListRide; the
     * Call is kept in coordinateCall so it can be cancelled while it runs.
     */
    fun loadCoordinates(rideID: Int)
    {
        if (Utils.isNetworkConnected(getApplication()))
        {
            val requestObject = JsonObject()
            requestObject.addProperty("rideId", rideID)
            apiCall.onStartCall()
            Log.d("request",rideID.toString())
            // also stores the Call before enqueue, so a cancelCoordinatReq made right after this
            // method returns already finds it.
            ApiUtils.getInstance().getRideCoordinates(requestObject).also { coordinateCall = it }.enqueue(object : Callback<RidesCoordinateResponse>
            {
                // A cancel through cancelCoordinatReq also ends here, so a cancelled request
                // reaches the listener as a "GetRidesDetails" error with the generic text; the log
                // line is the same for every failure.
                override fun onFailure(call: Call<RidesCoordinateResponse>, error: Throwable)
                {
                    UtilsJva.HideProgressBar()
                    Log.e("GGGGGG", "request was cancelled")
                    apiCall.onError("GetRidesDetails", errorString)
                }

                override fun onResponse(call: Call<RidesCoordinateResponse>, response: Response<RidesCoordinateResponse>)
                {
                    UtilsJva.HideProgressBar()
                    Log.d("response",response.body().toString())
                    if(response.body() != null)
                    {
                        try
                        {
                            val  coordinateData = response.body()!!

                            Log.e("MergeFlag", "R - RideId - "+rideID+" status - "+coordinateData.status)

                            if(coordinateData.status == 1)
                            {
                                // For example, a request for ride 42 stamps rideDataId = 42 before
                                // publishing, so an observer now waiting for ride 43 can tell that
                                // this reply is stale.
                                coordinateData.rideDataId = rideID
                                this@RidesViewmodel.coordinateListRide.value = coordinateData
                                // message.toString() turns a null message into the text "null"
                                // instead of throwing.
                                apiCall.onSuccess("GetRidesDetails", coordinateData.message.toString())
                            }
                            else{ apiCall.onError("GetRidesDetails", coordinateData.message.toString()) }
                        }
                        catch (ex: Exception) { ex.printStackTrace() }
                    }
                    else
                    {
                        apiCall.onError("GetRidesDetails", errorString)
                    }
                }
            })
        }
        else
        {
            // Offline, this method both raises isFromLoacalDtals and reports the no-internet text.
            isFromLoacalDtals.postValue(true)
            UtilsJva.HideProgressBar()
            apiCall.onError("GetRidesDetails", nointernetError)
        }
    }

    /**
     * Loads route and ride history through getCoordinatesMBP, sending rideId and the merged flag,
     * into the same coordinateList and rideHistory as loadCoordinateInfo, but reports under
     * "getTrip".
     */
    fun loadCoordinatesMBP(rideID: Int, merge: Boolean)
    {
        if (Utils.isNetworkConnected(getApplication()))
        {
            val requestObject = JsonObject()

            requestObject.addProperty("rideId", rideID)
            requestObject.addProperty("merged", merge)
            apiCall.onStartCall()
            Log.d("request",requestObject.toString())
            ApiUtils.getInstance().getCoordinatesMBP(requestObject).enqueue(object : Callback<RidesDetails>
            {
                override fun onFailure(call: Call<RidesDetails>, error: Throwable) {
                    UtilsJva.HideProgressBar()
                    Log.e("GGGGGG", "request was cancelled")
                    apiCall.onError("getTrip", errorString)
                }
                override fun onResponse(call: Call<RidesDetails>, response: Response<RidesDetails>)
                {
                    UtilsJva.HideProgressBar()
                    Log.d("getTrip",response.body().toString())
                    if(response.body() != null)
                    {
                        try
                        {
                            val  ridesDetails= response.body()!!
                            if(ridesDetails.status == 1)
                            {
                                coordinateList.value = ridesDetails.result.coordinates
                                rideHistory.value = ridesDetails.result.rideHistory
                                apiCall.onSuccess("getTrip", ridesDetails.message)
                            }
                            else{ apiCall.onError("getTrip", ridesDetails.message) }
                        }
                        catch (ex: Exception) { ex.printStackTrace() }
                    }
                    else
                    {
                        apiCall.onError("getTrip", errorString)
                    }
                }
            })
        }
        else
        {
            isFromLoacalDtals.postValue(true)
            UtilsJva.HideProgressBar()
            // The offline branch reports under "GetRidesDetails", not "getTrip", so it reaches
            // listeners keyed on the loadCoordinates tag.
            apiCall.onError("GetRidesDetails",nointernetError)
        }
    }

    /**
     * Requests playback data for a ride, merged or not, with DISTRIBUTORID added, and writes it to
     * coordinateListRide as loadCoordinates does; this Call is not stored in coordinateCall, so
     * cancelCoordinatReq cannot reach it.
     */
    fun getMergeRidePlayData(rideID: Int, isMerge : Boolean)
    {
        if (Utils.isNetworkConnected(getApplication()))
        {

            apiCall.onStartCall()
            val requestObject = JsonObject()
            requestObject.addProperty("rideId", rideID)
            requestObject.addProperty("merged", isMerge)
            requestObject.addProperty("distributorId", DISTRIBUTORID)
            ApiUtils.getInstance().mergeRidePlay(requestObject).enqueue(object : Callback<RidesCoordinateResponse>
            {
                override fun onFailure(call: Call<RidesCoordinateResponse>, error: Throwable) {
                    UtilsJva.HideProgressBar()
                    Log.e("PlayMergeRide3", error.message.toString())
                    apiCall.onError("PlayMergeRide", errorString)
                }
                override fun onResponse(call: Call<RidesCoordinateResponse>, response: Response<RidesCoordinateResponse>)
                {
                    UtilsJva.HideProgressBar()
                    Log.d("PlayMergeRide",response.body().toString())

                    if(response.body() != null)
                    {
                        try
                        {
                            val  coordinateData= response.body()!!

                            Log.e("MergeFlag", "R1 - RideId - "+rideID+" status - "+coordinateData.status)

                            if(coordinateData.status == 1)
                            {
                                // The stamping matches loadCoordinates, so the value in
                                // coordinateListRide does not show which of the two methods
                                // produced it; only the listener tag does.
                                coordinateData.rideDataId = rideID
                                this@RidesViewmodel.coordinateListRide.value = coordinateData
                                apiCall.onSuccess("PlayMergeRide", coordinateData.message.toString())
                            }
                            else{
                                Log.e("PlayMergeRide2", coordinateData.message.toString())
                                apiCall.onError("PlayMergeRide", coordinateData.message.toString()) }
                        }
                        catch (ex: Exception) { ex.printStackTrace() }
                    }
                    else
                    {
                        apiCall.onError("PlayMergeRide", errorString)

                        Log.e("PlayMergeRide1", errorString)
                    }
                }
            })
        }
        else
        {
            isFromLoacalDtals.postValue(true)
            UtilsJva.HideProgressBar()
            apiCall.onError("PlayMergeRide", nointernetError)
        }
    }

    /**
     * Asks the server to undo a merge by ride id. The outcome reaches only the listener under
     * "undoMergeRide", except offline, where the no-internet text is reported under
     * "getMergeRideData".
     */
    fun undoMergeRideFromTrip(rideID: Int)
    {
        if (Utils.isNetworkConnected(getApplication()))
        {
            apiCall.onStartCall()

            ApiUtils.getInstance().UnMergeRideData(rideID).enqueue(object : Callback<Common> {
                override fun onFailure(call: Call<Common>, error: Throwable) {
                    UtilsJva.HideProgressBar()
                    Log.e("undoMergeRide", error.message.toString())
                    apiCall.onError("undoMergeRide", errorString)
                }
                override fun onResponse(call: Call<Common>, response: Response<Common>) {
                    UtilsJva.HideProgressBar()
                    Log.d("undoMergeRide",response.body().toString())
                    // Gson serializes the already stringified body, so this logs a quoted JSON
                    // string rather than the object's fields.
                    Log.d("undoMergeRide",Gson().toJson(response.body().toString()))
                    if(response.body() != null)
                    {
                        try {
                            val undo = response.body()!!
                            if(undo.status == 1)
                            {
                                apiCall.onSuccess("undoMergeRide", undo.message.toString())
                            }
                            else{ apiCall.onError("undoMergeRide", undo.message.toString()) }
                        }
                        catch (ex: Exception) { ex.printStackTrace() }
                    }
                    else
                    {
                        apiCall.onError("undoMergeRide", errorString)
                    }
                }
            })
        }
        else
        {
            isFromLoacalDtals.postValue(true)
            UtilsJva.HideProgressBar()
            apiCall.onError("getMergeRideData", nointernetError)
        }
    }

    /**
     * Fetches the rides that make up a merged ride and posts them to ridesInfoList, the same
     * LiveData loadRideinfo fills, so this value replaces any device list loaded there.
     */
    fun getMergeRideDataForEdit(rideID: Int)
    {
        if (Utils.isNetworkConnected(getApplication()))
        {
            apiCall.onStartCall()
            ApiUtils.getInstance().getMergeRideTrip(rideID).enqueue(object : Callback<ServerResponse<ArrayList<RideListInfoModel.Ride>>> {
                override fun onFailure(call: Call<ServerResponse<ArrayList<RideListInfoModel.Ride>>>, error: Throwable) {
                    UtilsJva.HideProgressBar()
                    Log.e("getMergeRideData", "request was cancelled")
                    apiCall.onError("getMergeRideData", errorString)
                }
                override fun onResponse(call: Call<ServerResponse<ArrayList<RideListInfoModel.Ride>>>, response: Response<ServerResponse<ArrayList<RideListInfoModel.Ride>>>) {
                    UtilsJva.HideProgressBar()
                    Log.d("getMergeRideData",response.body().toString())
                    if(response.body() != null)
                    {
                        try {
                            if(response.body()?.status == 1)
                            {
                                // A null message throws at the !!, which skips the post; the catch
                                // only prints it.
                                response.body()?.message?.let { apiCall.onSuccess("getMergeRideData", it) }!!
                                ridesInfoList.postValue(response.body())
                            }
                            else{ response.body()?.message?.let { apiCall.onError("getMergeRideData", it) }!! }
                        }
                        catch (ex: Exception) { ex.printStackTrace() }
                    }
                    else
                    {
                        apiCall.onError("getMergeRideData", errorString)
                    }
                }
            })
        }
        else
        {
            isFromLoacalDtals.postValue(true)
            UtilsJva.HideProgressBar()
            apiCall.onError("getMergeRideData", nointernetError)
        }
    }

    /**
     * Fetches the station points of a merged ride and sets ridesStations to the result list on
     * status 1.
     */
    fun getMergeRideStationPoints(mergeRideID: Int)
    {
        if (Utils.isNetworkConnected(getApplication()))
        {
            apiCall.onStartCall()
            ApiUtils.getInstance().getMergeRideStations(mergeRideID).enqueue(object : Callback<RideStations>
            {
                override fun onFailure(call: Call<RideStations>, error: Throwable) {
                    UtilsJva.HideProgressBar()
                    Log.e("getMergeRideStations", "request was cancelled")
                    apiCall.onError("getMergeRideStations", errorString)
                }
                override fun onResponse(call: Call<RideStations>, response: Response<RideStations>) {
                    UtilsJva.HideProgressBar()
                    Log.d("getMergeRideStations",response.body().toString())
                    if(response.body() != null)
                    {
                        try {
                            val ridesDetails= response.body()!!
                            if(ridesDetails.status.toInt() == 1)
                            {
                                ridesStations.value = ridesDetails.result
                                apiCall.onSuccess("getMergeRideStations", ridesDetails.message.toString())
                            }
                            else{ apiCall.onError("getMergeRideStations", ridesDetails.message.toString()) }
                        }
                        catch (ex: Exception) { ex.printStackTrace() }
                    }
                    else
                    {
                        apiCall.onError("getMergeRideStations", errorString)
                    }
                }
            })
        }
        else
        {
            isFromLoacalDtals.postValue(true)
            UtilsJva.HideProgressBar()
            apiCall.onError("getMergeRideStations", nointernetError)
        }
    }

    /**
     * Reads the lock state for one IMEI and stores it in lockStatusResultData and in the "IsLock"
     * preference. Unlike the other methods it never calls onStartCall, and only status 1 produces
     * a success callback; other statuses and a null body send the listener nothing.
     */
    fun getPermanantLockStatusByImei(imie: String)
    {
        if (Utils.isNetworkConnected(getApplication())) {

            ApiUtils.getInstance().getLockStatusByImel(imie).enqueue(object : Callback<DeviceLockStatusNew> {

                override fun onFailure(call: Call<DeviceLockStatusNew>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    // The failure is reported with the throwable's text rather than errorString,
                    // under a tag different from the success tag.
                    apiCall.onError("getPermanantLockStatus OnFailure", t.toString())
                    Log.d("failer  : ", errorString)
                }

                override fun onResponse(
                    call: Call<DeviceLockStatusNew>,
                    response: Response<DeviceLockStatusNew>
                ) {
                    UtilsJva.HideProgressBar()
                    Log.d("getPermanantLockStatus", response.body().toString())
                    if (response.body() != null) {
                        try {
                            val dlsn = response.body()!!
                            if (dlsn.status == 1) {
                                lockStatusResultData.value = dlsn.result
                                // The preference is written right after the LiveData, so later
                                // reads of "IsLock" return the same status the observers received.
                                SharedPreferenceManager.write("IsLock", dlsn.result.status)
                                apiCall.onSuccess("getPermanantLockStatus", dlsn.result.toString())
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        Log.e("getLockStatus error", "result null")
                    }
                }


            })
        } else {
            // Offline, this method reports a fixed literal text instead of nointernetError.
            apiCall.onError(
                "getPermanantLockStatus",
                "No internet  available!"
            )
        }
    }

    /**
     * These three resolve strings from the app resources; the field initializers call them once,
     * and each later call reads the current resources again.
     */
    fun getSomeString(): String = this.getApplication<Application>().resources.getString(R.string.MSG_GENERAL_ERROR)
    fun getNointernet(): String = this.getApplication<Application>().resources.getString(R.string.INTERNET_ALERT_MSG)
    fun getDeviceError(): String = this.getApplication<Application>().resources.getString(R.string.no_device_available)
    /**
     * Cancels the request last started by loadCoordinates. It returns false when loadCoordinates
     * has never run; otherwise it returns the Call's isCanceled flag as read after cancel().
     */
    fun cancelCoordinatReq(rideID : Int):Boolean{
        val call = coordinateCall ?: return false
        call.cancel()
        return call.isCanceled
    }
    /**
     * Searches one device's rides between two timestamps for page page_number, 10 per page,
     * posting pageData to filterRidesInfoList and updating totalList and totalCount. There is no
     * connectivity check, so without a network the request goes straight to onFailure.
     */
    fun FilterRide(selectedDevice: String, startTimeStamp: String,endTimeStamp : String, page_number: Int){
        val requestObject = JsonObject()
        requestObject.addProperty("deviceImei", selectedDevice)
        requestObject.addProperty("startTimeStamp", startTimeStamp)
        requestObject.addProperty("endTimeStamp", endTimeStamp)
        apiCall.onStartCall()

        ApiUtils.getInstance().filterRide(requestObject, 10, page_number).enqueue(object : Callback<RideFilter> {
            override fun onResponse(call: Call<RideFilter>, response: Response<RideFilter>) {
                // Sent on every response before status is checked; a null body or a status other
                // than 1 posts nothing and sends no error, so the listener sees only this
                // "GetRides" success.
                apiCall.onSuccess("GetRides","")
                UtilsJva.HideProgressBar()
                if((response.body() != null) && (response.body()?.status == 1)){
                    totalList = response.body()!!.result.totalRecords.toInt()
                    // totalCount rounds the page count up. For 25 records, 25 / 10 truncates to 2
                    // and the remainder 5 adds one page, giving 3; for 30 records the result is
                    // exactly 3 with no extra page; for 0 records it is 0.
                    if((response.body()!!.result.totalRecords % 10).toInt() == 0){
                        totalCount = (response.body()!!.result.totalRecords / 10).toInt()
                    }else{
                        totalCount = ((response.body()!!.result.totalRecords / 10).toInt())+1
                    }
                    filterRidesInfoList.postValue(response.body()!!.result.pageData)
                }
            }
            // Failures reuse the "GetRides" tag of the list loaders, so a listener cannot tell a
            // failed filter from a failed list load by tag alone.
            override fun onFailure(call: Call<RideFilter>, t: Throwable) {
                Log.d("TAG", "onResponse: ")
                UtilsJva.HideProgressBar()
                apiCall.onError("GetRides", errorString)
            }
        })
    }
}
