/*
 * Backs the emergency-contact screens by calling a remote API to list, add, edit and delete a
 * user's contacts, load a country list, and read or change a panic-button setting. Each request
 * method first checks connectivity, builds a Retrofit call through ApiUtils or ApiLogin, and
 * enqueues it. The callback hides the progress bar through UtilsJva, then either publishes data
 * into one of the LiveData fields or reports to the onApiCall listener with a per-operation tag
 * such as "getFriends" or "AddContact". A server status of 1 means success; any other value sends
 * the server's message to onError. Most calls identify the user by the id stored in
 * SharedPreferenceManager under "usersid".
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.apps.motwi.R
import com.apps.motwi.model.Common
import com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactNumberInfo
import com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactsNumberData
import com.apps.motwi.model.panicresponse.PAnicButtonReponse
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.CountryData
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiLogin
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.JsonObject

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The apiCall listener receives onStartCall before a request and onSuccess or onError afterwards,
 * each with a tag string so one listener can tell operations apart. The Application is used for
 * connectivity checks and for resource strings.
 */
class EmergencyContactNumbersViewmodel(
    application: Application,
    val apiCall: onApiCall
) : AndroidViewModel(application) {

    /**
     * Replaced only by getEmergencyContacts when the server answers with status 1. It is set
     * through value, which works because Retrofit on Android runs callbacks on the main thread.
     */
    var contectNumberList = MutableLiveData<List<EmergencyContactNumberInfo>>()

    /**
     * Both messages are resolved once, during construction. This works because property
     * initializers run after the AndroidViewModel constructor, so getApplication already returns
     * the Application.
     */
    val errorString = getSomeString()
    val nointernetError = getNointernet()

    /**
     * Holds the last non-null body from getPanicButtonStatus, whatever its status.
     */
    val panicButtonResponse = MutableLiveData<PAnicButtonReponse>()

    /**
     * Filled by LoadCountryData only when the server returns status 1.
     */
    val countries = MutableLiveData<List<Country>>()

    /**
     * Only getEmergencyContacts writes this flag, and only with true when there is no network.
     * postValue lets it be set from any thread.
     */
    val isFromLoacal = MutableLiveData<Boolean>()


    /**
     * Fetches the stored user's emergency contacts. On success the list goes into
     * contectNumberList and the listener gets onSuccess("getFriends", message).
     */
    fun getEmergencyContacts() {
        if (Utils.isNetworkConnected(getApplication())) {
            // The stored id must be non-empty; equals with ignoreCase false is an exact
            // comparison. If it is empty, the else branch reports an error without calling
            // onStartCall.
            if (!(SharedPreferenceManager.read("usersid", "")).equals("", false)) {
                apiCall.onStartCall()
                // The stored id must be a decimal integer string: toInt throws
                // NumberFormatException otherwise, and this line is outside any try block.
                ApiUtils.getInstance().getEmergencyContactsNumbers(
                    SharedPreferenceManager.read("usersid", "").toString().toInt()
                ).enqueue(object : Callback<EmergencyContactsNumberData?> {
                    override fun onResponse(
                        call: Call<EmergencyContactsNumberData?>,
                        response: Response<EmergencyContactsNumberData?>
                    ) {
                        // Hiding the progress bar before inspecting the body makes it close on
                        // every response path, including the null-body case.
                        UtilsJva.HideProgressBar()
                        Log.d("Response  : ", "" + response.body())
                        // Retrofit leaves body null for non-2xx HTTP responses (the payload goes
                        // to errorBody), so HTTP errors end up in the generic errorString branch.
                        if (response.body() != null) {
                            try {
                                val data = response.body()
                                // For example, status 1 stores data.result and reports success,
                                // while status 0 or any other value passes the server's message to
                                // onError without touching the list.
                                when (data!!.status) {
                                    1 -> {

                                        contectNumberList.value=data.result
                                        apiCall.onSuccess("getFriends",data!!.message)

                                    }
                                    else -> {
                                        apiCall.onError("getFriends",data!!.message)
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                // An exception thrown inside the branches is only printed, so the
                                // listener gets neither onSuccess nor onError for that response.
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("getFriends",errorString)
                        }


                    }

                    // onFailure covers transport and conversion errors. The Throwable is discarded
                    // and the listener gets the generic resource message.
                    override fun onFailure(
                        call: Call<EmergencyContactsNumberData?>,
                        t: Throwable
                    ) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getFriends",errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getFriends",errorString)
            }
        } else {
            // When offline, no onError is sent. Observers of isFromLoacal get true instead, and
            // the progress bar is hidden.
            isFromLoacal.postValue(true)
            UtilsJva.HideProgressBar()
        }
    }


    /**
     * Sends a new contact as multipart form fields together with the stored user id and
     * DISTRIBUTORID. The result is reported under the "AddContact" tag.
     */
    fun addContact(fullName:String,phoneNumber:String,countryCode:String,userCountryId:String,email:String ) {

        // onStartCall runs before the connectivity check, so the offline branch below still hides
        // the progress bar to balance it.
        apiCall.onStartCall()
        Log.e("AddCotact","${fullName} , ${phoneNumber} , ${countryCode} ,${userCountryId} ,${email} ,")
        if (Utils.isNetworkConnected(getApplication())) {

            // Unlike the read methods, this does not check whether the stored id is empty; an
            // empty id is sent as an empty form part.
            val user_id = SharedPreferenceManager.read("usersid", "").toString()

            // Each String becomes a RequestBody whose content type is MultipartBody.FORM.
            val user_id_RequestBody = user_id.toRequestBody(MultipartBody.FORM)
            val fullname_RequestBody = fullName.toRequestBody(MultipartBody.FORM)
            val phonenumber_RequestBody = phoneNumber.toRequestBody(MultipartBody.FORM)
            val countrycode_RequestBody = countryCode.toRequestBody(MultipartBody.FORM)
            val country_RequestBody = userCountryId.toRequestBody(MultipartBody.FORM)
            val email_RequestBody = email.toRequestBody(MultipartBody.FORM)
            val distributorId_RequestBody = DISTRIBUTORID.toString().toRequestBody(MultipartBody.FORM)



            // Every argument after the first is a RequestBody, so the compiler cannot catch a
            // swap. Country code comes before phone number here, and email before country id,
            // which differs from this method's own parameter order.
            val services = ApiUtils.getInstance().addNewContact (

                null,
                user_id_RequestBody,
                fullname_RequestBody,
                countrycode_RequestBody,
                phonenumber_RequestBody,
                email_RequestBody,
                country_RequestBody,
                distributorId_RequestBody)

            services.enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    Log.d("response", response.body().toString())
                    UtilsJva.HideProgressBar()
                    if (response.body() != null) {
                        try {
                            val data = response.body()
                            when(data!!.status){
                                1->
                                    apiCall.onSuccess("AddContact",data.message)
                                else->{
                                    apiCall.onError("AddContact",data.message)
                                }
                            }

                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // The first argument here is the "AddContact" tag used in the other
                        // branches.
                        apiCall.onError("AddContact",errorString)

                    }
                }

                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()

                    // Unlike getEmergencyContacts, the failure text given to the listener is the
                    // Throwable's toString, not the resource message. The resource message is only
                    // logged.
                    apiCall.onError("AddContact",t.toString())
                    Log.d("failer  : ", errorString)

                }
            })
        }
        else {
            UtilsJva.HideProgressBar()
            // This offline message is a literal string, not the nointernetError resource used by
            // deleteEmergencyContact and postPanicButtonStatus.
            apiCall.onError("AddContact","No internet  available!")
        }
    }

    /**
     * Works like addContact but also sends contactId, and reports under the "EditContact" tag.
     */
    fun editContact(fullName:String,phoneNumber:String,countryCode:String,contactId:String,userCountryId:String,email:String) {

        apiCall.onStartCall()
        Log.e("editContact","${fullName} , ${phoneNumber} , ${countryCode} ,${userCountryId} ,${email} ,")
        if (Utils.isNetworkConnected(getApplication())) {

            val user_id = SharedPreferenceManager.read("usersid", "").toString()

            val user_id_RequestBody = user_id.toRequestBody(MultipartBody.FORM)
            val fullname_RequestBody = fullName.toRequestBody(MultipartBody.FORM)
            val phonenumber_RequestBody = phoneNumber.toRequestBody(MultipartBody.FORM)
            val countrycode_RequestBody = countryCode.toRequestBody(MultipartBody.FORM)
            val idRequestBody = contactId.toRequestBody(MultipartBody.FORM)
            val country_RequestBody = userCountryId.toRequestBody(MultipartBody.FORM)
            val email_RequestBody = email.toRequestBody(MultipartBody.FORM)
            val distributorId_RequestBody = DISTRIBUTORID.toString().toRequestBody(MultipartBody.FORM)

            // The argument order differs from addContact: contact id, then country id, then email,
            // after the phone number. All are RequestBody values, so a misordering would still
            // compile.
            val services = ApiUtils.getInstance().editContact (null,

                user_id_RequestBody,
                fullname_RequestBody,
                countrycode_RequestBody,
                phonenumber_RequestBody,
                idRequestBody,
                country_RequestBody,
                email_RequestBody,
                distributorId_RequestBody)

            services.enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    Log.d("response", response.body().toString())
                    UtilsJva.HideProgressBar()
                    if (response.body() != null) {
                        try {
                            val data = response.body()
                            when(data!!.status){
                                1->
                                    apiCall.onSuccess("EditContact",data.message)
                                else->{
                                    apiCall.onError("EditContact",data.message)
                                }
                            }

                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("EditContact",errorString)

                    }
                }

                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()

                    // Like addContact, the listener gets the Throwable's text while only the
                    // generic message is logged.
                    apiCall.onError("EditContact",t.toString())
                    Log.d("failer  : ", errorString)

                }
            })
        }
        else {
            UtilsJva.HideProgressBar()
            apiCall.onError("EditContact","No internet  available!")
        }
    }


    /**
     * Loads the country list with ApiLogin rather than ApiUtils. It neither calls onStartCall nor
     * hides the progress bar on any path.
     */
    fun LoadCountryData() {
        if (Utils.isNetworkConnected(getApplication())) {

            ApiLogin.getInstance().getCountries().enqueue(object : Callback<CountryData?> {
                override fun onResponse(
                    call: Call<CountryData?>,
                    response: Response<CountryData?>
                ) {
                    Log.d("response", response.body().toString())
                    if (response.body() != null) {
                        try {
                            val data = response.body()

                            when (data!!.status) {
                                1 -> {
                                    // On success the string form of the whole response body is
                                    // cached under "countryList" before the LiveData is updated.
                                    SharedPreferenceManager.write("countryList", response.body().toString())
                                    countries.value = data!!.result.countries

                                }
                                else -> {
                                    apiCall.onError("getCountry",data.message)
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError(
                            "getCountry",
                            errorString
                        )

                    }
                }

                override fun onFailure(call: Call<CountryData?>, t: Throwable) {
                    apiCall.onError("getCountry",t.toString())
                    Log.d("failer  : ", errorString)
                }
            })
        } else {
            // The offline path reports through the listener with a literal message.
            apiCall.onError("getCountry","No internet  available!")
        }
    }

    /**
     * The id argument is passed straight to the delete call; the stored "usersid" is not read
     * here. Results use the "deleteContact" tag.
     */
    fun deleteEmergencyContact(userID: Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().deleteEmergencyContacts(userID).enqueue(object :
                Callback<Common?> {
                override fun onResponse(
                    call: Call<Common?>,
                    response: Response<Common?>
                ) {
                    UtilsJva.HideProgressBar()
                    Log.d("Response  : ", "" + response.body())
                    if (response.body() != null) {
                        try {

                            val data = response.body()

                            when (data!!.status) {
                                1 -> {
                                    apiCall.onSuccess("deleteContact", data.message)
                                }

                                else -> {
                                    apiCall.onError("deleteContact", data.message)
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("deleteContact", errorString)
                    }
                }

                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("deleteContact", errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            // Offline uses the localized INTERNET_ALERT_MSG resource, unlike addContact and
            // editContact.
            apiCall.onError("deleteContact", nointernetError)
        }

    }

    /**
     * Reads the panic-button setting into panicButtonResponse and reports under
     * "getPanicButtonStatus". If the stored id is empty, nothing happens and the listener receives
     * no callback.
     */
    fun getPanicButtonStatus() {
        if (Utils.isNetworkConnected(getApplication())) {
            if (!(SharedPreferenceManager.read("usersid", "")).equals("", false)) {
                // The safe calls skip the request only if read returns null. A non-numeric id
                // still throws from toInt, outside any try block.
                SharedPreferenceManager.read("usersid", "")?.toInt()?.let {
                    ApiUtils.getInstance().getPanicButtonStatus(it).enqueue(object : Callback<PAnicButtonReponse?> {
                        override fun onResponse(call: Call<PAnicButtonReponse?>, response: Response<PAnicButtonReponse?>) {
                            UtilsJva.HideProgressBar()
                            Log.d("Response  : ", "" + response.body())
                            if (response.body() != null) {
                                try {
                                    // The body is published before its status is checked, so
                                    // observers see it even when the listener then gets onError.
                                    panicButtonResponse.value= response.body()
                                    // Elvis binds tighter than ==, so this reads (status ?: 0) ==
                                    // 1. A null status becomes 0 and takes the error branch, as
                                    // does status 2.
                                    if (panicButtonResponse.value?.status ?: 0==1) {

                                        apiCall.onSuccess("getPanicButtonStatus", panicButtonResponse.value!!.message)
                                    } else {
                                        apiCall.onError("getPanicButtonStatus", panicButtonResponse.value!!.message)
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("getPanicButtonStatus", errorString)
                            }
                        }

                        override fun onFailure(call: Call<PAnicButtonReponse?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("getPanicButtonStatus", errorString)
                        }
                    })
                }
            }
        } else {
            // Offline only hides the progress bar; no error reaches the listener.
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Sends the requested on/off value as a JSON body with the stored user id and DISTRIBUTORID.
     */
    fun postPanicButtonStatus(status: Boolean) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (!(SharedPreferenceManager.read("usersid", "")).equals("", false)) {
                val userId = SharedPreferenceManager.read("usersid", "")
                val imeiNo = SharedPreferenceManager.read("deviceImei", "")
                val jsonObject = JsonObject()
                // The user id goes into the JSON as a string and status as a JSON boolean.
                jsonObject.addProperty("userId", userId)
                jsonObject.addProperty("status", status)
                jsonObject.addProperty("distributorId", DISTRIBUTORID)

                ApiUtils.getInstance().updatePanicButtonStatus(jsonObject).enqueue(object : Callback<Common?> {
                    override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                        UtilsJva.HideProgressBar()
                        // The requested status is stored only when the server answers with status
                        // 1.
                        Log.d("Response  : ", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val data = response.body()

                                when (data!!.status) {
                                    1 -> {
                                        SharedPreferenceManager.write("panicStatus",status)
                                        apiCall.onSuccess("postPanicButtonStatus", data.message)
                                    }

                                    else -> {
                                        apiCall.onError("postPanicButtonStatus", data.message)
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("postPanicButtonStatus", errorString)
                        }
                    }

                    override fun onFailure(call: Call<Common?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("postPanicButtonStatus", errorString)
                    }
                })
            } else {
                // An empty stored id is reported as the generic error without a request being
                // made.
                apiCall.onError("postPanicButtonStatus", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            // The offline branch uses the localized no-internet message.
            apiCall.onError("postPanicButtonStatus", nointernetError)
        }
    }

    /**
     * Called during construction to fill errorString from the MSG_GENERAL_ERROR resource.
     */
    fun getSomeString(): String {
        return getApplication<Application>().resources.getString(R.string.MSG_GENERAL_ERROR)
    }

    /**
     * Called during construction to fill nointernetError from the INTERNET_ALERT_MSG resource.
     */
    fun getNointernet(): String {
        return getApplication<Application>().resources.getString(R.string.INTERNET_ALERT_MSG)
    }
}
