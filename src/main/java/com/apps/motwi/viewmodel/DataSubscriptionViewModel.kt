/*
 * Fetches and changes a user's data subscriptions, plans, invoices, purchase history and device
 * lists over Retrofit, and hands the results to the UI through LiveData fields and the onApiCall
 * listener. Most methods follow the same path. They check connectivity and check that a user id is
 * stored under "usersid". They call apiCall.onStartCall and enqueue an asynchronous request. The
 * callback then hides the progress bar, posts the parsed body to a LiveData and reports onSuccess
 * or onError with a string tag naming the operation. Room writes go to single-thread executors so
 * they stay off the callback thread. Offline, several methods only set isFromLoacal to true
 * instead of reporting an error.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.Common
import com.apps.motwi.model.assignedDevices.AssignedDevice
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.datasuscription.DataSubscriptionResponse
import com.apps.motwi.model.device_mdls.CustomDeviceResponse
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.invoice_billing.BillingInvoiceMBP
import com.apps.motwi.model.invoice_billing.Result
import com.apps.motwi.model.invoices.Invoice
import com.apps.motwi.model.managesubscription.ManageSubscriptionResponse
import com.apps.motwi.model.planSubscriptiondata.PlanSubscriptionData
import com.apps.motwi.model.purchasehistory.PurchaseHistoryData
import com.apps.motwi.model.subscription_preview.SubscriptionPreviewResponse
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva.HideProgressBar
import com.apps.motwi.utility.UtilsJva.HideProgressBarFetching
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.math.BigInteger
import java.util.concurrent.Executors
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * apiCall is the one listener for start, success and error, and every report passes a tag such as
 * "getDataSubscription" or "getMdl" first. Some tags are shared: getSubscriptionData,
 * getPurchaseHistory and one branch of getReciept all use "getPurchaseHistory".
 */
class DataSubscriptionViewModel(
    application: Application,
    val apiCall:onApiCall,
):
    AndroidViewModel(application) {

    /**
     * Holds the whole response from getDataSuscription. It is posted before the status is checked,
     * so observers also receive responses whose status is not 1.
     */
    val DataSubscription: MutableLiveData<DataSubscriptionResponse> = MutableLiveData()
    /**
     * Set by both cancel methods, and only when the server status is 1.
     */
    val cancelDataSubscription: MutableLiveData<Common> = MutableLiveData()
    /**
     * Filled by getSubscriptionData when the status is 1.
     */
    val subscriptionDataList: MutableLiveData<ManageSubscriptionResponse> = MutableLiveData()
    /**
     * Filled by getPreviewSubscriptionData when the status is 1.
     */
    val subscriptionPreview: MutableLiveData<SubscriptionPreviewResponse> = MutableLiveData()
    /**
     * Filled by getPlanConfiguration when the status is 1.
     */
    val planSubscriptionData: MutableLiveData<PlanSubscriptionData> = MutableLiveData()
    /**
     * Each getPurchaseHistory call replaces this with the page just fetched; pages are not
     * accumulated.
     */
    val getPurchaseHistory: MutableLiveData<PurchaseHistoryData> = MutableLiveData()

    /**
     * These strings are resolved from resources while the view model is constructed. That works
     * because the AndroidViewModel constructor has stored the application before property
     * initializers run. The values stay fixed afterwards.
     */
    val errorString: String = getSomeString()
    val nointernetError: String = getNointernet()
    val noDevice: String = getDeviceError()
    /**
     * This class only ever sets it to true, from the offline branches of getDataSuscription,
     * getInvoceRefund, getPlanConfiguration, getSubscriptionData, getReciept,
     * getPreviewSubscriptionData and getPurchaseHistory. It is assigned with setValue, so those
     * methods must be called on the main thread.
     */
    val isFromLoacal: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Written by DeviceModelCallback, not by any method here; null means the server returned an
     * empty device list.
     */
    var deviceList: MutableLiveData<List<Device>> = MutableLiveData()
    /**
     * Written by loaddeviceList: the device list on status 1, or null when that list is empty.
     */
    var assignedDevicelist: MutableLiveData<List<Devices>> = MutableLiveData()

    /**
     * Billing rows parsed by getInvoceRefund on status 1.
     */
    var billingMbp: MutableLiveData<List<Result>> = MutableLiveData()
    /**
     * Result of getLastInvoiceByImei, set only when its status is 1.
     */
    var invoiceData: MutableLiveData<com.apps.motwi.model.invoices.Result> = MutableLiveData()

    /**
     * Loads the stored user's data subscriptions. The id is stored as text and converted with
     * toInt, which throws NumberFormatException for non-numeric text before any request is sent.
     * Offline it sends no onError and only sets isFromLoacal.
     */
    fun getDataSuscription() {

        if (Utils.isNetworkConnected(getApplication())) {
            // An empty string, the default given to read, means no user is stored; that case ends
            // in errorString further down.
            if (SharedPreferenceManager.read("usersid", "") != "") {
                val userId = SharedPreferenceManager.read("usersid", "")
                apiCall.onStartCall()
                Utils.CloseDialog()
                // A null id skips the request entirely; otherwise the parsed Int is the only
                // argument of getDataSubscription.
                userId?.toInt()?.let {
                    ApiUtils.getInstance().getDataSubscription(it)
                        .enqueue(object :
                            Callback<DataSubscriptionResponse> {
                            override fun onResponse(
                                call: Call<DataSubscriptionResponse>,
                                response: Response<DataSubscriptionResponse>
                            ) {
                                // Hidden first, so every received response, including one with a
                                // null body, dismisses the progress bar.
                                HideProgressBar()
                                Log.d("response", response.body().toString())
                                // Retrofit gives a null body for unsuccessful HTTP codes, which
                                // falls through to the generic error.
                                if (response.body() != null) {
                                    try {
                                        val subscriptionResponse = response.body()!!
                                        DataSubscription.postValue(response.body())
                                        if (subscriptionResponse.status == 1) {
                                            apiCall.onSuccess(
                                                "getDataSubscription",
                                                subscriptionResponse.message.toString()
                                            )
                                        } else {
                                            // Room rejects main-thread queries by default, so both
                                            // deletes run in order on a new single-thread
                                            // executor. onError below is called without waiting
                                            // for them to finish.
                                            Executors.newSingleThreadExecutor().execute {
                                                MotwiRommDatabase.getDatabase(
                                                    MotwiApplication.getInstance()
                                                ).DeviceInfoDao()
                                                    .deleteAllSubscriptions()
                                                MotwiRommDatabase.getDatabase(
                                                    MotwiApplication.getInstance()
                                                ).DeviceInfoDao()
                                                    .deleteAllPurchaseHistory()
                                            }
                                            apiCall.onError(
                                                "getDataSubscription",
                                                subscriptionResponse.message.toString()
                                            )
                                        }
                                    } catch (e: Exception) {
                                        // An exception here is only printed; the listener receives
                                        // neither onSuccess nor onError.
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("getDataSubscription", errorString)
                                }
                            }

                            // Reached on network errors or when the body cannot be converted; both
                            // report the generic message.
                            override fun onFailure(call: Call<DataSubscriptionResponse>, t: Throwable) {
                                HideProgressBar()
                                apiCall.onError("getDataSubscription", errorString)
                            }
                        })
                }
            } else {
                HideProgressBar()
                apiCall.onError("getDataSubscription", errorString)
            }
        } else {
            HideProgressBar()
            // Offline, no error is reported: the progress bar is hidden and isFromLoacal becomes
            // true.
            isFromLoacal.value = true
        }

    }

    /**
     * Fetches the latest invoice for one device, sending imie with DISTRIBUTORID as text. Unlike
     * most calls here, it never calls onStartCall. A null body or a failure is only logged, so the
     * listener hears nothing in those cases. Offline it reports a fixed English text rather than
     * nointernetError.
     */
    fun getLastInvoiceByImei(
        imie : BigInteger
    ){
        if (Utils.isNetworkConnected(getApplication())) {

            ApiUtils.getInstance().getLastInvoiceByImei(imie,DISTRIBUTORID.toString())
                .enqueue(object :
                    Callback<Invoice> {
                    override fun onResponse(
                        call: Call<Invoice>,
                        response: Response<Invoice>
                    ) {
                        HideProgressBar()
                        Log.d("response Invoice", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val invoiceResp = response.body()!!

                                    if (invoiceResp.status == 1) {
                                        // This uses setValue rather than postValue, so it needs
                                        // the callback to run on the main thread. Active observers
                                        // see the invoice before onSuccess is called.
                                        invoiceData.value = invoiceResp.result
                                        apiCall.onSuccess(
                                            "Invoice",
                                            invoiceResp.message
                                        )
                                    } else {
                                        apiCall.onError(
                                            "Invoice",
                                            invoiceResp.message
                                        )
                                    }
                            } catch (e: Exception) {
                                e.printStackTrace()

                            }
                        } else {
                            Log.e(
                                "response Invoice",
                                    "result null"
                            )
                        }
                    }

                    override fun onFailure(call: Call<Invoice>, t: Throwable) {
                        HideProgressBar()
                        Log.d("failer  : ", errorString)

                    }
                })

        } else {

            apiCall.onError("Invoice", "No internet  available!")
        }
    }

    /**
     * Fetches a device's invoices including refunds and parses the raw body with Gson itself
     * instead of through a Retrofit converter.
     */
    fun getInvoceRefund(imie: BigInteger) {

        if (Utils.isNetworkConnected(getApplication())) {

            apiCall.onStartCall()
            ApiUtils.getInstance().getInvoiceWithRefund(imie)
                .enqueue(object :
                    Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // This fires for every received response, before parsing and even with a
                        // null body, under the tag "InVoiceBilling:" with a colon. A successful
                        // parse then calls onSuccess a second time under "InVoiceBilling".
                        apiCall.onSuccess("InVoiceBilling:", "")
                        // string() reads the body stream to the end and closes it, so it can be
                        // called only once; the text is kept here for both logging and parsing.
                        val responseString = response.body()?.string()
                        Log.d("response Billing: ", ""+responseString)

                        if (response.body() != null) {
                            try {
                                // Malformed JSON throws JsonSyntaxException, and the catch below
                                // then hides the progress bar without any listener call.
                                val billingResponse = Gson().fromJson<BillingInvoiceMBP>(responseString, BillingInvoiceMBP::class.java)
                                if (billingResponse.status ==1){
                                    HideProgressBar()
                                    billingMbp.postValue(billingResponse.result)
                                    apiCall.onSuccess(
                                        "InVoiceBilling",
                                        billingResponse.message.toString()
                                    )
                                }else{
                                    HideProgressBar()
                                    apiCall.onError(
                                        "InVoiceBilling",
                                        billingResponse.message.toString()
                                    )
                                }

                            } catch (e: Exception) {
                                HideProgressBar()
                                e.printStackTrace()

                            }
                        } else {
                            HideProgressBar()
                            apiCall.onError("InVoiceBilling", errorString)

                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        HideProgressBar()
                        apiCall.onError("InVoiceBilling", errorString)
                        Log.d("failer Billing  : ", errorString)
                    }
                })

        } else {
            // Offline it only sets isFromLoacal and hides progress; no onError is sent.
            isFromLoacal.value = true
            HideProgressBar()
        }
    }

    /**
     * Loads the plan catalogue into planSubscriptionData. It uses the same raw-body parse as
     * getInvoceRefund, but without the early onSuccess and without needing a stored user id.
     */
    fun getPlanConfiguration() {

        if (Utils.isNetworkConnected(getApplication())) {

            apiCall.onStartCall()
            ApiUtils.getInstance().getPlanConfiguration()
                .enqueue(object :
                    Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // Read once into a string, because the body stream cannot be consumed
                        // twice.
                        val responseString = response.body()?.string()
                        Log.d("getPlanConfig", responseString+"")

                        if (response.body() != null) {
                            try {
                                val subscriptionResponse = Gson().fromJson(
                                    responseString,
                                    PlanSubscriptionData::class.java
                                )
                                // Any status other than 1 is a failure, and the server's message
                                // is passed on.
                                if (subscriptionResponse.status != 1) {
                                    HideProgressBar()
                                    apiCall.onError(
                                        "plansubscription",
                                        subscriptionResponse.message.toString()
                                    )
                                } else {
                                    HideProgressBar()
                                   planSubscriptionData.postValue(subscriptionResponse)
                                    apiCall.onSuccess(
                                        "plansubscription",
                                        subscriptionResponse.message.toString()
                                    )
                                }
                            } catch (e: Exception) {
                                // A parse failure hides the progress bar but calls neither
                                // onSuccess nor onError.
                                HideProgressBar()
                                e.printStackTrace()

                            }
                        } else {
                            HideProgressBar()
                            apiCall.onError("plansubscription", errorString)

                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        HideProgressBar()
                        apiCall.onError("plansubscription", errorString)
                        Log.d("getPlanConfig  : ", errorString)
                    }
                })

        } else {
            isFromLoacal.value = true
            HideProgressBar()
        }
    }

    /**
     * Requests manage-subscription data for the stored user and the plan id saved under "planId",
     * then posts it to subscriptionDataList. It reports under "getPurchaseHistory", the same tag
     * getPurchaseHistory uses, so a listener cannot tell the two apart by tag.
     */
    fun getSubscriptionData() {

        if (Utils.isNetworkConnected(getApplication())) {
            val userId = SharedPreferenceManager.read("usersid", "")
            if (userId != "") {
                apiCall.onStartCall()

                val userID = SharedPreferenceManager.read("usersid", "")
                // read returns a nullable String. planId.toString() turns null into the text
                // "null", while an unsaved key yields the empty default.
                val  planId = SharedPreferenceManager.read("planId", "")

                val express = JsonObject()
                // toInt runs here, before the let below, so non-numeric text throws
                // NumberFormatException from this method. A null Number makes addProperty write
                // JSON null.
                express.addProperty("userId", userID?.toInt())
                express.addProperty("planId", planId.toString())
                // The parsed Int is not used inside; the let only skips the request when the id is
                // null.
                userID?.toInt()?.let {
                    ApiUtils.getInstance().manageSubscription(express)
                        .enqueue(object :
                            Callback<ManageSubscriptionResponse> {
                            override fun onResponse(
                                call: Call<ManageSubscriptionResponse>,
                                response: Response<ManageSubscriptionResponse>
                            ) {
                                HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val subscriptionResponse = response.body()!!
                                        if (subscriptionResponse.status == 1) {
                                            // onSuccess runs before the value is posted, so a
                                            // listener reading subscriptionDataList inside
                                            // onSuccess still sees the previous value.
                                            apiCall.onSuccess(
                                                "getPurchaseHistory",
                                                subscriptionResponse.message.toString()
                                            )
                                            subscriptionDataList.postValue(subscriptionResponse)

                                        } else {
                                            apiCall.onError(
                                                "getPurchaseHistory",
                                                subscriptionResponse.message.toString()
                                            )
                                        }
                                    } catch (e: Exception) {
                                        Log.d("error",e.message.toString())
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("getPurchaseHistory", errorString)
                                }
                            }

                            override fun onFailure(call: Call<ManageSubscriptionResponse>, t: Throwable) {
                                HideProgressBar()
                                Log.d("error",t.message.toString())
                                apiCall.onError("getPurchaseHistory", errorString)
                            }
                        })
                }
            } else {
                HideProgressBar()
                apiCall.onError("getPurchaseHistory", errorString)
            }
        } else {
            HideProgressBar()
            isFromLoacal.value = true
        }
    }


    /**
     * Asks the server for a receipt of one invoice, sending the app language as a code and whether
     * the receipt is for a refund. On status 1 the receipt comes back only through onSuccess, as
     * result.toString(); no LiveData is set.
     */
    fun getReciept( invoiceId : Long,isRefund: Boolean) {
        if (Utils.isNetworkConnected(getApplication())) {
            val userId = SharedPreferenceManager.read("usersid", "")
            if (userId != "") {
                apiCall.onStartCall()
                val language = SharedPreferenceManager.read("language", "")
                // Maps the saved language to a code sent as text. "spanish" gives "1" and
                // "italian" gives "2". Anything else, including the empty default, gives "0".
                val  languages  = if (language == "spanish") {
                    "1" }else if(language == "italian"){
                        "2"
                }else { "0" }

                val express = JsonObject()
                express.addProperty("invoiceId", invoiceId)
                express.addProperty("language", languages)
                express.addProperty("refunded", isRefund)
                ApiUtils.getInstance().getInvoiceReciept(express)
                    .enqueue(object :
                        Callback<Common> {
                        override fun onResponse(
                            call: Call<Common>,
                            response: Response<Common>
                        ) {
                            HideProgressBar()
                            Log.d("response Invoice", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val invoiceResp = response.body()!!

                                    if (invoiceResp.status == 1) {
                                        // Here the second argument carries the receipt result, not
                                        // the server message as in the other methods.
                                        apiCall.onSuccess(
                                            "getInvoiceReciept",
                                            invoiceResp.result.toString()
                                        )
                                    } else {
                                        apiCall.onError(
                                            "getInvoiceReciept",
                                            invoiceResp.message.toString()
                                        )
                                    }
                                } catch (e: Exception) {
                                   Log.d("error",e.message.toString())
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("getInvoiceReciept", errorString)
                            }
                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            HideProgressBar()
                            Log.d("error",t.message.toString())
                            apiCall.onError("getInvoiceReciept", errorString)
                        }
                    })
            } else {
                HideProgressBar()
                // A missing user id is reported under "getPurchaseHistory", not under
                // "getInvoiceReciept".
                apiCall.onError("getPurchaseHistory", errorString)
            }
        } else {
            HideProgressBar()
            isFromLoacal.value = true

        }
    }

        /**
         * Requests a preview of subscribing device deviceImei to planId for the stored user and
         * posts it to subscriptionPreview. Offline it both sets isFromLoacal and reports
         * nointernetError, unlike the other offline branches that set the flag.
         */
        fun getPreviewSubscriptionData( planId: String, deviceImei: Long) {

        if (Utils.isNetworkConnected(getApplication())) {
            val userId = SharedPreferenceManager.read("usersid", "")
            if (userId != "") {
                val userID = SharedPreferenceManager.read("usersid", "")
                val express = JsonObject()
                express.addProperty("userId", userID?.toInt())
                express.addProperty("planId", planId)
                // The imei goes in as a JSON number from the Long, while planId stays a string.
                express.addProperty("imei", deviceImei)

                apiCall.onStartCall()
                Utils.CloseDialog()
                // A null id skips the request; the parsed Int only gates it, since the body was
                // built above.
                userID?.toInt()?.let {
                    ApiUtils.getInstance().getSubscriptionReview(express)
                        .enqueue(object :
                            Callback<SubscriptionPreviewResponse> {
                            override fun onResponse(
                                call: Call<SubscriptionPreviewResponse>,
                                response: Response<SubscriptionPreviewResponse>
                            ) {
                                HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val subscriptionResponse = response.body()!!
                                        if (subscriptionResponse.status == 1) {
                                            apiCall.onSuccess(
                                                "getSubscriptionPreview",
                                                subscriptionResponse.message.toString()
                                            )
                                            subscriptionPreview.postValue(subscriptionResponse)

                                        } else {
                                            apiCall.onError(
                                                "getSubscriptionPreview",
                                                subscriptionResponse.message.toString()
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("getSubscriptionPreview", errorString)

                                }
                            }

                            override fun onFailure(call: Call<SubscriptionPreviewResponse>, t: Throwable) {
                                HideProgressBar()
                                apiCall.onError("getSubscriptionPreview", errorString)
                            }
                        })
                }
            } else {
                HideProgressBar()
                apiCall.onError("getSubscriptionPreview", errorString)
            }
        } else {
            HideProgressBar()
            isFromLoacal.value = true
            apiCall.onError("getSubscriptionPreview", nointernetError)
        }
    }

    /**
     * Fetches one page of purchase history. pageNo is sent unchanged, and each result replaces the
     * value in getPurchaseHistory.
     */
    fun getPurchaseHistory(pageNo: Int) {

        if (Utils.isNetworkConnected(getApplication())) {
            val userId = SharedPreferenceManager.read("usersid", "")
            if (userId != "") {
                val userID = SharedPreferenceManager.read("usersid", "")
                apiCall.onStartCall()
                val express = JsonObject()
                express.addProperty("userId", userID?.toInt())
                express.addProperty("pageNo", pageNo)
                // The progress bar is hidden right after onStartCall, before the request is sent,
                // and again in each callback.
                HideProgressBar()
                ApiUtils.getInstance().getPurchaseHistory2(express)
                    .enqueue(object :
                        Callback<PurchaseHistoryData> {
                        override fun onResponse(
                            call: Call<PurchaseHistoryData>,
                            response: Response<PurchaseHistoryData>
                        ) {
                            HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val subscriptionResponse = response.body()!!
                                    if (subscriptionResponse.status == 1) {
                                        apiCall.onSuccess(
                                            "getPurchaseHistory",
                                            subscriptionResponse.message.toString()
                                        )
                                        getPurchaseHistory.postValue(subscriptionResponse)

                                    } else {
                                        apiCall.onError(
                                            "getPurchaseHistory",
                                            subscriptionResponse.message.toString()
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("getPurchaseHistory", errorString)

                            }
                        }

                        override fun onFailure(call: Call<PurchaseHistoryData>, t: Throwable) {
                            HideProgressBar()
                            apiCall.onError("getPurchaseHistory", errorString)
                        }
                    })
            } else {
                HideProgressBar()
                apiCall.onError("getPurchaseHistory", errorString)
            }
        } else {
            HideProgressBar()
            isFromLoacal.value = true
        }
    }

    /**
     * Cancels one subscription by id, sending cancelPeriodEnd as cancelAtPeriodEnd. Here userId is
     * sent as the stored text, not as a number. Offline it reports nointernetError instead of
     * setting isFromLoacal.
     */
    fun cancelDataSuscriptionDeviceWise(id: String, cancelPeriodEnd: Boolean){
        if (Utils.isNetworkConnected(getApplication())) {
            val userId = SharedPreferenceManager.read("usersid", "")
            if (userId != "") {
                val userID = SharedPreferenceManager.read("usersid", "")
                apiCall.onStartCall()
                val deviceImei = SharedPreferenceManager.read("deviceImei", "")
                val express = JsonObject()
                express.addProperty("userId", userID)
                express.addProperty("subscriptionId", id)
                express.addProperty("distributorId", DISTRIBUTORID)
                express.addProperty("cancelAtPeriodEnd", cancelPeriodEnd)
                Log.d("requestObject",express.toString())
                // toInt only gates the request: a null id skips it and non-numeric text throws;
                // the parsed value is not used.
                userID?.toInt()?.let {
                    ApiUtils.getInstance().cancelSubscriptionForDevice(express)
                        .enqueue(object :
                            Callback<Common> {
                            override fun onResponse(
                                call: Call<Common>,
                                response: Response<Common>
                            ) {
                                HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val subscriptionResponse = response.body()!!
                                        if (subscriptionResponse.status == 1) {
                                            // onSuccess comes before the post, so
                                            // cancelDataSubscription observers are notified after
                                            // the listener.
                                            apiCall.onSuccess(
                                                "cancelDataSubscription",
                                                subscriptionResponse.message.toString()
                                            )
                                            cancelDataSubscription.postValue(subscriptionResponse)

                                        } else {
                                            apiCall.onError(
                                                "cancelDataSubscription",
                                                subscriptionResponse.message.toString()
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("cancelDataSubscription", errorString)
                                }
                            }

                            override fun onFailure(call: Call<Common>, t: Throwable) {
                                HideProgressBar()
                                apiCall.onError("cancelDataSubscription", errorString)
                            }
                        })
                }
            } else {
                HideProgressBar()
                apiCall.onError("cancelDataSubscription", errorString)
            }
        } else {
            HideProgressBar()
            apiCall.onError("cancelDataSubscription", nointernetError)
        }
    }

    /**
     * Same flow as cancelDataSuscriptionDeviceWise, but against cancelSubscription, without the
     * cancelAtPeriodEnd field, and with Utils.CloseDialog called before the request.
     */
    fun cancelDataSuscription(id: String) {

        if (Utils.isNetworkConnected(getApplication())) {
            val userId = SharedPreferenceManager.read("usersid", "")
            if (userId != "") {
                val userID = SharedPreferenceManager.read("usersid", "")
                apiCall.onStartCall()
                val deviceImei = SharedPreferenceManager.read("deviceImei", "")
                val express = JsonObject()
                express.addProperty("userId", userID)
                express.addProperty("subscriptionId", id)
                express.addProperty("distributorId", DISTRIBUTORID)
                Log.d("requestObject",express.toString())
                Utils.CloseDialog()
                userID?.toInt()?.let {
                    ApiUtils.getInstance().cancelSubscription(express)
                        .enqueue(object :
                            Callback<Common> {
                            override fun onResponse(
                                call: Call<Common>,
                                response: Response<Common>
                            ) {
                                HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val subscriptionResponse = response.body()!!
                                        if (subscriptionResponse.status == 1) {
                                            apiCall.onSuccess(
                                                "cancelDataSubscription",
                                                subscriptionResponse.message.toString()
                                            )
                                            cancelDataSubscription.postValue(subscriptionResponse)

                                        } else {
                                            apiCall.onError(
                                                "cancelDataSubscription",
                                                subscriptionResponse.message.toString()
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("cancelDataSubscription", errorString)
                                }
                            }

                            override fun onFailure(call: Call<Common>, t: Throwable) {
                                HideProgressBar()
                                apiCall.onError("cancelDataSubscription", errorString)
                            }
                        })
                }
            } else {
                HideProgressBar()
                apiCall.onError("cancelDataSubscription", errorString)
            }
        } else {
            HideProgressBar()
            apiCall.onError("cancelDataSubscription", nointernetError)
        }
    }

    // CustomDeviceModel
    fun getCustomDeviceModels() {
        // Downloads the device models for DISTRIBUTORID and replaces the local Room copy with
        // them. A stored user id is required but not sent. Offline it reports under "getQr", while
        // every other path uses "getMdl".
        if (Utils.isNetworkConnected(getApplication())) {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                apiCall.onStartCall()
                ApiUtils.getInstance().customDeviceModels(DISTRIBUTORID.toString())
                    .enqueue(object :
                        Callback<CustomDeviceResponse> {
                        override fun onResponse(
                            call: Call<CustomDeviceResponse>,
                            response: Response<CustomDeviceResponse>
                        ) {
                            HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val getDevicemdl = response.body()!!
                                    if (getDevicemdl.status == 1) {
                                        // Delete and insert share one single-thread executor, so
                                        // they run in that order on one background thread.
                                        // shutdown lets the queued task finish and accepts no new
                                        // ones. onSuccess is called without waiting for the write.
                                        val executor = Executors.newSingleThreadExecutor()
                                        executor.execute {
                                            MotwiRommDatabase.getDatabase(getApplication<Application>()).MotwiDao()
                                                .deleteCustomModels()

                                            MotwiRommDatabase.getDatabase(getApplication<Application>()).MotwiDao()
                                                .insertCustomModels(getDevicemdl.result)
                                            // Read back only to log the stored rows.
                                            val getModels =
                                                MotwiRommDatabase.getDatabase(getApplication<Application>())
                                                    .MotwiDao().getAllCustomModels()
                                            Log.e("TOTaL ALL", "" + getModels + "<<" + getModels)
                                        }
                                        executor.shutdown()
                                        apiCall.onSuccess("getMdl", getDevicemdl.message)
                                    } else {
                                        apiCall.onError("getMdl", getDevicemdl.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else errorString?.let {
                                apiCall.onError("getMdl",
                                    it
                                )
                            }
                        }

                        override fun onFailure(call: Call<CustomDeviceResponse>, t: Throwable) {
                            HideProgressBar()
                            errorString?.let {
                                apiCall.onError("getMdl",
                                    it
                                )
                            }

                        }
                    })
            } else {
                HideProgressBar()
                errorString?.let { apiCall.onError("getMdl", it) }
            }
        } else {
            HideProgressBar()
            apiCall.onError("getQr", nointernetError)
        }
    }

    /**
     * Loads the assigned devices and posts them to assignedDevicelist. It sends no user id and
     * does not call onStartCall. It hides progress with HideProgressBarFetching rather than
     * HideProgressBar.
     */
    fun loaddeviceList() {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getAssigneddevicesMBP()
                .enqueue(object :
                    Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        val responseString = response.body()?.string()
                        // The raw text is saved under "imeiList" before any check; with a null
                        // body, responseString.toString() stores the text "null".
                        SharedPreferenceManager.write("imeiList", responseString.toString())
                        Log.d("Response  : ", responseString+"")
                        if (response.body() != null) {
                            try {
                                val devicemdl = Gson().fromJson(
                                    responseString,
                                    AssignedDevice::class.java
                                )
                                if (devicemdl.status != 1) {
                                    HideProgressBarFetching()
                                    apiCall.onError(
                                        "assigneddevices",
                                        devicemdl.message!!
                                    )
                                } else {
                                    // The !! throws NullPointerException when result or devices is
                                    // missing, and the catch below then hides progress with no
                                    // listener call.
                                    if (devicemdl.result?.devices?.size!! > 0) {
                                        assignedDevicelist.postValue(devicemdl.result!!.devices)
                                    } else {
                                        // An empty list becomes null; setValue needs the main
                                        // thread, which the callback runs on.
                                        assignedDevicelist.setValue(null)
                                    }
                                    // message!! throws when the message is missing, after the list
                                    // has already been posted.
                                    apiCall.onSuccess("assigneddevices", devicemdl.message!!)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e("error",e.message+ "error:  "+e.localizedMessage)
                                HideProgressBarFetching()
                            }
                        } else errorString?.let {
                            HideProgressBarFetching()
                            apiCall.onError("assigneddevices",
                                it
                            )
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        HideProgressBarFetching()
                        errorString?.let {
                            apiCall.onError("assigneddevices",
                                it
                            )
                        }
                    }
                })

            // Logged as soon as the call is queued, before any response arrives.
            Log.e("AssignedDevice","mbp")
        } else {
            HideProgressBarFetching()
            apiCall.onError("assigneddevices", nointernetError)
        }
    }

    /**
     * Called by the errorString initializer during construction, so it returns the string for the
     * resources current at that time.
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
