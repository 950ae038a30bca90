package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.apps.motwi.R
import com.apps.motwi.model.Common
import com.apps.motwi.model.diagnosis.absModel
import com.apps.motwi.model.diagnosis.ecuModel
import com.apps.motwi.model.diagnosis.icuModel
import com.apps.motwi.model.diagnosis.tboxModel
import com.apps.motwi.model.vehicle_model_variant.SeperateVariantModelResponse
import com.apps.motwi.model.vehicle_model_variant.VehicleModelVariantListResponse
import com.apps.motwi.model.vehicle_model_variant.VehicleModelVariantResponse
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.JsonObject
import java.math.BigInteger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Sends the vehicle variant, variant image and diagnosis requests to the server
// and posts or reports their results.
class ProfileViewmodel(application: Application, val apiCall: onApiCall, private val nointernetError: String) : AndroidViewModel(application) {

    /**
     * Requests are made only when a network is available. Otherwise the caller gets onError with
     * this method's name as the tag and a fixed text.
     */
    fun getVehicleVariantList(id: Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getVehicleVariantList(id).enqueue(object : Callback<VehicleModelVariantListResponse?> {
                override fun onResponse(call: Call<VehicleModelVariantListResponse?>, response: Response<VehicleModelVariantListResponse?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response Invoice", "" + response.body())
                    // A null body is only logged. apiCall gets no callback in that case.
                    if (response.body() != null) {
                        try {
                            val responses = response.body()
                            // Status 1 is the only success value. Any other status passes the
                            // server's own message to onError.
                            if (responses!!.status == 1) {
                                // postValue hands the list to observers later on the main thread,
                                // so onSuccess below can run before observers see the new value.
                                vehicleVariantList.postValue(responses)
                                apiCall.onSuccess("getVehicleVariantList", responses.message)
                            } else {
                                apiCall.onError("getVehicleVariantList", responses.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Log.e("response Invoice", "result null")
                    }
                }

                override fun onFailure(call: Call<VehicleModelVariantListResponse?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    Log.d("failer  : ", errorString)
                }
            })
        } else {
            apiCall.onError("getVehicleVariantList", "No internet  available!")
        }
    }

    /**
     * IMEI lookup. Each outcome reports under the tag "getAssignedVehicleVariantInfo": the server
     * message, or one of the fixed texts "EXCEPTION", "EMPTY" or "ONFAILURE", which callers can
     * match on.
     */
    fun getAssignedVehicleVariantInfo(imie: Long) {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getAssignedVehicleVariantInfo(imie).enqueue(object : Callback<VehicleModelVariantResponse?> {
                override fun onResponse(call: Call<VehicleModelVariantResponse?>, response: Response<VehicleModelVariantResponse?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response Invoice", "" + response.body())
                    if (response.body() != null) {
                        try {
                            val responses = response.body()
                            if (responses!!.status == 1) {
                                assignedVehicleVariant.postValue(responses)
                                apiCall.onSuccess("getAssignedVehicleVariantInfo", responses.message)
                            } else {
                                apiCall.onError("getAssignedVehicleVariantInfo", responses.message)
                            }
                        } catch (e: Exception) {
                            // Any exception while reading the body, including the null assertion,
                            // ends here and is reported as "EXCEPTION".
                            e.printStackTrace()
                            apiCall.onError("getAssignedVehicleVariantInfo", "EXCEPTION")
                        }
                    } else {
                        Log.e("response Invoice", "result null")
                        apiCall.onError("getAssignedVehicleVariantInfo", "EMPTY")
                    }
                }

                override fun onFailure(call: Call<VehicleModelVariantResponse?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    Log.d("failer  : ", errorString)
                    apiCall.onError("getAssignedVehicleVariantInfo", "ONFAILURE")
                }
            })
        } else {
            apiCall.onError("getAssignedVehicleVariantInfo", "No internet  available!")
        }
    }

    /**
     * Same flow and tag as the Long overload; only the id type passed to the API differs. A
     * listener cannot tell which overload ran.
     */
    fun getAssignedVehicleVariantInfo(imie: BigInteger) {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getAssignedVehicleVariantInfo(imie).enqueue(object : Callback<VehicleModelVariantResponse?> {
                override fun onResponse(call: Call<VehicleModelVariantResponse?>, response: Response<VehicleModelVariantResponse?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response Invoice", "" + response.body())
                    if (response.body() != null) {
                        try {
                            val responses = response.body()
                            if (responses!!.status == 1) {
                                assignedVehicleVariant.postValue(responses)
                                apiCall.onSuccess("getAssignedVehicleVariantInfo", responses.message)
                            } else {
                                apiCall.onError("getAssignedVehicleVariantInfo", responses.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            apiCall.onError("getAssignedVehicleVariantInfo", "EXCEPTION")
                        }
                    } else {
                        Log.e("response Invoice", "result null")
                        apiCall.onError("getAssignedVehicleVariantInfo", "EMPTY")
                    }
                }

                override fun onFailure(call: Call<VehicleModelVariantResponse?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    Log.d("failer  : ", errorString)
                    apiCall.onError("getAssignedVehicleVariantInfo", "ONFAILURE")
                }
            })
        } else {
            apiCall.onError("getAssignedVehicleVariantInfo", "No internet  available!")
        }
    }

    /**
     * Sends the chosen variant id in a JSON body. Success only reports the message, and nothing is
     * posted to LiveData.
     */
    fun updateAssignedVehicleVariant(imie: Long, user_vehicle_model_variant_id: Int?) {
        if (Utils.isNetworkConnected(getApplication())) {
            val jsonObject = JsonObject()
            // Gson stores a null id as JSON null rather than leaving the key out.
            jsonObject.addProperty("user_vehicle_model_variant_id", user_vehicle_model_variant_id)
            ApiUtils.getInstance().updateAssignedVehicleVariant(imie, jsonObject).enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response Invoice", "" + response.body())
                    if (response.body() != null) {
                        try {
                            val responses = response.body()
                            if (responses!!.status == 1) {
                                apiCall.onSuccess("updateAssignedVehicleVariant", responses.message)
                            } else {
                                apiCall.onError("updateAssignedVehicleVariant", responses.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A null body is only logged here. The BigInteger overload also reports it
                        // through onError.
                        Log.e("response Invoice", "result null")
                    }
                }

                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    Log.d("failer  : ", errorString)
                }
            })
        } else {
            apiCall.onError("updateAssignedVehicleVariant", "No internet  available!")
        }
    }

    /**
     * The body is sent as given. The image response is posted before onSuccess, as in the other
     * lookups.
     */
    fun getDevicesVariantImageSeperateAPI(body: JsonObject) {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getDevicesVariantImageSeperateAPI(body).enqueue(object : Callback<SeperateVariantModelResponse?> {
                override fun onResponse(call: Call<SeperateVariantModelResponse?>, response: Response<SeperateVariantModelResponse?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", "" + response.body())
                    if (response.body() != null) {
                        try {
                            val responses = response.body()
                            if (responses!!.status == 1) {
                                seperateVehicleVariantImage.postValue(responses)
                                apiCall.onSuccess("getDevicesVariantImageSeperateAPI", responses.message)
                            } else {
                                apiCall.onError("getDevicesVariantImageSeperateAPI", responses.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A missing body is reported the same way as a transport failure, with the
                        // same message.
                        apiCall.onError("getDevicesVariantImageSeperateAPI", errorString)
                    }
                }

                override fun onFailure(call: Call<SeperateVariantModelResponse?>, t: Throwable) {
                    apiCall.onError("getDevicesVariantImageSeperateAPI", errorString)
                }
            })
        } else {
            // Offline, the progress bar is hidden here because no callback will run to hide it.
            // The message is the one passed into the constructor.
            UtilsJva.HideProgressBar()
            apiCall.onError("getDevicesVariantImageSeperateAPI", nointernetError)
        }
    }

    /**
     * Same request as the Long overload. A null body is reported to apiCall as "result null" as
     * well as logged.
     */
    fun updateAssignedVehicleVariant(imie: BigInteger, user_vehicle_model_variant_id: Int?) {
        if (Utils.isNetworkConnected(getApplication())) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("user_vehicle_model_variant_id", user_vehicle_model_variant_id)
            ApiUtils.getInstance().updateAssignedVehicleVariant(imie, jsonObject).enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response Invoice", "" + response.body())
                    if (response.body() != null) {
                        try {
                            val responses = response.body()
                            if (responses!!.status == 1) {
                                apiCall.onSuccess("updateAssignedVehicleVariant", responses.message)
                            } else {
                                apiCall.onError("updateAssignedVehicleVariant", responses.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("updateAssignedVehicleVariant", "result null")
                        Log.e("response Invoice", "result null")
                    }
                }

                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    Log.d("failer  : ", errorString)
                }
            })
        } else {
            apiCall.onError("updateAssignedVehicleVariant", "No internet  available!")
        }
    }


    /**
     * Read from resources on every access, so the text follows the current locale.
     */
    val someString: String get() {
        return getApplication<Application>().resources.getString(R.string.MSG_GENERAL_ERROR)
    }


    val nointernet: String get() {
        return getApplication<Application>().resources.getString(R.string.INTERNET_ALERT_MSG)
    }


    /**
     * Unlike the variant calls, the diagnosis calls make no network check and never touch the
     * progress bar or apiCall.
     */
    fun getIotTbox(imei: String) {
        ApiUtils.getInstance().iottbox(imei).enqueue(object : Callback<tboxModel?> {
            override fun onResponse(call: Call<tboxModel?>, response: Response<tboxModel?>) {
                if (response.body() != null) {
                    // Only status 1 takes the server's tbox flag. Any other status stores false.
                    if (response.body()!!.status == 1) {
                        setTbox(response.body()!!.result.tbox_diagnosis_status)


                    } else {
                        setTbox(false)

                    }


                    // The body is posted whatever its status, after the flag has been set. A null
                    // body sets and posts nothing.
                    tboxresponse.postValue(response.body())
                }

            }

            // A failed call leaves the earlier flag and LiveData value as they were.
            override fun onFailure(call: Call<tboxModel?>, t: Throwable) {

            }

        })


    }
    fun getIotEcu(imei: String) {
        ApiUtils.getInstance().iotecu(imei).enqueue(object : Callback<ecuModel?> {
            override fun onResponse(call: Call<ecuModel?>, response: Response<ecuModel?>) {
                if (response.body() != null) {
                    if (response.body()!!.status == 1) {
                        // Same rule as tbox: the server flag is used only on status 1, otherwise
                        // false.
                        setEcu(response.body()!!.result.ecu_diagnosis_status)


                    } else {
                        setEcu(false)

                    }


                    // Posted for any non-null body, including non-success statuses.
                    ecuresponse.postValue(response.body())
                }

            }

            override fun onFailure(call: Call<ecuModel?>, t: Throwable) {

            }

        })


    }
    fun getIotIcu(imei: String) {
        ApiUtils.getInstance().ioticu(imei).enqueue(object : Callback<icuModel?> {
            override fun onResponse(call: Call<icuModel?>, response: Response<icuModel?>) {
                if (response.body() != null) {
                    if (response.body()!!.status == 1) {
                        // The icu flag follows the same status rule as the other diagnosis calls.
                        setIcu(response.body()!!.result.icu_diagnosis_status)


                    } else {
                        setIcu(false)

                    }


                    icuresponse.postValue(response.body())
                }

            }

            override fun onFailure(call: Call<icuModel?>, t: Throwable) {

            }

        })


    }
    /**
     * ABS diagnosis with the same handling: flag first, then the body posted, nothing on failure.
     */
    fun getIotAbs(imei: String) {
        ApiUtils.getInstance().iotAbs(imei).enqueue(object : Callback<absModel?> {
            override fun onResponse(call: Call<absModel?>, response: Response<absModel?>) {
                if (response.body() != null) {
                    if (response.body()!!.status == 1) {
                        setAbs(response.body()!!.result.abs_diagnosis_status)


                    } else {
                        setAbs(false)

                    }


                    absresponse.postValue(response.body())
                }

            }

            override fun onFailure(call: Call<absModel?>, t: Throwable) {

            }

        })


    }



}
