/*
 * Loads data for a new-message screen from the server: the current user's friend list and a user
 * found by name. It can also delete a friend request. Each call checks connectivity, signals
 * onStartCall on the supplied onApiCall listener and enqueues a Retrofit request. Its callback
 * hides the progress bar, then reports success or error tagged with the endpoint name. Results
 * reach the screen through LiveData fields set from those callbacks. The nested factory exists to
 * pass the listener into the constructor.
 */
package com.apps.motwi.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.apps.motwi.model.Common
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.model.friends.FriendsResponse
import com.apps.motwi.model.requestedfriends.RequestedFriend
import com.apps.motwi.model.user_info.UserDetilas
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewMessageListViewModel(application: Application, val apiCall: onApiCall) :
    AndroidViewModel(application) {


    /**
     * Set only from a successful getFriends reply. It holds result.friends, which is null if the
     * server omits it.
     */
    var friendsInfo: MutableLiveData<List<Friend>> = MutableLiveData<List<Friend>>()
    var requestedFriendInfo: MutableLiveData<List<RequestedFriend>> =
        MutableLiveData<List<RequestedFriend>>()
    /**
     * The offline case of loadFriends is signalled only by setting this to true; no onError is
     * sent on that path.
     */
    val isFromLoacal = MutableLiveData<Boolean?>()
    /**
     * Holds the whole parsed reply of the last getUserByUsername lookup that returned status 1.
     */
    val userInfo = MutableLiveData<UserDetilas>()

    /**
     * Public entry point that leads through getFrindsdata to loadFriends without adding any checks
     * of its own.
     */
    fun getData() {
        getFrindsdata()
    }

    private fun getFrindsdata() {
        loadFriends()
    }

     private fun loadFriends() {
        // Two guards run in order: first network availability, then a non-empty stored "usersid".
        // If only the second fails, the listener gets "try later".
        if (Utils.isNetworkConnected(getApplication())) {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                val requestObject = JsonObject()
                // The stored id is parsed as an Int for the endpoint, so it must hold a plain
                // number.
                val usersid = SharedPreferenceManager.read("usersid", "")!!.toInt()

                apiCall?.onStartCall()
                Log.d("requestObject", requestObject.toString())

                ApiUtils.getInstance()
                    .getFriends(usersid)
                    .enqueue(object : Callback<ResponseBody?> {

                        @SuppressLint("WrongConstant")
                        override fun onResponse(
                            call: Call<ResponseBody?>,
                            response: Response<ResponseBody?>
                        ) {
                            UtilsJva.HideProgressBar()
                            // An OkHttp body can be read only once, so it is read into a string
                            // here and that string is both logged and parsed. The local name
                            // shadows the Response parameter from here on.
                            val response = response.body()?.string()
                            Log.d("Response  : ", "" + response)
                            if (response != null) {

                                try {
                                    val locationobject: FriendsResponse = Gson().fromJson(
                                        response,
                                        FriendsResponse::class.java
                                    )
                                    // Status 1 is the success flag. Any other status forwards the
                                    // server's message as an error, or an empty string if there is
                                    // none.
                                    if (locationobject?.status == 1) {
                                        friendsInfo.value = locationobject?.result?.friends
                                        apiCall?.onSuccess("getFriends", locationobject?.message ?: "")
                                    } else {
                                        apiCall?.onError("getFriends", locationobject?.message ?: "")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    apiCall?.onError("getFriends", "Opps!! somthing went wrong")
                                }
                            } else {

                                apiCall?.onError("getFriends", "Opps!! somthing went wrong")
                            }
                        }


                        // Transport failures such as no connection or a timeout pass the
                        // throwable's text straight to the listener.
                        override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall?.onError("getFriends", t.toString())
                        }
                    }
                    )
            } else {
                UtilsJva.HideProgressBar()
                apiCall?.onError("getFriends", "try later")
            }
        } else {
            UtilsJva.HideProgressBar()
            isFromLoacal.value = true
            System.out.println("NO INTERNET ---")
        }
    }

    /**
     * Looks up a user by the given id string together with DISTRIBUTORID. On status 1 the whole
     * reply is published to userInfo. Unlike loadFriends, being offline here produces an onError
     * call rather than setting isFromLoacal.
     */
    fun getUserByUsername(motwiId: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()

            apiCall?.onStartCall()
            Log.d("requestObject", requestObject.toString())
            ApiUtils.getInstance()
                .getUSerByName(motwiId, DISTRIBUTORID.toString()).enqueue(object : Callback<ResponseBody?> {

                    @SuppressLint("WrongConstant")
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        UtilsJva.HideProgressBar()
                        val response = response.body()?.string()
                        Log.d("Response  : ", "" + response)
                        if (response != null) {

                            try {
                                val locationobject: UserDetilas = Gson().fromJson(
                                    response,
                                    UserDetilas::class.java
                                )
                                if (locationobject?.status == 1) {
                                    userInfo.value = locationobject
                                    apiCall?.onSuccess("getUserByName", locationobject?.message ?: "")
                                } else {
                                    apiCall?.onError("getUserByName", locationobject?.message ?: "")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                apiCall?.onError("getUserByName", "Opps!! somthing went wrong")
                            }
                        } else {

                            apiCall?.onError("getUserByName", "Opps!! somthing went wrong")
                        }
                    }


                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall?.onError("getUserByName", t.toString())
                    }
                }
                )
        } else {
            UtilsJva.HideProgressBar()
            apiCall?.onError("getUserByName", "No internet  available!")

        }
    }
    /**
     * Deletes the friend request with the given id. Retrofit's converter parses the reply straight
     * into Common, so only status and message are read and no LiveData is changed.
     */
    fun removeFriendRequest(requestID: Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()


            apiCall?.onStartCall()
            Log.d("requestObject", requestObject.toString())

            ApiUtils.getInstance()
                .removeFriendRequest( requestID)
                .enqueue(object : Callback<Common?> {

                    @SuppressLint("WrongConstant")
                    override fun onResponse(
                        call: Call<Common?>,
                        response: Response<Common?>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        // A null body means either an empty reply or a non-2xx response, which
                        // Retrofit delivers without a parsed body.
                        if (response.body() != null) {

                            try {
                                val common = response.body()!!

                                if (common.status == 1) {

                                    apiCall?.onSuccess(
                                        "removeFriendRequest",
                                        common.message
                                    )
                                } else {
                                    apiCall?.onError(
                                        "removeFriendRequest",
                                        common.message
                                    )
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {

                            apiCall?.onError("removeFriendRequest", "Opps!! somthing went wrong")
                        }


                    }


                    override fun onFailure(call: Call<Common?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall?.onError("removeFriendRequest", t.toString())
                    }
                }
                )
        } else {
            UtilsJva.HideProgressBar()
            apiCall?.onError("removeFriendRequest", "No internet  available!")

        }
    }

    /**
     * Needed because the view model's constructor takes an onApiCall listener in addition to the
     * Application.
     */
    class NewMessageFactory(
        private val mApplication: Application,
        private val apiCall: onApiCall
    ) :
        ViewModelProvider.Factory {
        /**
         * modelClass is ignored. Whatever class is requested, a NewMessageListViewModel is built
         * and cast unchecked to T, so this factory must only be asked for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            return NewMessageListViewModel(
                mApplication,
                apiCall
            ) as T
        }
    }
}
