/*
 * Fetches per-device statistics from the server (time, speed, distance and alert chart data, paged
 * statistic lists, overall totals and the lock status) and publishes each result into its own
 * MutableLiveData field for observers. Every request method checks connectivity, then the IMEI,
 * builds a JsonObject body, calls onStartCall on the onApiCall listener and enqueues a Retrofit
 * call whose callback reports through onSuccess or onError. Chart loaders come in pairs: the
 * Filter variants take caller dates, the others compute a window from Utils.getDaysAgo(6) to
 * Utils.getCurrentDate(). Localized error strings are resolved once in init and reused in
 * callbacks. Totals are also written to the Room database on a background executor.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.model.device_lock.DeviceLockStatusNew
import com.apps.motwi.model.device_lock.Result
import com.apps.motwi.model.statastics.Alert
import com.apps.motwi.model.statastics.AlertChart
import com.apps.motwi.model.statastics.Distance
import com.apps.motwi.model.statastics.DistanceChart
import com.apps.motwi.model.statastics.SpeedChrt
import com.apps.motwi.model.statastics.Stat
import com.apps.motwi.model.statastics.StatTime
import com.apps.motwi.model.statastics.StatisticModel
import com.apps.motwi.model.statastics.TimeChart
import com.apps.motwi.model.statatasticswithpage.StatasticsWithPage
import com.apps.motwi.model.totalstatastics.TotalStatasticsData
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.JsonObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The apiCall listener is the only channel for progress and outcomes. It is called directly on the
 * offline and no-device paths, and from Retrofit callbacks otherwise. Callbacks that use setValue
 * on the LiveData fields require those callbacks to run on the main thread, as LiveData's setValue
 * demands.
 */
class StatasticsViewModel(application: Application, val apiCall: onApiCall) : AndroidViewModel(application) {

    /**
     * Kept as a plain field so the callbacks and the executor task can fetch string resources and
     * the database through it.
     */
    val application2: Application = application
    /**
     * Generic message from MSG_GENERAL_ERROR. The non-filter loaders send it for null bodies and
     * network failures instead of the throwable text.
     */
    val errorString: String
    /**
     * Localized no-internet text, sent by the non-filter loaders and the detail loaders. The
     * filter loaders and the alert loader send literal text instead.
     */
    val nointernetError: String
    /**
     * Localized no-device text, sent where an empty or blank IMEI is rejected with an error rather
     * than silently.
     */
    val noDevice: String
    /**
     * Posted true by loadStaticsDetailsNew and loadTotalStaticsDetails when there is no network,
     * in place of an onError call; this class never sets it to false. postValue is used, so it can
     * be written from any thread.
     */
    val isFromLoacal = MutableLiveData<Boolean>()

    /**
     * Runs after the AndroidViewModel constructor, so getApplication already returns the
     * application here. The three vals have no initializers and must be assigned in this block.
     * The LiveData fields declared below are initialized after this block, which the three getters
     * do not touch.
     */
    init {
        errorString = getSomeString()
        nointernetError = getNointernet()
        noDevice = getDeviceError()
    }

    /**
     * Each chart field is replaced whole by its loader. The Filter and default variants of a
     * loader write the same field, so whichever response arrives last is what observers see.
     */
    var timeList: MutableLiveData<List<StatTime>> = MutableLiveData()
    var speedList: MutableLiveData<List<Stat>> = MutableLiveData()
    var distanceList: MutableLiveData<List<Distance>> = MutableLiveData()
    var alertList: MutableLiveData<List<Alert>> = MutableLiveData()
    /**
     * Set only by loadTotalStaticsDetails, with the full response object.
     */
    var totalStatstics = MutableLiveData<TotalStatasticsData>()
    /**
     * Set only by getPermanantLockStatusByImei, with the result part of the response.
     */
    val lockStatusResultData = MutableLiveData<Result>()
    /**
     * Posted by both loadStaticsDetails and loadStaticsDetailsNew, so the last response of either
     * wins. Only loadStaticsDetails tags the entries with frequent, page and IMEI.
     */
    var stasticData = MutableLiveData<List<StatisticModel.Stat>?>()
    /**
     * Holds the whole StatasticsWithPage response from loadStaticsDetailsAvgSpeed, kept apart from
     * stasticData although it uses the same endpoint as loadStaticsDetails.
     */
    var speedData = MutableLiveData<StatasticsWithPage>()

    /**
     * Fires four independent requests for the same date range. Responses may arrive in any order,
     * and the listener can receive up to four onStartCall and four outcome calls. The dates are
     * passed through as strings untouched. Offline, a single error is reported here and no loader
     * runs.
     */
    fun getDataFilter(startDate: String, endDate: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            loadTimeDataFilter(startDate, endDate)
            loadSpeedDataFilter(startDate, endDate)
            loadDistanceDataFilter(startDate, endDate)
            loadalertDataFilter(startDate, endDate)
        } else {
            apiCall.onError("No internet  available!", "No internet  available")
        }
    }

    /**
     * Request body keys are deviceImei, startDate, endDate and distributorId. An empty stored
     * IMEI, the default "", means no device. In that case only the progress bar is hidden and the
     * listener gets no call.
     */
    private fun loadalertDataFilter(from: String, to: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val object1 = JsonObject()
            if (SharedPreferenceManager.read("deviceImei", "") != "") {
                val imei = SharedPreferenceManager.read("deviceImei", "")
                // toLong throws NumberFormatException for a non-numeric stored IMEI. This happens
                // on the calling thread, before any callback or try block.
                object1.addProperty("deviceImei", imei!!.toLong())
                object1.addProperty("startDate", from)
                object1.addProperty("endDate", to)
                object1.addProperty("distributorId", DISTRIBUTORID)
                // Unlike the other chart loaders, the alert loaders do not hide the progress bar
                // right after onStartCall. They hide it when the response or failure arrives.
                apiCall.onStartCall()
                Log.d("requestObject", object1.toString())
                // enqueue returns at once. The callback below runs later, after this method and
                // usually after its sibling loaders have returned.
                ApiUtils.getInstance().getAlertStatastics(object1).enqueue(object : Callback<AlertChart?> {
                    override fun onResponse(call: Call<AlertChart?>, response: Response<AlertChart?>) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            // A null result throws inside this try. The exception is printed and
                            // reported to apiCall through onError. A null message is reported as
                            // empty text.
                            try {
                                val alertChrt = response.body()!!
                                if (alertChrt.status == 1) {
                                    // The server list is published as is, so an empty list
                                    // replaces any earlier alerts.
                                    alertList.value = alertChrt.result!!.alerts
                                    apiCall.onSuccess("", response.body()?.message ?: "")
                                } else {
                                    apiCall.onError("", alertChrt.message!!)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                apiCall.onError("", "Server Error")
                            }
                        } else {
                            // Retrofit gives a null body for non-2xx responses as well as for an
                            // empty successful one. Both end here with the literal server error
                            // text.
                            apiCall.onError("", "Server Error")
                        }
                    }

                    // Reached for I/O or conversion failures. The throwable's toString, class name
                    // included, is sent as the message.
                    override fun onFailure(call: Call<AlertChart?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("", t.toString())
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("No internet  available!", "No internet  available")
        }
    }

    /**
     * Same request shape as the alert filter loader, but it hides the progress bar immediately
     * after onStartCall. An empty IMEI only hides the bar.
     */
    private fun loadDistanceDataFilter(from: String, to: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (SharedPreferenceManager.read("deviceImei", "") != "") {
                val imei = SharedPreferenceManager.read("deviceImei", "")
                val object1 = JsonObject()
                object1.addProperty("deviceImei", imei!!.toLong())
                object1.addProperty("startDate", from)
                object1.addProperty("endDate", to)
                object1.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                ApiUtils.getInstance().getDistanceChartData(object1).enqueue(object : Callback<DistanceChart?> {
                    override fun onResponse(call: Call<DistanceChart?>, response: Response<DistanceChart?>) {
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val DistanceChrt = response.body()!!
                                if (DistanceChrt.status == 1) {
                                    // Writes the same distanceList as loadDistanceData.
                                    this@StatasticsViewModel.distanceList.value = DistanceChrt.result!!.distance
                                    this@StatasticsViewModel.apiCall.onSuccess("", DistanceChrt.message!!)
                                } else {
                                    this@StatasticsViewModel.apiCall.onError("", DistanceChrt.message!!)
                                }
                            } catch (e: Exception) {
                                // A null result or message throws inside the try and is only
                                // printed. In that case the listener gets neither onSuccess nor
                                // onError for this request.
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("", "Server Error")
                        }
                    }

                    override fun onFailure(call: Call<DistanceChart?>, t: Throwable) {
                        // Failure closes the dialog through Utils.CloseDialog rather than
                        // UtilsJva.HideProgressBar, unlike the other loaders' failure paths.
                        Utils.CloseDialog()
                        apiCall.onError("", t.toString())
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("No internet  available!", "No internet  available")
        }
    }

    /**
     * Same flow as the distance filter loader, writing speedList. An empty IMEI only hides the
     * progress bar.
     */
    private fun loadSpeedDataFilter(from: String, to: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (SharedPreferenceManager.read("deviceImei", "") != "") {
                val imei = SharedPreferenceManager.read("deviceImei", "")
                val object1 = JsonObject()
                object1.addProperty("deviceImei", imei!!.toLong())
                object1.addProperty("startDate", from)
                object1.addProperty("endDate", to)
                object1.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                ApiUtils.getInstance().getSpeedStatastics(object1).enqueue(object : Callback<SpeedChrt?> {
                    override fun onResponse(call: Call<SpeedChrt?>, response: Response<SpeedChrt?>) {
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val speedChrt = response.body()!!
                                if (speedChrt.status == 1) {
                                    speedList.value = speedChrt.result!!.stats
                                    apiCall.onSuccess("", speedChrt.message!!)
                                } else {
                                    apiCall.onError("", speedChrt.message!!)
                                }
                            } catch (e: Exception) {
                                // As in the distance loader, a thrown exception leaves the
                                // listener without an outcome for this request.
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("", "Server Error")
                        }
                    }

                    override fun onFailure(call: Call<SpeedChrt?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("", t.toString())
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("No internet  available!", "No internet  available")
        }
    }

    /**
     * Among the four filter loaders, only this one reports "No Device Selected" through onError
     * when the IMEI is empty. So with no device, getDataFilter yields exactly one error, from this
     * loader.
     */
    private fun loadTimeDataFilter(from: String, to: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val imei = SharedPreferenceManager.read("deviceImei", "")
            if (imei != "") {
                val imei = SharedPreferenceManager.read("deviceImei", "")
                val object1 = JsonObject()
                // A null read passes the empty-string check above. The safe call then gives null,
                // and Gson stores a JSON null for deviceImei instead of throwing.
                object1.addProperty("deviceImei", imei?.toLong())
                object1.addProperty("startDate", from)
                object1.addProperty("endDate", to)
                object1.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                Log.d("request", object1.toString())
                ApiUtils.getInstance().getTimeStatastics(object1).enqueue(object : Callback<TimeChart?> {
                    override fun onResponse(call: Call<TimeChart?>, response: Response<TimeChart?>) {
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val mapsChrt = response.body()!!
                                if (mapsChrt.status == 1) {
                                    // Writes the same timeList as loadTimeData.
                                    timeList.value = mapsChrt.result!!.stats
                                    apiCall.onSuccess("", mapsChrt.message!!)
                                } else {
                                    apiCall.onError("", mapsChrt.message!!)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("", "Server Error")
                        }
                    }

                    override fun onFailure(call: Call<TimeChart?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("", t.toString())
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                // Both arguments carry the same literal text, not the localized noDevice string.
                apiCall.onError("No Device Selected", "No Device Selected")
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("No internet  available!", "No internet  available")
        }
    }

    /**
     * Same fan-out as getDataFilter, but each loader computes its own date window when it runs.
     * The loaders are started in the order speed, time, distance, alert, which does not fix the
     * order of the responses.
     */
    fun getData() {
        if (Utils.isNetworkConnected(getApplication())) {
            loadSpeedData()
            loadTimeData()
            loadDistanceData()
            loadalertData()
        } else {
            apiCall.onError("No internet  available!", "No internet  available")
        }
    }

    /**
     * Same request as loadDistanceDataFilter, except for the dates. Null bodies and failures
     * report errorString rather than literal or throwable text. An empty IMEI only hides the
     * progress bar.
     */
    private fun loadDistanceData() {
        if (Utils.isNetworkConnected(getApplication())) {
            if (SharedPreferenceManager.read("deviceImei", "") != "") {
                val imei = SharedPreferenceManager.read("deviceImei", "")
                val object1 = JsonObject()
                // The window is computed per call from Utils.getCurrentDate() and
                // Utils.getDaysAgo(6). The later date is sent as endDate, the earlier as
                // startDate.
                val currentDate: String = Utils.getCurrentDate()
                val daysAgo: String = Utils.getDaysAgo(6)
                object1.addProperty("deviceImei", imei!!.toLong())
                object1.addProperty("startDate", daysAgo)
                object1.addProperty("endDate", currentDate)
                object1.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                ApiUtils.getInstance().getDistanceChartData(object1).enqueue(object : Callback<DistanceChart?> {
                    override fun onResponse(call: Call<DistanceChart?>, response: Response<DistanceChart?>) {
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val DistanceChrt = response.body()!!
                                if (DistanceChrt.status == 1) {
                                    this@StatasticsViewModel.distanceList.value = DistanceChrt.result!!.distance
                                    this@StatasticsViewModel.apiCall.onSuccess("", DistanceChrt.message!!)
                                } else {
                                    this@StatasticsViewModel.apiCall.onError("", DistanceChrt.message!!)
                                }
                            } catch (e: Exception) {
                                // Exceptions are only printed, so the listener gets no outcome
                                // when the result or message is null.
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("", errorString)
                        }
                    }

                    override fun onFailure(call: Call<DistanceChart?>, t: Throwable) {
                        // As in the filter variant, failure closes the dialog through
                        // Utils.CloseDialog.
                        Utils.CloseDialog()
                        apiCall.onError("", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("No internet  available!", nointernetError)
        }
    }

    /**
     * Among the four default chart loaders, only this one reports noDevice when the IMEI is empty.
     * With no device, getData yields exactly one error, from this loader.
     */
    fun loadSpeedData() {
        if (Utils.isNetworkConnected(getApplication())) {
            if (SharedPreferenceManager.read("deviceImei", "") != "") {
                val imei = SharedPreferenceManager.read("deviceImei", "")
                val currentDate: String = Utils.getCurrentDate()
                val daysAgo: String = Utils.getDaysAgo(6)
                val object1 = JsonObject()
                object1.addProperty("deviceImei", imei!!.toLong())
                object1.addProperty("startDate", daysAgo)
                object1.addProperty("endDate", currentDate)
                object1.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                ApiUtils.getInstance().getSpeedStatastics(object1).enqueue(object : Callback<SpeedChrt?> {
                    override fun onResponse(call: Call<SpeedChrt?>, response: Response<SpeedChrt?>) {
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val speedChrt = response.body()!!
                                if (speedChrt.status == 1) {
                                    // Writes the same speedList as loadSpeedDataFilter.
                                    speedList.value = speedChrt.result!!.stats
                                    apiCall.onSuccess("", speedChrt.message!!)
                                } else {
                                    apiCall.onError("", speedChrt.message!!)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("", errorString)
                        }
                    }

                    override fun onFailure(call: Call<SpeedChrt?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("No Device Selected", noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("No internet  available!", nointernetError)
        }
    }

    /**
     * Same shape as loadTimeDataFilter over the computed window. Here an empty IMEI only hides the
     * progress bar, while the filter variant reports an error.
     */
    fun loadTimeData() {
        if (Utils.isNetworkConnected(getApplication())) {
            val imei = SharedPreferenceManager.read("deviceImei", "")
            if (imei != "") {
                val imei = SharedPreferenceManager.read("deviceImei", "")
                val currentDate: String = Utils.getCurrentDate()
                val daysAgo: String = Utils.getDaysAgo(6)
                val object1 = JsonObject()
                // As in the filter variant, a null read reaches this safe call and is sent as a
                // JSON null.
                object1.addProperty("deviceImei", imei?.toLong())
                object1.addProperty("startDate", daysAgo)
                object1.addProperty("endDate", currentDate)
                object1.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                Log.d("request", object1.toString())
                ApiUtils.getInstance().getTimeStatastics(object1).enqueue(object : Callback<TimeChart?> {
                    override fun onResponse(call: Call<TimeChart?>, response: Response<TimeChart?>) {
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val mapsChrt = response.body()!!
                                if (mapsChrt.status == 1) {
                                    timeList.value = mapsChrt.result!!.stats
                                    apiCall.onSuccess("", mapsChrt.message!!)
                                } else {
                                    apiCall.onError("", mapsChrt.message!!)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("", errorString)
                        }
                    }

                    override fun onFailure(call: Call<TimeChart?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("No internet  available!", nointernetError)
        }
    }

    /**
     * The dates are computed before the IMEI check, so they are computed even when no device is
     * stored. Outcome messages use the literal text and the throwable's toString, matching
     * loadalertDataFilter rather than the errorString used by the other default loaders.
     */
    fun loadalertData() {
        if (Utils.isNetworkConnected(getApplication())) {
            val object1 = JsonObject()
            val currentDate: String = Utils.getCurrentDate()
            val daysAgo: String = Utils.getDaysAgo(6)
            if (SharedPreferenceManager.read("deviceImei", "") != "") {
                val imei = SharedPreferenceManager.read("deviceImei", "")
                object1.addProperty("deviceImei", imei!!.toLong())
                object1.addProperty("startDate", daysAgo)
                object1.addProperty("endDate", currentDate)
                object1.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                ApiUtils.getInstance().getAlertStatastics(object1).enqueue(object : Callback<AlertChart?> {
                    override fun onResponse(call: Call<AlertChart?>, response: Response<AlertChart?>) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val alertChrt = response.body()!!
                                if (alertChrt.status == 1) {
                                    alertList.value = alertChrt.result!!.alerts
                                    apiCall.onSuccess("", response.body()?.message ?: "")
                                } else {
                                    apiCall.onError("", alertChrt.message!!)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                apiCall.onError("", "Server Error")
                            }
                        } else {
                            apiCall.onError("", "Server Error")
                        }
                    }

                    override fun onFailure(call: Call<AlertChart?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("", t.toString())
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("No internet  available!", "No internet  available")
        }
    }

    /**
     * Takes the IMEI as a parameter instead of reading preferences, and sends it under the key
     * imei. frequentString and pageNo go into the body unchanged. Example: "  " passes isNotEmpty,
     * but isBlank is true, so it is rejected with noDevice. A non-blank, non-numeric IMEI makes
     * toLong throw on the calling thread.
     */
    fun loadStaticsDetails(deviceImei: String, frequentString: String, pageNo: Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (deviceImei.isNotEmpty() && !deviceImei.isBlank()) {
                val object1 = JsonObject()
                object1.addProperty("imei", deviceImei.toLong())
                object1.addProperty("frequent", frequentString)
                object1.addProperty("pageNo", pageNo)
                object1.addProperty("distributorId", DISTRIBUTORID)
                Log.d("request", object1.toString())
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                ApiUtils.getInstance().getStatasticsWithPage(object1).enqueue(object : Callback<StatasticsWithPage?> {
                    override fun onResponse(call: Call<StatasticsWithPage?>, response: Response<StatasticsWithPage?>) {
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                // Status 1 is treated as success. Any other status falls to the
                                // branches below.
                                if (response.body() != null && response.body()!!.status == 1) {
                                    // tag every entry with the request it came from
                                    response.body()!!.result?.forEach {
                                        // The entries are changed before posting, so observers of
                                        // stasticData receive the tagged objects.
                                        // loadStaticsDetailsNew posts its entries without these
                                        // tags.
                                        it.frequent = frequentString
                                        it.pageno = pageNo
                                        it.deviceImei = deviceImei
                                    }
                                    // postValue queues delivery to the main thread. Observers get
                                    // the list after this callback has returned, and if several
                                    // posts come quickly, only the latest is delivered.
                                    stasticData.postValue(response.body()!!.result)
                                    Log.d("responsess", response.body().toString())
                                    // The list is already posted when this runs. A null message
                                    // is reported as empty text.
                                    apiCall.onSuccess("", response.body()?.message ?: "")
                                } else if (response.body() == null || response.body()!!.message.isNullOrEmpty()) {
                                    // A non-1 status with a null or empty message reports the
                                    // ERROR_OPPS string. With a message present, the server's
                                    // message is sent instead.
                                    apiCall.onError("", application2.getString(R.string.ERROR_OPPS))
                                } else {
                                    apiCall.onError("", response.body()!!.message!!)
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                println(e.localizedMessage)
                                // Unlike the two sibling detail loaders, an exception here still
                                // reaches the listener, as errorString.
                                apiCall.onError("", errorString)
                            }
                        } else {
                            apiCall.onError("", errorString)
                        }
                    }

                    override fun onFailure(call: Call<StatasticsWithPage?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("No Device Selected", noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("No internet  available!", nointernetError)
        }
    }

    /**
     * The range is sent as two Long values, startTimeStamp and endTimeStamp, under the same imei
     * and distributorId keys. The entries are posted to stasticData without frequent, page or IMEI
     * tags.
     */
    fun loadStaticsDetailsNew(deviceImei: String, startTimeStamp: Long, emdTimeStamp: Long) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (deviceImei.isNotEmpty() && !deviceImei.isBlank()) {
                val object1 = JsonObject()
                object1.addProperty("imei", deviceImei.toLong())
                object1.addProperty("startTimeStamp", startTimeStamp)
                object1.addProperty("endTimeStamp", emdTimeStamp)
                object1.addProperty("distributorId", DISTRIBUTORID)
                Log.d("request", object1.toString())
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                ApiUtils.getInstance().getStatasticsNew(object1).enqueue(object : Callback<StatasticsWithPage?> {
                    override fun onResponse(call: Call<StatasticsWithPage?>, response: Response<StatasticsWithPage?>) {
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                if (response.body() != null && response.body()!!.status == 1) {
                                    response.body()?.result
                                    stasticData.postValue(response.body()!!.result)
                                    Log.d("responsess", response.body().toString())
                                    apiCall.onSuccess("", response.body()?.message ?: "")
                                } else if (response.body() == null || response.body()!!.message.isNullOrEmpty()) {
                                    // Same message choice as in loadStaticsDetails: ERROR_OPPS for
                                    // an empty message, else the server's text.
                                    apiCall.onError("", application2.getString(R.string.ERROR_OPPS))
                                } else {
                                    apiCall.onError("", response.body()!!.message!!)
                                }
                            } catch (e: java.lang.Exception) {
                                // Exceptions are only printed, so the listener gets no outcome in
                                // that case.
                                e.printStackTrace()
                                println(e.localizedMessage)
                            }
                        } else {
                            apiCall.onError("", errorString)
                        }
                    }

                    override fun onFailure(call: Call<StatasticsWithPage?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("No Device Selected", noDevice)
            }
        } else {
            // With no network, observers of isFromLoacal are signalled instead of the listener. No
            // onError is sent on this path.
            isFromLoacal.postValue(true)
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Sends the same body to the same endpoint as loadStaticsDetails, but stores the whole
     * response in speedData with setValue. It adds no entry tags.
     */
    fun loadStaticsDetailsAvgSpeed(deviceImei: String, frequentString: String, pageNo: Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (deviceImei.isNotEmpty() && !deviceImei.isBlank()) {
                val object1 = JsonObject()
                object1.addProperty("imei", deviceImei.toLong())
                object1.addProperty("frequent", frequentString)
                object1.addProperty("pageNo", pageNo)
                object1.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                ApiUtils.getInstance().getStatasticsWithPage(object1).enqueue(object : Callback<StatasticsWithPage?> {
                    override fun onResponse(call: Call<StatasticsWithPage?>, response: Response<StatasticsWithPage?>) {
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                if (response.isSuccessful && response.body() != null && response.body()!!.status == 1) {
                                    // setValue runs synchronously, so speedData observers have
                                    // already run when onSuccess is called on the next line.
                                    speedData.value = response.body()
                                    apiCall.onSuccess("", response.body()?.message ?: "")
                                } else if (response.body() == null || response.body()!!.message.isNullOrEmpty()) {
                                    apiCall.onError("", application2.getString(R.string.ERROR_OPPS))
                                } else {
                                    apiCall.onError("", response.body()!!.message!!)
                                }
                            } catch (e: java.lang.Exception) {
                                // Exceptions are only printed, and the listener gets no outcome.
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("", errorString)
                        }
                    }

                    override fun onFailure(call: Call<StatasticsWithPage?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("No Device Selected", noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("No internet  available!", nointernetError)
        }
    }

    /**
     * Every listener call from this method passes "totalValues" as its first argument, so a shared
     * listener can tell these outcomes from the others. Offline, it posts true to isFromLoacal
     * instead of reporting an error.
     */
    fun loadTotalStaticsDetails(deviceImei: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (deviceImei.isNotEmpty() && !deviceImei.isBlank()) {
                val object1 = JsonObject()
                object1.addProperty("imei", deviceImei.toLong())
                object1.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                ApiUtils.getInstance().getTotalStataPages(object1).enqueue(object : Callback<TotalStatasticsData?> {
                    override fun onResponse(call: Call<TotalStatasticsData?>, response: Response<TotalStatasticsData?>) {
                        Log.d("response->", response.body().toString())
                        if (response.body() != null) {
                            try {
                                if (response.isSuccessful && response.body() != null && response.body()!!.status == 1) {
                                    // setValue comes first, so totalStatstics observers run before
                                    // onSuccess. If the message is null, the !! on the next line
                                    // throws and is caught below. The database task is then never
                                    // started, although the LiveData already holds the new totals.
                                    totalStatstics.value = response.body()
                                    apiCall.onSuccess("totalValues", response.body()?.message!!)
                                    // A fresh single-thread executor is created for each
                                    // successful response. shutdown right after execute lets the
                                    // queued task finish, then ends the thread.
                                    val service: ExecutorService = Executors.newSingleThreadExecutor()
                                    // replace the cached totals for this device off the main thread
                                    service.execute {
                                        // Runs in a fixed order on one thread: the totals for this
                                        // IMEI are deleted, the result gets the IMEI set, the
                                        // alert rows for this IMEI are deleted, the new totals are
                                        // inserted, and then they are read back only for logging.
                                        MotwiRommDatabase.getDatabase(application2).MotwiDao().deleteTotalStatisticByImei(deviceImei)
                                        val res = response.body()!!.result
                                        // res is the same object held in totalStatstics.value, so
                                        // this background write of deviceImei is also visible
                                        // through the LiveData.
                                        res.deviceImei = deviceImei
                                        Log.e("res", res.toString())
                                        MotwiRommDatabase.getDatabase(application2).MotwiDao().deleteStatasticsDetailsAlerts(deviceImei)
                                        MotwiRommDatabase.getDatabase(application2).MotwiDao().insertTotalStatistic(res)
                                        val TOTA = MotwiRommDatabase.getDatabase(application2).MotwiDao().getTotalStatistic(deviceImei)
                                        Log.e("TOTaL ALL", "$TOTA<<$TOTA")
                                    }
                                    service.shutdown()
                                } else if (response.body() == null || response.body()!!.message.isNullOrEmpty()) {
                                    // A non-1 status with a non-empty message reports that message.
                                    // On success, the database write starts without waiting for
                                    // observers.
                                    apiCall.onError("totalValues", application2.getString(R.string.ERROR_OPPS))
                                } else {
                                    // A non-1 status with a non-empty message sends the server's
                                    // message, still tagged "totalValues".
                                    apiCall.onError("totalValues", response.body()!!.message!!)
                                }
                            } catch (e: java.lang.Exception) {
                                // Exceptions, including a null message on the success path, are
                                // only printed.
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("totalValues", errorString)
                        }
                    }

                    override fun onFailure(call: Call<TotalStatasticsData?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("totalValues", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("totalValues", noDevice)
            }
        } else {
            isFromLoacal.postValue(true)
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * The IMEI is passed as a string to getLockStatusByImel, not converted to a number. No
     * onStartCall is sent here, and offline only onError is called, without hiding the progress
     * bar.
     */
    fun getPermanantLockStatusByImei(imie: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getLockStatusByImel(imie).enqueue(object : Callback<DeviceLockStatusNew?> {
                override fun onResponse(call: Call<DeviceLockStatusNew?>, response: Response<DeviceLockStatusNew?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("getPermanantLockStatus", response.body().toString())
                    if (response.body() != null) {
                        try {
                            val dlsn = response.body()!!
                            // A status other than 1 reports the general error. A null body is only
                            // logged.
                            if (dlsn.status == 1) {
                                lockStatusResultData.value = dlsn.result
                                // After the LiveData update, the result's status is also persisted
                                // under the preference key IsLock.
                                SharedPreferenceManager.write("IsLock", dlsn.result.status)
                                // The success message is the result's toString, not a server
                                // message.
                                apiCall.onSuccess("getPermanantLockStatus", dlsn.result.toString())
                            } else {
                                apiCall.onError("getPermanantLockStatus", errorString)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else Log.e("getLockStatus error", "result null")
                }

                override fun onFailure(call: Call<DeviceLockStatusNew?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    // This uses a different first argument from the other outcomes of this call,
                    // so a listener matching "getPermanantLockStatus" exactly will not match
                    // failures.
                    apiCall.onError("getPermanantLockStatus OnFailure", t.toString())
                    Log.d("failer  : ", errorString)
                }
            })
        } else apiCall.onError("getPermanantLockStatus", "No internet  available!")
    }

    /**
     * Called from init. The three getters resolve their strings once, and the fields keep those
     * values for the ViewModel's lifetime.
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
}
