/*
 * Runs the app's account flows as asynchronous Retrofit calls: login, signup, profile and password
 * changes, OTP requests and checks, account deletion, push-token upload, and loading countries,
 * device models and assigned devices. Each outcome is reported on the injected onApiCall listener
 * as a tagged onSuccess or onError. Calls that return data also set one of the LiveData fields.
 * Most request methods share one shape: check connectivity, often require a stored user id, build
 * a JSON or multipart body carrying DISTRIBUTORID, call onStartCall, enqueue, then hide the
 * progress UI and branch on status == 1. Session state lives in SharedPreferenceManager. Login and
 * signup write the user's ids, country and profile keys, and later calls read "usersid" or
 * "userId" back, so those calls only send a request after one of the first two has stored the
 * keys. The device-model call also replaces cached rows in the Room database.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.model.Common
import com.apps.motwi.model.ServerResponse
import com.apps.motwi.model.assignedDevices.AssignedDevice
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.deleteacoount.DeleteAccount
import com.apps.motwi.model.device_mdls.CustomDeviceResponse
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.get_otp_model.GetOtpModel
import com.apps.motwi.model.get_otp_model.Result
import com.apps.motwi.model.login.AdminUser
import com.apps.motwi.model.login.LoginModel
import com.apps.motwi.model.signup.ForgotPassword
import com.apps.motwi.model.signup.ResultVerified
import com.apps.motwi.model.signup.ResultX
import com.apps.motwi.model.signup.SignupModel
import com.apps.motwi.model.user_info.UserDetilas
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.ISDEVICEELOADING
import com.apps.motwi.utility.LOGINAPI
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.CountryData
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiLogin
import com.apps.motwi.utility.networking.ApiUtils
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.gson.JsonObject

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.apps.motwi.model.fcmModel.FcmModel

/**
 * Takes the Application and the listener that receives the start, success and error notifications
 * of the request methods. Because the constructor has a second parameter, the stock
 * AndroidViewModel factory cannot create it; a factory that supplies the onApiCall instance is
 * required. The listener is held for the ViewModel's whole life, so whatever it refers to stays
 * reachable until the ViewModel is cleared.
 */
class LoginViewmodel (application: Application, val apiCall: onApiCall): AndroidViewModel(application) {

    /**
     * Filled by loaddeviceList. It gets the parsed device list when the server returns at least
     * one device, and null when the list is empty, so observers must accept null as "no devices".
     */
    var assignedDeviceslist: MutableLiveData<List<Devices>> = MutableLiveData()
    var deviceList: MutableLiveData<List<Device>> = MutableLiveData()
    /**
     * Shared by each send-OTP method (phone, email, signup, update and delete variants). An
     * observer therefore receives whichever request answered last; only the tag passed to apiCall
     * tells the variants apart.
     */
    var otpResult: MutableLiveData<Result> = MutableLiveData()
    /**
     * Set by signUp on success, after the session keys for the new account have been written.
     */
    var users: MutableLiveData<com.apps.motwi.model.signup.Result> = MutableLiveData()
    /**
     * Set by login on success. setValue runs active observers synchronously, so they see the
     * result before apiCall.onSuccess("login", ...) is called.
     */
    val userResults: MutableLiveData<com.apps.motwi.model.login.Result> = MutableLiveData()
    /**
     * Set by forgotOtpVerification only after apiCall.onSuccess has run, so a listener that reads
     * this field inside onSuccess still sees the previous value.
     */
    val forgotResponse: MutableLiveData<ResultX> = MutableLiveData()
    /**
     * The adminUser part of the login result, assigned right after userResults and before the
     * success callback.
     */
    val adminUser: MutableLiveData<AdminUser> = MutableLiveData()
    /**
     * Replaced by LoadCountryData with result.countries whenever the country request returns
     * status 1.
     */
    val countries: MutableLiveData<List<Country>> = MutableLiveData()
    /**
     * Posted by checkOtpVerificationDelete when the server accepts the deletion code. postValue
     * delivers it on a later main-thread pass, so observers run after apiCall.onSuccess has
     * returned.
     */
    var deleteAccountInfo: MutableLiveData<DeleteAccount> = MutableLiveData()
    /**
     * Generic error text, resolved once when the ViewModel is built, so it keeps the language in
     * force at that moment. Property initializers run after the AndroidViewModel constructor,
     * which is why getApplication() already works here. Resources.getString throws rather than
     * returning null for a missing id, so the null checks before using this value always pass.
     */
    val contentString: String? = getSomeString()
    /**
     * Offline message, resolved once like contentString. Most methods report it when
     * Utils.isNetworkConnected is false; the two signup verification checks report contentString
     * instead.
     */
    val noInternetError: String = getNointernet()
    /**
     * Posted by checkOtpVerification with the whole Common reply when the phone code is accepted.
     */
    var checkOTpPhone: MutableLiveData<Common> = MutableLiveData()
    /**
     * Posted by checkOtpVerificationSignup with the full ServerResponse when a pre-signup phone
     * code is accepted.
     */
    var checkOTpPhoneSignup: MutableLiveData<ServerResponse<ResultVerified>> = MutableLiveData()
    /**
     * Posted by checkOtpVerificationSignupEmail; kept separate from the phone result so the two
     * checks do not overwrite each other.
     */
    var checkOTpEmailSignup: MutableLiveData<ServerResponse<ResultVerified>> = MutableLiveData()
    /**
     * Posted by checkOtpVerificationEmail when the logged-in user's email code is accepted.
     */
    var checkOTpEmail: MutableLiveData<Common> = MutableLiveData()


    /**
     * Signs in with email and password, sending {email, password, distributorId} as JSON. On
     * status 1 the session is rebuilt in SharedPreferenceManager, and userResults and adminUser
     * are set before onSuccess("login", message) runs. A non-1 status forwards the server message
     * to onError. A network failure or empty body reports contentString instead.
     */
    fun login(email: String, password: String) {
        // Set to true before the connectivity check, so the global flag changes even when the
        // device is offline and no request is sent.
        LOGINAPI = true
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()
            requestObject.addProperty("email", email)
            requestObject.addProperty("password", password)
            requestObject.addProperty("distributorId", DISTRIBUTORID)
            // Runs only after the connectivity check passes; each callback path below starts by
            // hiding the progress bar again.
            apiCall.onStartCall()
            ApiLogin.getInstance().login(requestObject)
                .enqueue(object : Callback<LoginModel> {
                    // Transport failure such as no route or a timeout; the throwable is dropped
                    // and the listener gets the generic text.
                    override fun onFailure(call: Call<LoginModel>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("login", contentString!!)
                        }
                    }

                    // Retrofit on Android delivers this callback on the main thread, which is why
                    // LiveData.value can be assigned directly below.
                    override fun onResponse(call: Call<LoginModel>, response: Response<LoginModel>) {

                        UtilsJva.HideProgressBar()

                        // body() is null for any non-2xx reply, so an HTTP error lands in the else
                        // branch and reports contentString rather than a server message.
                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            // An exception anywhere in this block, such as a missing nested object
                            // in the result, is only printed. The listener then gets neither
                            // onSuccess nor onError for this login.
                            try {
                                val resModel = response.body()!!

                                if (resModel.status == 1) {

                                    // Read before any write below, so it still holds the id of the
                                    // previous session on this device, or the empty default on
                                    // first use.
                                    var oldUserId:String ? = SharedPreferenceManager.read("usersid","")

                                    // A different user logged in: drop the cached data of the previous one
                                    if (!TextUtils.equals(resModel.result.user.id,oldUserId)){
                                        // The wipe has to come before the writes that follow; done
                                        // after them, clearAll would erase the new session too.
                                        // When the id matches, earlier keys such as fcmId and
                                        // language are kept.
                                        MotwiRommDatabase.getDatabase(getApplication()).clearAllTables()
                                        SharedPreferenceManager.clearAll()
                                    }

                                    // Two different ids are stored. usersid receives user.id,
                                    // while motwiId and userId both receive adminUser.id.
                                    // sendToken, editProfile and the delete calls read usersid;
                                    // checkOtpVerification, checkOtpVerificationEmail and
                                    // editPassword read userId. Swapping the keys would send the
                                    // wrong id. The token is stored both under the token key and
                                    // through SharedPreferenceManager.token.
                                    SharedPreferenceManager.write("token", resModel.result.token)
                                    SharedPreferenceManager.write("usersid", resModel.result.user.id)
                                    SharedPreferenceManager.write("countryId", resModel.result.user.contactCountry.id.toString())
                                    SharedPreferenceManager.write("userCountryId", resModel.result.user.countryId.id.toString())
                                    SharedPreferenceManager.write("contryCode", resModel.result.user.contactCountry.phonecode.toString())
                                    SharedPreferenceManager.write("iso", resModel.result.user.contactCountry.iso)
                                    SharedPreferenceManager.write("countryName", resModel.result.user.countryId.nicename)
                                    SharedPreferenceManager.token(resModel.result.token)
                                    SharedPreferenceManager.write("fname", resModel.result.user.fname)
                                    SharedPreferenceManager.write("lname", resModel.result.user.lname)
                                    // fullname is written with the first name only; editProfile
                                    // later sends this stored value as the name part.
                                    SharedPreferenceManager.write("fullname", resModel.result.user.fname)
                                    // The plan id comes from the contact country, not from the
                                    // user's own country record.
                                    SharedPreferenceManager.write("planId", resModel.result.user.contactCountry.stripePlanId)
                                    SharedPreferenceManager.write("contact", resModel.result.user.contact)
                                    SharedPreferenceManager.write("motwiId", resModel.result.user.adminUser.id)
                                    SharedPreferenceManager.write("email", resModel.result.user.adminUser.email)
                                    SharedPreferenceManager.write("userId", resModel.result.user.adminUser.id)
                                    SharedPreferenceManager.write("about", resModel.result.user.about)
                                    SharedPreferenceManager.write("profileImage", resModel.result.user.adminUser.fileUrl)
                                    // Only a salted digest is kept, for the change-password screen's check of
                                    // the current password.
                                    SharedPreferenceManager.write("passwordHash", UtilsJva.passwordDigest(resModel.result.user.adminUser.id, password))
                                    // Removes any plain value under the password key, so only the
                                    // digest written just above remains.
                                    SharedPreferenceManager.clear("password")
                                    // Data first, notification second: observers have the result
                                    // by the time the listener's onSuccess runs.
                                    userResults.value = resModel.result
                                    adminUser.value = resModel.result.user.adminUser
                                    apiCall.onSuccess("login", resModel.message)
                                } else {
                                    apiCall.onError("login", resModel.message)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            if (contentString != null) {
                                apiCall.onError("login", contentString!!)
                            }
                        }
                    }

                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("login", noInternetError)
        }

    }


    /**
     * Public entry for account creation; every argument is passed unchanged to loadUsers, which
     * builds and sends the request.
     */
    fun signUp(
        fName: String, countryId: String, contact: String, username: String, email: String,
        password: String,contactCountryId : String,
        emailVerifiedId: Int, phoneVerifiedId: Int
    ) {
        loadUsers(fName,countryId,contact,username,email,password,contactCountryId,emailVerifiedId,phoneVerifiedId)
    }

    /**
     * Builds the nested signup body. fname, emailVerifiedUserId and phoneVerifiedUserId sit at the
     * top level. countryId and contactCountry are {id} objects, the contact number is a plain
     * field, adminUser holds {email, password} and distributor holds {id: DISTRIBUTORID}. The
     * result is reported under tag Signup.
     */
    private fun loadUsers(
        fName: String,
        countryId: String,
        contact: String,
        username: String,
        email: String,
        password: String,
        contactCountryId: String,
        emailVerifiedId: Int,
        phoneVerifiedId: Int
    ) {
        if (Utils.isNetworkConnected(getApplication())) {

            // The ids are added as JSON strings because the parameters are Strings. For example,
            // countryId "105" becomes "countryId":{"id":"105"}.
            val countryId1 = JsonObject()
            val contactCountryId1 = JsonObject()
            countryId1.addProperty("id", countryId)
            contactCountryId1.addProperty("id", contactCountryId)

            val adminUser = JsonObject()
            val distributor = JsonObject()
            adminUser.addProperty("email", email)
            adminUser.addProperty("password", password)
            distributor.addProperty("id", DISTRIBUTORID)
            val requestObject = JsonObject()
            requestObject.addProperty("fname", fName)
            requestObject.addProperty("emailVerifiedUserId", emailVerifiedId)
            requestObject.addProperty("phoneVerifiedUserId", phoneVerifiedId)
            requestObject.add("countryId", countryId1)
            requestObject.add("contactCountry", contactCountryId1)
            requestObject.addProperty("contact", contact)
            requestObject.add("adminUser", adminUser)
            requestObject.add("distributor", distributor);
            // Starts the progress UI only after the body is complete and the device is online; the
            // offline branch reports without ever starting it.
            apiCall.onStartCall()
            ApiLogin.getInstance().postUserData(requestObject)
                .enqueue(object : Callback<SignupModel> {
                    override fun onFailure(call: Call<SignupModel?>?, t: Throwable?) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("Signup", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<SignupModel?>?,
                        response: Response<SignupModel?>?
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response?.body())
                        if (response?.body() != null) {
                            try {
                                val resModel = response.body()!!

                                // Unlike login, success here does not compare with a previously
                                // stored user or clear the database. The token is stored only
                                // through SharedPreferenceManager.token, not under the token key,
                                // and no planId or password digest is written.
                                if (resModel.status == 1) {
                                    // Signup's model ids are converted with toString before
                                    // storing, so every id key holds text just as login leaves it.
                                    SharedPreferenceManager.write(
                                        "usersid",
                                        resModel.result.user.id.toString()
                                    )
                                    SharedPreferenceManager.write(
                                        "motwiId",
                                        resModel.result.user.adminUser.id.toString()
                                    )
                                    SharedPreferenceManager.write(
                                        "countryId",
                                        resModel.result.user.contactCountry.id.toString()
                                    )
                                    SharedPreferenceManager.write(
                                        "userCountryId",
                                        resModel.result.user.countryId.id.toString()
                                    )
                                    SharedPreferenceManager.write(
                                        "contryCode",
                                        resModel.result.user.contactCountry.phonecode.toString()
                                    )
                                    SharedPreferenceManager.write(
                                        "iso",
                                        resModel.result.user.contactCountry.iso
                                    )
                                    SharedPreferenceManager.write(
                                        "countryName",
                                        resModel.result.user.countryId.nicename
                                    )
                                    SharedPreferenceManager.token(resModel.result.token)
                                    SharedPreferenceManager.write(
                                        "fname",
                                        resModel.result.user.fname
                                    )
                                    SharedPreferenceManager.write(
                                        "lname",
                                        resModel.result.user.lname
                                    )
                                    SharedPreferenceManager.write(
                                        "fullname",
                                        resModel.result.user.fname
                                    )
                                    SharedPreferenceManager.write(
                                        "contact",
                                        resModel.result.user.contact
                                    )
                                    SharedPreferenceManager.write(
                                        "email",
                                        resModel.result.user.adminUser.email
                                    )
                                    SharedPreferenceManager.write(
                                        "userId",
                                        resModel.result.user.adminUser.id.toString()
                                    )
                                    SharedPreferenceManager.write(
                                        "about",
                                        resModel.result.user.about
                                    )
                                    SharedPreferenceManager.write(
                                        "profileImage",
                                        resModel.result.user.adminUser.fileUrl
                                    )

                                    // Observers of users run before apiCall.onSuccess, the same
                                    // order login uses.
                                    users.value = resModel.result
                                    apiCall.onSuccess("Signup", resModel.message)

                                } else {
                                    apiCall.onError("Signup", resModel.message)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            // A missing body, which includes any non-2xx reply, reports
                            // response.message(), the HTTP status reason phrase, instead of the
                            // generic text used on the other paths.
                            UtilsJva.HideProgressBar()
                            apiCall.onError(
                                "Signup",
                                response?.message().toString()
                            )
                        }
                    }

                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("Signup", noInternetError)
        }
    }

    /**
     * Sends a profile change as multipart form parts. The parts are userId from usersid, the name
     * taken from the stored fullname rather than a parameter, the mobile number, contact country,
     * user country, email and DISTRIBUTORID. Without a stored usersid the progress bar is hidden
     * and contentString is reported under EditProfile, and no request is made.
     */
    fun editProfile(
        mobileNo: String,
        contactCountry: String,
        email: String,
        userCountryId: String
    ) {
        // Connectivity is checked first, so an offline device reports noInternetError even when no
        // user is stored.
        if (Utils.isNetworkConnected(getApplication())) {

            if (!SharedPreferenceManager.read("usersid", "").equals("")) {

                val userId = SharedPreferenceManager.read("usersid", "").toString()

                // Each value becomes a text part typed multipart/form-data. All parts share the
                // RequestBody type, so a swapped argument below still compiles; the order must
                // match changeUserDetails' parameter list exactly.
                val userIdBody: RequestBody = RequestBody.create(okhttp3.MultipartBody.FORM, userId)
                val nameBody: RequestBody = RequestBody.create(
                    okhttp3.MultipartBody.FORM,
                    SharedPreferenceManager.read("fullname", "").toString()
                )
                val userCountryBody: RequestBody =
                    RequestBody.create(okhttp3.MultipartBody.FORM, userCountryId)
                val contactCountryBody: RequestBody =
                    RequestBody.create(okhttp3.MultipartBody.FORM, contactCountry)
                val mobileNoBody: RequestBody =
                    RequestBody.create(okhttp3.MultipartBody.FORM, mobileNo)
                val emailBody: RequestBody = RequestBody.create(okhttp3.MultipartBody.FORM, email)
                val distributorIdBody = RequestBody.create(
                    okhttp3.MultipartBody.FORM,
                    DISTRIBUTORID.toString()
                )

                apiCall.onStartCall()

                // Two of the nine arguments are passed as null; the seven built parts fill the
                // remaining positions in the order shown.
                ApiUtils.getInstance().changeUserDetails(
                    null,
                    userIdBody,
                    mobileNoBody,
                    nameBody,
                    contactCountryBody,
                    userCountryBody,
                    emailBody,
                    null,
                    distributorIdBody
                )
                    .enqueue(object : Callback<UserDetilas> {
                        override fun onFailure(call: Call<UserDetilas?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("EditProfile", contentString!!)
                            }
                        }

                        override fun onResponse(
                            call: Call<UserDetilas?>,
                            response: Response<UserDetilas?>
                        ) {
                            // Runs before the body check, so the progress bar is hidden whichever
                            // branch follows.
                            UtilsJva.HideProgressBar()

                            Log.d("response", "" + response?.body())
                            if (response?.body() != null) {
                                try {
                                    val resModel = response.body()!!

                                    // On success the profile keys are overwritten from the
                                    // server's copy, so stored values reflect what the server
                                    // saved rather than what was typed. fullname again receives
                                    // only fname.
                                    if (resModel.status == 1) {
                                        SharedPreferenceManager.write(
                                            "fullname",
                                            resModel.result.fname
                                        )
                                        SharedPreferenceManager.write(
                                            "fname",
                                            resModel.result.fname
                                        )
                                        SharedPreferenceManager.write(
                                            "lname",
                                            resModel.result.lname
                                        )
                                        SharedPreferenceManager.write(
                                            "contact",
                                            resModel.result.contact
                                        )
                                        // countryId and contryCode follow the contact country,
                                        // while userCountryId follows the user's country, matching
                                        // how login fills the same keys.
                                        SharedPreferenceManager.write(
                                            "countryId",
                                            resModel.result.contactCountry.id.toString()
                                        )
                                        SharedPreferenceManager.write(
                                            "contryCode",
                                            resModel.result.contactCountry.phonecode.toString()
                                        )
                                        SharedPreferenceManager.write(
                                            "email",
                                            resModel.result.adminUser.email
                                        )
                                        SharedPreferenceManager.write(
                                            "userCountryId",
                                            resModel.result.countryId.id.toString()
                                        )


                                        // Sends the updated name and email to Intercom, with
                                        // custom attributes user_id (the result's id),
                                        // distributor_id and source "android". This happens before
                                        // onSuccess, so the update is issued even if the listener
                                        // leaves the screen.
                                        val user =
                                            UserAttributes.Builder()
                                                .withName(resModel.result.fname)
                                                .withEmail(resModel.result.adminUser.email)
                                                .withCustomAttribute(
                                                    "user_id",
                                                    resModel.result.id
                                                )
                                                .withCustomAttribute(
                                                    "distributor_id",
                                                    DISTRIBUTORID
                                                )
                                                .withCustomAttribute(
                                                    "source",
                                                    "android"
                                                )
                                                .build()
                                        Intercom.client().updateUser(user)


                                        apiCall.onSuccess("EditProfile", resModel.message)

                                    } else {
                                        apiCall.onError("EditProfile", resModel.message)
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                if (contentString != null) {
                                    apiCall.onError("EditProfile", contentString!!)
                                }
                            }
                        }

                    })
            } else {
                // No stored usersid: nothing was started, but the progress bar is hidden anyway
                // and the generic error is shown.
                UtilsJva.HideProgressBar()
                if (contentString != null) {
                    apiCall.onError("EditProfile", contentString!!)
                }
            }

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("EditProfile", noInternetError)
        }

    }


    /**
     * Reads MSG_GENERAL_ERROR from the application's resources. It runs during construction to
     * fill contentString, so it must not use any field declared after that one.
     */
    fun getSomeString(): String? {

        return getApplication<Application>().resources.getString(R.string.MSG_GENERAL_ERROR)
    }

    /**
     * Fetches the Firebase instance-id token asynchronously and passes it to sendToken from the
     * completion listener. A failed task is logged and nothing is sent.
     */
    fun getToken() {
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener{ task ->
                if (!task.isSuccessful){
                    Log.w("FcmToken", "getInstanceId failed", task.exception)
                    return@addOnCompleteListener
                }
               // If the task succeeds with a null result, the safe call yields null and toString
               // turns it into the text "null", which sendToken would then upload.
               var token = task.result?.token.toString()

                Log.d("FcmToken", token)
                sendToken(token)
            }
    }

    /**
     * Registers the push token with the server. The body is {id?, type: "Android", language,
     * fcmToken, distributorId, user: {id}}. No progress UI or apiCall notification is involved;
     * the reply is only logged, and nothing from it is stored here.
     */
    private fun sendToken(fcmToken: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("usersid", "").equals("")) {

                // A stored fcmId is sent as "id" so the server receives the earlier registration's
                // id. Without one the field is left out entirely.
                var fcmId: String = SharedPreferenceManager.read("fcmId", "").toString()
                val userId = SharedPreferenceManager.read("usersid", "").toString()
                val requestJson = JsonObject()
                val jsUser = JsonObject()
                // Both fcmId and usersid go through toInt, so they must be plain decimal digits.
                // Anything else throws NumberFormatException out of the Firebase completion
                // listener.
                if(!fcmId.equals("")) {
                    requestJson.addProperty("id", fcmId.toInt())
                }
                requestJson.addProperty("type", "Android")
                // Maps the stored language to a code: null, empty or "english" give "en",
                // "italian" gives "it", and any other value gives "es". For example, a stored
                // "french" is sent as "es". The null test after equals is still reached because
                // Kotlin's equals on a nullable String returns false for null instead of throwing.
                val language = SharedPreferenceManager.read("language", "")
                if (language.equals("") || language == null) {
                    requestJson.addProperty("language", "en")
                } else if (language.equals("english")) {
                    requestJson.addProperty("language", "en")
                } else if (language.equals("italian")) {
                    requestJson.addProperty("language", "it")
                } else {
                    requestJson.addProperty("language", "es")
                }

                requestJson.addProperty("fcmToken", fcmToken)
                jsUser.addProperty("id", userId.toInt())
                requestJson.addProperty("distributorId", DISTRIBUTORID)
                requestJson.add("user", jsUser)

                Log.d("requestObject", "" + requestJson)

                // Fire-and-forget upload; a failure is only logged, and nothing retries it from
                // here.
                ApiUtils.getInstance()
                    .postFcmToken(requestJson)
                    .enqueue(object : Callback<FcmModel> {
                        override fun onResponse(call: Call<FcmModel>, response: Response<FcmModel>) {
                            Log.d("FCM", "" + response.body())
                        }

                        override fun onFailure(call: Call<FcmModel>, t: Throwable) {
                            Log.d("FCM", "" + t.message)
                        }
                    })

            } else {
                Log.d("FCM", "user id not available")
            }

        } else {
            Log.d("FCM", "No internet  available!")
        }
    }
    /**
     * Downloads the custom device models for DISTRIBUTORID and replaces the cached copies in Room.
     * It needs a stored usersid and reports under tag getMdl.
     */
    fun getCustomDeviceModels(){
        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("usersid", "").equals("")) {
                apiCall.onStartCall()

                ApiUtils.getInstance()
                    .customDeviceModels(DISTRIBUTORID.toString())
                    .enqueue(object : Callback<CustomDeviceResponse>{
                        override fun onFailure(call: Call<CustomDeviceResponse>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("getMdl", contentString!!)
                            }
                        }
                        override fun onResponse(
                            call: Call<CustomDeviceResponse>,
                            response: Response<CustomDeviceResponse>
                        ) {
                            UtilsJva.HideProgressBar()

                            Log.d("response", "" + response.body())
                            // Only a 2xx reply has a body; HTTP errors fall to the else branch and
                            // the generic message.
                            if (response.body() != null) {
                                try {
                                    val resModel = response.body()!!

                                    if (resModel.status == 1) {
                                        // The Room work runs on a new single-thread executor
                                        // because Room rejects main-thread queries unless
                                        // configured otherwise. Delete followed by insert leaves
                                        // the table holding exactly the server's list. If
                                        // MotwiDao() returns null, the safe calls skip silently.
                                        val executorService: ExecutorService = Executors.newSingleThreadExecutor()
                                        executorService.execute {
                                            MotwiRommDatabase.getDatabase(getApplication()).MotwiDao()
                                                ?.deleteCustomModels()

                                            MotwiRommDatabase.getDatabase(getApplication()).MotwiDao()
                                                ?.insertCustomModels(resModel.result)

                                            // The table is read back only to log its contents;
                                            // nothing else uses this value.
                                            val allCustomModels = MotwiRommDatabase.getDatabase(getApplication()).MotwiDao()?.getAllCustomModels()
                                            Log.e("TOTaL ALL", allCustomModels.toString()+"<<"+allCustomModels)
                                        }
                                        // shutdown lets the queued task finish and then ends the
                                        // thread, but it does not wait. onSuccess below can
                                        // therefore reach the listener before the rows are
                                        // written.
                                        executorService.shutdown()
                                        apiCall.onSuccess("getMdl", resModel.message)
                                    } else {
                                        apiCall.onError("getMdl", resModel.message)
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                if (contentString != null) {
                                    apiCall.onError("getMdl", contentString!!)
                                }
                            }
                        }

                    })
            }else {
                // No stored usersid: the request is skipped and the generic error is reported
                // under getMdl.
                UtilsJva.HideProgressBar()
                if (contentString != null) {
                    apiCall.onError("getMdl", contentString!!)
                }
            }
        }else{
            UtilsJva.HideProgressBar()
            apiCall.onError("getMdl", noInternetError)
        }
    }

    /**
     * Loads the devices assigned to the current account. The raw JSON is read as text and parsed
     * with Gson here instead of by a Retrofit converter, so the same text can also be stored.
     * Paths that end in an error hide the indicator with HideProgressBarFetching, not
     * HideProgressBar.
     */
    fun loaddeviceList() {
        if (Utils.isNetworkConnected(getApplication())) {
            // The progress UI starts only when the global ISDEVICEELOADING flag is true, but the
            // request is sent either way.
            if(ISDEVICEELOADING) {
                apiCall.onStartCall()
            }
            ApiUtils.getInstance().getAssigneddevicesMBP()
                .enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        UtilsJva.HideProgressBarFetching()
                        if (contentString != null) {
                            apiCall.onError("assigneddevices", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>, response: Response<ResponseBody>
                    ) {
                        Log.e("Login_model", "step 1")
                        // ResponseBody.string() consumes the stream, so it is read once into s and
                        // both the stored copy and the parse reuse it. The text is saved under
                        // imeiList before isSuccessful or status is checked. Any 2xx body, even
                        // one with status 0, therefore replaces the stored copy, while a non-2xx
                        // reply has no body and leaves it as it was.
                        val s = response.body()?.string()
                        if (s != null) {
                            SharedPreferenceManager.write("imeiList", s)
                        }

                        Log.d("Response  : ", s.toString())
                        if (response.isSuccessful) {
                            try {
                                val gson = Gson()
                                var assigneddeviceResponse =
                                    gson.fromJson(s, AssignedDevice::class.java)
                                // status is tested for null first because Gson leaves missing
                                // fields null. For example, status 1 with three devices posts the
                                // list, and status 1 with an empty array sets null.
                                if (assigneddeviceResponse.status != null && assigneddeviceResponse.status == 1) {
                                    if (assigneddeviceResponse.result!!.devices.size > 0) {
                                        // postValue hands the list over on a later main-thread
                                        // pass, while value = null takes effect at once. Both are
                                        // allowed here because the callback runs on the main
                                        // thread.
                                        assignedDeviceslist?.postValue(assigneddeviceResponse.result!!.devices)
                                    }else{
                                        assignedDeviceslist.value = null
                                    }
                                    // message!! throws if the server omits the message; the catch
                                    // below then hides the fetching indicator but reports nothing
                                    // to the listener.
                                    apiCall.onSuccess("assigneddevices", assigneddeviceResponse.message!!)
                                } else {
                                    UtilsJva.HideProgressBarFetching()
                                    apiCall.onError("assigneddevices", assigneddeviceResponse.message!!)
                                }

                            } catch (e: Exception) {
                                // Parse errors, missing result or message fields and the !! checks
                                // all end here: the indicator is hidden and the error is logged,
                                // with no onError call.
                                e.printStackTrace()
                                Log.e("error", e.message + "error:  " + e.localizedMessage)
                                UtilsJva.HideProgressBarFetching()
                            }
                        } else {
                            // A non-2xx reply hides the fetching indicator and reports the generic
                            // text under assigneddevices.
                            UtilsJva.HideProgressBarFetching()
                            if (contentString != null) {
                                apiCall.onError("assigneddevices", contentString!!)
                            }
                        }
                    }
                })
        } else {
            UtilsJva.HideProgressBarFetching()
            apiCall.onError("assigneddevices", noInternetError)
        }
    }

    /**
     * Asks ApiLogin, the client also used by login and signup, to send a code to an email address
     * or phone number together with its country id. All three values go as multipart text parts;
     * DISTRIBUTORID is turned into text first. On status 1 the result goes into otpResult and
     * onSuccess fires with tag otpRequest.
     */
    fun sendOtp(emailORNumber: String, countryId: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()

            // These locals shadow the parameters of the same name, so from here on emailORNumber
            // and countryId refer to the parts, not the strings.
            val emailORNumber = RequestBody.create(MultipartBody.FORM, emailORNumber)
            val countryId = RequestBody.create(MultipartBody.FORM, countryId)
            val distributorId = RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())


            apiCall.onStartCall()
            Log.d("requestObject", "" + requestObject)

            ApiLogin.getInstance().sendOTPRequestWithPhone(emailORNumber, countryId, distributorId)
                .enqueue(object : Callback<GetOtpModel> {
                    override fun onFailure(call: Call<GetOtpModel?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("otpRequest", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<GetOtpModel?>,
                        response: Response<GetOtpModel?>
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val resModel = response.body()!!
                                // Only status 1 counts as success; any other status forwards the
                                // server's message, which the listener shows under the same
                                // otpRequest tag.
                                if (resModel.status == 1) {
                                    otpResult.value = resModel.result
                                    apiCall.onSuccess("otpRequest", resModel.message)
                                } else {
                                    apiCall.onError("otpRequest", resModel.message)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("otpRequest", contentString!!)
                            }
                        }
                    }

                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("otpRequest", noInternetError)
        }
    }


    /**
     * Same as sendOtp, but the request goes through ApiUtils and carries a fourth part with the
     * stored usersid. When no user is stored, that part holds whatever the empty-default read
     * returns; it is not left out.
     */
    fun sendOtpSignup(emailORNumber: String, countryId: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()

            val emailORNumber = RequestBody.create(MultipartBody.FORM, emailORNumber)
            val countryId = RequestBody.create(MultipartBody.FORM, countryId)
            val distributorId = RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())
            // usersid is read at call time, so the part always carries the current session's id.
            val userId = RequestBody.create(MultipartBody.FORM, SharedPreferenceManager.read("usersid","").toString())


            apiCall.onStartCall()
            Log.d("requestObject", "" + requestObject)

            ApiUtils.getInstance().sendOTPRequestWithPhoneSignup(emailORNumber, countryId, distributorId, userId)
                .enqueue(object : Callback<GetOtpModel> {
                    override fun onFailure(call: Call<GetOtpModel?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("otpRequest", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<GetOtpModel?>,
                        response: Response<GetOtpModel?>
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val resModel = response.body()!!
                                if (resModel.status == 1) {
                                    otpResult.value = resModel.result
                                    apiCall.onSuccess("otpRequest", resModel.message)
                                } else {
                                    apiCall.onError("otpRequest", resModel.message)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("otpRequest", contentString!!)
                            }
                        }
                    }

                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("otpRequest", noInternetError)
        }
    }


    /**
     * Phone-number change variant: same parts and client as sendOtpSignup, a different endpoint,
     * and tag otpRequestUpdate, which lets the listener tell an update code from a signup code.
     */
    fun sendOtpUpdatePhone(emailORNumber: String, countryId: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()

            val emailORNumber = RequestBody.create(MultipartBody.FORM, emailORNumber)
            val countryId = RequestBody.create(MultipartBody.FORM, countryId)
            val distributorId = RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())
            val userId = RequestBody.create(MultipartBody.FORM, SharedPreferenceManager.read("usersid","").toString())


            apiCall.onStartCall()
            Log.d("requestObject", "" + requestObject)

            // The reply fills the same otpResult as the other senders; only the tag differs.
            ApiUtils.getInstance().sendOTPRequestWithPhoneUpdate(emailORNumber, countryId, distributorId, userId)
                .enqueue(object : Callback<GetOtpModel> {
                    override fun onFailure(call: Call<GetOtpModel?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("otpRequestUpdate", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<GetOtpModel?>,
                        response: Response<GetOtpModel?>
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val resModel = response.body()!!
                                if (resModel.status == 1) {
                                    otpResult.value = resModel.result
                                    apiCall.onSuccess("otpRequestUpdate", resModel.message)
                                } else {
                                    apiCall.onError("otpRequestUpdate", resModel.message)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("otpRequestUpdate", contentString!!)
                            }
                        }
                    }

                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("otpRequestUpdate", noInternetError)
        }
    }

    /**
     * Same as sendOtpUpdatePhone plus the whatsappMessage flag, passed straight through as the
     * fifth argument. It shares the otpRequestUpdate tag, so the listener cannot tell the two
     * update paths apart by tag.
     */
    fun sendOtpUpdatePhoneWhtApp(emailORNumber: String, countryId: String,whatsappMessage:Boolean) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()

            val emailORNumber = RequestBody.create(MultipartBody.FORM, emailORNumber)
            val countryId = RequestBody.create(MultipartBody.FORM, countryId)
            val distributorId = RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())
            val userId = RequestBody.create(MultipartBody.FORM, SharedPreferenceManager.read("usersid","").toString())



            apiCall.onStartCall()
            Log.d("requestObject", "" + requestObject)

            ApiUtils.getInstance().sendOTPRequestWithWhatsAppPhoneUpdate(emailORNumber, countryId, distributorId, userId,whatsappMessage)
                .enqueue(object : Callback<GetOtpModel> {
                    override fun onFailure(call: Call<GetOtpModel?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("otpRequestUpdate", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<GetOtpModel?>,
                        response: Response<GetOtpModel?>
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val resModel = response.body()!!
                                if (resModel.status == 1) {
                                    otpResult.value = resModel.result
                                    apiCall.onSuccess("otpRequestUpdate", resModel.message)
                                } else {
                                    apiCall.onError("otpRequestUpdate", resModel.message)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("otpRequestUpdate", contentString!!)
                            }
                        }
                    }

                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("otpRequestUpdate", noInternetError)
        }

    }

    /**
     * Requests a phone code with no user id in the body, sending JSON {countryId as a number,
     * contact, distributorId, verificationType: "PHONE"}. Unlike the multipart senders,
     * onStartCall runs before the connectivity check, so when offline the start is immediately
     * followed by HideProgressBar and onError.
     */
    fun sendOtpSignupNew(emailORNumber: String, countryId: Int) {

        apiCall.onStartCall()
        if (Utils.isNetworkConnected(getApplication())) {
            val obj = JsonObject()
            obj.addProperty("countryId", countryId)
            obj.addProperty("contact", emailORNumber)
            obj.addProperty("distributorId", DISTRIBUTORID)
            obj.addProperty("verificationType", "PHONE")


            Log.d("requestObject", "" + obj)
            // The JSON variant targets sendOTPRequestWithPhoneSignupNew; the form-part variants
            // above use different endpoints.
            ApiUtils.getInstance().sendOTPRequestWithPhoneSignupNew(obj)
                .enqueue(object : Callback<GetOtpModel?> {
                    override fun onResponse(call: Call<GetOtpModel?>, response: Response<GetOtpModel?>) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val model = response.body()!!
                                if (model.status == 1) {
                                    otpResult.value = model.result
                                    apiCall.onSuccess("otpRequest", model.message)
                                } else {
                                    apiCall.onError("otpRequest", model.message)

                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("otpRequest", contentString!!)
                            }
                        }
                    }

                    override fun onFailure(call: Call<GetOtpModel?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("otpRequest", contentString!!)
                        }
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("otpRequest", noInternetError)
        }
    }

    /**
     * Uses the same endpoint as sendOtpSignupMBPEmail; the verificationType field tells the server
     * which kind of code is wanted. forWhatsApp goes as the boolean whatsappMessage, email as
     * reCaptchaEmail and mobileCode as reCaptchaResponseCode, next to the phone fields of
     * sendOtpSignupNew.
     */
    fun sendOtpSignupMBPMobile(contact: String, countryId: Int,forWhatsApp:Boolean,mobileCode:String,email: String) {

        apiCall.onStartCall()
        if (Utils.isNetworkConnected(getApplication())) {
            val obj = JsonObject()
            // countryId is an Int here, so it is sent as a JSON number, e.g. 105 rather than
            // "105".
            obj.addProperty("countryId", countryId)
            obj.addProperty("contact", contact)
            obj.addProperty("distributorId", DISTRIBUTORID)
            obj.addProperty("verificationType", "PHONE")
            obj.addProperty("whatsappMessage", forWhatsApp)
            obj.addProperty("reCaptchaEmail", email)
            obj.addProperty("reCaptchaResponseCode", mobileCode)


            Log.d("requestObject", "" + obj)
            ApiUtils.getInstance().sendOTPRequestWithPhoneSignupMBP(obj)
                .enqueue(object : Callback<GetOtpModel?> {
                    override fun onResponse(call: Call<GetOtpModel?>, response: Response<GetOtpModel?>) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val model = response.body()!!
                                if (model.status == 1) {
                                    otpResult.value = model.result
                                    apiCall.onSuccess("otpRequest", model.message)
                                } else {
                                    apiCall.onError("otpRequest", model.message)

                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("otpRequest", contentString!!)
                            }
                        }
                    }

                    override fun onFailure(call: Call<GetOtpModel?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("otpRequest", contentString!!)
                        }
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("otpRequest", noInternetError)
        }
    }
    /**
     * Email counterpart of sendOtpSignupMBPMobile: the address fills both email and
     * reCaptchaEmail, and mobileCode is sent as reCaptchaResponseCode. As in the mobile variant,
     * onStartCall precedes the connectivity check.
     */
    fun sendOtpSignupMBPEmail(emailORNumber: String,mobileCode: String) {

        apiCall.onStartCall()
        if (Utils.isNetworkConnected(getApplication())) {
            val obj = JsonObject()
            obj.addProperty("email", emailORNumber)
            obj.addProperty("distributorId", DISTRIBUTORID)
            obj.addProperty("verificationType", "EMAIL")
            Log.d("requestObject", "" + obj)
            // These two fields are added after the log call above, so the logged request shows
            // only email, distributorId and verificationType.
            obj.addProperty("reCaptchaEmail", emailORNumber)
            obj.addProperty("reCaptchaResponseCode", mobileCode)
            ApiUtils.getInstance().sendOTPRequestWithPhoneSignupMBP(obj)
                .enqueue(object : Callback<GetOtpModel?> {
                    override fun onResponse(call: Call<GetOtpModel?>, response: Response<GetOtpModel?>) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val model = response.body()!!
                                if (model.status == 1) {
                                    otpResult.value = model.result
                                    apiCall.onSuccess("otpRequest", model.message)
                                } else {
                                    apiCall.onError("otpRequest", model.message)

                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("otpRequest", contentString!!)
                            }
                        }
                    }

                    override fun onFailure(call: Call<GetOtpModel?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("otpRequest", contentString!!)
                        }
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("otpRequest", noInternetError)
        }
    }
    /**
     * Requests an account-deletion code by phone. Only the stored usersid is sent, converted to an
     * Int. The result goes into otpResult under tag otpRequest, the same tag as the signup and
     * login senders.
     */
    fun sendOtpDeletePhone() {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()

            val distributorId = DISTRIBUTORID
            val userId = SharedPreferenceManager.read("usersid","").toString()


            apiCall.onStartCall()
            Log.d("requestObject", "" + requestObject)

            // toInt throws NumberFormatException when usersid is empty or not numeric. That
            // happens after onStartCall, so this method must only be offered once a user is
            // stored.
            ApiUtils.getInstance().sendOTPDeleteWithPhone(userId!!.toInt())
                .enqueue(object : Callback<GetOtpModel> {
                    override fun onFailure(call: Call<GetOtpModel?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("otpRequest", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<GetOtpModel?>,
                        response: Response<GetOtpModel?>
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val resModel = response.body()!!
                                if (resModel.status == 1) {
                                    otpResult.value = resModel.result
                                    apiCall.onSuccess("otpRequest", resModel.message)
                                } else {
                                    apiCall.onError("otpRequest", resModel.message)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("otpRequest", contentString!!)
                            }
                        }
                    }

                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("otpRequest", noInternetError)
        }
    }

    /**
     * Email-only request through ApiLogin. The parts are the address and DISTRIBUTORID, with no
     * country or user id, so it works without a stored session.
     */
    fun sendOtpEmail(emailORNumber: String) {
        if (Utils.isNetworkConnected(getApplication())) {

            val emailORNumber = RequestBody.create(MultipartBody.FORM, emailORNumber)
            val distributorId = RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())


            apiCall.onStartCall()
            ApiLogin.getInstance().sendOTPRequestWithEmail(emailORNumber, distributorId)
                .enqueue(object : Callback<GetOtpModel> {
                    override fun onFailure(call: Call<GetOtpModel?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("otpRequest", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<GetOtpModel?>,
                        response: Response<GetOtpModel?>
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val resModel = response.body()!!
                                if (resModel.status == 1) {
                                    otpResult.value = resModel.result
                                    apiCall.onSuccess("otpRequest", resModel.message)
                                } else {
                                    apiCall.onError("otpRequest", resModel.message)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("otpRequest", contentString!!)
                            }
                        }
                    }

                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("otpRequest", noInternetError)
        }
    }

    /**
     * Sends the email code through sendOTPRequestWithEmailUpdate with the stored usersid and a
     * fixed false as fourth argument. The reply fills otpResult under tag otpRequest.
     */
    fun sendOtpEmailSignup(emailORNumber: String) {
        if (Utils.isNetworkConnected(getApplication())) {

            val emailORNumber = RequestBody.create(MultipartBody.FORM, emailORNumber)
            val distributorId = RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())
            val userId = RequestBody.create(MultipartBody.FORM, SharedPreferenceManager.read("usersid","").toString())


            apiCall.onStartCall()
            ApiUtils.getInstance().sendOTPRequestWithEmailUpdate(emailORNumber, distributorId,userId,false)
                .enqueue(object : Callback<GetOtpModel> {
                    override fun onFailure(call: Call<GetOtpModel?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("otpRequest", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<GetOtpModel?>,
                        response: Response<GetOtpModel?>
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val resModel = response.body()!!
                                if (resModel.status == 1) {
                                    otpResult.value = resModel.result
                                    apiCall.onSuccess("otpRequest", resModel.message)
                                } else {
                                    apiCall.onError("otpRequest", resModel.message)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("otpRequest", contentString!!)
                            }
                        }
                    }

                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("otpRequest", noInternetError)
        }
    }

    /**
     * Withdraws a pending deletion for the stored usersid. The outcome is reported only through
     * the cancelDeleteRequest callbacks; no LiveData is set.
     */
    fun cancelDeleteRequest() {
        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("usersid", "").equals("")) {
                val userId = SharedPreferenceManager.read("usersid", "")

                apiCall.onStartCall()
                // If the read returns null, onStartCall has already run, but no request is sent
                // and no callback follows.
                if (userId != null) {
                    ApiUtils.getInstance()
                        .cancelDeleteRequest(userId.toInt())
                        .enqueue(object : Callback<Common> {
                            override fun onFailure(call: Call<Common?>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                if (contentString != null) {
                                    apiCall.onError("cancelDeleteRequest", contentString!!)
                                }
                            }

                            override fun onResponse(
                                call: Call<Common?>,
                                response: Response<Common?>
                            ) {
                                UtilsJva.HideProgressBar()

                                Log.d("response", "" + response.body())
                                if (response.body() != null) {
                                    try {
                                        val resModel = response.body()!!
                                        // A status-1 reply carries nothing the ViewModel keeps;
                                        // the listener acts on the tag alone.
                                        if (resModel.status == 1) {
                                            apiCall.onSuccess("cancelDeleteRequest", resModel.message)
                                        } else {
                                            apiCall.onError("cancelDeleteRequest", resModel.message)
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    if (contentString != null) {
                                        apiCall.onError("cancelDeleteRequest", contentString!!)
                                    }
                                }
                            }

                        })
                }
            } else {
                UtilsJva.HideProgressBar()
                if (contentString != null) {
                    apiCall.onError("cancelDeleteRequest", contentString!!)
                }
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("cancelDeleteRequest", noInternetError)
        }
    }
    /**
     * Requests the deletion code by email. The address and DISTRIBUTORID go as parts and usersid
     * as an Int. The same toInt precondition as sendOtpDeletePhone applies, and the result lands
     * in otpResult under tag otpRequest.
     */
    fun sendOtpEmailDelete(emailORNumber: String) {
        if (Utils.isNetworkConnected(getApplication())) {

            val emailORNumber = RequestBody.create(MultipartBody.FORM, emailORNumber)
            val distributorId = RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())
            val userId = SharedPreferenceManager.read("usersid","").toString()


            apiCall.onStartCall()
            ApiUtils.getInstance().sendOTPDeleteWithEmailSignup(emailORNumber, distributorId,userId!!.toInt())
                .enqueue(object : Callback<GetOtpModel> {
                    override fun onFailure(call: Call<GetOtpModel?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("otpRequest", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<GetOtpModel?>,
                        response: Response<GetOtpModel?>
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val resModel = response.body()!!
                                if (resModel.status == 1) {
                                    otpResult.value = resModel.result
                                    apiCall.onSuccess("otpRequest", resModel.message)
                                } else {
                                    apiCall.onError("otpRequest", resModel.message)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("otpRequest", contentString!!)
                            }
                        }
                    }

                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("otpRequest", noInternetError)
        }
    }

    /**
     * Email counterpart of sendOtpSignupNew: JSON {email, distributorId, verificationType:
     * "EMAIL"}. Here onStartCall runs only after the connectivity check passes.
     */
    fun sendOtpEmailSignupNew(emailORNumber: String) {
        if (Utils.isNetworkConnected(getApplication())) {

            val obj = JsonObject()
            obj.addProperty("email", emailORNumber)
            obj.addProperty("distributorId", DISTRIBUTORID)
            obj.addProperty("verificationType", "EMAIL")

            apiCall.onStartCall()
            ApiUtils.getInstance().sendOTPRequestWithEmailSignupNew(obj)
                .enqueue(object : Callback<GetOtpModel> {
                    override fun onFailure(call: Call<GetOtpModel?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("otpRequest", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<GetOtpModel?>,
                        response: Response<GetOtpModel?>
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val resModel = response.body()!!
                                if (resModel.status == 1) {
                                    otpResult.value = resModel.result
                                    apiCall.onSuccess("otpRequest", resModel.message)
                                } else {
                                    apiCall.onError("otpRequest", resModel.message)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("otpRequest", contentString!!)
                            }
                        }
                    }

                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("otpRequest", noInternetError)
        }
    }

    /**
     * Verifies a phone code for the logged-in user. It keys on userId, the admin-user id written
     * by login and signup, not on usersid. The code, that id and DISTRIBUTORID go as form parts to
     * ApiLogin.verifyOtpPhone; on status 1 the whole Common reply is posted to checkOTpPhone.
     */
    fun checkOtpVerification(oTpCode: String) {

        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("userId", "").equals("")) {
                val savedUserId = SharedPreferenceManager.read("userId", "")
                val requestObject = JsonObject()
                val oTpCode = RequestBody.create(MultipartBody.FORM, oTpCode)
                // The let guards a null read. With no id, onStartCall has already run below, but
                // no request follows and no callback arrives.
                val userId = savedUserId?.let { RequestBody.create(MultipartBody.FORM, it) }
                val distributorId =
                    RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())

                apiCall.onStartCall()
                Log.d("checkOtp", "" + savedUserId.toString())

                if (userId != null) {
                    ApiLogin.getInstance().verifyOtpPhone(userId, oTpCode, distributorId)
                        .enqueue(object : Callback<Common> {
                            override fun onFailure(call: Call<Common?>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                if (contentString != null) {
                                    apiCall.onError("checkOtp", contentString!!)
                                }
                            }

                            override fun onResponse(
                                call: Call<Common?>,
                                response: Response<Common?>
                            ) {
                                UtilsJva.HideProgressBar()

                                Log.d("response", "" + response.body())
                                if (response.body() != null) {
                                    try {
                                        val resModel = response.body()!!
                                        if (resModel.status == 1) {
                                            // postValue runs observers on a later pass, after
                                            // onSuccess("checkOtp") below has already returned.
                                            checkOTpPhone.postValue(resModel)
                                            apiCall.onSuccess("checkOtp", resModel.message)
                                        } else {
                                            apiCall.onError("checkOtp", resModel.message)
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    if (contentString != null) {
                                        apiCall.onError("checkOtp", contentString!!)
                                    }
                                }
                            }

                        })
                }

            } else {
                UtilsJva.HideProgressBar()
                if (contentString != null) {
                    apiCall.onError("checkOtp", contentString!!)
                }
            }

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("checkOtp", noInternetError)
        }
    }

    /**
     * Confirms account deletion with the code the user entered. Both the stored usersid and the
     * code go through toInt, so the code must be all digits and leading zeros are dropped: "0123"
     * is sent as 123. A non-numeric code throws NumberFormatException after onStartCall. The
     * offline and no-user branches report under checkOtp, while the request paths use
     * DeleteAccount, so a listener has to handle both tags.
     */
    fun checkOtpVerificationDelete(oTpCode: String) {

        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("usersid", "").equals("")) {
                val userId = SharedPreferenceManager.read("usersid", "")
                apiCall.onStartCall()
                Log.d("DeleteAccount", "" + oTpCode)

                if (userId != null) {
                    // With the safe call, a null Call from deleteAccount sends nothing and
                    // produces no callback.
                    ApiUtils.getInstance().deleteAccount(userId!!.toInt(),oTpCode.toInt())?.enqueue(object : Callback<DeleteAccount> {
                            override fun onFailure(call: Call<DeleteAccount?>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                if (contentString != null) {
                                    apiCall.onError("DeleteAccount", contentString!!)
                                }
                            }

                            override fun onResponse(
                                call: Call<DeleteAccount?>,
                                response: Response<DeleteAccount?>
                            ) {
                                UtilsJva.HideProgressBar()

                                Log.d("response", "" + response.body())
                                if (response.body() != null) {
                                    try {
                                        val resModel = response.body()!!
                                        if (resModel.status == 1) {
                                            // The full DeleteAccount reply is kept for observers;
                                            // the listener only receives the message text.
                                            deleteAccountInfo.postValue(resModel)
                                            apiCall.onSuccess("DeleteAccount", resModel.message)
                                        } else {
                                            apiCall.onError("DeleteAccount", resModel.message)
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    if (contentString != null) {
                                        apiCall.onError("DeleteAccount", contentString!!)
                                    }
                                }
                            }

                        })
                }

            } else {
                UtilsJva.HideProgressBar()
                if (contentString != null) {
                    apiCall.onError("checkOtp", contentString!!)
                }
            }

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("checkOtp", noInternetError)
        }
    }

    /**
     * Checks a phone code before an account exists, sending JSON {countryId, contact,
     * distributorId, verificationType: "PHONE", userVerificationToken: code}. The reply is a
     * ServerResponse<ResultVerified>, posted whole to checkOTpPhoneSignup. When offline it reports
     * contentString, not noInternetError.
     */
    fun checkOtpVerificationSignup(oTpCode: String, countryId: Int,contact:String) {


        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()

            requestObject.addProperty("countryId", countryId)
            requestObject.addProperty("contact", contact)
            requestObject.addProperty("distributorId", DISTRIBUTORID)
            requestObject.addProperty("verificationType", "PHONE")
            requestObject.addProperty("userVerificationToken", oTpCode)

            apiCall.onStartCall()
            Log.d("req", "" + requestObject.toString())

                    ApiLogin.getInstance().verifyOtpPhoneSignup(requestObject)
                        .enqueue(object : Callback<ServerResponse<ResultVerified>> {
                            override fun onFailure(call: Call<ServerResponse<ResultVerified>?>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                if (contentString != null) {
                                    apiCall.onError("checkOtp", contentString!!)
                                }
                            }

                            override fun onResponse(
                                call: Call<ServerResponse<ResultVerified>?>,
                                response: Response<ServerResponse<ResultVerified>?>
                            ) {
                                UtilsJva.HideProgressBar()

                                Log.d("response", "" + response.body())
                                if (response.body() != null) {
                                    try {
                                        val resModel = response.body()!!
                                        Log.d("onSuccess", "typeeeebefor1")
                                        // The null test lets a reply without a status fall through
                                        // to onError. message.toString() turns a missing message
                                        // into the text "null" on either branch.
                                        if (resModel.status != null&&resModel.status == 1) {
                                            Log.d("onSuccess", "typeeee")
                                            checkOTpPhoneSignup.postValue(resModel)
                                            apiCall.onSuccess("checkOtp", resModel.message.toString())
                                        } else {
                                            Log.d("onSuccess", "typeeee")
                                            apiCall.onError("checkOtp", resModel.message.toString())
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    if (contentString != null) {
                                        apiCall.onError("checkOtp", contentString!!)
                                    }
                                }
                            }

                        })


        } else {
            UtilsJva.HideProgressBar()
            if (contentString != null) {
                apiCall.onError("checkOtp", contentString!!)
            }
        }
    }

    /**
     * Uses the same verifyOtpPhoneSignup endpoint as the phone check, with verificationType
     * "EMAIL" and an email field in place of countryId and contact. Success goes to
     * checkOTpEmailSignup, so phone and email results stay in separate LiveData.
     */
    fun checkOtpVerificationSignupEmail(oTpCode: String, email:String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()

            requestObject.addProperty("email", email)
            requestObject.addProperty("distributorId", DISTRIBUTORID)
            requestObject.addProperty("verificationType", "EMAIL")
            requestObject.addProperty("userVerificationToken", oTpCode)

            apiCall.onStartCall()
            Log.d("req", "" + requestObject.toString())

            ApiLogin.getInstance().verifyOtpPhoneSignup(requestObject)
                .enqueue(object : Callback<ServerResponse<ResultVerified>> {
                    override fun onFailure(call: Call<ServerResponse<ResultVerified>?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("checkOtp", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<ServerResponse<ResultVerified>?>,
                        response: Response<ServerResponse<ResultVerified>?>
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val resModel = response.body()!!

                                // Same status rule as the phone check: only a present status equal
                                // to 1 counts, and the rest go to onError with the message as
                                // text.
                                if (resModel.status != null&&resModel.status == 1) {
                                    checkOTpEmailSignup.postValue(resModel)
                                    apiCall.onSuccess("checkOtp", resModel.message.toString())
                                } else {
                                    apiCall.onError("checkOtp", resModel.message.toString())
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            if (contentString != null) {
                                apiCall.onError("checkOtp", contentString!!)
                            }
                        }
                    }

                })


        } else {
            UtilsJva.HideProgressBar()
            if (contentString != null) {
                apiCall.onError("checkOtp", contentString!!)
            }
        }
    }

    /**
     * Email counterpart of checkOtpVerification. It uses the same userId key and form parts, but
     * sends them through ApiUtils.verifyOtpEmail and posts the result to checkOTpEmail.
     */
    fun checkOtpVerificationEmail(oTpCode: String) {

        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("userId", "").equals("")) {
                val savedUserId = SharedPreferenceManager.read("userId", "")
                val distributorId = RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())

                val requestObject = JsonObject()

                val oTpCode = RequestBody.create(MultipartBody.FORM, oTpCode)
                val userId = savedUserId?.let { RequestBody.create(MultipartBody.FORM, it) }




                apiCall.onStartCall()
                // requestObject is never filled, so this log line always prints an empty JSON
                // object.
                Log.d("checkOtp", "" + requestObject.toString())
                if (userId != null) {
                    ApiUtils.getInstance().verifyOtpEmail(userId, oTpCode, distributorId)
                        .enqueue(object : Callback<Common> {
                            override fun onFailure(call: Call<Common?>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                if (contentString != null) {
                                    apiCall.onError("checkOtp", contentString!!)
                                }
                            }

                            override fun onResponse(
                                call: Call<Common?>,
                                response: Response<Common?>
                            ) {
                                UtilsJva.HideProgressBar()

                                Log.d("response", "" + response.body())
                                if (response.body() != null) {
                                    try {
                                        val resModel = response.body()!!
                                        if (resModel.status == 1) {
                                            checkOTpEmail.postValue(resModel)
                                            apiCall.onSuccess("checkOtp", resModel.message)
                                        } else {
                                            apiCall.onError("checkOtp", resModel.message)
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    if (contentString != null) {
                                        apiCall.onError("checkOtp", contentString!!)
                                    }
                                }
                            }

                        })
                }

            } else {
                UtilsJva.HideProgressBar()
                if (contentString != null) {
                    apiCall.onError("checkOtp", contentString!!)
                }
            }

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("checkOtp", noInternetError)
        }
    }

    /**
     * Changes the logged-in account's password through ApiUtils.setNewPassword, reporting under
     * changePassword. The id is the stored userId string, so it goes out as a JSON string, e.g.
     * "id":"57", whereas setNewPassword below sends an Int id to the ApiLogin endpoint of the same
     * name.
     */
    fun editPassword(newPassword: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("userId", "").equals("")) {
                val userId = SharedPreferenceManager.read("userId", "")

                val requestObject = JsonObject()
                requestObject.addProperty("id", userId)
                requestObject.addProperty("password", newPassword)
                requestObject.addProperty("distributorId", DISTRIBUTORID)


                apiCall.onStartCall()

                // The body is JSON {id, password, distributorId}. Only the status and message of
                // the Common reply are used.
                ApiUtils.getInstance().setNewPassword(requestObject)
                    .enqueue(object : Callback<Common> {
                        override fun onFailure(call: Call<Common?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            if (contentString != null) {
                                apiCall.onError("changePassword", contentString!!)
                            }
                        }

                        override fun onResponse(
                            call: Call<Common?>,
                            response: Response<Common?>
                        ) {
                            UtilsJva.HideProgressBar()

                            Log.d("response", "" + response.body())
                            if (response.body() != null) {
                                try {
                                    val resModel = response.body()!!
                                    if (resModel.status == 1) {
                                        apiCall.onSuccess("changePassword", resModel.message)
                                    } else {
                                        apiCall.onError("changePassword", resModel.message)
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                if (contentString != null) {
                                    apiCall.onError("changePassword", contentString!!)
                                }
                            }
                        }

                    })
            } else {
                UtilsJva.HideProgressBar()
                if (contentString != null) {
                    apiCall.onError("changePassword", contentString!!)
                }
            }

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("changePassword", noInternetError)
        }
    }

    /**
     * Checks a reset code for a known user id by sending JSON {resetToken, id, distributorId} to
     * ApiLogin.checkOtp. Only the tagged callbacks report the result; nothing is stored.
     */
    fun checkForgotOtpVerification(oTpCode: String, userId: Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()

            requestObject.addProperty("resetToken", oTpCode)
            requestObject.addProperty("id", userId)
            requestObject.addProperty("distributorId", DISTRIBUTORID)

            apiCall.onStartCall()
            Log.d("checkOtp", "" + requestObject.toString())

            ApiLogin.getInstance().checkOtp(requestObject)
                .enqueue(object : Callback<Common> {
                    override fun onFailure(call: Call<Common?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("checkOtp", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<Common?>,
                        response: Response<Common?>
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val resModel = response.body()!!
                                Log.d("onSuccess", "typeeeebefor1")
                                if (resModel.status == 1) {
                                    Log.d("onSuccess", "typeesucedss1")
                                    apiCall.onSuccess("checkOtp", resModel.message)
                                } else {
                                    apiCall.onError("checkOtp", resModel.message)
                                }

                            } catch (e: Exception) {
                                // An exception while reading the reply is logged and printed, but
                                // the listener hears nothing for this check.
                                Log.d("onSuccess", "typeesucedss1" + e.localizedMessage)
                                e.printStackTrace()
                            }
                        } else {
                            Log.d("onSuccess", "typeesucedss22")
                            if (contentString != null) {
                                apiCall.onError("checkOtp", contentString!!)
                            }
                        }
                    }

                })

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("checkOtp", noInternetError)
        }
    }


    /**
     * Checks a reset code on its own: the body carries only resetToken, with no id or
     * DISTRIBUTORID. On status 1, onSuccess runs first and forgotResponse is set after it.
     */
    fun forgotOtpVerification(oTpCode: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()

            requestObject.addProperty("resetToken", oTpCode)


            apiCall.onStartCall()
            Log.d("requestObject", "" + requestObject.toString())

            // Goes through ApiUtils.checkForgotOtp, not the ApiLogin.checkOtp used by
            // checkForgotOtpVerification, and expects a ForgotPassword reply whose result is kept.
            ApiUtils.getInstance().checkForgotOtp(requestObject)
                .enqueue(object : Callback<ForgotPassword> {
                    override fun onFailure(call: Call<ForgotPassword?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString != null) {
                            apiCall.onError("checkOtp", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<ForgotPassword?>,
                        response: Response<ForgotPassword?>
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val resModel = response.body()!!
                                if (resModel.status == 1) {
                                    apiCall.onSuccess("checkOtp", resModel.message)
                                    forgotResponse.value = resModel.result
                                } else {
                                    apiCall.onError("checkOtp", resModel.message)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            if (contentString != null) {
                                apiCall.onError("checkOtp", contentString!!)
                            }
                        }
                    }

                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("checkOtp", noInternetError)
        }
    }

    /**
     * Sets a new password for the given id through ApiLogin, with body {id, password,
     * distributorId} and tag setPassword. Each completion and the offline branch call
     * Utils.CloseDialog where the other methods call UtilsJva.HideProgressBar.
     */
    fun setNewPassword(id: Int, oTpCode: String,password: String) {
        if (Utils.isNetworkConnected(getApplication())) {


            val requestObject = JsonObject()
            // id is an Int here, so it is sent as a JSON number, unlike the string id used by
            // editPassword.
            requestObject.addProperty("id", id)
            requestObject.addProperty("password", password)
            requestObject.addProperty("distributorId", DISTRIBUTORID)


            apiCall.onStartCall()

            ApiLogin.getInstance().setNewPassword(requestObject)
                .enqueue(object : Callback<Common> {
                    override fun onFailure(call: Call<Common?>, t: Throwable) {
                        Utils.CloseDialog()
                        if (contentString != null) {
                            apiCall.onError("setPassword", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<Common?>,
                        response: Response<Common?>
                    ) {
                        Utils.CloseDialog()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val resModel = response.body()!!
                                if (resModel.status == 1) {
                                    apiCall.onSuccess("setPassword", resModel.message)
                                } else {
                                    apiCall.onError("setPassword", resModel.message)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            if (contentString != null) {
                                apiCall.onError("setPassword", contentString!!)
                            }
                        }
                    }

                })
        } else {
            Utils.CloseDialog()
            apiCall.onError("setPassword", noInternetError)
        }
    }

    /**
     * Reads INTERNET_ALERT_MSG. Like getSomeString, it runs during construction to fill
     * noInternetError.
     */
    fun getNointernet(): String {
        return getApplication<Application>().resources.getString(R.string.INTERNET_ALERT_MSG)
    }

    /**
     * Fetches the country list through ApiLogin and reports under tag getCountry. On status 1 only
     * result.countries is kept in countries, set before onSuccess fires, so observers receive the
     * list first.
     */
    fun LoadCountryData() {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            ApiLogin.getInstance().getCountries()
                .enqueue(object : Callback<CountryData> {
                    override fun onFailure(call: Call<CountryData?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        if (contentString!=null) {
                            apiCall.onError("getCountry", contentString!!)
                        }
                    }

                    override fun onResponse(
                        call: Call<CountryData?>,
                        response: Response<CountryData?>
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val resModel = response.body()!!
                                    if (resModel.status == 1) {
                                        // The whole list is replaced on each successful call; an
                                        // empty list from the server is stored as empty, not as
                                        // null.
                                        countries.value = resModel.result.countries
                                        apiCall.onSuccess("getCountry", resModel.message)
                                    } else {
                                        apiCall.onError("getCountry", resModel.message)
                                    }


                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            UtilsJva.HideProgressBar()
                            if (contentString!=null){
                            apiCall.onError("getCountry",
                                contentString!!
                            )}
                        }
                    }



                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getCountry", noInternetError)
        }
    }
}
