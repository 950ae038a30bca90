/*
 * Runs the profile and vehicle screens' server requests and turns each reply into state the
 * screens can observe. Each public method sends one Retrofit request. Its callback usually hides
 * the shared progress bar, stores result data in a LiveData field or in SharedPreferenceManager,
 * and reports the outcome to the onApiCall listener given to the constructor. The listener can
 * tell which request finished only from the tag string in the first argument, and several methods
 * share a tag. Most methods check connectivity first; when offline, several load methods set
 * isFromLoacal to true instead of reporting to the listener, while the others report
 * nointernetError or a literal message. The selected device lives in SharedPreferenceManager keys
 * such as deviceImei, which the device-list loads fill in or correct.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.apps.motwi.model.Common
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.device_activation.ActivationValidityCheckResponse
import com.apps.motwi.model.device_activation.DeviceActivationResponse
import com.apps.motwi.model.device_transfer_history.Result
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.devices.DeviceInfo
import com.apps.motwi.model.diagnosis.absModel
import com.apps.motwi.model.diagnosis.ecuModel
import com.apps.motwi.model.diagnosis.icuModel
import com.apps.motwi.model.diagnosis.tboxModel
import com.apps.motwi.model.friends.SendFriendRequst
import com.apps.motwi.model.iot.IotCacheDataModel
import com.apps.motwi.model.ride_statics.RideStaticsData
import com.apps.motwi.model.treansfer_request.TransferReqestsGetResponse
import com.apps.motwi.model.user_info.DeviceAdditionInfoModel
import com.apps.motwi.model.user_info.UserBrands
import com.apps.motwi.model.user_info.UserDetilas
import com.apps.motwi.model.user_info.UserVehicleModel
import com.apps.motwi.model.vehicleManual.VehicleManual
import com.apps.motwi.model.vehicleModelList.ModelNameResponse
import com.apps.motwi.model.vehicle_model_variant.SeperateVariantModelResponse
import com.apps.motwi.model.vehicle_model_variant.VehicleModelVariantListResponse
import com.apps.motwi.model.vehicle_model_variant.VehicleModelVariantResponse
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.CountryData
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiLogin
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.apps.motwi.model.invoices.Invoice
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.JsonObject
import java.math.BigInteger
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.apps.motwi.R
import com.apps.motwi.model.assignedDevices.AssignedDevice
import com.apps.motwi.model.device_transfer_history.DeviceTransfersHistory
import com.google.gson.Gson
import okhttp3.ResponseBody
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.model.device_mdls.CustomDeviceResponse
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.utility.ISNOTIFICATIONSENABLE
import com.apps.motwi.utility.SharedPreferenceManager.write
import com.apps.motwi.utility.Utils.isNetworkConnected
import com.apps.motwi.utility.UtilsJva.HideProgressBar
import com.apps.motwi.utility.networking.ApiUtils.getInstance
import java.util.concurrent.Executors
import com.apps.motwi.model.device_lock.DeviceLockStatusNew
import com.apps.motwi.model.devices.DeviceInformation
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import com.apps.motwi.model.devices.TransferToOwener

/**
 * Results reach the UI in two ways: through the LiveData fields below, and through apiCall
 * callbacks whose first argument tags the request.
 *
 * Every request follows the same pattern. It checks connectivity, then enqueues one Retrofit call.
 * It reports the outcome to apiCall under a fixed tag string, and a body status of 1 means
 * success. Listeners tell the requests apart only by that tag.
 *
 * Profile-screen network calls. Each outcome goes to apiCall under an operation tag, and response
 * bodies are published through LiveData. errorString covers an empty body or a transport failure;
 * nointernetError is used when no connection is detected before a call.
 *
 * Each method checks connectivity, enqueues one Retrofit call and reports the outcome through
 * apiCall under a string tag. Responses that carry data are also posted to a LiveData field.
 */
class ProfileViewmodel(application: Application, val apiCall: onApiCall) : AndroidViewModel(application) {
    /**
     * These nullable binding fields start as null and nothing in this class assigns them. A layout
     * or caller that binds to them has to create the ObservableField instances first.
     */
    var imageUrl: ObservableField<String>? = null
    var username: ObservableField<String>? = null
    var fname: ObservableField<String>? = null
    var lname: ObservableField<String>? = null
    var email: ObservableField<String>? = null
    var about: ObservableField<String>? = null
    /**
     * Scratch flag that loaddeviceList resets and sets while it looks for the stored deviceImei
     * among the assigned devices. After a successful load with a stored selection, it is true only
     * if that selection was still assigned.
     */
    var isAvailable: Boolean = false
    /**
     * These four diagnosis flags are written only by getIotEcu, getIotIcu, getIotTbox and
     * getIotAbs. Each becomes the server's diagnosis status on status 1 and false on any other
     * status. A transport failure or null body leaves it as it was. Read the flag after the
     * matching LiveData emits, because the flag is set first and the body is posted afterwards.
     */
    var ecu: Boolean = false
    var icu: Boolean = false
    var tbox: Boolean = false
    var abs: Boolean = false
    /**
     * Written by loaddeviceListAfterTransferToOwener from a DeviceModel parse. loaddeviceList
     * fills assignedDeviceslist instead, so observers of one list do not see the other load.
     */
    var deviceList = MutableLiveData<List<Device>>()
    /**
     * Written twice in the same callback by loaddeviceList, before and after the selection check,
     * so an observer can receive the same list twice per load.
     */
    var assignedDeviceslist = MutableLiveData<List<Devices>>()
    var deviceList2 = MutableLiveData<List<Device>>()
    /**
     * These four lists share the Result element type but are fed by separate loads.
     * loadTransferHistory fills deviceHistory, loadRequestOutData fills requestOutHistory,
     * loadRequestInData fills requestInHistory and loadPastVehicleList fills pastVehiclList.
     */
    var deviceHistory = MutableLiveData<List<Result>>()
    var requestOutHistory = MutableLiveData<List<Result>>()
    var requestInHistory = MutableLiveData<List<Result>>()
    var pastVehiclList = MutableLiveData<List<Result>>()
    /**
     * Set to true, and never back to false in this class, when a load method finds no connection.
     * An observer that sees true knows no request was sent for that load and that no listener
     * callback will follow.
     */
    val isFromLoacal = MutableLiveData<Boolean>()
    val isUnautorised = MutableLiveData<Boolean>()
    /**
     * Shared by getUserDetails, getUserByUsername and getUserByUserinfo, so whichever of them
     * completes last decides the value. getUserDetails sets it even when the status is not 1.
     */
    var userInfo = MutableLiveData<UserDetilas>()
    val sendReequsetData = MutableLiveData<SendFriendRequst>()
    /**
     * Holds only the result part of a lock status reply and is set only when that reply has status
     * 1.
     */
    val lockStatusResultData = MutableLiveData<com.apps.motwi.model.device_lock.Result>()
    var transferRequests = MutableLiveData<TransferReqestsGetResponse>()
    /**
     * Fed both by checkImeiIsExist, for any non-null body, and by activateVehicle, only on status
     * 1. Observers must tell the two apart by the body itself.
     */
    var devicesInfoActivation = MutableLiveData<DeviceActivationResponse>()
    /**
     * activationValidityCheck posts every non-null body here, including bodies whose status is not
     * 1.
     */
    var activationValidityCheckResponse = MutableLiveData<ActivationValidityCheckResponse>()
    /**
     * getModelListName sets this before it checks the status, so failure bodies reach observers
     * too.
     */
    var modelListName = MutableLiveData<ModelNameResponse>()
    var deviceInfo1 = MutableLiveData<DeviceInfo>()
    val countries = MutableLiveData<List<Country>>()
    /**
     * acceptTransferRequest and acceptTransferRequestOld both set this on status 1.
     */
    var acceptRespone = MutableLiveData<Common>()
    var rideStaticsData = MutableLiveData<RideStaticsData>()
    var rejectResponse = MutableLiveData<Common>()
    var qrCodeResponse = MutableLiveData<Common>()
    /**
     * Set by updateStatus only when the server returns status 1.
     */
    var requestUpdateRead = MutableLiveData<Common>()
    /**
     * getInvoiceDataPlan, getInvoiceByImei and getLastInvoiceByImei all write here. The value is
     * whichever successful reply arrived last.
     */
    var invoiceData = MutableLiveData<com.apps.motwi.model.invoices.Result>()
    var manualData = MutableLiveData<VehicleManual>()
    /**
     * Filled by getShareLink. getUserByUserinfo calls the same endpoint but writes userInfo
     * instead.
     */
    var shareLinkResponse = MutableLiveData<UserDetilas>()
    var UserBrands = MutableLiveData<UserBrands>()
    var UserVehicleModel = MutableLiveData<UserVehicleModel>()
    /**
     * DeviceAdditionInfo receives the read reply from getDeviceAdditionInfo, and
     * PutDeviceAdditionInfo receives the update reply from UpdateDeviceAdditionalInfo.
     */
    var DeviceAdditionInfo = MutableLiveData<DeviceAdditionInfoModel>()
    var PutDeviceAdditionInfo = MutableLiveData<DeviceAdditionInfoModel>()
    /**
     * getVehicleFuelLevel posts both status-1 and non-1 bodies here, so observers must check the
     * status inside the value.
     */
    var iotCacheDataFuelLevel = MutableLiveData<IotCacheDataModel>()
    var vehicleVariantList = MutableLiveData<VehicleModelVariantListResponse>()
    var assignedVehicleVariant = MutableLiveData<VehicleModelVariantResponse>()
    var seperateVehicleVariantImage = MutableLiveData<SeperateVariantModelResponse>()
    /**
     * The four diagnosis bodies are posted whatever their status, so observers see failure bodies
     * too.
     */
    var tboxresponse = MutableLiveData<tboxModel>()
    var absresponse = MutableLiveData<absModel>()
    var ecuresponse = MutableLiveData<ecuModel>()
    var icuresponse = MutableLiveData<icuModel>()
    /**
     * Read once through someString when the view model is constructed. A resource change
     * afterwards does not update it. This text is used for null bodies, transport failures and
     * missing stored ids.
     */
    val errorString: String = someString
    var rideDataString: String = ""
    /**
     * Read once through nointernet at construction. Some methods pass the literal "No internet
     * available!" instead, so the no-connection text a listener receives depends on the method.
     */
    val nointernetError: String = nointernet
    val mId: Int = 335

    /**
     * Reads the general error string resource on each access. It works during construction because
     * AndroidViewModel has already stored the application before the property initializers run.
     */
    val someString: String get() {
        return getApplication<Application>().resources.getString(R.string.MSG_GENERAL_ERROR)
    }

    val nointernet: String get() {
        return getApplication<Application>().resources.getString(R.string.INTERNET_ALERT_MSG)
    }

    /**
     * Public entry point for the device list. It only delegates to loaddeviceList, so progress,
     * tags and offline handling are those of that method.
     */
    fun getData() {
        loaddeviceList()
    }

    /**
     * Public entry point for the signed-in user's profile. It forwards to the private
     * getUserDetails.
     */
    fun getUserData() {
        getUserDetails()
    }

    /**
     * Public entry point for the country list. It forwards to the private LoadCountryData.
     */
    fun getCountryData() {
        LoadCountryData()
    }

    /**
     * Fetches the country list without calling onStartCall, yet hides the progress bar on every
     * reply or failure. On status 1 it sets countries and reports getCountry with the server
     * message.
     */
    private fun LoadCountryData() {
        if (Utils.isNetworkConnected(getApplication<Application>())) {
            ApiLogin.getInstance().getCountries().enqueue(object : Callback<CountryData?> {
                override fun onResponse(call: Call<CountryData?>, response: Response<CountryData?>) {
                    // The progress bar is hidden before the body is examined, so it closes on
                    // every reply path, including the silent exception path.
                    UtilsJva.HideProgressBar()
                    Log.d("response", "${response.body()}")
                    if (response.body() != null) {
                        try {
                            val data = response.body()
                            // data is non-null here because of the check above, so the !! only
                            // restates that. Only status 1 publishes the list; any other status
                            // forwards the server message under getCountry.
                            if (data!!.status == 1) {
                                // setValue is allowed because Retrofit on Android delivers enqueue
                                // callbacks on the main thread, so observers are notified
                                // synchronously before onSuccess runs.
                                countries.setValue(data.result.countries)
                                apiCall.onSuccess("getCountry", data.message)
                            } else apiCall.onError("getCountry", data.message)
                        } catch (e: Exception) {
                            // An exception here, for example a null result object, is printed and
                            // swallowed. The listener then receives neither onSuccess nor onError
                            // for getCountry.
                            e.printStackTrace()
                        }
                    } else {
                        // With a null body, the first argument is the HTTP status message from
                        // Retrofit's Response, such as a reason phrase, not the getCountry tag. A
                        // listener that matches on getCountry does not receive this case.
                        apiCall.onError(response.message().toString(), errorString)
                    }
                }

                override fun onFailure(call: Call<CountryData?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    // On a transport failure the Throwable's text is passed as the message, not
                    // errorString. The listener may therefore show an exception description.
                    apiCall.onError("getCountry", t.toString())
                    Log.d("failer  : ", errorString)
                }
            })
        } else apiCall.onError("getCountry", "No internet  available!")
    }

  /**
   * Loads one invoice by its id and reports under InvoiceData. The IMEI-based lookups use Invoice,
   * so a listener can tell this plan lookup apart even though all three write invoiceData.
   */
  fun getInvoiceDataPlan(activeInvoiceId: Long) {
        if (Utils.isNetworkConnected(
                getApplication()
            )
        ) {

            ApiUtils.getInstance().getInvoice(activeInvoiceId).enqueue(object : Callback<Invoice> {
                override fun onResponse(call: Call<Invoice>, response: Response<Invoice>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response InvoiceData", response.body().toString())
                    if (response.body() != null) {
                        try {
                            if (response.body()!!.status == 1) {
                                // setValue runs before onSuccess, so a listener reading
                                // invoiceData inside onSuccess already sees the new value.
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
                    apiCall.onError("InvoiceData", t.toString())
                    Log.d("failer  : ", errorString)
                }
            })
        } else {
            apiCall.onError("InvoiceData", "No internet  available!")
        }
    }

    /**
     * Looks up an invoice by device IMEI as a BigInteger. Success sets invoiceData and reports
     * Invoice with the server message; a status other than 1 reports the message as an error.
     */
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
                        // A null body is only logged here, while a transport failure in onFailure
                        // is reported to apiCall. On this path apiCall hears nothing, so a caller
                        // waiting for onSuccess or onError gets no answer.
                        Log.e("response Invoice", "result null")

                    }
                }

                override fun onFailure(call: Call<Invoice>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("Invoice", t.toString())
                    Log.d("failer  : ", errorString)
                }
            })
        } else {
            apiCall.onError("Invoice", "No internet  available!")

        }
    }

    /**
     * Fetches the latest invoice for a device, sending DISTRIBUTORID as a string second argument.
     * Outcomes use the Invoice tag, which getInvoiceByImei also uses.
     */
    fun getLastInvoiceByImei(imie: BigInteger) {
        if (Utils.isNetworkConnected(
                getApplication()
            )
        ) {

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
                            // As in getInvoiceByImei, a null body only logs; here a failure also
                            // only logs. Neither notifies apiCall.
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
     * Accepts an incoming device transfer through the MBP endpoint. acceptTransferRequestOld does
     * the same through the other endpoint, with the same LiveData and the same
     * acceptTransferRequest tag, so listeners cannot tell which one answered.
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
                                // The whole Common body is stored, not only its message, so
                                // observers can read the status and message together.
                                acceptRespone.value = response.body()!!
                                apiCall.onSuccess("acceptTransferRequest", response.body()!!.message)
                            } else {
                                apiCall.onError("acceptTransferRequest", response.body()!!.message)

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A null body reports under the HTTP status message as the tag rather than
                        // acceptTransferRequest, as in LoadCountryData.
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
     * Same flow as acceptTransferRequest but calls acceptTransferRequest on the API instead of
     * acceptTransferRequestMBP. It writes acceptRespone and uses the same tag.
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

    /**
     * Fetches ride statistics for one IMEI. On status 1 it posts the body to rideStaticsData and
     * reports getRideStaticsData with the message.
     */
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
                        // The body is captured before the null check and posted as is. A status-1
                        // body therefore reaches observers as the same object that onSuccess
                        // describes.
                        var data: RideStaticsData? = response.body()
                        if (response.body() != null) {
                            try {
                                if (response.body()!!.status == 1) {
                                    // postValue hands the value to the main thread asynchronously.
                                    // The onSuccess call on the next line can run before observers
                                    // of rideStaticsData have been notified.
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
                            apiCall.onError("getRideStaticsData", errorString)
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

    /**
     * Requests the user's QR code. The JSON body has userId, taken as text from the usersid
     * preference, and qrCodeRest set to flag. For stored id "12" and flag true the body is
     * {"userId":"12","qrCodeRest":true}.
     */
    fun getUserQrCode(flag: Boolean) {
        if (Utils.isNetworkConnected(getApplication())) {
            // An empty usersid means no signed-in profile was stored. That case is reported as
            // getQr with errorString, and no request is made.
            if (SharedPreferenceManager.read("usersid", "") != "") {
                var userId = SharedPreferenceManager.read("usersid", "")
                val obj = JsonObject()
                obj.addProperty("userId", userId)
                obj.addProperty("qrCodeRest", flag)
                // onStartCall runs before the request is enqueued. Each later path either hides
                // the progress bar or reports, so the listener pairs this start with a later getQr
                // result.
                apiCall.onStartCall()
                if (userId != null) {
                    ApiUtils.getInstance().getQrCode(obj).enqueue(object : Callback<Common> {
                        override fun onResponse(call: Call<Common>, response: Response<Common>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    if (response.body()!!.status == 1) {
                                        // postValue is asynchronous, so onSuccess on the next line
                                        // can reach the listener before qrCodeResponse observers
                                        // run.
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
                            // A transport failure reports errorString rather than the Throwable
                            // text, unlike the invoice and transfer methods.
                            apiCall.onError("getQr", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getQr", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getQr", nointernetError)
        }
    }

    /**
     * Cancels a pending account deletion for the stored usersid. The result is reported under
     * cancelDeleteRequest only; no LiveData is written.
     */
    fun cancelDeleteRequest() {
        if (Utils.isNetworkConnected(getApplication()))
        {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                var userId = SharedPreferenceManager.read("usersid", "")
                apiCall.onStartCall()
                if(userId!=null){
                    // toInt requires usersid to be a decimal integer string. "12" becomes 12.
                    // Non-numeric text throws NumberFormatException out of this method after
                    // onStartCall has already run, and no request is sent.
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
                            apiCall.onError("cancelDeleteRequest", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("cancelDeleteRequest", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("cancelDeleteRequest", nointernetError)
        }

    }

    /**
     * Rejects an incoming transfer for one IMEI. Status 1 posts the body to rejectResponse and
     * reports rejectTransferRequest; any other status reports the server message.
     */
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
                                rejectResponse.postValue(response.body()!!)
                                apiCall.onSuccess("rejectTransferRequest", response.body()!!.message)
                            } else {
                                apiCall.onError("rejectTransferRequest", response.body()!!.message)

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // As in the accept methods, a null body uses the HTTP status message as
                        // the tag.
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

    /**
     * Sends a friend request from the stored usersid to target_ID. The body nests both ids: for
     * usersid "12" and target 34 it is {"source":{"id":12},"target":{"id":34}}.
     */
    fun sendRequest(target_ID: Int?) {
        if (Utils.isNetworkConnected(getApplication<Application>())) {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                val user_id = SharedPreferenceManager.read("usersid", "")
                val jsonObject: JsonObject = JsonObject()

                val sourceObj: JsonObject = JsonObject()
                val targetObj: JsonObject = JsonObject()

                // usersid must parse as an integer here; non-numeric text throws
                // NumberFormatException before onStartCall and before any request.
                sourceObj.addProperty("id", user_id!!.toInt())
                // Gson stores a null target_ID as a JSON null, so the request is still sent with
                // "id":null rather than failing locally.
                targetObj.addProperty("id", target_ID)

                jsonObject.add("source", sourceObj)
                jsonObject.add("target", targetObj)

                apiCall.onStartCall()

                Log.d("requestObject", jsonObject.toString())
                // The dialog is closed before the request is enqueued, so it disappears whether or
                // not the request later succeeds.
                Utils.CloseDialog()
                ApiUtils.getInstance().createFriendRequest(jsonObject)
                    .enqueue(object : Callback<SendFriendRequst> {
                        override fun onResponse(
                            call: Call<SendFriendRequst>,
                            response: Response<SendFriendRequst>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val mApply_sendRequest_response = response.body()!!
                                    if (mApply_sendRequest_response.status == 1) {
                                        // The message is wrapped in a string template, so a null
                                        // message is reported as the text "null".
                                        sendReequsetData.postValue(mApply_sendRequest_response)
                                        apiCall.onSuccess(
                                            "sendRequest",
                                            "${mApply_sendRequest_response.message}"
                                        )
                                    } else {
                                        apiCall.onError(
                                            "sendRequest",
                                            "${mApply_sendRequest_response.message}"
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("sendRequest", errorString)
                            }
                        }

                        override fun onFailure(call: Call<SendFriendRequst>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("sendRequest", errorString)
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("sendRequest", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("sendRequest", nointernetError)
        }

    }

    /**
     * Loads the pending transfer requests. Every non-null body is posted to transferRequests
     * whatever its status, and success produces no onSuccess. A listener learns of success only
     * through that LiveData.
     */
    fun getTransferRequest() {
        if (Utils.isNetworkConnected(getApplication<Application>())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().getTransferRequests()
                .enqueue(object : Callback<TransferReqestsGetResponse> {
                    override fun onResponse(
                        call: Call<TransferReqestsGetResponse>,
                        response: Response<TransferReqestsGetResponse>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val Response = response.body()!!
                                transferRequests.postValue(Response)

                                // Only a status other than 1 triggers a callback here. The same
                                // body has already been posted, so observers receive failure
                                // bodies as well.
                                if (Response.status != 1) {
                                    apiCall.onError("getTransferRequests", Response.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("getTransferRequests", errorString)
                        }
                    }

                    override fun onFailure(call: Call<TransferReqestsGetResponse>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getTransferRequests", errorString)
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getTransferRequests", nointernetError)
        }
    }

    /**
     * Checks whether an IMEI can be activated for this distributor. There is no connectivity
     * check, so with no network the call ends in onFailure and reports CheckImeiNo with
     * errorString.
     */
    fun activationValidityCheck(imeiNo: String) {
        apiCall.onStartCall()
        ApiUtils.getInstance().activationValidityCheck(imeiNo, "${DISTRIBUTORID}")
            .enqueue(object : Callback<ActivationValidityCheckResponse?> {
                override fun onResponse(
                    call: Call<ActivationValidityCheckResponse?>,
                    response: Response<ActivationValidityCheckResponse?>
                ) {
                    UtilsJva.HideProgressBar()
                    if (response.body() != null) {
                        try {
                            val validityCheckResponse = response.body()!!
                            // Posted before the status test, so observers see both valid and
                            // invalid replies. Only a status other than 1 also reports CheckImeiNo
                            // to the listener; status 1 sends no onSuccess.
                            activationValidityCheckResponse.postValue(validityCheckResponse)
                            if (validityCheckResponse.status != 1) {
                                apiCall.onError(
                                    "CheckImeiNo",
                                    validityCheckResponse.message
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("CheckImeiNo", errorString)
                    }
                }

                override fun onFailure(
                    call: Call<ActivationValidityCheckResponse?>,
                    t: Throwable
                ) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("CheckImeiNo", errorString)
                }
            })
    }

    /**
     * Asks the v2 endpoint whether an IMEI already exists for this distributor. It uses the same
     * CheckImeiNo tag as activationValidityCheck, so a listener handling both cannot tell which
     * call an error came from.
     */
    fun checkImeiIsExist(imeiNo: String) {
        if (Utils.isNetworkConnected(getApplication<Application>())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().checkVehicleISExistv2(imeiNo, "${DISTRIBUTORID}")
                .enqueue(object : Callback<DeviceActivationResponse?> {
                    override fun onResponse(
                        call: Call<DeviceActivationResponse?>,
                        response: Response<DeviceActivationResponse?>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("checkImeiIsExist", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val Response = response.body()!!
                                // Every non-null body goes to devicesInfoActivation, which
                                // activateVehicle also writes, and only a non-1 status reaches the
                                // listener.
                                devicesInfoActivation.postValue(Response)
                                if (Response.status != 1) {
                                    apiCall.onError("CheckImeiNo", Response.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("CheckImeiNo", errorString)
                        }
                    }

                    override fun onFailure(call: Call<DeviceActivationResponse?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("CheckImeiNo", errorString)
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("CheckImeiNo", nointernetError)
        }
    }

    /**
     * Asks the server to retry a device transfer with the given id. The outcome goes only to the
     * listener under reTransfer; nothing is stored.
     */
    fun retryDeviceTransfer(id: Int) {
        if (Utils.isNetworkConnected(getApplication<Application>())
        ) {
            apiCall.onStartCall()
            ApiUtils.getInstance().retryDeviceTransfer(id).enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    UtilsJva.HideProgressBar()
                    val TAG = "response_reTransfer"
                    Log.d(TAG, response.body().toString())
                    if (response.body() != null) {
                        try {
                            val response_reTransfer = response.body()!!
                            if (response_reTransfer.status == 1) {
                                apiCall.onSuccess("reTransfer", response_reTransfer.message)
                            } else {
                                apiCall.onError("reTransfer", response_reTransfer.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("reTransfer", errorString)
                    }
                }

                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("reTransfer", errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("reTransfer", nointernetError)
        }
    }

    /**
     * Loads the vehicle model names for DISTRIBUTORID, passing the constant as is rather than as a
     * string.
     */
    fun getModelListName() {
        if (Utils.isNetworkConnected(getApplication<Application>())) {
            apiCall.onStartCall()
            ApiUtils.getInstance()
                .getVehicleModelList(
                    DISTRIBUTORID
                )
                .enqueue(object : Callback<ModelNameResponse?> {
                    override fun onResponse(
                        call: Call<ModelNameResponse?>,
                        response: Response<ModelNameResponse?>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                // Set before the status test, so a failed listing still replaces
                                // the previous value for observers.
                                modelListName.value = response.body()
                                if (response.body()!!.status == 1) {
                                    apiCall.onSuccess("getModelList", response.body()!!.message)
                                } else {
                                    apiCall.onError("getModelList", response.body()!!.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("getModelList", errorString)
                        }
                    }

                    override fun onFailure(call: Call<ModelNameResponse?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getModelList", errorString)
                    }
                })
        } else {
            // Offline, this reports nointernetError but does not hide the progress bar, unlike
            // most other offline paths.
            apiCall.onError("getModelList", nointernetError)
        }
    }

    /**
     * Activates a device. The IMEI and distributor id are sent as two multipart form text parts
     * created with the FORM media type.
     */
    fun activateVehicle(imeiNo: String) {
        if (Utils.isNetworkConnected(getApplication<Application>())
        ) {
            val imeiNoBody =
                RequestBody.create(MultipartBody.FORM, imeiNo)
            val disBody = RequestBody.create(MultipartBody.FORM, "${DISTRIBUTORID}")

            apiCall.onStartCall()
            ApiUtils.getInstance()
                .vehicleActiviation(imeiNoBody, disBody)
                .enqueue(object : Callback<DeviceActivationResponse?> {
                    override fun onResponse(
                        call: Call<DeviceActivationResponse?>,
                        response: Response<DeviceActivationResponse?>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                // Success posts the body to devicesInfoActivation and sends no
                                // onSuccess, so callers must observe the LiveData to learn of
                                // activation. Only failures reach the listener.
                                if (response.body()!!.status == 1) {
                                    devicesInfoActivation.postValue(response.body())
                                } else {
                                    apiCall.onError("activateVehicle", response.body()!!.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError(
                                "activateVehicle",
                                errorString
                            )
                        }
                    }

                    override fun onFailure(call: Call<DeviceActivationResponse?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("activateVehicle", errorString)
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("activateVehicle", nointernetError)
        }
    }

    // Loads the assigned devices, past vehicles, transfer history and transfer requests from the API,
    // posts the results to the live data and reports progress and errors through the API callback.
    fun loaddeviceList() {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().getAssigneddevicesMBP().enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    // This callback fires first on every reply, including error and malformed
                    // bodies. A listener sees getDeviceloaded with an empty message before the
                    // assigneddevices success or error that follows.
                    apiCall.onSuccess("getDeviceloaded", "")
                    // string() reads the whole body stream, which can be read only once. str is
                    // the single copy used for logging, the imeiList preference and the Gson
                    // parse.
                    val str = response.body()?.string()
                    Log.d("Response  : ", "" + str)
                    if (response.body() != null) {
                        try {
                            // The raw JSON is stored under imeiList before it is parsed, so it is
                            // saved even when the status is not 1 or parsing later fails.
                            SharedPreferenceManager.write("imeiList", str.toString())
                            // Malformed JSON makes Gson throw here. The catch below hides the
                            // progress bar and prints the error but tells the listener nothing
                            // beyond getDeviceloaded.
                            val obj = Gson().fromJson<AssignedDevice>(str, AssignedDevice::class.java)
                            if (obj.status == 1) {
                                UtilsJva.HideProgressBar()

                                assignedDeviceslist.value = obj.result!!.devices
                                // An empty device list skips both selection branches, so any
                                // stored deviceImei stays as it was even though nothing is
                                // assigned.
                                if (assignedDeviceslist.value!!.isNotEmpty()) {
                                    // No device selected yet: select the first assigned one
                                    if (SharedPreferenceManager.read("deviceImei", "").equals("")) {
                                        SharedPreferenceManager.write("deviceImei", assignedDeviceslist.value!![0].imei.toString())
                                        SharedPreferenceManager.write("deviceName", (assignedDeviceslist.value!![0].device)?.vehicleName)
                                        SharedPreferenceManager.write("plateNo", assignedDeviceslist.value!![0].device?.vehiclePlateNo)
                                        SharedPreferenceManager.write("deviceImage", assignedDeviceslist.value!![0].device?.vehicleProfile)
                                        // The !! throws when the first device has no vehicle model
                                        // or canFuel value. The earlier preference writes remain,
                                        // the exception is caught below, and the assigneddevices
                                        // success is not reported.
                                        SharedPreferenceManager.write("canfuel", (assignedDeviceslist.value!![0].device?.vehicleModel)?.canFuel!!)
                                    } else {
                                        // Keep the selected device if it is still assigned, otherwise fall back to the first one
                                        val deviceSelected = SharedPreferenceManager.read("deviceImei", "")
                                        // isAvailable must be reset before the scan, because a
                                        // true left from an earlier load would otherwise keep a
                                        // selection that is no longer assigned.
                                        isAvailable = false
                                        assignedDeviceslist.value?.forEach {
                                            // Each assigned imei is compared as text with the
                                            // stored selection. With stored "111" and imeis 222
                                            // and 111, the flag becomes true and nothing is
                                            // rewritten. With 222 and 333, the selection moves to
                                            // the first device.
                                            if (it.imei.toString() == deviceSelected) {
                                                isAvailable = true
                                            }
                                        }
                                        if (!isAvailable) {
                                            // The fallback takes the imei from the nested device
                                            // object, while the first-time branch uses the entry's
                                            // own imei. canfuel is not rewritten here, so it keeps
                                            // the value from the earlier selection.
                                            SharedPreferenceManager.write("deviceImei", assignedDeviceslist.value!![0].device?.imei.toString())
                                            SharedPreferenceManager.write("deviceName", (assignedDeviceslist.value!![0].device)?.vehicleName)
                                            SharedPreferenceManager.write("plateNo", assignedDeviceslist.value!![0].device?.vehiclePlateNo)
                                            SharedPreferenceManager.write("deviceImage", assignedDeviceslist.value!![0].device?.vehicleProfile)
                                        }
                                    }
                                }

                                // Assigning the same list again notifies observers a second time,
                                // after the selection preferences have been updated.
                                assignedDeviceslist.value = obj.result!!.devices
                                apiCall.onSuccess("assigneddevices", obj.message!!)
                            } else {
                                apiCall.onError("assigneddevices", obj.message!!)
                            }
                        } catch (e: Exception) {
                            UtilsJva.HideProgressBar()
                            e.printStackTrace()
                        }
                    } else {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("assigneddevices", errorString)

                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("assigneddevices", errorString)
                    Log.d("failer123  : ", t.localizedMessage + errorString)
                }
            })
        } else {
            // Offline, no request is made and the listener receives no callback; only isFromLoacal
            // turns true.
            isFromLoacal.value = true
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Loads vehicles the user no longer holds from a raw body parsed as DeviceTransfersHistory.
     * Status 1 posts the result to pastVehiclList and reports pastVehicles.
     */
    fun loadPastVehicleList() {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().getPastVehicle().enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    // As in loaddeviceList, getPastVehicle with an empty message reaches the
                    // listener for every reply, before any parsing.
                    apiCall.onSuccess("getPastVehicle", "")
                    val str = response.body()?.string()
                    Log.d("PastVehicle  : ", "" + str)
                    if (response.body() != null) {
                        try {
                            val obj = Gson().fromJson<DeviceTransfersHistory>(str, DeviceTransfersHistory::class.java)
                            if (obj.status == 1) {
                                UtilsJva.HideProgressBar()
                                pastVehiclList.postValue(obj.result)
                                apiCall.onSuccess("pastVehicles", obj.message.toString())
                            } else {
                                // For a status other than 1 the progress bar is not hidden on this
                                // path, and message.toString() reports a null message as the text
                                // "null".
                                apiCall.onError("pastVehicles", obj.message.toString())
                            }
                        } catch (e: Exception) {
                            UtilsJva.HideProgressBar()
                            e.printStackTrace()
                        }
                    } else {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("pastVehicles", errorString)

                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("pastVehicles", errorString)
                    Log.d("failer pastVehicle  : ", errorString)
                }
            })
        } else {
            isFromLoacal.value = true
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Loads the device transfer history, posts status-1 results to deviceHistory and reports
     * transferHistory. An early getTransHistory callback with an empty message comes first.
     */
    fun loadTransferHistory() {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().getDeviceTransferHistory().enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    apiCall.onSuccess("getTransHistory", "")
                    val str = response.body()?.string()
                    Log.d("getTransHistory  : ", "" + str)
                    if (response.body() != null) {
                        try {
                            val obj = Gson().fromJson<DeviceTransfersHistory>(str, DeviceTransfersHistory::class.java)
                            if (obj.status == 1) {
                                UtilsJva.HideProgressBar()
                                deviceHistory.postValue(obj.result)
                                apiCall.onSuccess("transferHistory", obj.message.toString())
                            } else {
                                apiCall.onError("transferHistory", obj.message.toString())
                            }
                        } catch (e: Exception) {
                            UtilsJva.HideProgressBar()
                            e.printStackTrace()
                        }
                    } else {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("transferHistory", errorString)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("transferHistory", errorString)
                    Log.d("failer pastVehicle  : ", errorString)
                }
            })
        } else {
            isFromLoacal.value = true
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Loads outgoing transfer requests into requestOutHistory. It reports under transferHistory,
     * the same tag loadTransferHistory uses, so a listener running both cannot tell the two
     * replies apart by tag.
     */
    fun loadRequestOutData() {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().getRequestOut().enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    apiCall.onSuccess("getRequestOutData", "")
                    val str = response.body()?.string()
                    Log.d("getRequestOutData  : ", "" + str)
                    if (response.body() != null) {
                        try {
                            val obj = Gson().fromJson<DeviceTransfersHistory>(str, DeviceTransfersHistory::class.java)
                            if (obj.status == 1) {
                                UtilsJva.HideProgressBar()
                                requestOutHistory.postValue(obj.result)
                                apiCall.onSuccess("transferHistory", obj.message.toString())
                            } else {
                                apiCall.onError("transferHistory", obj.message.toString())
                            }
                        } catch (e: Exception) {
                            UtilsJva.HideProgressBar()
                            e.printStackTrace()
                        }
                    } else {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("transferHistory", errorString)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("transferHistory", errorString)
                    Log.d("fail getRqstOutData:", errorString)
                }
            })
        } else {
            isFromLoacal.value = true
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Loads incoming transfer requests into requestInHistory under transferInHistory, after an
     * early getRequestInData callback.
     */
    fun loadRequestInData() {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().getRequestIN().enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    apiCall.onSuccess("getRequestInData", "")
                    val str = response.body()?.string()
                    Log.d("getRequestInData  : ", "" + str)
                    if (response.body() != null) {
                        try {
                            val obj = Gson().fromJson<DeviceTransfersHistory>(str, DeviceTransfersHistory::class.java)
                            if (obj.status == 1) {
                                UtilsJva.HideProgressBar()
                                requestInHistory.postValue(obj.result)
                                apiCall.onSuccess("transferInHistory", obj.message.toString())
                            } else {
                                apiCall.onError("transferInHistory", obj.message.toString())
                            }
                        } catch (e: Exception) {
                            UtilsJva.HideProgressBar()
                            e.printStackTrace()
                        }
                    } else {
                        UtilsJva.HideProgressBar()
                        // A null body resets the stored Count_In_Request preference to the text
                        // "0" before the error is reported. This is the only path in this method
                        // that writes that preference.
                        SharedPreferenceManager.write("Count_In_Request", "0")
                        apiCall.onError("transferInHistory", errorString)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("transferInHistory", errorString)
                    Log.d("fail getRqstInData:", errorString)
                }
            })
        } else {
            isFromLoacal.value = true
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Marks one item as read on the server by its BigInteger id. Status 1 posts to
     * requestUpdateRead and reports updateStatus; a null body reports the fixed text "No
     * response".
     */
    fun updateStatus(id: BigInteger) {
        if (isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            getInstance().updateStatus(id)
                .enqueue(object : Callback<Common> {

                    override fun onFailure(call: Call<Common>, t: Throwable) {
                        HideProgressBar()
                        apiCall.onError("updateStatus", errorString)
                        Log.d("fail updateStatus:", errorString)
                    }

                    override fun onResponse(call: Call<Common>, response: Response<Common>) {
                        if (response.body() != null) {
                            try {
                                val result = response.body()!!
                                if (result.status == 1) {
                                    requestUpdateRead.postValue(result)
                                    apiCall.onSuccess("updateStatus", result.message)
                                } else {
                                    apiCall.onError("updateStatus", result.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else apiCall.onError("updateStatus", "No response")
                    }
                })
        } else {
            isFromLoacal.value = true
            HideProgressBar()
        }
    }

    /**
     * Fetches the manuals for one vehicle id. Status 1 posts the body to manualData; any other
     * status reports the fixed text "No Manual Records" instead of the server message.
     */
    fun getVehicleManuals(id: Int){
        if (isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            getInstance().getVehicleManuals(id)
            .enqueue(object : Callback<VehicleManual?> {
                override fun onFailure(call: Call<VehicleManual?>, t: Throwable) {
                    HideProgressBar()
                    apiCall.onError("MANUAL", errorString)
                    Log.d("fail get Manual:", errorString)
                }

                override fun onResponse(
                    call: Call<VehicleManual?>,
                    response: Response<VehicleManual?>
                ) {
                    if (response.body() != null) {
                        try {
                            val result: VehicleManual = response.body()!!
                            // Kotlin needs backticks here because val is a keyword; the local is
                            // only the status copied out for the comparison.
                            val `val` = result.status
                            if ( `val` == 1) {
                                manualData.postValue(result)
                                apiCall.onSuccess(
                                    "MANUAL",
                                    result.message.toString()
                                )
                            } else {
                                apiCall.onError(
                                    "MANUAL",
                                    "No Manual Records"
                                )
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else apiCall.onError("MANUAL", "No response")
                }
            })
        } else {
            isFromLoacal.setValue(true)
            HideProgressBar()
        }
    }

    /**
     * Reloads the assigned devices through getAssigneddevices and parses the raw body as
     * DeviceModel into deviceList, writing the raw JSON to imeiList before parsing.
     */
    fun loaddeviceListAfterTransferToOwener(imeiNo: String) {
        if (isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            getInstance().getAssigneddevices().enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    HideProgressBar()
                    apiCall.onError("assigneddevices", errorString)
                    Log.d("failer  : ", errorString)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    HideProgressBar()
                    val userList: String? = response.body()?.string()
                    Log.d("Response  : ", "" + userList)
                    if (response.body() != null) {
                        SharedPreferenceManager.write("imeiList", userList.toString())
                        try {
                            val result = Gson().fromJson(userList, DeviceModel::class.java)
                            if (result.status == 1) {
                                deviceList.value = result.result.devices
                                if(deviceList.value!!.size > 0){
                                    // The first device is stored only when no device is selected
                                    // yet. Unlike loaddeviceList, a stored selection that is no
                                    // longer in the list is kept.
                                    if(SharedPreferenceManager.read("deviceImei","") == ""){
                                        write("deviceImei", deviceList.value!![0].imei.toString())
                                        write("deviceName", deviceList.value!![0].vehicleName)
                                        write("plateNo", deviceList.value!![0].vehiclePlateNo)
                                        write("deviceImage", deviceList.value!![0].vehicleProfile)
                                    }
                                }
                                apiCall.onSuccess("assigneddevices", result.message)
                            } else {

                                apiCall.onError("assigneddevices", result.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    } else apiCall.onError("assigneddevices", errorString)
                }
            })
        } else {
            HideProgressBar()
            apiCall.onError("assigneddevices", nointernetError)
        }
    }

    /**
     * Fetches the distributor's custom device models and replaces the local Room copy, but only
     * when a usersid is stored. Offline it only hides the progress bar and reports nothing to the
     * listener.
     */
    fun getCustomDeviceModelsSplash() {
        if (isNetworkConnected(getApplication())) {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                apiCall.onStartCall()
                getInstance().customDeviceModels(DISTRIBUTORID.toString()).enqueue(object : Callback<CustomDeviceResponse> {
                    override fun onFailure(call: Call<CustomDeviceResponse>, t: Throwable) {
                        HideProgressBar()
                        apiCall.onError("getMdl", errorString)
                    }

                    override fun onResponse(
                        call: Call<CustomDeviceResponse>,
                        response: Response<CustomDeviceResponse>
                    ) {
                        HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val device = response.body()!!
                                if (device.status == 1) {

                                    // A new single-thread executor runs the delete, insert and
                                    // read-back in order on a background thread. The table
                                    // therefore ends up holding only this reply's models, and
                                    // Room's main-thread restriction is avoided.
                                    val executor =
                                        Executors.newSingleThreadExecutor()
                                    executor.execute(Runnable {
                                        //background thread

                                        MotwiRommDatabase.getDatabase(getApplication())
                                            .MotwiDao().deleteCustomModels()
                                        MotwiRommDatabase.getDatabase(getApplication())
                                            .MotwiDao().insertCustomModels(device.result)

                                        val all = MotwiRommDatabase.getDatabase(getApplication())
                                            .MotwiDao().getAllCustomModels()
                                        Log.e("TOTaL ALL", "${all}<<${all}")

                                    })
                                    // shutdown lets the queued task finish but accepts no new
                                    // tasks, so the thread ends after this one job.
                                    executor.shutdown()

                                    // onSuccess runs right after the job is queued, so a listener
                                    // can be told getMdl succeeded before the database rows have
                                    // been written.
                                    apiCall.onSuccess("getMdl", device.message)

                                } else {

                                    apiCall.onError("getMdl", device.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()

                            }
                        } else
                            apiCall.onError("getMdl", errorString)

                    }

                })

            } else {
                HideProgressBar()
                apiCall.onError("getMdl", errorString)
            }
        } else {
            HideProgressBar()

        }
    }

    /**
     * Same download and Room replacement as getCustomDeviceModelsSplash under the getMdl tag. The
     * difference is offline, where this version also reports nointernetError.
     */
    fun getCustomDeviceModels() {
        if (isNetworkConnected(getApplication())) {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                apiCall.onStartCall()
                getInstance().customDeviceModels(DISTRIBUTORID.toString()).enqueue(object : Callback<CustomDeviceResponse> {
                    override fun onFailure(call: Call<CustomDeviceResponse>, t: Throwable) {
                        HideProgressBar()
                        apiCall.onError("getMdl", errorString)
                    }

                    override fun onResponse(
                        call: Call<CustomDeviceResponse>,
                        response: Response<CustomDeviceResponse>
                    ) {
                        HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val device = response.body()!!
                                if (device.status == 1) {

                                    val executor =
                                        Executors.newSingleThreadExecutor()
                                    executor.execute(Runnable {
                                        //background thread

                                        MotwiRommDatabase.getDatabase(getApplication())
                                            .MotwiDao().deleteCustomModels()
                                        MotwiRommDatabase.getDatabase(getApplication())
                                            .MotwiDao().insertCustomModels(device.result)

                                        val all = MotwiRommDatabase.getDatabase(getApplication())
                                            .MotwiDao().getAllCustomModels()
                                        Log.e("TOTaL ALL", "${all}<<${all}")

                                    })
                                    executor.shutdown()

                                    apiCall.onSuccess("getMdl", device.message)

                                } else {

                                    apiCall.onError("getMdl", device.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()

                            }
                        } else
                            apiCall.onError("getMdl", errorString)

                    }

                })

            } else {
                HideProgressBar()
                apiCall.onError("getMdl", errorString)
            }
        } else {
            HideProgressBar()
            apiCall.onError("getMdl", nointernetError)
        }
    }

    /**
     * Loads the signed-in user's details, publishes them to userInfo and copies many fields into
     * SharedPreferenceManager keys that other methods read later.
     */
    private fun getUserDetails() {
        if (isNetworkConnected(getApplication())) {
            getInstance().getUSerDetails().enqueue(object : Callback<UserDetilas> {
                override fun onFailure(call: Call<UserDetilas>, t: Throwable) {
                    HideProgressBar()
                    apiCall.onError("GetUserDetails", errorString)
                    Log.d("failer  : ", errorString)
                }

                override fun onResponse(
                    call: Call<UserDetilas>,
                    response: Response<UserDetilas>
                ) {
                    HideProgressBar()
                    Log.d("response", response.body().toString())
                    if (response.body() != null) {
                        try {
                            val device = response.body()!!
                            // userInfo is set before the status test, so observers receive failure
                            // bodies too.
                            userInfo.value = device
                            if (device.status == 1) {
                                // A null result or null flag counts as notifications disabled,
                                // because only an explicit true stores true.
                                if (device.result?.notificationEnabled == true) {
                                    SharedPreferenceManager.write(ISNOTIFICATIONSENABLE, true)
                                } else SharedPreferenceManager.write(ISNOTIFICATIONSENABLE, false)
                                if (device.result != null) {
                                    // Two different ids are stored. userId holds the admin user's
                                    // id as text, read by cancelDeviceTransfer, editPassword and
                                    // getDeviceInfo. usersid holds result.id, read by
                                    // getUserQrCode, sendRequest, cancelDeleteRequest, editProfile
                                    // and getShareLink.
                                    SharedPreferenceManager.write("userId",device.result?.adminUser?.id.toString())
                                    SharedPreferenceManager.write("username", device.result?.adminUser?.username)
                                    SharedPreferenceManager.write("usersid",device.result?.id)
                                    SharedPreferenceManager.write("motwiId",device.result?.adminUser?.id)
                                    // These writes dereference contactCountry and countryId
                                    // without null checks. If either is missing, the exception
                                    // stops the writes partway and is caught below, so the
                                    // preferences are partly updated and no callback is sent.
                                    SharedPreferenceManager.write("iso",device.result.contactCountry.iso)
                                    SharedPreferenceManager.write("countryName",device.result.countryId.nicename)
                                    SharedPreferenceManager.write("contryCode",device.result.contactCountry.phonecode.toString())
                                    SharedPreferenceManager.write("countryId",device.result.contactCountry.id.toString())
                                    SharedPreferenceManager.write("userCountryId",device.result.countryId.id)
                                    SharedPreferenceManager.write("fname",device.result.fname)
                                    SharedPreferenceManager.write("lname",device.result.lname)
                                    // fullname receives only the first name, the same value as
                                    // fname.
                                    SharedPreferenceManager.write("fullname",device.result.fname)
                                    SharedPreferenceManager.write("contact",device.result.contact)
                                    SharedPreferenceManager.write("planId",device.result.contactCountry.stripePlanId)
                                    SharedPreferenceManager.write("email",device.result.adminUser.email)
                                    SharedPreferenceManager.write("profileImage",device.result.adminUser.fileUrl)
                                    SharedPreferenceManager.write("about",device.result.about)

                                apiCall.onSuccess("GetUserDetails", device.message)
                                } else {

                                    // Status 1 with a null result is reported as errorString, not
                                    // the server message.
                                    apiCall.onError("GetUserDetails", errorString)
                                }
                            } else {

                                apiCall.onError("GetUserDetails", device.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    } else
                        apiCall.onError("GetUserDetails", errorString)
                }

            })

        } else {
            // Offline, only isFromLoacal is set; the listener receives no GetUserDetails callback.
            isFromLoacal.setValue(true)
            HideProgressBar()
        }
    }

    // Fetches and changes user, device and lock data over the network and reports the outcome
    // to the API callback.
    fun getUserByUsername(motwiId: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            // Looks up another user by motwiId for this distributor, reads the raw body and parses
            // it with Gson into UserDetilas.
            ApiUtils.getInstance().getUSerByName(motwiId, DISTRIBUTORID.toString())
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        UtilsJva.HideProgressBar()
                        val result = response.body()?.string()
                        Log.d("Response  : ", "" + result)
                        if (response.body() != null) {
                            try {
                                val userDetilas = Gson().fromJson(result, UserDetilas::class.java)
                                // Tags differ by outcome. A found user reports
                                // getUserByNameSuccess through onSuccess, and a server status
                                // other than 1 reports getUserByNameSuccess through onError. A
                                // missing result, parse error, null body or failure uses
                                // getUserByName.
                                if (userDetilas.status == 1) {
                                    if (!userDetilas.result.equals(null)) {
                                        userInfo.value = userDetilas
                                        apiCall.onSuccess("getUserByNameSuccess", userDetilas.message)
                                    } else
                                        apiCall.onError(
                                            "getUserByName",
                                            errorString
                                        )
                                } else if (userDetilas.status != 401 && userDetilas.status != 400) apiCall.onError(
                                    "getUserByNameSuccess",
                                    userDetilas.message
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Unlike most methods here, a parse or processing exception is
                                // also reported to the listener, as getUserByName with
                                // errorString.
                                apiCall.onError(
                                    "getUserByName",
                                    errorString
                                )
                            }

                        } else
                            apiCall.onError("getUserByName", errorString)
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getUserByName", t.toString())
                        Log.d("failer  : ", errorString)
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getUserByName", nointernetError)

        }

    }

    /**
     * Looks up a user by email or by QR code through the share-link endpoint. A found user goes to
     * userInfo and is reported under getUserByName.
     */
    fun getUserByUserinfo(motwiId: String,email:Boolean) {
        if (Utils.isNetworkConnected(getApplication())) {

            val requestObject = JsonObject()
            // The flag chooses the JSON key. true sends the value as email, false sends it as
            // qrCode, and distributorId is added either way.
            if(email){
                requestObject.addProperty("email", motwiId)
            }else{
                requestObject.addProperty("qrCode", motwiId)
            }

            requestObject.addProperty("distributorId", DISTRIBUTORID)
            apiCall.onStartCall()
            Log.d("requestObject", requestObject.toString())
            ApiUtils.getInstance().getSharkLink(requestObject)
                .enqueue(object : Callback<UserDetilas> {
                    override fun onResponse(call: Call<UserDetilas>, response: Response<UserDetilas>) {
                        UtilsJva.HideProgressBar()
                        Log.d("Response  : ", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val userDetilas = response.body()!!
                                if (userDetilas.status == 1) {
                                    if (!userDetilas.result.equals(null)) {
                                        userInfo.value = userDetilas
                                        apiCall.onSuccess("getUserByName", userDetilas.message)
                                    } else
                                        apiCall.onError("getUserByName", errorString)
                                } else if (userDetilas.status != 401 && userDetilas.status != 400) apiCall.onError("getUserByName", userDetilas.message)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                apiCall.onError("getUserByName", errorString)
                            }

                        } else
                            apiCall.onError("getUserByName", errorString)
                    }

                    override fun onFailure(call: Call<UserDetilas>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getUserByName", t.toString())
                        Log.d("failer  : ", errorString)
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getUserByName", nointernetError)

        }

    }

    /**
     * Cancels a pending transfer of one device. It runs only when the userId preference is
     * non-empty, although the request body holds only deviceId and distributorId.
     */
    fun cancelDeviceTransfer(deviceId: Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (SharedPreferenceManager.read("userId", "") != "") {
                val userId = SharedPreferenceManager.read("userId", "")
                val requestObject = JsonObject()
                requestObject.addProperty("deviceId", deviceId)
                requestObject.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", requestObject.toString())
                ApiUtils.getInstance().cancelDeviceTransfer(requestObject)
                    .enqueue(object : Callback<Common> {
                        override fun onResponse(call: Call<Common>, response: Response<Common>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val common = response.body()!!
                                    if (common.status == 1) apiCall.onSuccess(
                                        "CancelDeviceTransfer",
                                        common.message
                                    )
                                    else apiCall.onError(
                                        "CancelDeviceTransfer",
                                        common.message
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else apiCall.onError(
                                "CancelDeviceTransfer",
                                errorString
                            )

                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError(
                                "CancelDeviceTransfer",
                                errorString
                            )
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(
                    "CancelDeviceTransfer",
                    errorString
                )

            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "CancelDeviceTransfer",
                nointernetError
            )

        }
    }

    /**
     * Changes the password for the stored userId. The body is {"id": userId text, "password":
     * newPassword, "distributorId": DISTRIBUTORID}, and the outcome goes only to the listener
     * under changePassword.
     */
    fun editPassword(newPassword: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (SharedPreferenceManager.read("userId", "") != "") {
                val userId = SharedPreferenceManager.read("userId", "")
                val requestObject = JsonObject()
                requestObject.addProperty("id", userId)
                requestObject.addProperty("password", newPassword)
                requestObject.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                ApiUtils.getInstance().setNewPassword(requestObject)
                    .enqueue(object : Callback<Common> {
                        override fun onResponse(call: Call<Common>, response: Response<Common>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val common = response.body()!!
                                    if (common.status == 1) apiCall.onSuccess(
                                        "changePassword",
                                        common.message
                                    )
                                    else apiCall.onError(
                                        "changePassword",
                                        common.message
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else apiCall.onError(
                                "changePassword",
                                errorString
                            )

                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError(
                                "changePassword",
                                errorString
                            )
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(
                    "changePassword",
                    errorString
                )

            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "changePassword",
                nointernetError
            )

        }
    }

    /**
     * Sends profile edits as multipart form text parts, with the user id taken from usersid. On
     * status 1 it updates the Intercom user and the cached profile preferences before reporting
     * EditProfile.
     */
    fun editProfile(
        file: String?,
        fullName: String,
        country: String,
        mobileNo: String,
        contactCountry: String,
        email: String
    ) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                // toString on the read result turns a null read into the text "null". The
                // empty-string check above has already excluded "".
                val Id = SharedPreferenceManager.read("usersid", "").toString()
                val user_id =
                    RequestBody.create(MultipartBody.FORM, Id)
                val user_name =
                    RequestBody.create(MultipartBody.FORM, fullName)
                val user_countryId =
                    RequestBody.create(MultipartBody.FORM, country)
                val user_contryCode =
                    RequestBody.create(MultipartBody.FORM, contactCountry)
                val user_phone =
                    RequestBody.create(MultipartBody.FORM, mobileNo)
                val user_email =
                    RequestBody.create(MultipartBody.FORM, email)
                val distributorId =
                    RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())
                apiCall.onStartCall()
                // The argument order must match the changeUserDetails declaration. Two positions
                // are passed as null, so those parts are left out of the request.
                ApiUtils.getInstance().changeUserDetails(
                    null,
                    user_id,
                    user_phone,
                    user_name,
                    user_contryCode,
                    user_countryId, user_email,
                    null,
                    distributorId
                ).enqueue(object : Callback<UserDetilas> {
                    override fun onResponse(call: Call<UserDetilas>, response: Response<UserDetilas>) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val userDetilas = response.body()!!
                                if (userDetilas.status == 1) {
                                    // Intercom's UserAttributes builder sets the name, the email,
                                    // and custom user_id, distributor_id and source attributes.
                                    // updateUser then sends them to the Intercom client, which
                                    // must already have been initialised elsewhere.
                                    val userAttributes = UserAttributes.Builder()
                                        .withName(userDetilas.result.fname)
                                        .withEmail(userDetilas.result.adminUser.email)
                                        .withCustomAttribute("user_id",userDetilas.result.id)
                                        .withCustomAttribute("distributor_id",DISTRIBUTORID)
                                        .withCustomAttribute("source","android")
                                        .build()
                                    Intercom.client().updateUser(userAttributes)
                                    if (userDetilas.result != null) {
                                        // Only the name, contact, country id, phone code and email
                                        // preferences are refreshed. Keys such as iso or
                                        // profileImage keep the values getUserDetails wrote.
                                        SharedPreferenceManager.write("fullname", userDetilas.result.fname)
                                        SharedPreferenceManager.write("fname", userDetilas.result.fname)
                                        SharedPreferenceManager.write("lname", userDetilas.result.lname)
                                        SharedPreferenceManager.write("contact", userDetilas.result.contact)
                                        SharedPreferenceManager.write(
                                            "countryId",
                                            userDetilas.result.contactCountry.id.toString()
                                        )
                                        SharedPreferenceManager.write(
                                            "contryCode",
                                            userDetilas.result.contactCountry.phonecode.toString()
                                        )
                                        SharedPreferenceManager.write("email", userDetilas.result.adminUser.email)
                                        // onSuccess is sent only when result is non-null.
                                        // Otherwise the status-1 reply produces no listener
                                        // callback.
                                        apiCall.onSuccess(
                                            "EditProfile", userDetilas.message
                                        )

                                    }

                                } else
                                    apiCall.onError(
                                        "EditProfile",
                                        userDetilas.message
                                    )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else apiCall.onError(
                            "EditProfile",
                            errorString
                        )

                    }

                    override fun onFailure(call: Call<UserDetilas>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError(
                            "EditProfile",
                            errorString
                        )
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(
                    "EditProfile",
                    errorString
                )

            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "EditProfile",
                nointernetError
            )

        }
    }

    /**
     * Renames a vehicle by IMEI. The body has imei, vehicleName and distributorId, plus
     * vehicleModelId when one is given. The reply is handled by EditVehicleNameCallback, which
     * receives the imei, the new name and this view model.
     */
    fun editVehicleName(name: String, imei: Long,vehicleModelId:Int?) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()
            requestObject.addProperty("imei", imei)
            requestObject.addProperty("vehicleName", name)
            requestObject.addProperty("distributorId", DISTRIBUTORID)
            // A null vehicleModelId leaves the key out of the body entirely rather than sending
            // JSON null.
            vehicleModelId?.let {
                requestObject.addProperty("vehicleModelId", it)
            }
            apiCall.onStartCall()
            Log.d("requestObject", requestObject.toString())
            ApiUtils.getInstance().requestEditVehicleName(requestObject)
                .enqueue(EditVehicleNameCallback(imei, name, this@ProfileViewmodel))
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "VehicleNameUpdate",
                nointernetError
            )

        }

    }

    /**
     * Reads the lock status of one device. Status 1 sets lockStatusResultData, stores the result
     * status under the IsLock preference and reports the result's toString as the message.
     */
    fun getPermanantLockStatusByImei(imie: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getLockStatusByImel(imie)
                .enqueue(object : Callback<DeviceLockStatusNew?> {
                    override fun onResponse(
                        call: Call<DeviceLockStatusNew?>,
                        lockStatusRespose: Response<DeviceLockStatusNew?>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("getPermanantLockStatus", lockStatusRespose.body().toString())
                        if (lockStatusRespose.body() != null) {
                            try {
                                val dlsn = lockStatusRespose.body()!!
                                // Any status other than 1 is ignored, and a null body is only
                                // logged, so in both cases the listener gets no callback.
                                if (dlsn.status == 1) {
                                    lockStatusResultData.value = dlsn.result
                                    SharedPreferenceManager.write("IsLock", dlsn.result.status)
                                    apiCall.onSuccess(
                                        "getPermanantLockStatus", dlsn.result.toString()
                                    )

                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else
                            Log.e("getLockStatus error", "result null")
                    }

                    override fun onFailure(call: Call<DeviceLockStatusNew?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        // The failure tag carries an " OnFailure" suffix, so a listener matching
                        // getPermanantLockStatus exactly does not receive transport failures.
                        apiCall.onError(
                            "getPermanantLockStatus OnFailure",
                            t.toString()
                        )
                        Log.d("failer  : ", errorString)
                    }
                })
        } else {
            apiCall.onError(
                "getPermanantLockStatus",
                "No internet  available!"
            )
        }
    }

    /**
     * Loads information for one device IMEI into deviceInfo1, but only when the userId preference
     * is set; its value is not sent.
     */
    fun getDeviceInfo(imeiNo: Long) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (SharedPreferenceManager.read("userId", "") != "") {
                val userId = SharedPreferenceManager.read("userId", "")
                apiCall.onStartCall()
                ApiUtils.getInstance().getDevice_Info(imeiNo)
                    .enqueue(object : Callback<DeviceInformation> {
                        override fun onResponse(call: Call<DeviceInformation>, response: Response<DeviceInformation>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val deviceInformation = response.body()!!
                                    if (deviceInformation.status == 1) {
                                        deviceInfo1.value = deviceInformation.result
                                        apiCall.onSuccess(
                                            "getDeviceInfo",
                                            deviceInformation.message
                                        )
                                    } else apiCall.onError(
                                        "getDeviceInfo",
                                        deviceInformation.message
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else apiCall.onError(
                                "getDeviceInfo",
                                errorString
                            )

                        }

                        override fun onFailure(call: Call<DeviceInformation>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError(
                                "getDeviceInfo",
                                errorString
                            )
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(
                    "getDeviceInfo",
                    errorString
                )

            }
        } else {
            // Offline uses postValue here, while the other offline paths use setValue, so
            // isFromLoacal may update after this method returns.
            isFromLoacal.postValue(true)
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Hands a device over to another owner through postTransferToOwner. The body is deviceId,
     * userId as an integer and distributorId, and the outcome is reported under TransferToOwner.
     */
    fun transferToOwner(deviceId: Int, userId: String?) {
        if (Utils.isNetworkConnected(getApplication())) {
            SharedPreferenceManager.read("usersid", "")
            val requestObject = JsonObject()
            // A null or empty userId is rejected here. Otherwise userId must be a decimal integer
            // string: non-numeric text fails in toInt, before any request is sent.
            if (!userId.isNullOrEmpty()) {
                requestObject.addProperty("deviceId", deviceId)
                requestObject.addProperty("userId", userId!!.toInt())
                requestObject.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", requestObject.toString() + "")
                ApiUtils.getInstance().postTransferToOwner(requestObject)
                    .enqueue(object : Callback<TransferToOwener> {
                        override fun onResponse(
                            call: Call<TransferToOwener>,
                            response: Response<TransferToOwener>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString() + "")
                            if (response.body() != null) {
                                try {
                                    val responseBody = response.body() as TransferToOwener
                                    // equals(1) on the status is true only for the value 1, so
                                    // every other status, including a missing one, is reported as
                                    // an error with the server message.
                                    if (responseBody.status.equals(1)) {
                                        apiCall.onSuccess(
                                            "TransferToOwner",
                                            responseBody.message
                                        )
                                    } else {
                                        apiCall.onError(
                                            "TransferToOwner",
                                            responseBody.message
                                        )
                                    }
                                } catch (jsonException: Exception) {
                                    jsonException.printStackTrace()
                                }
                            } else {
                                apiCall.onError(
                                    "TransferToOwner",
                                   errorString
                                )
                            }
                        }

                        override fun onFailure(call: Call<TransferToOwener>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError(
                                "TransferToOwner",
                               errorString
                            )
                        }
                    })
            } else {
                // A null or empty userId is reported with the generic server error text, not a
                // validation message.
                UtilsJva.HideProgressBar()
                apiCall.onError(
                    "TransferToOwner",
                    errorString
                )
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "TransferToOwner",
                nointernetError
            )
        }
    }

    /**
     * Same body, validation and TransferToOwner tag as transferToOwner, but posts to
     * postTransferToOwnerMBP. A listener cannot tell which endpoint answered.
     */
    fun transferToOwnerMBP(deviceId: Int, userId: String?) {
        if (Utils.isNetworkConnected(getApplication())) {
            SharedPreferenceManager.read("usersid", "")
            val requestObject = JsonObject()
            if (!userId.isNullOrEmpty()) {
                requestObject.addProperty("deviceId", deviceId)
                // As in transferToOwner, userId must be decimal text. "34" becomes 34, and
                // non-numeric text throws NumberFormatException before onStartCall.
                requestObject.addProperty("userId", userId!!.toInt())
                requestObject.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", requestObject.toString() + "")
                ApiUtils.getInstance().postTransferToOwnerMBP(requestObject)
                    .enqueue(object : Callback<TransferToOwener> {
                        override fun onResponse(
                            call: Call<TransferToOwener>,
                            response: Response<TransferToOwener>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString() + "")
                            if (response.body() != null) {
                                try {
                                    val responseBody = response.body() as TransferToOwener
                                    if (responseBody.status.equals(1)) {
                                        apiCall.onSuccess(
                                            "TransferToOwner",
                                            responseBody.message
                                        )
                                    } else {
                                        apiCall.onError(
                                            "TransferToOwner",
                                            responseBody.message
                                        )
                                    }
                                } catch (jsonException: Exception) {
                                    jsonException.printStackTrace()
                                }
                            } else {
                                apiCall.onError(
                                    "TransferToOwner",
                                    errorString
                                )
                            }
                        }

                        override fun onFailure(call: Call<TransferToOwener>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError(
                                "TransferToOwner",
                               errorString
                            )
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(
                    "TransferToOwner",
                    errorString
                )
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "TransferToOwner",
                nointernetError
            )
        }
    }

    /**
     * Sends the caller's JSON body to addDeviceInfo as is and posts a status-1 reply to
     * PutDeviceAdditionInfo. It does not call onStartCall.
     */
    fun UpdateDeviceAdditionalInfo(body: JsonObject) {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().addDeviceInfo(body)
                .enqueue(object : Callback<DeviceAdditionInfoModel> {
                    override fun onResponse(
                        call: Call<DeviceAdditionInfoModel>,
                        response: Response<DeviceAdditionInfoModel>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString() + "")
                        if (response.body() != null) {
                            try {
                                val responseBody = response.body()
                                if (responseBody!!.status.equals(1)) {
                                    PutDeviceAdditionInfo.postValue(responseBody)
                                    // The success tag DeviceAdditionInfo is shared with
                                    // getDeviceAdditionInfo, so the LiveData that changed is the
                                    // only way to tell a save from a read.
                                    apiCall.onSuccess(
                                        "DeviceAdditionInfo",
                                        responseBody.message
                                    )
                                } else {
                                    apiCall.onError(
                                        "DeviceAdditionInfo",
                                        responseBody.message
                                    )
                                }
                            } catch (jsonException: Exception) {
                                jsonException.printStackTrace()
                            }
                        } else {
                            apiCall.onError(
                                "DeviceAdditionInfo",
                              errorString
                            )
                        }
                    }

                    override fun onFailure(call: Call<DeviceAdditionInfoModel>, t: Throwable) {
                        apiCall.onError(
                            "DeviceAdditionInfo",
                           errorString
                        )
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "DeviceAdditionInfo",
                nointernetError
            )
        }

    }

    /**
     * Reads the extra device information for one IMEI and posts a status-1 reply to
     * DeviceAdditionInfo, reporting under the shared DeviceAdditionInfo tag.
     */
    fun getDeviceAdditionInfo(imei: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getAdditionalDeviceInfo(imei)
                .enqueue(object : Callback<DeviceAdditionInfoModel> {
                    override fun onResponse(
                        call: Call<DeviceAdditionInfoModel>,
                        response: Response<DeviceAdditionInfoModel>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString() + "")
                        if (response.body() != null) {
                            try {
                                val responseBody = response.body()
                                if (responseBody!!.status.equals(1)) {
                                    DeviceAdditionInfo.postValue(responseBody)
                                    apiCall.onSuccess(
                                        "DeviceAdditionInfo",
                                        responseBody.message
                                    )
                                } else {
                                    apiCall.onError(
                                        "DeviceAdditionInfo",
                                        responseBody.message
                                    )
                                }
                            } catch (jsonException: Exception) {
                                jsonException.printStackTrace()
                            }
                        } else {
                            apiCall.onError(
                                "DeviceAdditionInfo",
                               errorString
                            )
                        }
                    }

                    override fun onFailure(call: Call<DeviceAdditionInfoModel>, t: Throwable) {
                        apiCall.onError(
                            "DeviceAdditionInfo",
                          errorString
                        )
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "DeviceAdditionInfo",
                nointernetError
            )
        }

    }

    /**
     * Loads the vehicle model with the given id. A status-1 reply is posted to the
     * UserVehicleModel field, which inside this class takes precedence over the model class of the
     * same name.
     */
    fun getUserVehicleModel(id: Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getVehicleModel(id).enqueue(object : Callback<UserVehicleModel> {
                override fun onResponse(
                    call: Call<UserVehicleModel>,
                    response: Response<UserVehicleModel>
                ) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response.body().toString() + "")
                    if (response.body() != null) {
                        try {
                            val responseBody = response.body()
                            if (responseBody!!.status.equals(1)) {
                                UserVehicleModel.postValue(responseBody)
                                apiCall.onSuccess(
                                    "userVehicle",
                                    responseBody.message
                                )
                            } else {
                                apiCall.onError(
                                    "userVehicle",
                                    responseBody.message
                                )
                            }
                        } catch (jsonException: Exception) {
                            jsonException.printStackTrace()
                        }
                    } else {
                        apiCall.onError(
                            "userVehicle",
                            errorString
                        )
                    }
                }

                override fun onFailure(call: Call<UserVehicleModel>, t: Throwable) {
                    apiCall.onError(
                        "userVehicle",
                        errorString
                    )
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "userVehicle",
                nointernetError
            )
        }
    }

    /**
     * Loads the brand list and posts a status-1 reply to the UserBrands field under the userBrands
     * tag.
     */
    fun getUserBrands() {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().userBrands().enqueue(object : Callback<UserBrands> {
                override fun onResponse(
                    call: Call<UserBrands>,
                    response: Response<UserBrands>
                ) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response.body().toString() + "")
                    if (response.body() != null) {
                        try {
                            val responseBody = response.body()
                            if (responseBody!!.status.equals(1)) {
                                UserBrands.postValue(responseBody)
                                apiCall.onSuccess(
                                    "userBrands",
                                    responseBody.message
                                )
                            } else {
                                apiCall.onError(
                                    "userBrands",
                                    responseBody.message
                                )
                            }
                        } catch (jsonException: Exception) {
                            jsonException.printStackTrace()
                        }
                    } else {
                        apiCall.onError(
                            "userBrands",
                          errorString
                        )
                    }
                }

                override fun onFailure(call: Call<UserBrands>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError(
                        "userBrands",
                     errorString
                    )
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "userBrands",
                nointernetError
            )
        }
    }

    /**
     * Asks the server to reset one device. The body is {"imei": imei, "distributorId":
     * DISTRIBUTORID}, and the outcome goes only to the listener under resetDevice.
     */
    fun resetDevice(imei: Long) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()
            requestObject.addProperty("imei", imei)
            requestObject.addProperty("distributorId", DISTRIBUTORID)
            apiCall.onStartCall()
            Log.d("requestObject", requestObject.toString() + "")
            ApiUtils.getInstance().postResetDevice(requestObject).enqueue(object : Callback<Common> {
                override fun onResponse(call: Call<Common>, response: Response<Common>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response.body().toString() + "")
                    if (response.body() != null) {
                        try {
                            val responseBody = response.body() as Common
                            if (responseBody.status.equals(1)) {
                                apiCall.onSuccess("resetDevice", responseBody.message)
                            } else {
                                apiCall.onError("resetDevice", responseBody.message)
                            }
                        } catch (jsonException: Exception) {
                            jsonException.printStackTrace()
                        }
                    } else {
                        apiCall.onError(
                            "resetDevice",
                            errorString
                        )
                    }
                }

                override fun onFailure(call: Call<Common>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError(
                        "resetDevice",
                        errorString
                    )
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "resetDevice",
                nointernetError
            )
        }
    }

    /**
     * Resolves a QR code through the same share-link endpoint as getUserByUserinfo. The reply goes
     * to shareLinkResponse and is reported under getQr, a tag getUserQrCode also uses.
     */
    fun getShareLink(qrCode: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val userId_ = SharedPreferenceManager.read("usersid", "")
            // The stored usersid is only a gate here; it is not part of the request body.
            if (userId_ != "") {
                val requestObject = JsonObject()
                requestObject.addProperty("qrCode", qrCode)
                requestObject.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                ApiUtils.getInstance().getSharkLink(requestObject)
                    .enqueue(object : Callback<UserDetilas> {
                        override fun onResponse(
                            call: Call<UserDetilas>,
                            response: Response<UserDetilas>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString() + "")
                            if (response.body() != null) {
                                try {
                                    val responseBody = response.body()
                                    if (responseBody!!.status.equals(1)) {
                                        shareLinkResponse.postValue(responseBody)
                                        apiCall.onSuccess(
                                            "getQr",
                                            responseBody.message
                                        )
                                    } else {
                                        apiCall.onError(
                                            "getQr",
                                            responseBody.message
                                        )
                                    }
                                } catch (jsonException: Exception) {
                                    jsonException.printStackTrace()
                                }
                            } else {
                                apiCall.onError(
                                    "getQr",
                                  errorString
                                )
                            }
                        }

                        override fun onFailure(call: Call<UserDetilas>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError(
                                "getQr",
                               errorString
                            )
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(
                    "getQr",
                 errorString
                )
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "getQr",
                nointernetError
            )
        }
    }

    /**
     * Reads the cached IoT fuel level for one IMEI. Each outcome reaches the listener under
     * getVehicleFuelLevel with a distinct fixed message on the local error paths.
     */
    fun getVehicleFuelLevel(imie: Long) {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getVehicleFuelLevel(imie)
                .enqueue(object : Callback<IotCacheDataModel> {
                    override fun onResponse(
                        call: Call<IotCacheDataModel>,
                        response: Response<IotCacheDataModel>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response Invoice", response.body().toString() + "")
                        if (response.body() != null) {
                            try {
                                val responseBody = response.body()
                                if (responseBody!!.status == 1) {
                                    iotCacheDataFuelLevel.postValue(responseBody)
                                    apiCall.onSuccess(
                                        "getVehicleFuelLevel",
                                        responseBody.message
                                    )
                                } else {
                                    // A non-1 body is posted too, so iotCacheDataFuelLevel
                                    // observers receive the reply before the error callback and
                                    // must check its status.
                                    iotCacheDataFuelLevel.postValue(responseBody)
                                    apiCall.onError(
                                        "getVehicleFuelLevel",
                                        responseBody.message
                                    )
                                }
                            } catch (jsonException: Exception) {
                                jsonException.printStackTrace()
                                // Exceptions, null bodies and failures report EXCEPTION, NULL BODY
                                // and FAILURE rather than errorString, so a listener can tell the
                                // three local failure kinds apart.
                                apiCall.onError("getVehicleFuelLevel", "EXCEPTION")
                            }
                        } else {
                            Log.e("response Invoice", "result null")
                            apiCall.onError("getVehicleFuelLevel", "NULL BODY")
                        }
                    }

                    override fun onFailure(call: Call<IotCacheDataModel>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        Log.d("failer  : ", errorString)
                        apiCall.onError("getVehicleFuelLevel", "FAILURE")
                    }
                })
        } else {
            apiCall.onError(
                "getVehicleFuelLevel", "No internet  available!"
            )
        }
    }

    // Sends the vehicle variant, variant image and diagnosis requests to the server
    // and posts or reports their results.
    fun getVehicleVariantList(id: Int) {
        // Loads the variant list for one vehicle model id into vehicleVariantList. No onStartCall
        // is made, but the progress bar is hidden on every reply and failure.
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getVehicleVariantList(id).enqueue(object : Callback<VehicleModelVariantListResponse?> {
                override fun onResponse(call: Call<VehicleModelVariantListResponse?>, response: Response<VehicleModelVariantListResponse?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response Invoice", "" + response.body())
                    // A null body is logged and reported to apiCall through onError.
                    if (response.body() != null) {
                        try {
                            val responses = response.body()
                            if (responses!!.status == 1) {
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
                        apiCall.onError("getVehicleVariantList", errorString)
                    }
                }

                override fun onFailure(call: Call<VehicleModelVariantListResponse?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    Log.d("failer  : ", errorString)
                    apiCall.onError("getVehicleVariantList", errorString)
                }
            })
        } else {
            apiCall.onError("getVehicleVariantList", "No internet  available!")
        }
    }

    /**
     * Loads the variant currently assigned to a device IMEI given as a Long. The overload below
     * does the same for a BigInteger IMEI, with the same tags and LiveData.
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
                            e.printStackTrace()
                            // Local failures report fixed markers (EXCEPTION, EMPTY for a null
                            // body, ONFAILURE) instead of errorString, so the listener can tell
                            // why nothing was posted.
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
     * BigInteger overload of the method above; it calls the API overload that takes a BigInteger
     * and behaves the same way in every case.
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
     * Sets the variant of a device with a Long IMEI by sending {"user_vehicle_model_variant_id":
     * id}. A null id is sent as JSON null. The outcome goes only to the listener.
     */
    fun updateAssignedVehicleVariant(imie: Long, user_vehicle_model_variant_id: Int?) {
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
                        // A null body is only logged, so the listener receives no callback on this
                        // path, unlike the BigInteger overload, which reports "result null".
                        Log.e("response Invoice", "result null")
                    }
                }

                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    Log.d("failer  : ", errorString)
                    apiCall.onError("updateAssignedVehicleVariant", errorString)
                }
            })
        } else {
            apiCall.onError("updateAssignedVehicleVariant", "No internet  available!")
        }
    }

    /**
     * Posts the caller's JSON body to fetch variant images for devices and publishes a status-1
     * reply to seperateVehicleVariantImage.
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
                        apiCall.onError("getDevicesVariantImageSeperateAPI", errorString)
                    }
                }

                override fun onFailure(call: Call<SeperateVariantModelResponse?>, t: Throwable) {
                    apiCall.onError("getDevicesVariantImageSeperateAPI", errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getDevicesVariantImageSeperateAPI", nointernetError)
        }
    }

    /**
     * BigInteger overload of updateAssignedVehicleVariant with the same request body and tag. Here
     * a null body reports the text "result null" to the listener.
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
                    apiCall.onError("updateAssignedVehicleVariant", errorString)
                }
            })
        } else {
            apiCall.onError("updateAssignedVehicleVariant", "No internet  available!")
        }
    }

    /**
     * Fetches the TBox diagnosis for an IMEI without a connectivity check, progress handling or
     * listener callbacks. Results reach callers only through the tbox flag and tboxresponse.
     */
    fun getIotTbox(imei: String) {
        ApiUtils.getInstance().iottbox(imei).enqueue(object : Callback<tboxModel?> {
            override fun onResponse(call: Call<tboxModel?>, response: Response<tboxModel?>) {
                if (response.body() != null) {
                    if (response.body()!!.status == 1) {
                        // The flag is set before the body is posted, so an observer of
                        // tboxresponse already sees the matching tbox value.
                        tbox = response.body()!!.result.tbox_diagnosis_status

                    } else {
                        tbox = false

                    }

                    tboxresponse.postValue(response.body())
                }

            }

            // A failure is ignored entirely: tbox and tboxresponse keep their earlier values and
            // nothing is reported.
            override fun onFailure(call: Call<tboxModel?>, t: Throwable) {

            }

        })

    }

    /**
     * Fetches the ECU diagnosis for an IMEI. It sets ecu from the result on status 1, or false
     * otherwise, then posts the body to ecuresponse.
     */
    fun getIotEcu(imei: String) {
        ApiUtils.getInstance().iotecu(imei).enqueue(object : Callback<ecuModel?> {
            override fun onResponse(call: Call<ecuModel?>, response: Response<ecuModel?>) {
                if (response.body() != null) {
                    if (response.body()!!.status == 1) {
                        ecu = response.body()!!.result.ecu_diagnosis_status

                    } else {
                        ecu = false

                    }

                    ecuresponse.postValue(response.body())
                }

            }

            // Failures leave ecu and ecuresponse unchanged and produce no callback.
            override fun onFailure(call: Call<ecuModel?>, t: Throwable) {

            }

        })

    }

    /**
     * Fetches the ICU diagnosis for an IMEI. It sets icu from the result on status 1, or false
     * otherwise, and posts every non-null body to icuresponse.
     */
    fun getIotIcu(imei: String) {
        ApiUtils.getInstance().ioticu(imei).enqueue(object : Callback<icuModel?> {
            override fun onResponse(call: Call<icuModel?>, response: Response<icuModel?>) {
                if (response.body() != null) {
                    if (response.body()!!.status == 1) {
                        icu = response.body()!!.result.icu_diagnosis_status

                    } else {
                        icu = false

                    }

                    icuresponse.postValue(response.body())
                }

            }

            override fun onFailure(call: Call<icuModel?>, t: Throwable) {

            }

        })

    }

    /**
     * Fetches the ABS diagnosis for an IMEI. It sets abs from the result on status 1, or false
     * otherwise, and posts every non-null body to absresponse. Failures and null bodies change
     * nothing.
     */
    fun getIotAbs(imei: String) {
        ApiUtils.getInstance().iotAbs(imei).enqueue(object : Callback<absModel?> {
            override fun onResponse(call: Call<absModel?>, response: Response<absModel?>) {
                if (response.body() != null) {
                    if (response.body()!!.status == 1) {
                        abs = response.body()!!.result.abs_diagnosis_status

                    } else {
                        abs = false

                    }

                    absresponse.postValue(response.body())
                }

            }

            override fun onFailure(call: Call<absModel?>, t: Throwable) {

            }

        })

    }

}
