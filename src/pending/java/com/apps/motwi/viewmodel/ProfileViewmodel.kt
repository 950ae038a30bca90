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

/**
 * Results reach the UI in two ways: through the LiveData fields below, and through apiCall
 * callbacks whose first argument tags the request.
 */
class ProfileViewmodel(application: Application, val apiCall: onApiCall) : AndroidViewModel(application) {
    var imageUrl: ObservableField<String>? = null
    var username: ObservableField<String>? = null
    var fname: ObservableField<String>? = null
    var lname: ObservableField<String>? = null
    var email: ObservableField<String>? = null
    var about: ObservableField<String>? = null
    var isAvailable: Boolean = false
    var ecu: Boolean = false
    var icu: Boolean = false
    var tbox: Boolean = false
    var abs: Boolean = false
    var deviceList = MutableLiveData<List<Device>>()
    var assignedDeviceslist = MutableLiveData<List<Devices>>()
    var deviceList2 = MutableLiveData<List<Device>>()
    var deviceHistory = MutableLiveData<List<Result>>()
    var requestOutHistory = MutableLiveData<List<Result>>()
    var requestInHistory = MutableLiveData<List<Result>>()
    var pastVehiclList = MutableLiveData<List<Result>>()
    val isFromLoacal = MutableLiveData<Boolean>()
    val isUnautorised = MutableLiveData<Boolean>()
    var userInfo = MutableLiveData<UserDetilas>()
    val sendReequsetData = MutableLiveData<SendFriendRequst>()
    val lockStatusResultData = MutableLiveData<com.apps.motwi.model.device_lock.Result>()
    var transferRequests = MutableLiveData<TransferReqestsGetResponse>()
    var devicesInfoActivation = MutableLiveData<DeviceActivationResponse>()
    var activationValidityCheckResponse = MutableLiveData<ActivationValidityCheckResponse>()
    var modelListName = MutableLiveData<ModelNameResponse>()
    var deviceInfo1 = MutableLiveData<DeviceInfo>()
    val countries = MutableLiveData<List<Country>>()
    var acceptRespone = MutableLiveData<Common>()
    var rideStaticsData = MutableLiveData<RideStaticsData>()
    var rejectResponse = MutableLiveData<Common>()
    var qrCodeResponse = MutableLiveData<Common>()
    var requestUpdateRead = MutableLiveData<Common>()
    var invoiceData = MutableLiveData<com.apps.motwi.model.invoices.Result>()
    var manualData = MutableLiveData<VehicleManual>()
    var shareLinkResponse = MutableLiveData<UserDetilas>()
    var UserBrands = MutableLiveData<UserBrands>()
    var UserVehicleModel = MutableLiveData<UserVehicleModel>()
    var DeviceAdditionInfo = MutableLiveData<DeviceAdditionInfoModel>()
    var PutDeviceAdditionInfo = MutableLiveData<DeviceAdditionInfoModel>()
    var iotCacheDataFuelLevel = MutableLiveData<IotCacheDataModel>()
    var vehicleVariantList = MutableLiveData<VehicleModelVariantListResponse>()
    var assignedVehicleVariant = MutableLiveData<VehicleModelVariantResponse>()
    var seperateVehicleVariantImage = MutableLiveData<SeperateVariantModelResponse>()
    var tboxresponse = MutableLiveData<tboxModel>()
    var absresponse = MutableLiveData<absModel>()
    var ecuresponse = MutableLiveData<ecuModel>()
    var icuresponse = MutableLiveData<icuModel>()
    /**
     * Both error texts are resolved once, when the view model is constructed.
     */
    val errorString: String = getSomeString()
    var rideDataString: String = ""
    val nointernetError: String = getNointernet()
    val mId: Int = 335

    fun getData() {
        loaddeviceList()
    }

    fun getUserData() {
        getUserDetails()
    }

    fun getCountryData() {
        LoadCountryData()
    }

    private fun LoadCountryData() {
        // When offline, no request is made and the error is reported at once with a fixed message
        // rather than nointernetError.
        if (Utils.isNetworkConnected(getApplication<Application>())) {
            ApiLogin.getInstance().countries.enqueue(object : Callback<CountryData?> {
                override fun onResponse(call: Call<CountryData?>, response: Response<CountryData?>) {
                    // The progress bar is hidden first on both the response and failure paths, so
                    // it clears even when parsing later throws.
                    UtilsJva.HideProgressBar()
                    Log.d("response", "${response.body()}")
                    if (response.body() != null) {
                        // Any exception here, such as a null result, is only printed, so neither
                        // onSuccess nor onError reaches apiCall for this response.
                        try {
                            val data = response.body()
                            // A status of 1 is the only success value; any other status sends the
                            // server's message to onError under the same "getCountry" tag.
                            if (data!!.status == 1) {
                                // setValue must run on the main thread; Retrofit on Android
                                // delivers enqueue callbacks there, so no postValue is needed.
                                // Active observers receive the list synchronously, before
                                // onSuccess below fires.
                                countries.setValue(data.result.countries)
                                apiCall.onSuccess("getCountry", data.message)
                            } else apiCall.onError("getCountry", data.message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A null body also covers non-2xx replies, because Retrofit keeps those in
                        // errorBody. On this path the first argument is the HTTP reason phrase,
                        // not the "getCountry" tag used everywhere else.
                        apiCall.onError(response.message().toString(), errorString)
                    }
                }

                // Reached on transport or conversion errors, where no HTTP response exists, so the
                // throwable text becomes the message.
                override fun onFailure(call: Call<CountryData?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("getCountry", t.toString())
                    Log.d("failer  : ", errorString)
                }
            })
        } else apiCall.onError("getCountry", "No internet  available!")
    }

}
