package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.apps.motwi.model.Common
import com.apps.motwi.model.invoices.Invoice
import com.apps.motwi.model.ride_statics.RideStaticsData
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.JsonObject
import java.math.BigInteger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every request follows the same pattern. It checks connectivity, then enqueues one Retrofit call.
 * It reports the outcome to apiCall under a fixed tag string, and a body status of 1 means
 * success. Listeners tell the requests apart only by that tag.
 */
class ProfileViewmodel(application: Application) : AndroidViewModel(application) {

  private var acceptRespone = MutableLiveData<Common>()
  private var rejectResponse = MutableLiveData<Common>()
  private val apiCall: onApiCall
  private val errorString: String
  private val nointernetError: String

  fun getInvoiceDataPlan(activeInvoiceId: Long) {
        if (Utils.isNetworkConnected(
                getApplication()
            )
        ) {

            ApiUtils.getInstance().getInvoice(activeInvoiceId).enqueue(object : Callback<Invoice> {
                override fun onResponse(call: Call<Invoice>, response: Response<Invoice>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response InvoiceData", response.body().toString())
                    // Retrofit leaves body() null for a non-2xx response. A missing body is
                    // reported as errorString rather than a server message.
                    if (response.body() != null) {
                        // Setting LiveData.value runs its observers synchronously, and apiCall
                        // runs listener code. An exception thrown by either is caught and printed
                        // here, so no later callback is made for this response.
                        try {
                            if (response.body()!!.status == 1) {
                                // Assigning value must happen on the main thread, and other
                                // requests here use postValue instead. Both getInvoiceByImei and
                                // getLastInvoiceByImei write the same invoiceData.
                                invoiceData.value = response.body()!!.result
                                apiCall.onSuccess("InvoiceData", response.body()!!.message)
                            } else {
                                apiCall.onError("InvoiceData", response.body()!!.message)

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("InvoiceData", errorString)
                    }
                }

                override fun onFailure(call: Call<Invoice>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    // t.toString() passes the exception class and message to the listener, not a
                    // user-facing text.
                    apiCall.onError("InvoiceData", t.toString())
                    Log.d("failer  : ", errorString)
                }
            })
        } else {
            // This offline branch does not hide the progress bar. Whoever shows it must dismiss it
            // on this error.
            apiCall.onError("InvoiceData", "No internet  available!")
        }
    }

    fun getInvoiceByImei(imie: BigInteger) {
        if (Utils.isNetworkConnected(
                getApplication()
            )
        ) {

            ApiUtils.getInstance().getInvoiceByImel(imie).enqueue(object : Callback<Invoice> {
                override fun onResponse(call: Call<Invoice>, response: Response<Invoice>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response Invoice", response.body().toString())
                    if (response.body() != null) {
                        try {
                            if (response.body()!!.status == 1) {
                                invoiceData.value = response.body()!!.result
                                apiCall.onSuccess("Invoice", response.body()!!.message)
                            } else {
                                apiCall.onError("Invoice", response.body()!!.message)

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A null body is only logged here. A transport failure in onFailure is
                        // also only logged. apiCall hears nothing on either path, so a caller
                        // waiting for onSuccess or onError gets no answer.
                        Log.e("response Invoice", "result null")

                    }
                }

                override fun onFailure(call: Call<Invoice>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    Log.d("failer  : ", errorString)
                }
            })
        } else {
            apiCall.onError("Invoice", "No internet  available!")

        }
    }
    fun getLastInvoiceByImei(imie: BigInteger) {
        if (Utils.isNetworkConnected(
                getApplication()
            )
        ) {

            // DISTRIBUTORID is converted to its string form for the request.
            ApiUtils.getInstance().getLastInvoiceByImei(imie, DISTRIBUTORID.toString())
                .enqueue(object : Callback<Invoice> {
                    override fun onResponse(call: Call<Invoice>, response: Response<Invoice>) {
                        UtilsJva.HideProgressBar()
                        Log.d("response-Invoice", response.body().toString())
                        if (response.body() != null) {
                            try {
                                if (response.body()!!.status == 1) {
                                    invoiceData.value = response.body()!!.result
                                    apiCall.onSuccess("Invoice", response.body()!!.message)
                                } else {
                                    apiCall.onError("Invoice", response.body()!!.message)

                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            // As in getInvoiceByImei, a null body or a failure only logs and never
                            // notifies apiCall.
                            Log.e("response Invoice", "result null")

                        }
                    }

                    override fun onFailure(call: Call<Invoice>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        Log.d("failer  : ", errorString)
                    }
                })
        } else {
            apiCall.onError("Invoice", "No internet  available!")
        }
    }
    /**
     * The transfer is accepted through the MBP endpoint. The outcome goes to acceptRespone and the
     * "acceptTransferRequest" tag.
     */
    fun acceptTransferRequest(imei: Long) {
        if (Utils.isNetworkConnected(
                getApplication()
            )
        ) {

            ApiUtils.getInstance().acceptTransferRequestMBP(imei).enqueue(object : Callback<Common> {
                override fun onResponse(call: Call<Common>, response: Response<Common>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response.body().toString())
                    if (response.body() != null) {
                        try {
                            if (response.body()!!.status == 1) {
                                // Only a status of 1 stores the response. A rejected request
                                // leaves acceptRespone holding its previous value.
                                acceptRespone.value = response.body()!!
                                apiCall.onSuccess("acceptTransferRequest", response.body()!!.message)
                            } else {
                                apiCall.onError("acceptTransferRequest", response.body()!!.message)

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError(response.message().toString(), errorString)
                    }
                }

                override fun onFailure(call: Call<Common>, t: Throwable) {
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
     * This calls the acceptTransferRequest endpoint instead of acceptTransferRequestMBP. It writes
     * the same acceptRespone and uses the same tag, so observers cannot tell which variant ran.
     */
    fun acceptTransferRequestOld(imei: Long) {
        if (Utils.isNetworkConnected(
                getApplication()
            )
        ) {
            ApiUtils.getInstance().acceptTransferRequest(imei).enqueue(object : Callback<Common> {
                override fun onResponse(call: Call<Common>, response: Response<Common>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response.body().toString())
                    if (response.body() != null) {
                        try {
                            if (response.body()!!.status == 1) {
                                acceptRespone.value = response.body()!!
                                apiCall.onSuccess(
                                    "acceptTransferRequest",
                                    response.body()!!.message
                                )
                            } else {
                                apiCall.onError("acceptTransferRequest", response.body()!!.message)

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError(response.message().toString(), errorString)
                    }
                }

                override fun onFailure(call: Call<Common>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("acceptTransferRequest", t.toString())
                    Log.d("failer  : ", errorString)
                }
            })
        } else {
            apiCall.onError("acceptTransferRequest", "No internet  available!")
        }
    }

    fun getRideStaticsData(imei: BigInteger) {
        if (Utils.isNetworkConnected(
                getApplication()
            )
        ) {

            ApiUtils.getInstance().getRideStaticsData(imei)
                .enqueue(object : Callback<RideStaticsData> {
                    override fun onResponse(
                        call: Call<RideStaticsData>,
                        response: Response<RideStaticsData>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        // The body is captured once and posted as is when status is 1.
                        var data: RideStaticsData? = response.body()
                        if (response.body() != null) {
                            try {
                                if (response.body()!!.status == 1) {
                                    // postValue defers delivery to the main thread. Observers may
                                    // see the data after onSuccess has already run.
                                    rideStaticsData.postValue(data)
                                    apiCall.onSuccess(
                                        "getRideStaticsData",
                                        response.body()!!.message.toString()
                                    )
                                } else {
                                    apiCall.onError(
                                        "getRideStaticsData",
                                        response.body()!!.message.toString()
                                    )

                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("response.message().toString()", errorString)
                        }
                    }

                    override fun onFailure(call: Call<RideStaticsData>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getRideStaticsData", t.toString())
                        Log.d("failer  : ", errorString)
                    }
                })
        } else {
            apiCall.onError("getRideStaticsData", "No internet  available!")
        }
    }

    fun getUserQrCode(flag: Boolean) {
        if (Utils.isNetworkConnected(getApplication())) {
            // The stored user id must be non-empty before anything is sent. Without it the
            // progress bar is hidden and errorString is reported.
            if (SharedPreferenceManager.read("usersid", "") != "") {
                var userId = SharedPreferenceManager.read("usersid", "")
                val obj = JsonObject()
                obj.addProperty("userId", userId)
                // The flag is sent as "qrCodeRest" alongside the user id in the JSON body.
                obj.addProperty("qrCodeRest", flag)
                // onStartCall is only signalled once the id is known, so the offline and
                // missing-id branches report an error without a start event.
                apiCall.onStartCall()
                // read() returns a nullable String even with a default, so the null check is
                // required before sending. If it were null, onStartCall would already have fired
                // and no result would follow.
                if (userId != null) {
                    ApiUtils.getInstance().getQrCode(obj).enqueue(object : Callback<Common> {
                        override fun onResponse(call: Call<Common>, response: Response<Common>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    if (response.body()!!.status == 1) {
                                        qrCodeResponse.postValue(response.body())
                                        apiCall.onSuccess("getQr", response.body()!!.message)
                                    } else {
                                        apiCall.onError("getQr", response.body()!!.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("getQr", errorString)
                            }
                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            // Transport failures report the generic errorString, and the Throwable
                            // is dropped.
                            apiCall.onError("getQr", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getQr", errorString)
            }
        } else {
            // Unlike the other requests, this offline branch hides the progress bar and uses
            // nointernetError instead of the literal message.
            UtilsJva.HideProgressBar()
            apiCall.onError("getQr", nointernetError)
        }
    }

    fun cancelDeleteRequest() {
        if (Utils.isNetworkConnected(getApplication()))
        {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                var userId = SharedPreferenceManager.read("usersid", "")
                apiCall.onStartCall()
                if(userId!=null){
                    // toInt() throws NumberFormatException if the stored id is not numeric. That
                    // happens after onStartCall has already fired, and no onError follows.
                    ApiUtils.getInstance().cancelDeleteRequest(userId.toInt()).enqueue(object : Callback<Common>{
                        override fun onResponse(call: Call<Common>, response: Response<Common>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if(response.body()!=null){
                                try {
                                    if (response.body()!!.status == 1) {
                                        apiCall.onSuccess("cancelDeleteRequest", response.body()!!.message)
                                    } else {
                                        apiCall.onError("cancelDeleteRequest", response.body()!!.message)

                                    }
                                } catch (e:Exception){
                                    e.printStackTrace()
                                }
                            }else{
                                apiCall.onError("cancelDeleteRequest", errorString)
                            }
                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            // Transport failures report errorString, and the Throwable is not
                            // passed on.
                            apiCall.onError("cancelDeleteRequest", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("cancelDeleteRequest", errorString)
            }
        } else {
            // Same rule as getUserQrCode: the progress bar is hidden and nointernetError is used
            // when offline.
            UtilsJva.HideProgressBar()
            apiCall.onError("cancelDeleteRequest", nointernetError)
        }

    }

    fun rejectDeviceTransfer(imei: Long) {
        if (Utils.isNetworkConnected(
                getApplication()
            )
        ) {

            ApiUtils.getInstance().rejectTransferRequest(imei).enqueue(object : Callback<Common> {
                override fun onResponse(call: Call<Common>, response: Response<Common>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response.body().toString())
                    if (response.body() != null) {
                        try {
                            if (response.body()!!.status == 1) {
                                // postValue means rejectResponse observers run after onSuccess
                                // below, not before.
                                rejectResponse.postValue(response.body()!!)
                                apiCall.onSuccess("rejectTransferRequest", response.body()!!.message)
                            } else {
                                apiCall.onError("rejectTransferRequest", response.body()!!.message)

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError(response.message().toString(), errorString)
                    }
                }

                override fun onFailure(call: Call<Common>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("rejectTransferRequest", t.toString())
                    Log.d("failer  : ", errorString)
                }
            })
        } else {
            apiCall.onError("rejectTransferRequest", "No internet  available!")
        }
    }

}
