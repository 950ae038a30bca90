/*
 * Loads and updates vehicle alarms and user notifications for the screens that observe this view
 * model. Each public method follows the same path: check connectivity, read session ids from
 * SharedPreferenceManager, build a Gson JsonObject body, enqueue one Retrofit call through
 * ApiUtils.getInstance(), and report the outcome to the injected onApiCall listener as onSuccess
 * or onError with a tag string and a message. The list loaders also publish the decoded
 * DeviceAlertInfo and its alarmDTOs into MutableLiveData fields. The archive, unarchive, delete,
 * mark-read and transfer calls only report status. A reply counts as success only when its status
 * field equals 1; otherwise the server's message is passed to onError.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.apps.motwi.R
import com.apps.motwi.model.Common
import com.apps.motwi.model.device_alert.AlarmDTO
import com.apps.motwi.model.device_alert.DeviceAlert
import com.apps.motwi.model.device_alert.DeviceAlertInfo
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigInteger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * apiCall is the single channel for outcomes, and listeners route on the tag string. Tags are
 * shared across methods: "getDeviceAlert" comes from seven loaders, and "setToDelete" from both
 * deleteAlarm and deleteNotification. So a listener that needs to know which request finished must
 * track that itself.
 */
class VehicleAlertViewmodel(application: Application, val apiCall: onApiCall) : AndroidViewModel(application) {
    /**
     * These three messages are resolved from string resources once, while the view model is being
     * built. Property initializers run after the AndroidViewModel constructor, so getApplication()
     * already returns the application here. Because they are vals, the texts stay as first
     * resolved for the life of this instance.
     */
    val errorString: String = getSomeString()
    val nointernetError: String = getNointernet()
    val noDevice: String = getDeviceError()
    /**
     * deviceAlertInfo and alartDtoInfilist are always written as a pair, by LoadDeviceData,
     * loadArchievedAlarmData, loadFilteredDeviceData and loadArchiveFilteredDeviceData. An
     * observer therefore sees the page from whichever of those requests succeeded last. The fields
     * are declared var, and observers stay attached to the instance they registered on, so
     * assigning a new MutableLiveData would leave existing observers on the old one.
     */
    var deviceAlertInfo = MutableLiveData<DeviceAlertInfo>()
    /**
     * deviceAlertInfoAll is filled by loadFilterDataAll and LoadDeviceDataAll, each together with
     * alartDtoInfilistAll. deviceAlertInfoAllFORNew is filled only by LoadDeviceDataAllNew, which
     * leaves the DTO list fields as they were.
     */
    var deviceAlertInfoAll = MutableLiveData<DeviceAlertInfo>()
    var deviceAlertInfoAllFORNew = MutableLiveData<DeviceAlertInfo>()
    /**
     * deviceArchiveInfoAll is filled by loadAllArchievedAlarmData and
     * loadAllArchiveFilteredDeviceData, each together with alartDtoInfilistAll.
     */
    var deviceArchiveInfoAll = MutableLiveData<DeviceAlertInfo>()
    val alartDtoInfilist = MutableLiveData<List<AlarmDTO>>()
    /**
     * alartDtoInfilistAll is written by both the archive-all loaders and the notification-all
     * loaders. Its observers therefore see the alarmDTOs of whichever of those four requests
     * succeeded last, whichever info field was updated alongside it.
     */
    val alartDtoInfilistAll = MutableLiveData<List<AlarmDTO>>()
    /**
     * Only the offline branches of the list loaders write this flag, and they always post true;
     * nothing in this class sets it back to false. postValue may be called from any thread, and
     * its value reaches observers on a later main-thread pass rather than at once.
     */
    val isFromLoacal = MutableLiveData<Boolean>()


    /**
     * Read only by the errorString initializer. That text is what listeners receive for empty
     * bodies, transport failures and several failed session checks.
     */
    fun getSomeString(): String {
        return getApplication<Application>().resources.getString(R.string.MSG_GENERAL_ERROR)
    }

    fun getNointernet(): String {
        return getApplication<Application>().resources.getString(R.string.INTERNET_ALERT_MSG)
    }

    fun getDeviceError(): String {
        return getApplication<Application>().resources.getString(R.string.no_device_available)
    }

    /**
     * Public entry for the per-page alert list. It forwards to LoadDeviceData, which fills
     * deviceAlertInfo and alartDtoInfilist and reports under "getDeviceAlert".
     */
    fun getDeviceData(currentPage: Int, isArchived: Boolean) {
        LoadDeviceData(currentPage, isArchived)
    }

    /**
     * Forwards to loadArchievedAlarmData. Its results land in deviceAlertInfo and
     * alartDtoInfilist, the same fields the live alert list uses, but under the tag
     * "getArchivedAlarm".
     */
    fun getArchivedAlarms(currentPage: Int) {
        loadArchievedAlarmData(currentPage)
    }

    /**
     * Requests one page of archived alarms from getArchivedAlarm. The body always carries
     * archivedAlarm false and unRead false, and pageNo is the caller's page; for example,
     * currentPage 2 sends "pageNo":2. Offline, it posts isFromLoacal true before reporting
     * nointernetError.
     */
    private fun loadArchievedAlarmData(currentPage: Int) {
        // responseBody is a local var captured by the anonymous Callback and assigned inside it.
        // Each call gets its own variable, so overlapping requests never overwrite each other's
        // body.
        var responseBody: DeviceAlert? = null

        if (Utils.isNetworkConnected(getApplication())) {
            // The gate passes when the "userId" read is not null and the "usersid" read is not
            // empty. Past the gate, only "userId" and "deviceImei" feed the body.
            if (!SharedPreferenceManager.read("userId", "").equals(null) && !SharedPreferenceManager.read("usersid", "").equals("")) {
                val adminUserId = SharedPreferenceManager.read("userId", "")
                val deviceImei = SharedPreferenceManager.read("deviceImei", "")

                val request = JsonObject()
                // toInt() needs the stored id to be a decimal integer that fits in Int; for
                // example, "42" becomes 42. Any other text throws NumberFormatException here,
                // before onStartCall, and nothing in this method catches it.
                request.addProperty("adminuserId", adminUserId!!.toInt())
                // a stored IMEI is only signalled, the value itself is sent empty
                if (deviceImei != null) {
                    request.addProperty("deviceImei", "")
                }
                // pageNo is passed through without checks, so a zero or negative page goes to the
                // server unchanged.
                request.addProperty("pageNo", currentPage)
                request.addProperty("archivedAlarm", false)
                request.addProperty("unRead", false)
                // DISTRIBUTORID is added to every request body this class builds, beside the ids
                // read from preferences.
                request.addProperty("distributorId", DISTRIBUTORID)

                // onStartCall is called before enqueue, so the listener's start signal always
                // precedes any result from this request.
                apiCall.onStartCall()
                // enqueue returns at once, and the method ends before any reply arrives. Callers
                // must wait for the listener or the LiveData fields instead of reading them
                // straight after this call.
                ApiUtils.getInstance().getArchivedAlarm(request).enqueue(object : Callback<DeviceAlert> {
                    override fun onResponse(call: Call<DeviceAlert>, response: Response<DeviceAlert>) {
                        Log.d("Response  : ", "" + response.body().toString())
                        UtilsJva.HideProgressBar()
                        // Retrofit returns a null body for non-2xx HTTP codes and for 204/205
                        // replies. Those cases land in the else branch with the generic
                        // errorString, not a server message.
                        if (response.body() != null) {
                            try {
                                responseBody = response.body()
                                // Status 1 is the only success value. result is set before
                                // alarmDTOs, and setValue notifies active observers at once. So an
                                // observer of deviceAlertInfo that reads alartDtoInfilist during
                                // its callback still sees the previous list.
                                if (responseBody!!.status == 1) {
                                    // The .value setter must run on the main thread. Retrofit's
                                    // default Android callback executor delivers onResponse there.
                                    deviceAlertInfo.value = responseBody!!.result
                                    alartDtoInfilist.value = responseBody!!.result.alarmDTOs
                                    apiCall.onSuccess("getArchivedAlarm", responseBody!!.message)
                                } else {
                                    apiCall.onError("getArchivedAlarm", responseBody!!.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("getArchivedAlarm", errorString)
                        }
                    }

                    // Retrofit calls onFailure for transport errors and for replies it cannot
                    // convert. The Throwable is not passed on; the listener only receives
                    // errorString.
                    override fun onFailure(call: Call<DeviceAlert>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getArchivedAlarm", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getArchivedAlarm", noDevice)
            }
        } else {
            // postValue delivers later, so the listener's onError below runs before observers see
            // isFromLoacal become true.
            isFromLoacal.postValue(true)
            UtilsJva.HideProgressBar()
            apiCall.onError("getArchivedAlarm", nointernetError)
        }
    }

    /**
     * Loads the "all archived" page. The body matches loadArchievedAlarmData's but has no
     * deviceImei key, and it goes to getAllArchivedAlarm. Results fill deviceArchiveInfoAll and
     * alartDtoInfilistAll. The tag is still "getArchivedAlarm", so the listener cannot tell the
     * two archive loaders apart by tag. Offline, it only reports nointernetError and leaves
     * isFromLoacal alone.
     */
    fun loadAllArchievedAlarmData(currentPage: Int) {
        var responseBody: DeviceAlert? = null

        if (Utils.isNetworkConnected(getApplication())) {
            // This loader is gated only on the "userId" read being non-empty; "usersid" is not
            // consulted.
            if (!SharedPreferenceManager.read("userId", "").equals("")) {
                val adminUserId = SharedPreferenceManager.read("userId", "")
                val request = JsonObject()
                request.addProperty("adminuserId", adminUserId!!.toInt())
                request.addProperty("pageNo", currentPage)
                request.addProperty("archivedAlarm", false)
                request.addProperty("unRead", false)
                request.addProperty("distributorId", DISTRIBUTORID)

                apiCall.onStartCall()
                ApiUtils.getInstance().getAllArchivedAlarm(request).enqueue(object : Callback<DeviceAlert> {
                    override fun onResponse(call: Call<DeviceAlert>, response: Response<DeviceAlert>) {
                        Log.d("Response  : ", "" + response.body().toString())
                        UtilsJva.HideProgressBar()
                        if (response.body() != null) {
                            try {
                                responseBody = response.body()
                                if (responseBody!!.status == 1) {
                                    // The success branch fills deviceArchiveInfoAll rather than
                                    // deviceAlertInfo. A screen must observe deviceArchiveInfoAll
                                    // to see this page, while alartDtoInfilistAll is shared with
                                    // the notification loaders.
                                    deviceArchiveInfoAll.value = responseBody!!.result
                                    alartDtoInfilistAll.value = responseBody!!.result.alarmDTOs
                                    apiCall.onSuccess("getArchivedAlarm", responseBody!!.message)
                                } else {
                                    apiCall.onError("getArchivedAlarm", responseBody!!.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("getArchivedAlarm", errorString)
                        }
                    }

                    override fun onFailure(call: Call<DeviceAlert>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getArchivedAlarm", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getArchivedAlarm", noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getArchivedAlarm", nointernetError)
        }
    }

    /**
     * Forwards all six arguments unchanged to loadFilteredDeviceData.
     */
    fun getFilteredData(currentPage: Int, selectedFilterList: ArrayList<String>, startDate: String, endDate: String, isArchiced: Boolean, isUnRead: Boolean) {
        loadFilteredDeviceData(currentPage, selectedFilterList, startDate, endDate, isArchiced, isUnRead)
    }

    /**
     * Filtered form of the per-page alert list. It sends archivedAlarm and unRead as given,
     * deviceImei as an empty string, and the requested page, to requestAlertDevice, the same
     * endpoint LoadDeviceData uses. Results fill deviceAlertInfo and alartDtoInfilist. Offline, it
     * posts isFromLoacal true and reports nointernetError.
     */
    private fun loadFilteredDeviceData(currentPage: Int, selectedFilterList: ArrayList<String>, startDate: String, endDate: String, isArchiced: Boolean, isUnRead: Boolean) {
        var responseBody: DeviceAlert? = null

        if (Utils.isNetworkConnected(getApplication())) {
            // The gate passes when the "userId" read is non-empty and the "usersid" read is
            // non-null.
            if (!SharedPreferenceManager.read("userId", "").equals("") && !SharedPreferenceManager.read("usersid", "").equals(null)) {
                val request = JsonObject()
                val adminUserId = SharedPreferenceManager.read("userId", "")
                val userId = SharedPreferenceManager.read("usersid", "")

                request.addProperty("adminuserId", adminUserId!!.toInt())
                request.addProperty("deviceImei", "")
                request.addProperty("archivedAlarm", isArchiced)
                request.addProperty("unRead", isUnRead)
                request.addProperty("pageNo", currentPage)
                // userId is added with addProperty(String, String), so it goes out as a JSON
                // string; for example, a stored "42" is sent as "userId":"42". adminuserId, by
                // contrast, is converted to a JSON number.
                request.addProperty("userId", userId)
                request.addProperty("distributorId", DISTRIBUTORID)

                // The dates are sent as a pair. If either one is non-empty, both keys are added,
                // so startDate "x" with endDate "" sends "endDate":"". If both are empty, neither
                // key is sent.
                if (!startDate.equals("") || !endDate.equals("")) {
                    request.addProperty("startDate", startDate)
                    request.addProperty("endDate", endDate)
                }

                // Here onStartCall, the request log and Utils.CloseDialog all run before the
                // request is enqueued.
                apiCall.onStartCall()
                Log.d("Request  : ", "" + request.toString())
                Utils.CloseDialog()

                ApiUtils.getInstance().requestAlertDevice(request).enqueue(object : Callback<DeviceAlert> {
                    override fun onResponse(call: Call<DeviceAlert>, response: Response<DeviceAlert>) {
                        UtilsJva.HideProgressBar()
                        Log.d("Response  : ", "" + response.body().toString())
                        if (response.body() != null) {
                            try {
                                responseBody = response.body()
                                if (responseBody!!.status == 1) {
                                    deviceAlertInfo.value = responseBody!!.result
                                    alartDtoInfilist.value = responseBody!!.result.alarmDTOs
                                    apiCall.onSuccess("getDeviceAlert", responseBody!!.message)
                                } else {
                                    apiCall.onError("getDeviceAlert", responseBody!!.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("getDeviceAlert", errorString)
                        }
                    }

                    override fun onFailure(call: Call<DeviceAlert>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getDeviceAlert", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getDeviceAlert", noDevice)
            }
        } else {
            isFromLoacal.postValue(true)
            UtilsJva.HideProgressBar()
            apiCall.onError("getDeviceAlert", nointernetError)
        }
    }

    /**
     * Filtered archive page for the stored device. It uses the same getArchivedAlarm endpoint as
     * loadArchievedAlarmData, but sends the stored deviceImei as a number and takes archivedAlarm
     * and unRead from the caller. Results fill deviceAlertInfo and alartDtoInfilist under
     * "getDeviceAlert", not "getArchivedAlarm". Offline, it reports nointernetError without
     * posting isFromLoacal.
     */
    fun loadArchiveFilteredDeviceData(currentPage: Int, selectedFilterList: ArrayList<String>, startDate: String, endDate: String, isArchiced: Boolean, isUnRead: Boolean) {
        var responseBody: DeviceAlert? = null

        if (Utils.isNetworkConnected(getApplication())) {
            // This gate rejects only null reads of "userId" and "deviceImei". Empty strings pass
            // and are then parsed below.
            if (!SharedPreferenceManager.read("userId", "").equals(null) && !SharedPreferenceManager.read("deviceImei", "").equals(null)) {
                val request = JsonObject()
                val adminUserId = SharedPreferenceManager.read("userId", "")
                val deviceImei = SharedPreferenceManager.read("deviceImei", "")

                request.addProperty("adminuserId", adminUserId!!.toInt())
                // toLong() needs the stored IMEI to be only digits within Long range. A 15-digit
                // IMEI fits, since Long holds up to 19 digits. An empty value throws
                // NumberFormatException here, before onStartCall.
                request.addProperty("deviceImei", deviceImei!!.toLong())
                request.addProperty("pageNo", currentPage)
                request.addProperty("archivedAlarm", isArchiced)
                request.addProperty("unRead", isUnRead)
                request.addProperty("distributorId", DISTRIBUTORID)

                // The same pairing rule applies as in loadFilteredDeviceData: one non-empty date
                // sends both keys.
                if (!startDate.equals("") || !endDate.equals("")) {
                    request.addProperty("startDate", startDate)
                    request.addProperty("endDate", endDate)
                }

                apiCall.onStartCall()
                Log.d("RequestFilter  : ", "" + request.toString())
                Utils.CloseDialog()

                ApiUtils.getInstance().getArchivedAlarm(request).enqueue(object : Callback<DeviceAlert> {
                    override fun onResponse(call: Call<DeviceAlert>, response: Response<DeviceAlert>) {
                        UtilsJva.HideProgressBar()
                        Log.d("Response  : ", "" + response.body().toString())
                        if (response.body() != null) {
                            try {
                                responseBody = response.body()
                                if (responseBody!!.status == 1) {
                                    deviceAlertInfo.value = responseBody!!.result
                                    alartDtoInfilist.value = responseBody!!.result.alarmDTOs
                                    apiCall.onSuccess("getDeviceAlert", responseBody!!.message)
                                } else {
                                    apiCall.onError("getDeviceAlert", responseBody!!.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("getDeviceAlert", errorString)
                        }
                    }

                    override fun onFailure(call: Call<DeviceAlert>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getDeviceAlert", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getDeviceAlert", noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getDeviceAlert", nointernetError)
        }
    }

    /**
     * Filtered "all archived" page. It reads "deviceImei" only in the gate and sends no deviceImei
     * key. Results go to getAllArchivedAlarm's usual fields, deviceArchiveInfoAll and
     * alartDtoInfilistAll, as in loadAllArchievedAlarmData, but under the tag "getDeviceAlert".
     */
    fun loadAllArchiveFilteredDeviceData(currentPage: Int, selectedFilterList: ArrayList<String>, startDate: String, endDate: String, isArchiced: Boolean, isUnRead: Boolean) {
        var responseBody: DeviceAlert? = null

        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("userId", "").equals(null) && !SharedPreferenceManager.read("deviceImei", "").equals(null)) {
                val request = JsonObject()
                val adminUserId = SharedPreferenceManager.read("userId", "")

                request.addProperty("adminuserId", adminUserId!!.toInt())
                request.addProperty("pageNo", currentPage)
                request.addProperty("archivedAlarm", isArchiced)
                request.addProperty("unRead", isUnRead)
                request.addProperty("distributorId", DISTRIBUTORID)

                if (!startDate.equals("") || !endDate.equals("")) {
                    request.addProperty("startDate", startDate)
                    request.addProperty("endDate", endDate)
                }

                apiCall.onStartCall()
                Log.d("Request  : ", "" + request.toString())
                Utils.CloseDialog()

                ApiUtils.getInstance().getAllArchivedAlarm(request).enqueue(object : Callback<DeviceAlert> {
                    override fun onResponse(call: Call<DeviceAlert>, response: Response<DeviceAlert>) {
                        UtilsJva.HideProgressBar()
                        Log.d("Response  : ", "" + response.body().toString())
                        if (response.body() != null) {
                            try {
                                responseBody = response.body()
                                if (responseBody!!.status == 1) {
                                    // Together with loadAllArchievedAlarmData, this is the only
                                    // writer of deviceArchiveInfoAll; it also replaces the shared
                                    // alartDtoInfilistAll.
                                    deviceArchiveInfoAll.value = responseBody!!.result
                                    alartDtoInfilistAll.value = responseBody!!.result.alarmDTOs
                                    apiCall.onSuccess("getDeviceAlert", responseBody!!.message)
                                } else {
                                    apiCall.onError("getDeviceAlert", responseBody!!.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("getDeviceAlert", errorString)
                        }
                    }

                    override fun onFailure(call: Call<DeviceAlert>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getDeviceAlert", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getDeviceAlert", noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getDeviceAlert", nointernetError)
        }
    }

    /**
     * Deletes every notification of the "usersid" account. It passes the id as an Int argument to
     * deleteAllNotification instead of a JSON body. No LiveData field changes here, so lists
     * already shown keep their content until another load runs. Results are reported under
     * "DeleteAll".
     */
    fun deleteAllNotification() {
        var reponseBody: Common? = null
        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("usersid", "").equals(null)) {
                val userId = SharedPreferenceManager.read("usersid", "")
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                if (userId != null) {
                    // userId.toInt() throws NumberFormatException for non-numeric stored text,
                    // after onStartCall has already been called.
                    ApiUtils.getInstance().deleteAllNotification(userId.toInt()).enqueue(object : Callback<Common?> {
                        override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                            UtilsJva.HideProgressBar()
                            Log.d("Response  : ", "" + response.body().toString())
                            if (response.body() != null) {
                                try {
                                    reponseBody = response.body()
                                    if (reponseBody!!.status == 1) {
                                        apiCall.onSuccess("DeleteAll", reponseBody!!.message)
                                    } else {
                                        apiCall.onError("DeleteAll", reponseBody!!.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("DeleteAll", errorString)
                            }
                        }

                        override fun onFailure(call: Call<Common?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("DeleteAll", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("DeleteAll", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("DeleteAll", nointernetError)
        }
    }

    /**
     * Notification list request sent to requestAllAlarmV3. The body has no pageNo key; instead it
     * carries pageSize 10, notificationId and newNotification as given. Each selectedFilterList
     * entry becomes a string in notificationFilterTypes, so two filters produce a two-element
     * array and an empty list sends []. The page fills deviceAlertInfoAll and alartDtoInfilistAll.
     */
    fun loadFilterDataAll(currentPage: Int, selectedFilterList: ArrayList<String>, startDate: String, endDate: String, isArchiced: Boolean, isUnRead: Boolean, notificationId: Int, newNotification: Boolean) {
        var responseBody: DeviceAlert? = null

        if (Utils.isNetworkConnected(getApplication())) {
            // This loader is gated only on the "usersid" read being non-null.
            if (!SharedPreferenceManager.read("usersid", "").equals(null)) {
                val jsonObject = JsonObject()
                val gsonObject = JsonArray()
                // Both ids are read from the same "usersid" key, so adminuserId and userId are
                // always the same number here. The alarm loaders, by contrast, take adminuserId
                // from "userId".
                val adminUserId = SharedPreferenceManager.read("usersid", "")
                val userId = SharedPreferenceManager.read("usersid", "")
                jsonObject.addProperty("adminuserId", adminUserId!!.toInt())
                jsonObject.addProperty("archivedAlarm", isArchiced)
                jsonObject.addProperty("userId", userId!!.toInt())
                jsonObject.addProperty("pageSize", 10)
                jsonObject.addProperty("deviceImei", "")
                jsonObject.addProperty("distributorId", DISTRIBUTORID)
                jsonObject.addProperty("unRead", isUnRead)
                jsonObject.addProperty("notificationId", notificationId)
                jsonObject.addProperty("newNotification", newNotification)

                // Filter strings are appended in list order. Duplicates are kept, and the array is
                // sent as built.
                for (selectedFilter in selectedFilterList) {
                    gsonObject.add(selectedFilter)
                }
                jsonObject.add("notificationFilterTypes", gsonObject)

                apiCall.onStartCall()
                Log.d("NOT_Rquest  : ", "" + jsonObject.toString())
                Utils.CloseDialog()

                ApiUtils.getInstance().requestAllAlarmV3(jsonObject).enqueue(object : Callback<DeviceAlert> {
                    override fun onResponse(call: Call<DeviceAlert>, response: Response<DeviceAlert>) {
                        UtilsJva.HideProgressBar()
                        Log.d("Response  : ", "" + response.body().toString())
                        if (response.body() != null) {
                            try {
                                responseBody = response.body()
                                if (responseBody!!.status == 1) {
                                    deviceAlertInfoAll.value = responseBody!!.result
                                    alartDtoInfilistAll.value = responseBody!!.result.alarmDTOs
                                    apiCall.onSuccess("getDeviceAlert", responseBody!!.message)
                                } else {
                                    apiCall.onError("getDeviceAlert", responseBody!!.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("getDeviceAlert", errorString)
                        }
                    }

                    override fun onFailure(call: Call<DeviceAlert>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getDeviceAlert", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getDeviceAlert", noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getDeviceAlert", nointernetError)
        }
    }

    /**
     * Per-page alert list for LoadDeviceData's public wrapper getDeviceData. It sends
     * archivedAlarm as given and unRead false to requestAlertDevice. Offline, it posts
     * isFromLoacal true and calls HideProgressBar but makes no listener call, so observers of
     * isFromLoacal are the only ones told.
     */
    private fun LoadDeviceData(currentPage: Int, isArchived: Boolean) {
        var responseBody: DeviceAlert? = null

        if (Utils.isNetworkConnected(getApplication())) {
            // Both session keys must read non-empty. "userId" supplies adminuserId and "usersid"
            // supplies userId, which goes out as a JSON string.
            if (!SharedPreferenceManager.read("userId", "").equals("") && !SharedPreferenceManager.read("usersid", "").equals("")) {
                val adminUserId = SharedPreferenceManager.read("userId", "")
                val userId = SharedPreferenceManager.read("usersid", "")
                val request = JsonObject()
                if (adminUserId != "") {
                    request.addProperty("adminuserId", adminUserId!!.toInt())
                    request.addProperty("deviceImei", "")
                    request.addProperty("pageNo", currentPage)
                    request.addProperty("userId", userId)
                    request.addProperty("archivedAlarm", isArchived)
                    request.addProperty("distributorId", DISTRIBUTORID)
                    request.addProperty("unRead", false)

                    apiCall.onStartCall()
                    Log.d("Rquest", "" + request.toString())
                    ApiUtils.getInstance().requestAlertDevice(request).enqueue(object : Callback<DeviceAlert> {
                        override fun onResponse(call: Call<DeviceAlert>, response: Response<DeviceAlert>) {
                            UtilsJva.HideProgressBar()
                            Log.d("Response  : ", "" + response.body().toString())
                            if (response.body() != null) {
                                try {
                                    responseBody = response.body()
                                    if (responseBody!!.status == 1) {
                                        // This writes the same pair of fields as the archive and
                                        // filtered loaders, so whichever of those requests
                                        // succeeds last determines what deviceAlertInfo holds.
                                        deviceAlertInfo.value = responseBody!!.result
                                        alartDtoInfilist.value = responseBody!!.result.alarmDTOs
                                        apiCall.onSuccess("getDeviceAlert", responseBody!!.message)
                                    } else {
                                        apiCall.onError("getDeviceAlert", responseBody!!.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("getDeviceAlert", errorString)
                            }
                        }

                        override fun onFailure(call: Call<DeviceAlert>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("getDeviceAlert", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getDeviceAlert", noDevice)
            }
        } else {
            isFromLoacal.postValue(true)
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Same body shape as loadFilterDataAll, with no filter; archivedAlarm is false unless the
     * archived list asks. Offline it sets isFromLoacal instead of reporting an error.
     */
    fun LoadDeviceDataAll(currentPage: Int, selectedFilterList: ArrayList<String>, isUnRead: Boolean, notificationId: Int, newNotification: Boolean, isArchived: Boolean = false) {
        // Each selectedFilterList entry is sent in notificationFilterTypes, and the reply fills
        // deviceAlertInfoAll and alartDtoInfilistAll, the same fields loadFilterDataAll writes. A
        // caller that omits isArchived sends archivedAlarm false.
        var responseBody: DeviceAlert? = null

        if (Utils.isNetworkConnected(getApplication())) {
            // This loader depends only on "usersid": it supplies both adminuserId and userId, so
            // the two are always equal in the body.
            if (!SharedPreferenceManager.read("usersid", "").equals("")) {
                val adminUserId = SharedPreferenceManager.read("usersid", "")
                val userId = SharedPreferenceManager.read("usersid", "")
                val deviceImei = SharedPreferenceManager.read("deviceImei", "")

                val jsonObject = JsonObject()
                val gsonObject = JsonArray()
                if (adminUserId != "") {

                    jsonObject.addProperty("adminuserId", adminUserId!!.toInt())
                    jsonObject.addProperty("archivedAlarm", isArchived)
                    jsonObject.addProperty("userId", userId!!.toInt())
                    // The page size is fixed at 10 in the body, and the caller's notificationId
                    // and newNotification are passed through as given.
                    jsonObject.addProperty("pageSize", 10)
                    jsonObject.addProperty("deviceImei", "")
                    jsonObject.addProperty("distributorId", DISTRIBUTORID)
                    jsonObject.addProperty("unRead", isUnRead)
                    jsonObject.addProperty("notificationId", notificationId)
                    jsonObject.addProperty("newNotification", newNotification)


                    for (selectedFilter in selectedFilterList) {
                        gsonObject.add(selectedFilter)
                    }
                    jsonObject.add("notificationFilterTypes", gsonObject)

                    apiCall.onStartCall()
                    Log.d("NOT_Rquest", "" + jsonObject.toString())

                    ApiUtils.getInstance().requestAllAlarmV3(jsonObject).enqueue(object : Callback<DeviceAlert> {
                        override fun onResponse(call: Call<DeviceAlert>, response: Response<DeviceAlert>) {
                            Log.d("Response  : ", "" + response.body().toString())
                            UtilsJva.HideProgressBar()
                            if (response.body() != null) {
                                try {
                                    responseBody = response.body()
                                    if (responseBody!!.status == 1) {
                                        deviceAlertInfoAll.value = responseBody!!.result
                                        alartDtoInfilistAll.value = responseBody!!.result.alarmDTOs
                                        apiCall.onSuccess("getDeviceAlert", responseBody!!.message)
                                    } else {
                                        apiCall.onError("getDeviceAlert", responseBody!!.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("getDeviceAlert", errorString)
                            }
                        }

                        override fun onFailure(call: Call<DeviceAlert>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("getDeviceAlert", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getDeviceAlert", noDevice)
            }
        } else {
            isFromLoacal.postValue(true)
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Variant used for newly arrived notifications. The body always carries archivedAlarm false
     * and newNotification true, and the reply fills only deviceAlertInfoAllFORNew, leaving
     * alartDtoInfilistAll and deviceAlertInfoAll untouched. It reports under "getDeviceAlert", the
     * same tag as the regular list. Offline, it posts isFromLoacal true without calling the
     * listener.
     */
    fun LoadDeviceDataAllNew(currentPage: Int, selectedFilterList: ArrayList<String>, isUnRead: Boolean, notificationId: Int, newNotification: Boolean) {
        var responseBody: DeviceAlert? = null

        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("usersid", "").equals("")) {
                val adminUserId = SharedPreferenceManager.read("usersid", "")
                val userId = SharedPreferenceManager.read("usersid", "")
                val deviceImei = SharedPreferenceManager.read("deviceImei", "")
                val jsonObject = JsonObject()
                val gsonObject = JsonArray()
                if (adminUserId != "") {
                    jsonObject.addProperty("adminuserId", adminUserId!!.toInt())
                    jsonObject.addProperty("archivedAlarm", false)
                    jsonObject.addProperty("userId", userId!!.toInt())
                    jsonObject.addProperty("pageSize", 10)
                    jsonObject.addProperty("deviceImei", "")
                    jsonObject.addProperty("distributorId", DISTRIBUTORID)
                    jsonObject.addProperty("unRead", isUnRead)
                    jsonObject.addProperty("notificationId", notificationId)
                    jsonObject.addProperty("newNotification", true)


                    for (selectedFilter in selectedFilterList) {
                        gsonObject.add(selectedFilter)
                    }
                    jsonObject.add("notificationFilterTypes", gsonObject)

                    apiCall.onStartCall()
                    Log.d("Rquest-new", "" + jsonObject.toString())

                    ApiUtils.getInstance().requestAllAlarmV3(jsonObject).enqueue(object : Callback<DeviceAlert> {
                        override fun onResponse(call: Call<DeviceAlert>, response: Response<DeviceAlert>) {
                            Log.d("Response  : ", "" + response.body().toString())
                            UtilsJva.HideProgressBar()
                            if (response.body() != null) {
                                try {
                                    responseBody = response.body()
                                    if (responseBody!!.status == 1) {
                                        // Only the info object is published here; observers
                                        // needing the alarm list must read alarmDTOs from
                                        // deviceAlertInfoAllFORNew themselves.
                                        deviceAlertInfoAllFORNew.value = responseBody!!.result
                                        apiCall.onSuccess("getDeviceAlert", responseBody!!.message)
                                    } else {
                                        apiCall.onError("getDeviceAlert", responseBody!!.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("getDeviceAlert", errorString)
                            }
                        }

                        override fun onFailure(call: Call<DeviceAlert>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("getDeviceAlert", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getDeviceAlert", noDevice)
            }
        } else {
            isFromLoacal.postValue(true)
            UtilsJva.HideProgressBar()
        }
    }


    /**
     * Archives alarms by id through requestSetArchiveAlarm with alarmStatus "ARCHIVE". Each id
     * becomes a JSON number, so selectedItem [5, 9] sends "alarmId":[5,9], and an empty selection
     * sends []. No LiveData field changes; the reply goes only to the listener, under
     * "setToArchive".
     */
    fun settoArchivedAlarm(selectedItem: ArrayList<Int>) {
        var responseBody: Common? = null

        if (Utils.isNetworkConnected(getApplication())) {
            // The gate passes on a non-empty "userId" read; the inner empty check below repeats
            // that test.
            if (!SharedPreferenceManager.read("userId", "").equals("")) {
                val adminUserId = SharedPreferenceManager.read("userId", "")
                val gsonObject = JsonArray()

                for (selectedFilter in selectedItem) {
                    gsonObject.add(selectedFilter)
                }

                if (adminUserId != "") {
                    val jsonObject = JsonObject()
                    jsonObject.add("alarmId", gsonObject)
                    jsonObject.addProperty("alarmStatus", "ARCHIVE")
                    jsonObject.addProperty("adminuserId", adminUserId!!.toInt())
                    jsonObject.addProperty("distributorId", DISTRIBUTORID)

                    Log.d("Request  : ", "" + jsonObject.toString())

                    // On this network path neither onStartCall nor HideProgressBar is called, so
                    // the listener receives only the final onSuccess or onError.
                    ApiUtils.getInstance().requestSetArchiveAlarm(jsonObject).enqueue(object : Callback<Common?> {
                        override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                            Log.d("Response  : ", "" + response.body().toString())
                            if (response.body() != null) {
                                try {
                                    responseBody = response.body()
                                    if (responseBody!!.status == 1) {
                                        apiCall.onSuccess("setToArchive", responseBody!!.message)
                                    } else {
                                        apiCall.onError("setToArchive", responseBody!!.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("setToArchive", errorString)
                            }
                        }

                        override fun onFailure(call: Call<Common?>, t: Throwable) {
                            apiCall.onError("setToArchive", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("setToArchive", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("setToArchive", nointernetError)
        }
    }

    /**
     * Notification counterpart of settoArchivedAlarm. The body carries an ids array,
     * notificationStatus "ARCHIVE", and a numeric userId from "usersid", sent to
     * requestSetArchiveNotification. It reports under the same "setToArchive" tag as the alarm
     * version.
     */
    fun settoArchivedNotification(selectedItem: ArrayList<Int>) {
        var responseBody: Common? = null
        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("usersid", "").equals("")) {
                val adminUserId = SharedPreferenceManager.read("usersid", "")
                val gsonObject = JsonArray()

                for (selectedFilter in selectedItem) {
                    gsonObject.add(selectedFilter)
                }

                if (adminUserId != "") {
                    val jsonObject = JsonObject()
                    jsonObject.add("ids", gsonObject)
                    jsonObject.addProperty("notificationStatus", "ARCHIVE")
                    jsonObject.addProperty("userId", adminUserId!!.toInt())
                    jsonObject.addProperty("distributorId", DISTRIBUTORID)

                    Log.d("Request  : ", "" + jsonObject.toString())

                    ApiUtils.getInstance().requestSetArchiveNotification(jsonObject).enqueue(object : Callback<Common?> {
                        override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                            Log.d("Response  : ", "" + response.body().toString())
                            if (response.body() != null) {
                                try {
                                    responseBody = response.body()
                                    if (responseBody!!.status == 1) {
                                        apiCall.onSuccess("setToArchive", responseBody!!.message)
                                    } else {
                                        apiCall.onError("setToArchive", responseBody!!.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("setToArchive", errorString)
                            }
                        }

                        override fun onFailure(call: Call<Common?>, t: Throwable) {
                            apiCall.onError("setToArchive", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("setToArchive", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("setToArchive", nointernetError)
        }
    }

    /**
     * Uses the same endpoint and body shape as settoArchivedAlarm, with alarmStatus "UNARCHIVE",
     * and reports under "setToUnarchive". Its gate rejects only a null "userId" read; the empty
     * check sits below.
     */
    fun settoUnarchivedAlarm(selectedItem: ArrayList<Int>) {
        var responseBody: Common? = null
        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("userId", "").equals(null)) {
                val adminUserId = SharedPreferenceManager.read("userId", "")
                val gsonObject = JsonArray()

                for (selectedFilter in selectedItem) {
                    gsonObject.add(selectedFilter)
                }

                if (adminUserId != "") {
                    val jsonObject = JsonObject()
                    jsonObject.add("alarmId", gsonObject)
                    jsonObject.addProperty("alarmStatus", "UNARCHIVE")
                    jsonObject.addProperty("adminuserId", adminUserId!!.toInt())
                    jsonObject.addProperty("distributorId", DISTRIBUTORID)

                    // onStartCall is followed at once by HideProgressBar, before the request is
                    // enqueued.
                    apiCall.onStartCall()
                    Log.d("Request  : ", "" + jsonObject.toString())
                    UtilsJva.HideProgressBar()
                    ApiUtils.getInstance().requestSetArchiveAlarm(jsonObject).enqueue(object : Callback<Common?> {
                        override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                            Log.d("Response  : ", "" + response.body().toString())
                            if (response.body() != null) {
                                try {
                                    responseBody = response.body()
                                    if (responseBody!!.status == 1) {
                                        apiCall.onSuccess("setToUnarchive", responseBody!!.message)
                                    } else {
                                        apiCall.onError("setToUnarchive", responseBody!!.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("setToUnarchive", errorString)
                            }
                        }

                        override fun onFailure(call: Call<Common?>, t: Throwable) {
                            apiCall.onError("setToUnarchive", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("setToUnarchive", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("setToUnarchive", nointernetError)
        }
    }

    /**
     * Notification counterpart of settoUnarchivedAlarm. It sends ids, notificationStatus
     * "UNARCHIVE" and the "usersid" value as userId to requestSetArchiveNotification, and reports
     * under "setToUnarchive".
     */
    fun settoUnarchivedNotification(selectedItem: ArrayList<Int>) {
        var responseBody: Common? = null
        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("usersid", "").equals(null)) {
                val adminUserId = SharedPreferenceManager.read("usersid", "")
                val gsonObject = JsonArray()

                for (selectedFilter in selectedItem) {
                    gsonObject.add(selectedFilter)
                }

                if (adminUserId != "") {
                    val jsonObject = JsonObject()
                    jsonObject.add("ids", gsonObject)
                    jsonObject.addProperty("notificationStatus", "UNARCHIVE")
                    jsonObject.addProperty("userId", adminUserId!!.toInt())
                    jsonObject.addProperty("distributorId", DISTRIBUTORID)

                    apiCall.onStartCall()
                    Log.d("Request  : ", "" + jsonObject.toString())
                    UtilsJva.HideProgressBar()
                    ApiUtils.getInstance().requestSetArchiveNotification(jsonObject).enqueue(object : Callback<Common?> {
                        override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                            Log.d("Response  : ", "" + response.body().toString())
                            if (response.body() != null) {
                                try {
                                    responseBody = response.body()
                                    if (responseBody!!.status == 1) {
                                        apiCall.onSuccess("setToUnarchive", responseBody!!.message)
                                    } else {
                                        apiCall.onError("setToUnarchive", responseBody!!.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("setToUnarchive", errorString)
                            }
                        }

                        override fun onFailure(call: Call<Common?>, t: Throwable) {
                            apiCall.onError("setToUnarchive", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("setToUnarchive", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("setToUnarchive", nointernetError)
        }
    }

    /**
     * Alarm deletion also goes through requestSetArchiveAlarm; only alarmStatus "DELETE"
     * distinguishes it from archive and unarchive. It reports under "setToDelete", the same tag
     * deleteNotification uses.
     */
    fun deleteAlarm(selectedItem: ArrayList<Int>) {
        var responseBody: Common? = null
        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("userId", "").equals(null)) {
                val adminUserId = SharedPreferenceManager.read("userId", "")
                val gsonObject = JsonArray()

                for (selectedFilter in selectedItem) {
                    gsonObject.add(selectedFilter)
                }

                if (adminUserId != "") {
                    val jsonObject = JsonObject()
                    jsonObject.add("alarmId", gsonObject)
                    jsonObject.addProperty("alarmStatus", "DELETE")
                    jsonObject.addProperty("adminuserId", adminUserId!!.toInt())
                    jsonObject.addProperty("distributorId", DISTRIBUTORID)

                    apiCall.onStartCall()
                    Log.d("Request  : ", "" + jsonObject.toString())
                    UtilsJva.HideProgressBar()
                    ApiUtils.getInstance().requestSetArchiveAlarm(jsonObject).enqueue(object : Callback<Common?> {
                        override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                            Log.d("Response  : ", "" + response.body().toString())
                            if (response.body() != null) {
                                try {
                                    responseBody = response.body()
                                    if (responseBody!!.status == 1) {
                                        apiCall.onSuccess("setToDelete", responseBody!!.message)
                                    } else {
                                        apiCall.onError("setToDelete", responseBody!!.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("setToDelete", errorString)
                            }
                        }

                        override fun onFailure(call: Call<Common?>, t: Throwable) {
                            apiCall.onError("setToDelete", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("setToDelete", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("setToDelete", nointernetError)
        }
    }

    /**
     * Accepts a device transfer for the given IMEI through acceptTransferRequestMBP. It reads no
     * session value and does not call onStartCall. The IMEI is passed straight to the ApiUtils
     * method rather than in a JSON body.
     */
    fun acceptTransferRequest(imei: Long) {
        var responseBody: Common? = null
        val application = getApplication<Application>()
        if (Utils.isNetworkConnected(application)) {
            ApiUtils.getInstance().acceptTransferRequestMBP(imei).enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", "" + response.body())
                    if (response.body() != null) {
                        try {
                            responseBody = response.body()
                            if (responseBody!!.status == 1) {
                                apiCall.onSuccess("acceptTransferRequest", responseBody!!.message)
                            } else {
                                apiCall.onError("acceptTransferRequest", responseBody!!.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // An empty-body reply is reported under the "acceptTransferRequest" tag.
                        apiCall.onError("acceptTransferRequest", errorString)
                    }
                }


                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    // On transport failure the listener receives t.toString(), usually the
                    // exception class name and its message, and errorString only goes to the log.
                    apiCall.onError("acceptTransferRequest", t.toString())
                    Log.d("failer  : ", errorString)
                }
            })
        } else {
            // Offline, this sends a fixed English literal rather than the nointernetError
            // resource, and HideProgressBar is not called.
            apiCall.onError("acceptTransferRequest", "No internet  available!")
        }
    }

    /**
     * Same flow as acceptTransferRequest, but through the acceptTransferRequest endpoint. Both
     * report under the tag "acceptTransferRequest", so the listener cannot tell which endpoint
     * answered.
     */
    fun acceptTransferRequestOLD(imei: Long) {
        var responseBody: Common? = null
        val application = getApplication<Application>()
        if (Utils.isNetworkConnected(application)) {
            ApiUtils.getInstance().acceptTransferRequest(imei).enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", "" + response.body())
                    if (response.body() != null) {
                        try {
                            responseBody = response.body()
                            if (responseBody!!.status == 1) {
                                apiCall.onSuccess("acceptTransferRequest", responseBody!!.message)
                            } else {
                                apiCall.onError("acceptTransferRequest", responseBody!!.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("acceptTransferRequest", errorString)
                    }
                }


                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("acceptTransferRequest", t.toString())
                    Log.d("failer  : ", errorString)
                }
            })
        } else {
            apiCall.onError("acceptTransferRequest", "No internet  available!")
        }
    }

    /**
     * Rejects a device transfer for the given IMEI through rejectTransferRequest. It follows the
     * accept flow: no session read, t.toString() on transport failure, and the fixed literal when
     * offline. It reports under "rejectTransferRequest".
     */
    fun rejectDeviceTransfer(imei: Long) {
        var responseBody: Common? = null
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().rejectTransferRequest(imei).enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", "" + response.body())
                    if (response.body() != null) {
                        try {
                            responseBody = response.body()
                            if (responseBody!!.status == 1) {
                                apiCall.onSuccess("rejectTransferRequest", responseBody!!.message)
                            } else {
                                apiCall.onError("rejectTransferRequest", responseBody!!.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // As in the accept calls, an empty body is reported under the operation
                        // tag.
                        apiCall.onError("rejectTransferRequest", errorString)
                    }
                }


                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("rejectTransferRequest", t.toString())
                    Log.d("failer  : ", errorString)
                }
            })
        } else {
            apiCall.onError("rejectTransferRequest", "No internet  available!")
        }
    }

    /**
     * Deletes notifications by id through the deleteNotification endpoint. The body has ids and a
     * numeric userId from "usersid" but no status field. It reports under "setToDelete", shared
     * with deleteAlarm.
     */
    fun deleteNotification(selectedItem: ArrayList<Int>) {
        var responseBody: Common? = null
        if (Utils.isNetworkConnected(getApplication())) {
            // The gate rejects only a null "usersid" read; an empty value is caught by the check
            // below, which then sends nothing and calls no listener method.
            if (!SharedPreferenceManager.read("usersid", "").equals(null)) {
                val adminUserId = SharedPreferenceManager.read("usersid", "")
                val gsonObject = JsonArray()

                for (selectedFilter in selectedItem) {
                    gsonObject.add(selectedFilter)
                }

                if (adminUserId != "") {
                    val jsonObject = JsonObject()
                    jsonObject.add("ids", gsonObject)
                    jsonObject.addProperty("userId", adminUserId!!.toInt())
                    jsonObject.addProperty("distributorId", DISTRIBUTORID)

                    apiCall.onStartCall()
                    Log.d("Request  : ", "" + jsonObject.toString())
                    UtilsJva.HideProgressBar()
                    ApiUtils.getInstance().deleteNotification(jsonObject).enqueue(object : Callback<Common?> {
                        override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                            Log.d("Response  : ", "" + response.body().toString())
                            if (response.body() != null) {
                                try {
                                    responseBody = response.body()
                                    if (responseBody!!.status == 1) {
                                        apiCall.onSuccess("setToDelete", responseBody!!.message)
                                    } else {
                                        apiCall.onError("setToDelete", responseBody!!.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("setToDelete", errorString)
                            }
                        }

                        override fun onFailure(call: Call<Common?>, t: Throwable) {
                            apiCall.onError("setToDelete", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("setToDelete", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("setToDelete", nointernetError)
        }
    }

    /**
     * Marks one application notification as read. The gate checks that the "userId" read is
     * non-null, while the body's userId comes from "usersid", and userNotificationId carries
     * notificationID. It reports under "markAsaReadAll", the same tag markAsaReadAlarm uses.
     */
    fun markAsaReadApplication(notificationID: Int) {
        var responseBody: Common? = null
        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("userId", "").equals(null)) {
                val userId = SharedPreferenceManager.read("usersid", "")
                if (userId != "") {
                    val jsonObject = JsonObject()
                    // If the "usersid" read is null, userId?.toInt() yields null, and Gson's
                    // addProperty writes "userId":null instead of throwing.
                    jsonObject.addProperty("userId", userId?.toInt())
                    jsonObject.addProperty("distributorId", DISTRIBUTORID)
                    jsonObject.addProperty("userNotificationId", notificationID)
                    Log.d("Request  : ", "" + jsonObject.toString())
                    UtilsJva.HideProgressBar()

                    ApiUtils.getInstance().markAsReadApplicationNotification(jsonObject).enqueue(object : Callback<Common?> {
                        override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                            Log.d("Response  : ", "" + response.body().toString())
                            if (response.body() != null) {
                                try {
                                    responseBody = response.body()
                                    if (responseBody!!.status == 1) {
                                        // A status other than 1 is reported through onError.
                                        apiCall.onSuccess("markAsaReadAll", responseBody!!.message)
                                    } else {
                                        apiCall.onError("markAsaReadAll", responseBody!!.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("markAsaReadAll", errorString)
                            }
                        }

                        override fun onFailure(call: Call<Common?>, t: Throwable) {
                            apiCall.onError("markAsaReadAll", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("markAsaReadAll", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("markAsaReadAll", nointernetError)
        }
    }

    /**
     * Marks one alarm as read for the given device. It reads no session value: the body carries
     * only alarmId, DISTRIBUTORID and deviceImei. Offline, it reports nointernetError under
     * "markAsaReadAll".
     */
    fun markAsaReadAlarm(alarmid: Int, deviceImei: BigInteger) {
        var responseBody: Common? = null
        if (Utils.isNetworkConnected(getApplication())) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("alarmId", alarmid)
            jsonObject.addProperty("distributorId", DISTRIBUTORID)
            // A BigInteger is added through addProperty(String, Number), and Gson writes it with
            // all its digits. For example, a 15-digit IMEI goes out as an exact JSON integer
            // rather than a rounded double.
            jsonObject.addProperty("deviceImei", deviceImei)
            Log.d("Request  : ", "" + jsonObject.toString())
            UtilsJva.HideProgressBar()

            ApiUtils.getInstance().markAsReadAlarmNotification(jsonObject).enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    Log.d("Response  : ", "" + response.body().toString())
                    if (response.body() != null) {
                        try {
                            responseBody = response.body()
                            if (responseBody!!.status == 1) {
                                // As above, a status other than 1 is reported through onError.
                                apiCall.onSuccess("markAsaReadAll", responseBody!!.message)
                            } else {
                                apiCall.onError("markAsaReadAll", responseBody!!.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("markAsaReadAll", errorString)
                    }
                }

                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    apiCall.onError("markAsaReadAll", errorString)
                }
            })

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("markAsaReadAll", nointernetError)
        }
    }
}
