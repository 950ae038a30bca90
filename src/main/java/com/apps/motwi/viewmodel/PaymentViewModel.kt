/*
 * Connects the payment, card, billing-address, country and state, and device screens to the
 * backend. Each public method checks connectivity, and usually checks that a non-empty "usersid"
 * is stored. It then builds a Gson JsonObject body and enqueues a Retrofit call. Data from a
 * successful reply goes into the MutableLiveData fields. The outcome goes to the injected
 * onApiCall listener as onSuccess or onError, with a tag string such as "getCards" so one listener
 * can tell the requests apart. A reply counts as success only when its body is non-null and its
 * status equals 1; otherwise the server message, the shared general error text or the no-internet
 * text is reported. When offline, the payment and card methods post true to isFromLoacal instead
 * of calling the server.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.model.Common
import com.apps.motwi.model.GetClientKeyResponse
import com.apps.motwi.model.assignedDevices.AssignedDevice
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.billingAddressresponse.BiilingAddressResponse
import com.apps.motwi.model.billingAddressresponse.Result
import com.apps.motwi.model.device_mdls.CustomDeviceResponse
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.model.payment.FetchAllCardResponse
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.CountryData
import com.apps.motwi.utility.bottomsheet.State
import com.apps.motwi.utility.bottomsheet.StateResponse
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiLogin
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.Executors
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Extends AndroidViewModel so it can reach the Application for connectivity checks, string
 * resources and the Room database without holding an Activity. The apiCall listener given at
 * construction receives every request's start, success and error notifications. This includes the
 * nested DeviceModelCallback, which reaches it through its viewModel reference.
 */
class PaymentViewModel(application: Application, val apiCall: onApiCall) : AndroidViewModel(application) {
    /**
     * Holds the whole FetchAllCardResponse from getAllCards, including its status and message, and
     * is set only when status is 1. A failed refresh therefore leaves the previously loaded card
     * list in place for observers.
     */
    var cardList: MutableLiveData<FetchAllCardResponse> = MutableLiveData()
    val commonresponse: MutableLiveData<Common> = MutableLiveData()
    /**
     * Read once while the object is built, from R.string.MSG_GENERAL_ERROR. This works in a
     * property initializer because the AndroidViewModel superclass constructor has already stored
     * the application before Kotlin runs these initializers. It is the fallback text for Retrofit
     * failures, null bodies and a missing stored user id.
     */
    val errorString: String = getSomeString();
    /**
     * Filled only by LoadCountryData with result.countries when the country reply has status 1.
     */
    val countries: MutableLiveData<List<Country>> = MutableLiveData()
    /**
     * Filled only by getStateList with the reply's result list when status is 1. A new country
     * replaces the previous state list rather than adding to it.
     */
    val states: MutableLiveData<List<State>> = MutableLiveData()
    /**
     * Posted with every non-null body from getClientSeceret before its status is checked.
     * Observers can therefore receive a response whose status is not 1, and should read its status
     * field themselves.
     */
    val getClientSeceretKey: MutableLiveData<GetClientKeyResponse> = MutableLiveData()
    /**
     * Written only by DeviceModelCallback. It becomes null, not an empty list, when the server
     * returns zero devices, so observers must handle null.
     */
    var deviceList: MutableLiveData<List<Device>> = MutableLiveData()
    /**
     * Written by loaddeviceList. As with deviceList, an empty device array from the server arrives
     * here as null rather than as an empty list.
     */
    var assignedDeviceslist: MutableLiveData<List<Devices>> = MutableLiveData()
    /**
     * Receives the result object of postBilingAddreess when the server reports status 1.
     */
    val billingAddressResponse: MutableLiveData<Result> = MutableLiveData()
    /**
     * Set to true by the billing, subscription, card and payment methods whenever the device is
     * offline. No code in this class ever sets it back to false, so after the first offline
     * attempt it stays true.
     */
    val isFromLoacal: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Read once from R.string.INTERNET_ALERT_MSG during construction. Only some offline branches
     * pass it to onError; others only hide the progress bar.
     */
    val nointernetError: String? = getNointernet()


    /**
     * Sends a billing address for the stored user. Country and state each go as a nested object
     * holding both id and name. For example, countryId 3 with countryName "X" becomes "countryId":
     * {"id": 3, "name": "X"}. addressType is always sent as 0 and sameBillingAddress always as
     * true. On status 1 the result is set into billingAddressResponse before onSuccess fires, so
     * an observer is notified before the listener runs.
     */
    fun postBilingAddreess(
        addressName: String, line1: String, line2: String, zipCode: String, city: String,
        stateId: Int, stateNAme: String, countryId: Int,
        countryName: String, mobNum: String, recieptName: String
    ) {
        // The connectivity check comes first. When offline, no request is built and control goes
        // straight to the branch that posts isFromLoacal.
        if (Utils.isNetworkConnected(getApplication())) {
            // The user id must be stored as a non-empty string before any request is made. The
            // same key is then read a second time below to get its value.
            if (Utils.isValidStringWithNullCheck(
                    SharedPreferenceManager.read(
                        "usersid",
                        ""
                    )
                )
            ) {
                // onStartCall is signalled only after both checks pass. The early exits below
                // still call HideProgressBar, so a progress bar shown by the caller is closed even
                // though no start was announced.
                apiCall?.onStartCall()
                // The presence check above only proves the stored value is non-empty. The toInt
                // below needs it to be a decimal integer string, for example "42" becoming the
                // JSON number 42.
                val id = SharedPreferenceManager.read(
                    "usersid",
                    ""
                ).toString()

                var requestPayment = JsonObject()
                val countries = JsonObject()
                val states = JsonObject()

                countries.addProperty("id", countryId)
                countries.addProperty("name", countryName)

                states.addProperty("id", stateId)
                states.addProperty("name", stateNAme)

                requestPayment.addProperty("addressName", addressName)
                requestPayment.addProperty("streetLine1", line1)
                requestPayment.addProperty("streetLine2", line2)
                requestPayment.addProperty("zipCode", zipCode)
                requestPayment.addProperty("city", city)
                requestPayment.addProperty("mobileNumber", mobNum)
                requestPayment.addProperty("addressType", 0)
                // userId is sent as a JSON number, not a string. A stored value such as "42"
                // becomes 42 in the body.
                requestPayment.addProperty("userId", id!!.toInt())
                requestPayment.addProperty("recipientName", recieptName)
                requestPayment.addProperty("sameBillingAddress", true)
                // stateId and countryId are JSON objects here, not plain ids. The server receives
                // both the id and the display name in each.
                requestPayment.add("stateId", states)
                requestPayment.add("countryId", countries)

                // enqueue runs the request off the main thread. On Android, Retrofit delivers
                // onResponse and onFailure on the main thread, which is why the callbacks below
                // can set LiveData values directly.
                ApiUtils.getInstance().postBillingAddress(requestPayment)
                    .enqueue(object : Callback<BiilingAddressResponse> {
                        // Retrofit calls onFailure for transport problems such as no connection,
                        // timeouts or a body that cannot be converted. HTTP error codes still
                        // arrive in onResponse.
                        override fun onFailure(call: Call<BiilingAddressResponse>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall?.onError("postBillingAddress", errorString)
                        }

                        override fun onResponse(
                            call: Call<BiilingAddressResponse>,
                            response: Response<BiilingAddressResponse>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("Response  : ", "" + response.body()?.toString())
                            // body() is null for non-2xx HTTP responses. Those fall through to the
                            // general error text rather than to a server message.
                            if (response.body() != null) {
                                try {
                                    val res = response.body()!!
                                    // Status 1 is the only value treated as success. Any other
                                    // status, including a missing one, reports the server's
                                    // message through onError.
                                    if (res.status == 1) {
                                        billingAddressResponse?.value = res.result
                                        apiCall?.onSuccess(
                                            "postBillingAddress",
                                            res.message
                                        )
                                    } else {
                                        apiCall?.onError("postBillingAddress", res.message)
                                    }

                                } catch (ex: Exception) {
                                    // An exception while handling the body is only printed. No
                                    // onSuccess or onError follows, so the listener gets no
                                    // outcome for that request.
                                    ex.printStackTrace()
                                }
                            } else {
                                if (errorString != null)
                                    apiCall?.onError("postBillingAddress", errorString)
                            }
                        }
                    })

            } else {
                // No stored user id: the request is skipped and the general error is reported
                // under the same tag as a server failure.
                UtilsJva.HideProgressBar()
                if (errorString != null)
                    apiCall?.onError("postBillingAddress", errorString)
            }

        } else {
            // postValue is used here because this method may be called from any thread, while the
            // Retrofit callbacks above run on the main thread.
            isFromLoacal?.postValue(true)
            UtilsJva.HideProgressBar()
            if (nointernetError != null)
                apiCall?.onError("postBillingAddress", nointernetError)
        }
    }


    /**
     * Asks the server whether the active subscription for customerId was created recently. The
     * token argument is sent under the "imei" key. Unlike the other methods, both the success and
     * error paths pass res.result converted with toString rather than res.message. A result of
     * true therefore reaches the listener as "true", and a null result as "null".
     */
    fun getIsMyActiveSubscriptionCreatedRecently(
        customerId: String, token: String
    ) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (Utils.isValidStringWithNullCheck(
                    SharedPreferenceManager.read(
                        "usersid",
                        ""
                    )
                )
            ) {
                apiCall?.onStartCall()
                val id = SharedPreferenceManager.read(
                    "usersid",
                    ""
                ).toString()

                // The body holds only customerId and imei. The stored user id gates the call but
                // is not sent.
                val requestPayment = JsonObject()
                requestPayment.addProperty("customerId", customerId)
                requestPayment.addProperty("imei", token)

                ApiUtils.getInstance().getIsMyActiveSubscriptionCreatedRecently(requestPayment)
                    .enqueue(object : Callback<Common> {
                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall?.onError(
                                "SubscriptionCreatedRecently",
                                errorString
                            )
                        }

                        override fun onResponse(
                            call: Call<Common>,
                            response: Response<Common>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("Response  : ", "" + response.body()?.toString())
                            if (response.body() != null) {
                                try {
                                    val res = response.body()!!
                                    if (res.status == 1) {
                                        apiCall?.onSuccess(
                                            "SubscriptionCreatedRecently",
                                            res.result.toString()
                                        )
                                    } else {
                                        apiCall?.onError(
                                            "SubscriptionCreatedRecently",
                                            res.result.toString()
                                        )
                                    }

                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            } else {
                                if (errorString != null)
                                    apiCall?.onError(
                                        "SubscriptionCreatedRecently",
                                        errorString
                                    )
                            }
                        }
                    })

            }else{
                UtilsJva.HideProgressBar()
                if (errorString != null)
                    apiCall?.onError("SubscriptionCreatedRecently", errorString)
            }

        } else {
            // Offline here, the listener gets no onError. Only isFromLoacal is posted and the
            // progress bar hidden, so callers must watch isFromLoacal to learn the call was
            // skipped.
            isFromLoacal?.postValue(true)
            UtilsJva.HideProgressBar()
        }
    }


    /**
     * Marks cardId as the default card for customer cusId of the stored user. Results are reported
     * under the "setCards" tag. Nothing is stored locally, so the card list changes only when
     * getAllCards runs again.
     */
    fun updateDefaultCard(
        cusId: String, cardId: String
    ) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (Utils.isValidStringWithNullCheck(
                    SharedPreferenceManager.read(
                        "usersid",
                        ""
                    )
                )
            ) {
                apiCall?.onStartCall()
                val id = SharedPreferenceManager.read(
                    "usersid",
                    ""
                ).toString()

                val requestPayment = JsonObject()
                // toInt throws on a stored id that is not a decimal integer. Because this line
                // runs outside the callbacks, nothing here catches that exception.
                requestPayment.addProperty("userId", id.toInt())
                requestPayment.addProperty("customerId", cusId)
                requestPayment.addProperty("cardId", cardId)

                ApiUtils.getInstance().setDefaultCard(requestPayment)
                    .enqueue(object : Callback<Common> {
                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall?.onError(
                                "setCards",
                                errorString
                            )
                        }

                        override fun onResponse(
                            call: Call<Common>,
                            response: Response<Common>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("Response  : ", "" + response.body()?.toString())
                            if (response.body() != null) {
                                try {
                                    val res = response.body()!!
                                    if (res.status == 1) {
                                        apiCall?.onSuccess(
                                            "setCards",
                                            res.message
                                        )
                                    } else {
                                        apiCall?.onError("setCards", res.message)
                                    }

                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            } else {
                                if (errorString != null)
                                    apiCall?.onError("setCards", errorString)
                            }
                        }
                    })

            }else{
                UtilsJva.HideProgressBar()
                if (errorString != null)
                    apiCall?.onError("setCards", errorString)
            }

        } else {
            // As in the subscription check, being offline produces no onError for this request.
            isFromLoacal?.postValue(true)
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Loads every saved card for the stored user. The body carries only userId, and the whole
     * response lands in cardList on status 1.
     */
    fun getAllCards() {
        if (Utils.isNetworkConnected(getApplication())) {
            if (Utils.isValidStringWithNullCheck(
                    SharedPreferenceManager.read(
                        "usersid",
                        ""
                    )
                )
            ) {
                apiCall?.onStartCall()
                val id = SharedPreferenceManager.read(
                    "usersid",
                    ""
                ).toString()
                val requestPayment = JsonObject()
                requestPayment.addProperty("userId", id.toInt())
                ApiUtils.getInstance().getAllCards(requestPayment)
                    .enqueue(object : Callback<FetchAllCardResponse> {
                        override fun onFailure(call: Call<FetchAllCardResponse>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            if (errorString != null)
                                apiCall?.onError("getCards", errorString)
                        }

                        override fun onResponse(
                            call: Call<FetchAllCardResponse>,
                            response: Response<FetchAllCardResponse>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("Response  : ", "" + response.body()?.toString())
                            if (response.body() != null) {
                                try {
                                    val res = response.body()!!
                                    if (res.status == 1) {
                                        // The entire response object is stored, not just its card
                                        // list, so observers read the cards from it themselves.
                                        cardList.value = res
                                        apiCall?.onSuccess("getCards", res.message)
                                    } else {
                                        apiCall?.onError("getCards", res.message)
                                    }

                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            } else {

                                // A null body, such as from an HTTP error, reports the general
                                // error under "getCards" and leaves cardList unchanged.
                                if (errorString != null)
                                    apiCall?.onError("getCards", errorString)
                            }
                        }
                    })

            }else{
                UtilsJva.HideProgressBar()
                if (errorString != null)
                    apiCall?.onError("getCards", errorString)
            }

        } else {
            isFromLoacal?.postValue(true)
            UtilsJva.HideProgressBar()
            if (nointernetError != null)
                apiCall?.onError("getCards", nointernetError)
        }
    }

    /**
     * Registers a Google Pay payment token with the server for the stored user. Only the outcome
     * is reported, under "addGooglePay". Nothing is cached here.
     */
    fun addGooglePayMethod(tokenId: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (Utils.isValidStringWithNullCheck(
                    SharedPreferenceManager.read(
                        "usersid",
                        ""
                    )
                )
            ) {
                apiCall?.onStartCall()
                val id = SharedPreferenceManager.read(
                    "usersid",
                    ""
                ).toString()
                val requestPayment = JsonObject()
                requestPayment.addProperty("userId", id.toInt())
                // tokenId is passed through as received, with no validation in this method.
                requestPayment.addProperty("tokenId", tokenId)
                ApiUtils.getInstance().addNewGooglePAyMethod(requestPayment)
                    .enqueue(object : Callback<Common> {
                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            if (errorString != null)
                                apiCall?.onError("addGooglePay", errorString)
                        }

                        override fun onResponse(
                            call: Call<Common>,
                            response: Response<Common>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("Response  : ", "" + response.body()?.toString())
                            if (response.body() != null) {
                                try {
                                    val res = response.body()!!
                                    if (res.status == 1) {
                                        apiCall?.onSuccess("addGooglePay", res.message)
                                    } else {

                                        apiCall?.onError("addGooglePay", res.message)
                                    }

                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            } else {
                                if (errorString != null)
                                    apiCall?.onError("addGooglePay", errorString)
                            }
                        }
                    })
            }else{
                UtilsJva.HideProgressBar()
                if (errorString != null)
                    apiCall?.onError("addGooglePay", errorString)
            }

        } else {
            isFromLoacal?.postValue(true)
            UtilsJva.HideProgressBar()
            if (nointernetError != null)
                apiCall?.onError("addGooglePay", nointernetError)
        }
    }

    /**
     * Requests a client secret for tokenId. Unlike most methods here, it returns data through
     * getClientSeceretKey and not only a message.
     */
    fun getClientSeceret(tokenId: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (Utils.isValidStringWithNullCheck(
                    SharedPreferenceManager.read(
                        "usersid",
                        ""
                    )
                )
            ) {
                apiCall?.onStartCall()
                val id = SharedPreferenceManager.read(
                    "usersid",
                    ""
                ).toString()
                val requestPayment = JsonObject()
                requestPayment.addProperty("userId", id.toInt())
                requestPayment.addProperty("tokenId", tokenId)
                ApiUtils.getInstance().getClientSeceret(requestPayment)
                    .enqueue(object : Callback<GetClientKeyResponse> {
                        override fun onFailure(call: Call<GetClientKeyResponse>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            if (errorString != null)
                                apiCall?.onError("getClientSeceret", errorString)
                        }

                        override fun onResponse(
                            call: Call<GetClientKeyResponse>,
                            response: Response<GetClientKeyResponse>
                        ) {
                            UtilsJva.HideProgressBar()
                            // The body carries the client secret, so only the status is logged
                            Log.d("Response  : ", "" + response.body()?.status)
                            if (response.body() != null) {
                                try {
                                    val res = response.body()!!
                                    // The value is posted before the status check, so even a
                                    // failed request updates getClientSeceretKey. postValue
                                    // delivers it later on the main thread, after the listener
                                    // call below has already run.
                                    getClientSeceretKey?.postValue(res!!)
                                    if (res.status == 1) {
                                        apiCall?.onSuccess("getClientSeceret", res.message)
                                    } else {

                                        apiCall?.onError("getClientSeceret", res.message)
                                    }

                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            } else {
                                if (errorString != null)
                                    apiCall?.onError("getClientSeceret", errorString)
                            }
                        }
                    })

            }else{
                UtilsJva.HideProgressBar()
                if (errorString != null)
                    apiCall?.onError("getClientSeceret", errorString)
            }

        } else {
            isFromLoacal?.postValue(true)
            UtilsJva.HideProgressBar()
            if (nointernetError != null)
                apiCall?.onError("getClientSeceret", nointernetError)
        }
    }


    /**
     * Asks the server to remove cardId from customerId for the stored user, reporting under
     * "deleteCards". cardList is not updated here, so observers keep showing the removed card
     * until getAllCards is called again.
     */
    fun deleteCard(customerId: String, cardId: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (Utils.isValidStringWithNullCheck(
                    SharedPreferenceManager.read(
                        "usersid",
                        ""
                    )
                )
            ) {
                apiCall?.onStartCall()
                val id = SharedPreferenceManager.read(
                    "usersid",
                    ""
                ).toString()
                val requestPayment = JsonObject()
                requestPayment.addProperty("userId", id.toInt())
                requestPayment.addProperty("customerId", customerId!!)
                requestPayment.addProperty("cardId", cardId)
                ApiUtils.getInstance().deleteCard(requestPayment)
                    .enqueue(object : Callback<Common> {
                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            if (errorString != null)
                                apiCall?.onError("deleteCards", errorString)
                        }

                        override fun onResponse(
                            call: Call<Common>,
                            response: Response<Common>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("Response  : ", "" + response.body()?.toString())
                            if (response.body() != null) {
                                try {
                                    val res = response.body()!!
                                    if (res.status == 1) {
                                        apiCall?.onSuccess("deleteCards", res.message)
                                    } else {

                                        apiCall?.onError("deleteCards", res.message)
                                    }

                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            } else {
                                if (errorString != null)
                                    apiCall?.onError("deleteCards", errorString)
                            }
                        }
                    })
            }else{
                UtilsJva.HideProgressBar()
                if (errorString != null)
                    apiCall?.onError("deleteCards", errorString)
            }

        } else {
            isFromLoacal?.postValue(true)
            UtilsJva.HideProgressBar()
            if (nointernetError != null)
                apiCall?.onError("deleteCards", nointernetError)
        }
    }

    /**
     * Saves a new card for the stored user from a payment token. The outcome is reported under
     * "addCard", and the card list is not refreshed here.
     */
    fun addCard(token: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (Utils.isValidStringWithNullCheck(
                    SharedPreferenceManager.read(
                        "usersid",
                        ""
                    )
                )
            ) {
                apiCall?.onStartCall()
                val id = SharedPreferenceManager.read(
                    "usersid",
                    ""
                ).toString()
                val requestPayment = JsonObject()
                requestPayment.addProperty("userId", id.toInt())
                requestPayment.addProperty("tokenId", token!!)
                ApiUtils.getInstance().addCard(requestPayment)
                    .enqueue(object : Callback<Common> {
                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            if (errorString != null)
                                apiCall?.onError("addCard", errorString)
                        }

                        override fun onResponse(
                            call: Call<Common>,
                            response: Response<Common>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("Response Add Card  : ", "" + response.body()?.toString())
                            if (response.body() != null) {
                                try {
                                    val res = response.body()!!
                                    // The !! on status throws if the server omits it. That
                                    // exception is caught below and only printed, so no outcome
                                    // reaches the listener.
                                    if (res.status!! == 1) {
                                        apiCall?.onSuccess("addCard", res.message)
                                    } else {
                                        apiCall?.onError("addCard", res.message)
                                    }

                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            } else {
                                if (errorString != null)
                                    apiCall?.onError("addCard", errorString)
                            }
                        }
                    })
            }else{
                UtilsJva.HideProgressBar()
                if (errorString != null)
                    apiCall?.onError("addCard", errorString)
            }

        } else {
            // Offline: unlike getAllCards and deleteCard, no no-internet message is sent to the
            // listener, only the isFromLoacal flag.
            isFromLoacal?.postValue(true)
            UtilsJva.HideProgressBar()
        }
    }


    /**
     * Charges a plan for a device. onStartCall fires before any check, unlike the other methods,
     * so the offline and missing-id branches also follow a start notification. The tokenId
     * argument is sent under the "cardId" key, and subScriptionType is passed through as a string.
     */
    fun makePayment(imei: String, planId: String, tokenId: String, subScriptionType: String) {
        apiCall?.onStartCall()
        if (Utils.isNetworkConnected(getApplication())) {
            if (Utils.isValidStringWithNullCheck(
                    SharedPreferenceManager.read(
                        "usersid",
                        ""
                    )
                )
            ) {
                val id = SharedPreferenceManager.read(
                    "usersid",
                    ""
                ).toString()
                var requestPayment = JsonObject()
                requestPayment.addProperty("userId", id!!.toInt())
                // imei must be an all-digit string, and it is sent as a Long because 15-digit
                // values exceed Int. For example, "123456789012345" becomes 123456789012345, well
                // above the Int maximum of 2147483647.
                requestPayment.addProperty("imei", imei!!.toLong())
                requestPayment.addProperty("planId", planId)
                requestPayment.addProperty("cardId", tokenId)
                requestPayment.addProperty(
                    "subScriptionType",
                    subScriptionType
                )

                ApiUtils.getInstance().makePayment(requestPayment)
                    .enqueue(object : Callback<Common> {
                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            if (errorString != null)
                                apiCall?.onError("makePayment", errorString)
                        }

                        override fun onResponse(
                            call: Call<Common>,
                            response: Response<Common>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("Response  : ", "" + response.body()?.toString())
                            if (response.body() != null) {
                                try {
                                    val res = response.body()!!
                                    // Success and failure both report only the server message; no
                                    // payment details are stored in this view model.
                                    if (res.status!! == 1) {
                                        apiCall?.onSuccess("makePayment", res.message)
                                    } else {

                                        apiCall?.onError("makePayment", res.message)
                                    }

                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            } else {
                                if (errorString != null)
                                    apiCall?.onError("makePayment", errorString)
                            }
                        }
                    })
            }else{
                UtilsJva.HideProgressBar()
                if (errorString != null)
                    apiCall?.onError("makePayment", errorString)
            }

        } else {
            isFromLoacal?.postValue(true)
            UtilsJva.HideProgressBar()
            if (nointernetError != null)
                apiCall?.onError("makePayment", nointernetError)
        }


    }


    /**
     * Public entry point for country loading; it only delegates to LoadCountryData.
     */
    fun getCountryData() {
        LoadCountryData();
    }

    /**
     * Fetches the country list through ApiLogin rather than ApiUtils, and needs no stored user id.
     * It calls no onStartCall. On failure the listener receives t.toString(), the exception's
     * class and message, while errorString is only logged.
     */
    private fun LoadCountryData() {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiLogin.getInstance().getCountries().enqueue(object : Callback<CountryData> {
                override fun onFailure(call: Call<CountryData>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall?.onError("getCountry", t.toString())
                    Log.d("failer  : ", errorString)
                }

                override fun onResponse(call: Call<CountryData>, response: Response<CountryData>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response.body().toString())

                    if (response.body() != null) {
                        try {
                            val dataResponse = response.body()!!
                            if (dataResponse.status == 1) {
                                // Stores result.countries, which is nested one level deeper than
                                // the state list's result.
                                countries?.value = dataResponse.result.countries
                                apiCall?.onSuccess("getCountry", dataResponse.message)
                            } else {

                                apiCall?.onError("getCountry", dataResponse.message)
                            }

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        if (errorString != null)
                            // With a null body, such as an HTTP error, the general error is
                            // reported under the "getCountry" tag.
                            apiCall?.onError("getCountry", errorString)
                    }

                }

            })
        } else {
            // Offline here the message is a fixed English literal rather than the resource text.
            // The progress bar is not hidden, and isFromLoacal is not posted.
            apiCall?.onError("getCountry", "No internet  available!")
        }
    }


    /**
     * Fetches the states of countryId, passed as the request argument, with no user id check. Like
     * LoadCountryData, it reports t.toString() on failure and a fixed English literal when
     * offline.
     */
    fun getStateList(countryId: Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall?.onStartCall()
            ApiUtils.getInstance().getStateByCountry(countryId)
                .enqueue(object : Callback<StateResponse> {
                    override fun onFailure(call: Call<StateResponse>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall?.onError("getState", t.toString())
                        Log.d("failer  : ", errorString)
                    }

                    override fun onResponse(
                        call: Call<StateResponse>,
                        response: Response<StateResponse>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())

                        if (response.body() != null) {
                            try {
                                val dataResponse = response.body()!!


                                if (dataResponse.status == 1) {
                                    // The reply's result is the state list itself, so it is stored
                                    // directly, replacing any previous country's states.
                                    states?.value = dataResponse.result
                                    apiCall?.onSuccess("getState", dataResponse.message)
                                } else {
                                    apiCall?.onError("getState", dataResponse.message)
                                }

                            } catch (ex: Exception) {

                                ex.printStackTrace()
                            }
                        } else {
                            if (errorString != null)
                                apiCall?.onError("getState", errorString)
                        }
                    }
                })
        } else {
            // No HideProgressBar call here, even though onStartCall only runs when online, so no
            // bar was started for this request.
            apiCall?.onError("getState", "No internet  available!")
        }
    }


    /**
     * Downloads the custom device models for the DISTRIBUTORID constant and caches them in the
     * Room database. The stored user id must be present but is not sent.
     */
    fun getCustomDeviceModels() {

        if (Utils.isNetworkConnected(getApplication())) {
            if (Utils.isValidStringWithNullCheck(
                    SharedPreferenceManager.read(
                        "usersid",
                        ""
                    )
                )
            ) {
                apiCall?.onStartCall()
                ApiUtils.getInstance().customDeviceModels(DISTRIBUTORID.toString()!!)
                    .enqueue(object : Callback<CustomDeviceResponse> {
                        override fun onFailure(call: Call<CustomDeviceResponse>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            if (errorString != null)
                                apiCall?.onError("getMdl", errorString)
                        }

                        override fun onResponse(
                            call: Call<CustomDeviceResponse>,
                            response: Response<CustomDeviceResponse>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())

                            if (response.body() != null) {
                                try {
                                    val dataResponse = response.body()!!

                                    if (dataResponse.status == 1) {
                                        // Replace the cached custom models off the main thread
                                        val executor = Executors.newSingleThreadExecutor()
                                        // Room rejects queries on the main thread by default, and
                                        // this callback runs on the main thread. The work is
                                        // therefore handed to a single background thread.
                                        executor.execute {
                                            // The delete and the insert are separate calls, so a
                                            // reader running between them sees an empty table.
                                            MotwiRommDatabase.getDatabase(getApplication()).MotwiDao()
                                                .deleteCustomModels()
                                            MotwiRommDatabase.getDatabase(getApplication()).MotwiDao()
                                                .insertCustomModels(dataResponse?.result ?: emptyList())
                                            // The rows are read back only to log them; nothing
                                            // else uses alldata.
                                            val alldata = MotwiRommDatabase.getDatabase(getApplication()).MotwiDao().getAllCustomModels()
                                            Log.e("TOTaL ALL", alldata.toString() + "<<" + alldata)
                                        }
                                        // shutdown does not wait. The queued task still runs, but
                                        // onSuccess below may fire before the database has been
                                        // rewritten, so a listener that reads the cache right away
                                        // can see the old rows.
                                        executor.shutdown()
                                        apiCall?.onSuccess("getMdl", dataResponse.message)
                                    } else {
                                        apiCall?.onError("getMdl", dataResponse.message)
                                    }


                                } catch (ex: Exception) {

                                    ex.printStackTrace()
                                }
                            } else {
                                if (errorString != null)
                                    apiCall?.onError(  "getMdl", errorString)
                            }
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                if (errorString != null)
                    apiCall?.onError(  "getMdl", errorString!!)
            }
        } else {
            UtilsJva.HideProgressBar()
            if (nointernetError != null)
                apiCall?.onError("getMdl", nointernetError)
        }
    }

    /*************************** device list  Start *********************************/
    fun loaddeviceList() {

        // Loads the assigned devices without a user id check and without onStartCall. Its progress
        // indicator is closed through HideProgressBarFetching rather than HideProgressBar. The
        // body is read as raw text, so it can be saved as-is and parsed with Gson here.
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getAssigneddevicesMBP()
                .enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        UtilsJva.HideProgressBarFetching()
                        if (errorString != null)
                            apiCall?.onError("assigneddevices", errorString!!)
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>, response: Response<ResponseBody>
                    ) {
                        // string() consumes the body, so the text is kept in jsonResponse and
                        // parsed from there. The body object itself stays non-null for the check
                        // below.
                        val jsonResponse = response.body()?.string()
                        // The raw reply is written under "imeiList" before any check. When the
                        // body is null, the text "null" is stored instead.
                        SharedPreferenceManager.write("imeiList", jsonResponse.toString())
                        Log.d("Response  : ", "" + jsonResponse)
                        if (response.body() != null) {
                            try {
                                // Malformed JSON throws here and is handled by the catch below,
                                // which reports the general error.
                                val res: AssignedDevice = Gson().fromJson(jsonResponse, AssignedDevice::class.java)
                                if (res.status == 1) {
                                    // A missing result or devices field throws here. The catch
                                    // below hides the progress bar and reports the general error.
                                    if (res.result?.devices?.size!! > 0) {
                                        // A non-empty list is posted. The empty case below sets
                                        // null directly on the main thread instead.
                                        assignedDeviceslist.postValue(res.result?.devices)
                                    } else {
                                        assignedDeviceslist.value = null
                                    }
                                    // The success path does not call HideProgressBarFetching; only
                                    // the error paths here close the fetching indicator.
                                    apiCall?.onSuccess("assigneddevices", res.message!!)
                                } else {
                                    UtilsJva.HideProgressBarFetching()
                                    apiCall?.onError("assigneddevices", res.message!!)
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                Log.e(
                                    "error", ex.message + "error:  " + ex.localizedMessage.toString()
                                )
                                UtilsJva.HideProgressBarFetching()
                                // Unlike the other methods, this catch reports the general error
                                // to the listener, so a parse failure still produces an onError.
                                apiCall?.onError("assigneddevices", errorString)
                            }
                        } else {
                            UtilsJva.HideProgressBarFetching()
                            if (errorString != null)
                                apiCall?.onError(  "assigneddevices",  errorString!!)
                        }
                    }
                })
        } else {
            // Offline: nointernetError is passed without a null check. No isFromLoacal flag is
            // posted for device loading.
            UtilsJva.HideProgressBarFetching()
            apiCall?.onError(
                "assigneddevices",
                nointernetError!!
            )
        }
    }

    /**
     * Retrofit callback that parses the same raw-body style reply as a DeviceModel and writes
     * viewModel.deviceList. It holds a reference to the view model for the LiveData, errorString
     * and listener.
     */
    private class DeviceModelCallback(private val viewModel: PaymentViewModel) : Callback<ResponseBody> {

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            UtilsJva.HideProgressBarFetching()
            if (viewModel.errorString != null)
                viewModel.apiCall?.onError(
                    "assigneddevices",
                    viewModel.errorString!!
                )
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            val jsonResponse = response.body()?.string()
            // Writes the raw reply under the same "imeiList" key as loaddeviceList, so whichever
            // reply arrives last is the one kept.
            SharedPreferenceManager.write("imeiList", jsonResponse.toString())
            Log.d("Response  : ", "" + jsonResponse)
            if (response.body() != null) {
                try {
                    // Parsed with Gson from the saved text, because the body has already been
                    // consumed by string().
                    val res: DeviceModel = Gson().fromJson(jsonResponse, DeviceModel::class.java)
                    if (res.status == 1) {
                        // Fields are read without null checks. A missing result or devices field
                        // throws and lands in the catch.
                        if (res.result.devices.size > 0) {
                            viewModel.deviceList.postValue(res.result.devices)
                        } else {
                            // Zero devices become null rather than an empty list.
                            viewModel.deviceList.value = null
                        }
                        viewModel.apiCall?.onSuccess(
                            "assigneddevices",
                            res.message
                        )
                    } else {
                        UtilsJva.HideProgressBarFetching()
                        viewModel.apiCall?.onError(
                            "assigneddevices",
                            res.message
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.e("error", ex.message + "error:  " + ex.localizedMessage.toString())
                    // This catch only hides the fetching indicator; the listener receives no
                    // onError for a parse failure.
                    UtilsJva.HideProgressBarFetching()
                }
            } else {
                UtilsJva.HideProgressBarFetching()
                if (viewModel.errorString != null)
                    viewModel.apiCall?.onError(
                        "assigneddevices",
                        viewModel.errorString!!
                    )
            }
        }
    }

    fun getSomeString(): String {
        // Called once by the errorString initializer. The text is fixed at construction and does
        // not follow a later locale change.
        return getApplication<Application>().resources.getString(R.string.MSG_GENERAL_ERROR)
    }

    /**
     * To get the message of the no internet connection
     */
    fun getNointernet(): String {
        // Called once by the nointernetError initializer, so this text is also fixed for the life
        // of the view model.
        return getApplication<Application>().resources.getString(R.string.INTERNET_ALERT_MSG)
    }


}
