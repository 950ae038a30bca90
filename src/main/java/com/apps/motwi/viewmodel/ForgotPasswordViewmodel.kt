/*
 * Runs the password-recovery requests: sending a reset link by email, asking for an OTP by email
 * or by phone, and loading the country list. Each public request method checks connectivity,
 * builds its parameters together with DISTRIBUTORID, calls onStartCall on the listener and
 * enqueues a Retrofit call on ApiLogin. Each outcome hides the progress bar and reports through
 * onSuccess or onError with a tag ("resetPassword", "forgotPassword" or "getCountry"), so one
 * onApiCall listener can serve all requests. OTP and country results are also published through
 * LiveData fields for observers.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.apps.motwi.R
import com.apps.motwi.model.Common
import com.apps.motwi.model.get_otp_model.GetOtpModel
import com.apps.motwi.model.get_otp_model.Result
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.CountryData
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiLogin
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The one apiCall listener receives every start, success and error event from this class. The
 * callbacks assign LiveData values with .value, which LiveData accepts only on the main thread.
 */
class ForgotPasswordViewmodel(application: Application, val apiCall: onApiCall) :
    AndroidViewModel(application) {

    /**
     * Filled only by LoadCountryData, and only when the server returns status 1.
     */
    val countries = MutableLiveData<List<Country>>()
    /**
     * Resolved once at construction and used whenever a response has no body or the transport
     * fails.
     */
    val errorString: String = getSomeString()
    /**
     * Used only when the connectivity check fails, before any request is built.
     */
    val nointernetError: String = getNointernet()
    /**
     * Written by both OTP request methods, so it holds whichever of them last succeeded.
     */
    var otpResult = MutableLiveData<Result>()


    /**
     * Posts a JSON body with the email and distributor id. Status 1 leads to onSuccess with the
     * server message, any other status to onError with the server message, and a null body to
     * onError with errorString. No LiveData is changed.
     */
    fun resetPasswordLink(
        email: String
    ) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject().apply {
                addProperty("email", email)
                addProperty("distributorId",DISTRIBUTORID)
            }
            apiCall.onStartCall()
            Log.d("requestObject", "" + requestObject.toString())
            ApiLogin.getInstance().resetPassword(requestObject).enqueue(object : Callback<Common> {
                override fun onResponse(call: Call<Common>, response: Response<Common>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", "" + response.body().toString())
                    // An exception thrown while reading the body or inside a listener callback is
                    // only printed, so in that case the listener gets no result.
                    try {
                        response.body()?.let {
                            if (it.status == 1) {
                                apiCall.onSuccess("resetPassword",it.message)
                            } else {
                                apiCall.onError("resetPassword",it.message)
                            }
                        } ?: apiCall.onError("resetPassword",errorString)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Retrofit calls this for transport failures such as timeouts or no route, not for
                // HTTP error codes.
                override fun onFailure(call: Call<Common>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("resetPassword",errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("resetPassword",nointernetError)
        }
    }

    /**
     * Sends the email and the distributor id as separate form parts rather than JSON. The
     * requestObject built here stays empty and is only logged.
     */
    fun requestForgot(
        email: String
    ) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject().apply {
            }
            val emailBody: RequestBody =
                RequestBody.create(MultipartBody.FORM, email)
            val idBody: RequestBody =
                RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())
            apiCall.onStartCall()
            Log.d("requestObject", "" + requestObject.toString())
            ApiLogin.getInstance().sendOTPRequestWithEmail(emailBody,idBody).enqueue(object : Callback<GetOtpModel> {
                override fun onResponse(call: Call<GetOtpModel>, response: Response<GetOtpModel>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", "" + response.body().toString())
                    try {
                        response.body()?.let {
                            if (it.status == 1) {
                                // The result is stored before onSuccess, so a listener that reads
                                // otpResult inside onSuccess already sees the new value.
                                otpResult.value = it.result
                                apiCall.onSuccess("forgotPassword",it.message)
                            } else {
                                apiCall.onError("forgotPassword",it.message)
                            }
                        } ?: apiCall.onError("forgotPassword",errorString)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<GetOtpModel>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("forgotPassword",errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("forgotPassword",nointernetError)
        }
    }

    /**
     * Phone variant of requestForgot. It adds the country id as a third form part and reuses the
     * "forgotPassword" tag and otpResult, so the listener handles both variants the same way.
     */
    fun requestForgotOtpPhone(
        contact: String,
        countryId: String
    ) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject().apply {
            }
            val phoneBody: RequestBody =
                RequestBody.create(MultipartBody.FORM, contact)
            val countryIdBody: RequestBody =
                RequestBody.create(MultipartBody.FORM, countryId)
            val idBody: RequestBody =
                RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())
            apiCall.onStartCall()
            Log.d("requestObject", "" + requestObject.toString())
            ApiLogin.getInstance().sendOTPRequestWithPhone(phoneBody,countryIdBody,idBody).enqueue(object : Callback<GetOtpModel> {
                override fun onResponse(call: Call<GetOtpModel>, response: Response<GetOtpModel>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", "" + response.body().toString())
                    try {
                        response.body()?.let {
                            if (it.status == 1) {
                                otpResult.value = it.result
                                apiCall.onSuccess("forgotPassword",it.message)
                            } else {
                                apiCall.onError("forgotPassword",it.message)
                            }
                        } ?: apiCall.onError("forgotPassword",errorString)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<GetOtpModel>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("forgotPassword",errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("forgotPassword",nointernetError)
        }
    }


    /**
     * Takes no parameters. On status 1 it publishes it.result.countries before calling onSuccess,
     * so observers and the listener see the list together.
     */
    fun LoadCountryData() {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            ApiLogin.getInstance().getCountries().enqueue(object : Callback<CountryData> {
                override fun onResponse(call: Call<CountryData>, response: Response<CountryData>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", "" + response.body().toString())
                    try {
                        response.body()?.let {
                            if (it.status == 1) {
                                countries.value = it.result.countries
                                apiCall.onSuccess("getCountry",it.message)
                            } else {
                                apiCall.onError("getCountry",it.message)
                            }
                        } ?: run {
                            UtilsJva.HideProgressBar()
                            // When the body is null, the tag is still "getCountry" and the
                            // listener gets the generic message.
                            apiCall.onError("getCountry",errorString)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<CountryData>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("getCountry",errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getCountry",nointernetError)
        }
    }



    /**
     * Called from a property initializer. This works because the AndroidViewModel constructor has
     * already stored the application before initializers run.
     */
    fun getSomeString(): String {
        return getApplication<Application>().resources.getString(R.string.MSG_GENERAL_ERROR)
    }

    /**
     * Same timing as getSomeString, and read once for the lifetime of the view model.
     */
    fun getNointernet(): String {
        return getApplication<Application>().resources.getString(R.string.INTERNET_ALERT_MSG)
    }

}
