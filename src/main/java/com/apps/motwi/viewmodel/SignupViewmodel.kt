/*
 * Drives the signup screens: it loads the country list, asks the server to verify an email or
 * phone contact, registers the user and checks a reCAPTCHA token. Each request first checks
 * connectivity and builds a Gson JsonObject that carries DISTRIBUTORID. It then enqueues a
 * Retrofit call whose callbacks hide the progress bar, fill a LiveData and notify the onApiCall
 * listener with a tag such as "getCountry" or "Signup". A successful registration also stores the
 * returned profile and token through SharedPreferenceManager. The two error strings are resolved
 * from resources once, when the viewmodel is built.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.apps.motwi.R
import com.apps.motwi.model.Common
import com.apps.motwi.model.signup.CaptchVerificationResult
import com.apps.motwi.model.signup.Result
import com.apps.motwi.model.signup.SignupModel
import com.apps.motwi.model.signup.VerificationCaptchaResponse
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.CountryData
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiLogin
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignupViewmodel(application: Application, val apiCall:onApiCall) : AndroidViewModel(application) {

    /**
     * Holds the registration Result, set only after the profile fields have been handed to
     * SharedPreferenceManager.
     */
    var users: MutableLiveData<Result> = MutableLiveData()
    /**
     * Filled with the server's country list when getCountries answers with status 1.
     */
    val countries = MutableLiveData<List<Country>>()
    /**
     * Receives the whole Common body of a successful email or phone verification. The function
     * signUpverification shares this name, and Kotlin tells them apart by call syntax.
     */
    val signUpverification = MutableLiveData<Common>()
    /**
     * Initialised during construction through getApplication, which already works here because the
     * Application reaches the superclass constructor before property initialisers run.
     */
    val errorString = getSomeString()
    val nointernetError = getNointernet()
    /**
     * Written with postValue from verifyRecptchaToken, so delivery to observers is deferred to the
     * main thread.
     */
    var captchVerificationResult: MutableLiveData<CaptchVerificationResult> = MutableLiveData()

    /**
     * Public entry point that simply delegates to LoadCountryData.
     */
    fun getCountryData() {
        LoadCountryData()
    }

    private fun LoadCountryData() {

        // When offline, onStartCall is never made; the progress bar is hidden and nointernetError
        // is reported under "getCountry".
        if (Utils.isNetworkConnected(getApplication())) {

            // onStartCall precedes the enqueue, and each branch of the callback below hides the
            // progress bar again.
            apiCall.onStartCall()
            ApiLogin.getInstance().getCountries().enqueue(object : Callback<CountryData> {
                override fun onResponse(
                    call: Call<CountryData>,
                    response: Response<CountryData>
                ) {

                    UtilsJva.HideProgressBar()
                    Log.d("response", response.body().toString())
                    if (response.body() != null) {

                        try {

                            // A status of 1 publishes the countries before onSuccess, so observers
                            // already hold the list when the listener runs.
                            if (response.body()!!.status === 1) { //it means status --> true
                                countries.setValue(response.body()!!.result.countries)


                                apiCall.onSuccess("getCountry", response.body()!!.message)
                            } else {

                                apiCall.onError("getCountry", response.body()!!.message)

                            }
                        } catch (e: Exception) {
                            // An exception here is only printed, so neither onSuccess nor onError
                            // fires for that response.
                            e.printStackTrace()

                        }
                    } else {

                        UtilsJva.HideProgressBar()
                        // A missing body, such as on a non-2xx response, is still reported under
                        // "getCountry".
                        apiCall.onError("getCountry", errorString)
                    }
                }

                // Transport failures such as timeouts get the generic errorString, not the
                // Throwable's message.
                override fun onFailure(call: Call<CountryData>, t: Throwable) {

                    UtilsJva.HideProgressBar()
                    apiCall.onError("getCountry", errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getCountry", nointernetError)

        }

    }

    /**
     * Builds {"adminUser":{"email":email},"distributor":{"id":DISTRIBUTORID}} and posts it to the
     * signUpVerification endpoint.
     */
    fun signUpverification(email: String) {
        if (Utils.isNetworkConnected(getApplication())) {


            val adminUser = JsonObject()
            val distributor = JsonObject()

            adminUser.addProperty("email",email)

            distributor.addProperty("id", DISTRIBUTORID)

            val requestObject = JsonObject()

            requestObject.add("adminUser", adminUser)
            requestObject.add("distributor", distributor)

            apiCall.onStartCall()

            Log.d("requestObject", requestObject.toString())


            ApiLogin.getInstance().signUpVerification(requestObject).enqueue(object :
                Callback<Common> {
                override fun onResponse(
                    call: Call<Common>,
                    response: Response<Common>?
                ) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response?.body().toString())
                    if (response?.body() != null) {
                        try {

                            if (response.body()!!.status === 1) { //it means status --> true
                                // onSuccess runs before the LiveData is set, so the listener
                                // reacts before observers receive the body.
                                apiCall.onSuccess("Signup", response.body()!!.message)
                                signUpverification.setValue(response.body())

                            } else {
                                apiCall.onError("Signup", response.body()!!.message)

                            }
                        } catch (e: Exception) {
                            // As in the country request, a caught exception sends no callback to
                            // the listener.
                            e.printStackTrace()

                        }
                    } else {

                        UtilsJva.HideProgressBar()
                        // With no body, the tag becomes the HTTP status text from
                        // Response.message(). If the response itself is null, the safe call yields
                        // null and toString() gives the tag "null".
                        apiCall.onError(response?.message().toString(), errorString)
                    }
                }

                override fun onFailure(call: Call<Common>, t: Throwable) {

                    UtilsJva.HideProgressBar()
                    apiCall.onError("Signup", errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("Signup", nointernetError)

        }

    }

    /**
     * Uses the same endpoint as the email variant but adds a top-level "contact" string and
     * "contactCountry":{"id":contactCountryId}, while still sending the email. The reply handling
     * matches the email version line for line.
     */
    fun signUpverificationPhone(email: String, contactCountryId: Int, contact: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val adminUser = JsonObject()
            val distributor = JsonObject()
            val contactCountry = JsonObject()

            adminUser.addProperty("email",email)
            contactCountry.addProperty("id",contactCountryId)

            distributor.addProperty("id", DISTRIBUTORID)

            val requestObject = JsonObject()
            requestObject.addProperty("contact",contact)
            requestObject.add("contactCountry", contactCountry)

            requestObject.add("adminUser", adminUser)
            requestObject.add("distributor", distributor)

            apiCall.onStartCall()

            Log.d("requestObject", requestObject.toString())


            ApiLogin.getInstance().signUpVerification(requestObject).enqueue(object :
                Callback<Common> {
                override fun onResponse(
                    call: Call<Common>,
                    response: Response<Common>?
                ) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response?.body().toString())
                    if (response?.body() != null) {
                        try {

                            if (response.body()!!.status === 1) { //it means status --> true
                                // onSuccess precedes the LiveData write here too, and both
                                // variants feed the same signUpverification LiveData.
                                apiCall.onSuccess("Signup", response.body()!!.message)
                                signUpverification.setValue(response.body())

                            } else {
                                apiCall.onError("Signup", response.body()!!.message)

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    } else {

                        UtilsJva.HideProgressBar()
                        // A missing body is tagged with the HTTP status text, as in the email
                        // variant, rather than with "Signup".
                        apiCall.onError(response?.message().toString(), errorString)
                    }
                }

                override fun onFailure(call: Call<Common>, t: Throwable) {

                    UtilsJva.HideProgressBar()
                    apiCall.onError("Signup", errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("Signup", nointernetError)

        }

    }


    /**
     * Public entry point that forwards every argument unchanged to loadUsers.
     */
    fun signUp(fName:String, countryId:String, contact:String, email:String, password:String, contactCountryId:String, emailVerifiedId:Int) {
        loadUsers(fName,countryId,contact,email,password, contactCountryId, emailVerifiedId)
    }

    /**
     * The two country ids arrive as strings, so addProperty writes them as JSON strings: countryid
     * "99" becomes {"id":"99"}, while emailVerfiedId is written as a JSON number.
     */
    private fun loadUsers(fName:String, countryid:String, contact:String, email:String, password:String, contactCountry:String, emailVerfiedId:Int) {

        if (Utils.isNetworkConnected(getApplication())) {

            val countryId = JsonObject()

            val contactCountry1 = JsonObject()


            countryId.addProperty("id",countryid)
            contactCountry1.addProperty("id",contactCountry)

            val adminUser = JsonObject()
            val distributor = JsonObject()
             

            adminUser.addProperty("email",email)
            adminUser.addProperty("password",password)

            distributor.addProperty("id", DISTRIBUTORID)

            // The resulting body has "fname", "emailVerifiedUserId", "countryId", "contactCountry"
            // and "contact" at the top level, with the credentials nested under "adminUser" and
            // the distributor under "distributor".
            val requestObject = JsonObject()
            requestObject.addProperty("fname",fName)
            requestObject.addProperty("emailVerifiedUserId",emailVerfiedId)
            requestObject.add("countryId", countryId)
            requestObject.add("contactCountry", contactCountry1)
            requestObject.addProperty("contact",contact)

            requestObject.add("adminUser", adminUser)
             requestObject.add("distributor", distributor)

            apiCall.onStartCall()


            // The reply is parsed as a SignupModel whose result carries the created user and the
            // token.
            ApiLogin.getInstance().postUserData(requestObject).enqueue(object :
                Callback<SignupModel> {
                override fun onResponse(
                    call: Call<SignupModel>,
                    response: Response<SignupModel>?
                ) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response?.body().toString())
                    if (response?.body() != null) {
                        try {

                            if (response.body()!!.status === 1) { //it means status --> true

                                // The keys "motwiId" and "userId" both receive adminUser.id, while
                                // "usersid" receives user.id.
                                SharedPreferenceManager.write(
                                    "usersid",
                                    response.body()!!.result.user.id.toString()
                                )

                                SharedPreferenceManager.write(
                                    "motwiId",
                                    response.body()!!.result.user.adminUser.id.toString()
                                )

                                // "countryId" is taken from the contact country, and
                                // "userCountryId" from the user's own country.
                                SharedPreferenceManager.write(
                                    "countryId",
                                    response.body()!!.result.user.contactCountry.id.toString()
                                )

                                SharedPreferenceManager.write(
                                    "userCountryId",
                                    response.body()!!.result.user.countryId.id.toString()
                                )

                                SharedPreferenceManager.write(
                                    "contryCode",
                                    response.body()!!.result.user.contactCountry.phonecode.toString()
                                )

                                SharedPreferenceManager.write(
                                    "iso",
                                    response.body()!!.result.user.contactCountry.iso
                                )

                                SharedPreferenceManager.write(
                                    "countryName",
                                    response.body()!!.result.user.countryId.nicename
                                )

                                // The token goes through SharedPreferenceManager.token rather than
                                // write under a named key.
                                SharedPreferenceManager.token(
                                    response.body()!!.result.token
                                )

                                SharedPreferenceManager.write(
                                    "fname",
                                    response.body()!!.result.user.fname
                                )
                                SharedPreferenceManager.write(
                                    "lname",
                                    response.body()!!.result.user.lname
                                )

                                SharedPreferenceManager.write(
                                    "fullname",
                                    response.body()!!.result.user.fname
                                )

                                SharedPreferenceManager.write(
                                    "contact",
                                    response.body()!!.result.user.contact
                                )

                                SharedPreferenceManager.write(
                                    "email",
                                    response.body()!!.result.user.adminUser.email
                                )
                                SharedPreferenceManager.write(
                                    "userId",
                                    response.body()!!.result.user.adminUser.id.toString()
                                )
                                SharedPreferenceManager.write(
                                    "about",
                                    response.body()!!.result.user.about
                                )
                                SharedPreferenceManager.write(
                                    "profileImage",
                                    response.body()!!.result.user.adminUser.fileUrl
                                )

                                // The users LiveData and onSuccess follow all the preference
                                // calls, so a reader reacting to either sees the new profile keys.
                                users.setValue(response.body()!!.result)
                                apiCall.onSuccess("Signup", response.body()!!.message)
                            } else {
                                apiCall.onError("Signup", response.body()!!.message)

                            }
                        } catch (e: Exception) {
                            // The writes run in sequence, so an exception partway through leaves
                            // the earlier keys stored and sends no callback to the listener.
                            e.printStackTrace()

                        }
                    } else {

                        UtilsJva.HideProgressBar()
                        // A missing body reports the HTTP status text as both the tag and the
                        // message, or "null" for each if the response is null.
                        apiCall.onError(response?.message().toString(), response?.message().toString())
                    }
                }

                override fun onFailure(call: Call<SignupModel>, t: Throwable) {

                    UtilsJva.HideProgressBar()
                    // A transport failure falls back to the generic errorString under "Signup".
                    apiCall.onError("Signup", errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("Signup", nointernetError)

        }

    }

    /**
     * Reads R.string.MSG_GENERAL_ERROR, and is called once by the errorString initialiser.
     */
    fun getSomeString(): String {
        return getApplication<Application>().getResources().getString(R.string.MSG_GENERAL_ERROR)
    }

    /**
     * Reads R.string.INTERNET_ALERT_MSG, and is called once by the nointernetError initialiser.
     */
    fun getNointernet(): String {
        return getApplication<Application>().getResources().getString(R.string.INTERNET_ALERT_MSG)
    }


    //Verifies the reCAPTCHA token with the server
    fun verifyRecptchaToken(context: Context, tokenResult: String, email: String?){

        // There is no offline branch, so without a connection nothing is shown, sent or reported.
        if (Utils.isNetworkConnected(getApplication())) {
            Log.d("TAG", "verifyRecptchaToken: "+tokenResult)
            val deviceObject= JsonObject()
            deviceObject.addProperty("email",email)
            deviceObject.addProperty("token",tokenResult)
            deviceObject.addProperty("distributorId", DISTRIBUTORID)
            deviceObject.addProperty("type",1) //Signup type

            // This request shows the progress bar with the caller's context instead of calling
            // apiCall.onStartCall.
            UtilsJva.ShowProgressBar(context)

            ApiLogin.getInstance().verifyRecaptchaToken(deviceObject).enqueue(object : Callback<VerificationCaptchaResponse?> {
                override fun onResponse(
                    call: Call<VerificationCaptchaResponse?>,
                    response: Response<VerificationCaptchaResponse?>
                ) {
                    Log.d("TAG","onResponse: Success")
                    if (response.body() != null && response.body()!!.status === 1){ //It means status --> true
                        // Only this branch leaves the progress bar visible. It sets no listener
                        // callback and publishes only the result.
                        captchVerificationResult.postValue(response.body()!!.result)
                    }else{
                        // A null body or any status other than 1 just hides the progress bar, with
                        // no LiveData update or listener call.
                        UtilsJva.HideProgressBar()
                    }
                }

                // A transport failure is logged and the progress bar is hidden, and the listener
                // is not told.
                override fun onFailure(call: Call<VerificationCaptchaResponse?>, t: Throwable) {
                    Log.d("TAG","onResponse: Failure")
                    UtilsJva.HideProgressBar()
                }
            })
        }
    }

}
