/*
 * Fetches and changes a user's friends, friend requests, group invitations, tracking visibility
 * and block state through REST calls, and hands the results to the screen. Each public method
 * checks connectivity and calls `apiCall.onStartCall()`, then enqueues one Retrofit call. When the
 * callback returns, it hides the progress bar and treats `status == 1` as success. Results go two
 * ways: data is pushed into `MutableLiveData` fields for observers, and the outcome goes to the
 * `onApiCall` listener with a string tag naming the operation. The friend-request load also
 * rewrites the Room cache on a background thread, and some methods set `isFromLoacal` when offline
 * so the UI can fall back to that cache.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.model.Common
import com.apps.motwi.model.friendrequest.FriendInfo
import com.apps.motwi.model.friendrequest.Result
import com.apps.motwi.model.friendrequest.SentFriendRequestList
import com.apps.motwi.model.friendrequest2.FriendInformation
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.model.friends.FriendsResponse
import com.apps.motwi.model.friends.SendFriendRequst
import com.apps.motwi.model.friends.UserBlockUnBlockResult
import com.apps.motwi.model.requestedfriends.RequestedFriend
import com.apps.motwi.model.user_info.UserDetilas
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.Executors

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no request state of its own beyond the LiveData fields, so calls can overlap freely; the
 * listener passed in must be able to tell results apart by their tag string, because every method
 * reports through the same `onSuccess`/`onError` pair.
 */
class FriendsViewmodel(application: Application, var apiCall: onApiCall) :
    AndroidViewModel(application) {
    /**
     * Friend list shown by the friends screen; written by both `loadFriends` and
     * `loadFriendRequest`, so whichever response arrives last wins.
     */
    var friendsInfo = MutableLiveData<List<Friend>>()
    /**
     * Friend requests returned by `getRequestList`, replaced wholesale on each successful
     * response.
     */
    var sentFriendList = MutableLiveData<List<Result>>()
    var sendReqstAgain = MutableLiveData<Result>()
    /**
     * Incoming friend requests from `loadFriendRequest`; the same list is also written into the
     * local database.
     */
    var requestedFriendInfo = MutableLiveData<List<RequestedFriend>>()
    /**
     * Profile found by `getUserByUsername`; the whole parsed response is stored, not just a nested
     * result.
     */
    val userInfo = MutableLiveData<UserDetilas>()
    /**
     * Server reply to a newly created friend request, set with `postValue` from `sendRequest`.
     */
    val sendReequsetData = MutableLiveData<SendFriendRequst>()
    /**
     * Friend record returned by the server after `acceptFriendRequest` succeeds.
     */
    val acceptedFriendInfo = MutableLiveData<Friend>()
    /**
     * Resolved once, at construction, from the `someString` getter. A later change of locale or
     * resources does not update it. The getter has no backing field, so reading it this early is
     * valid even though it is declared further down.
     */
    val errorString = someString
    /**
     * Also fixed at construction; sent as the error text when a call is skipped for lack of a
     * network.
     */
    val nointernetError = nointernet
    /**
     * Set to true (never back to false here) when a method finds no connection, signalling
     * observers to show cached data instead.
     */
    val isFromLoacal = MutableLiveData<Boolean>()
    /**
     * Shared by `setUserBlockUnBlock` and `getUserBlockUnBlock`, so one observer sees both the
     * result of a change and a plain status query.
     */
    var friendBlockUnBlockData = MutableLiveData<UserBlockUnBlockResult>()
    /**
     * Fed only by `getUserBlockUnBlockOfFriend`, which queries with the two user ids swapped,
     * keeping that direction apart from `friendBlockUnBlockData`.
     */
    var blockUnBlockDataOfFriend = MutableLiveData<UserBlockUnBlockResult>()
    /**
     * Computed on every read from the application's resources; only used to seed `errorString`.
     */
    val someString: String
        get() = getApplication<Application>().resources.getString(R.string.MSG_GENERAL_ERROR)

    /**
     * Same pattern as `someString`, for the no-connection message.
     */
    val nointernet: String
        get() = getApplication<Application>().resources.getString(R.string.INTERNET_ALERT_MSG)


    /**
     * Public entry point for the friend list; goes through `getFrindsdata` to `loadFriends`.
     */
    fun getData() {
        getFrindsdata()
    }

    /**
     * Public entry point for incoming requests; ends in `loadFriendRequest`, which can also be
     * called directly.
     */
    fun getFrindRequest() {
        getRequestedFriendData()
    }

    private fun getRequestedFriendData() {
        loadFriendRequest()
    }

    private fun getFrindsdata() {
        loadFriends()
    }

    /**
     * Loads the friend list for the stored user. Needs both a connection and a non-empty `usersid`
     * in shared preferences. The stored id must parse as an integer, because `toInt()` runs
     * outside any try block. On success the list goes to `friendsInfo` and the server message goes
     * to the listener under "getFriends".
     */
    private fun loadFriends() {
        val isOnline = Utils.isNetworkConnected(getApplication())
        if (isOnline) {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                val requestObject = JsonObject()
                // Example: a stored "42" becomes 42 and is passed as the path or query argument of
                // `getFriends`.
                val usersid = SharedPreferenceManager.read("usersid", "")!!.toInt()
                apiCall.onStartCall()
                Log.d("requestObject", requestObject.toString())
                val responseBodyCall = ApiUtils.getInstance().getFriends(usersid)
                responseBodyCall.enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                        UtilsJva.HideProgressBar()
                        // `string()` consumes the OkHttp body stream, so it is read exactly once
                        // here; the later null check only tests the body reference, not its
                        // content.
                        val personResponseString = response.body()?.string()
                        Log.d("Response  : ", "" + personResponseString)
                        // The body is parsed by hand with Gson because the call is typed as a raw
                        // `ResponseBody`. A malformed payload throws inside the try, and the
                        // listener then gets the general error text.
                        if (response.body() != null) {
                            try {
                                val response =
                                    Gson().fromJson(personResponseString, FriendsResponse::class.java)
                                // Any status other than 1 is an error, and the server's own
                                // message is passed on; a missing `result` would throw and land in
                                // the catch.
                                if (response.status == 1) {
                                    friendsInfo.value = response.result.friends
                                    apiCall.onSuccess("getFriends", response.message)
                                } else {
                                    apiCall.onError("getFriends", response.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                apiCall.onError("getFriends", errorString)
                            }
                        } else {
                            apiCall.onError("getFriends", errorString)
                        }
                    }

                    // Covers transport errors such as timeouts or no route. The server never
                    // answered, so only the generic message is available.
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getFriends", errorString)
                    }
                })
            } else {
                // A blank `usersid` means there is no signed-in user, so no request is made and
                // the generic error is reported.
                UtilsJva.HideProgressBar()
                apiCall.onError("getFriends", errorString)
            }
        } else {
            // When offline, this path only hides the progress bar: no listener callback and no
            // `isFromLoacal` flag.
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Looks up a user by the given id string, scoped by `DISTRIBUTORID`, which is sent as text.
     * Unlike the friend calls it needs no stored `usersid`. A success stores the full parsed
     * `UserDetilas` in `userInfo`. Offline it reports `nointernetError` under "getUserByName".
     */
    fun getUserByUsername(motwiId: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()
            apiCall.onStartCall()
            Log.d("requestObject", requestObject.toString())
            val responseBodyCall =
                ApiUtils.getInstance().getUSerByName(motwiId, DISTRIBUTORID.toString())

            responseBodyCall.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    UtilsJva.HideProgressBar()
                    // Reads the raw body once, as in `loadFriends`, before Gson parses it into
                    // `UserDetilas`.
                    val personResponseString = response.body()?.string()
                    Log.d("Response  : ", "" + personResponseString)
                    if (response.body() != null) {
                        try {
                            val response =
                                Gson().fromJson(personResponseString, UserDetilas::class.java)
                            if (response.status == 1) {
                                userInfo.value = response
                                apiCall.onSuccess("getUserByName", response.message)
                            } else {
                                apiCall.onError("getUserByName", response.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("getUserByName", errorString)
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("getUserByName", errorString)
                }
            })


        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getUserByName", nointernetError)
        }
    }

    /**
     * Fetches incoming requests together with the friend list in a single response and publishes
     * both LiveData fields. It then mirrors them into Room so the offline path has data. When
     * there is no connection it makes no call and sets `isFromLoacal` to true, so the screen reads
     * the cache instead.
     */
    fun loadFriendRequest() {
        val isOnline = Utils.isNetworkConnected(getApplication())
        if (isOnline) {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                val requestObject = JsonObject()
                val usersid = SharedPreferenceManager.read("usersid", "")!!.toInt()
                apiCall.onStartCall()
                Log.d("requestObject", requestObject.toString())
                val responseBodyCall = ApiUtils.getInstance().getFrienRequests(usersid)
                // Retrofit converts this call's body directly into `FriendInformation`, so no
                // manual Gson parsing is needed here.
                responseBodyCall.enqueue(object : Callback<FriendInformation?> {
                    override fun onResponse(
                        call: Call<FriendInformation?>,
                        response: Response<FriendInformation?>
                    ) {
                        Log.d("response", response.body().toString())
                        UtilsJva.HideProgressBar()
                        if (response.body() != null) {
                            try {
                                val response = response.body()
                                if (response!!.status == 1) {
                                    // Retrofit on Android delivers callbacks on the main thread,
                                    // which is why `.value` can be assigned directly here instead
                                    // of `postValue`.
                                    requestedFriendInfo.value = response.result.requestedFriends
                                    friendsInfo.value = response.result.friends

                                    // Replace the locally cached friend and request lists
                                    val executor =
                                        Executors.newSingleThreadExecutor()
                                    // Room rejects database access on the main thread by default,
                                    // so the cache rewrite runs on this executor's worker thread.
                                    // Each table is cleared before it is filled, so stale entries
                                    // from an earlier load never remain; an empty server list
                                    // leaves the table empty.
                                    executor.execute {
                                        MotwiRommDatabase
                                            .getDatabase(getApplication())!!
                                            .FriendsDao()!!.deleteAllFriendList()

                                        MotwiRommDatabase
                                            .getDatabase(getApplication())!!
                                            .FriendsDao()!!.insertAllFriendList(response.result.friends)

                                        // Reads the cached friends back after the insert; used
                                        // only for the debug log below.
                                        var list: List<Friend>? = MotwiRommDatabase
                                            .getDatabase(getApplication())!!
                                            .FriendsDao()!!.getFriendList()


                                        Log.e(
                                            "LIST ALL1",
                                            list.toString() + "<<<" + Arrays.deepToString(
                                                list?.toTypedArray()
                                            ) + ""
                                        )



                                        // The same delete-then-insert sequence as the friends
                                        // table, applied to the requested-friends table.
                                        MotwiRommDatabase
                                            .getDatabase(getApplication())!!
                                            .FriendsDao()!!.deleteAllRequestFriendList()


                                        MotwiRommDatabase
                                            .getDatabase(getApplication())!!
                                            .FriendsDao()!!.insertAllRequestFriendList(response.result.requestedFriends)


                                        MotwiRommDatabase
                                            .getDatabase(getApplication())!!
                                            .FriendsDao()!!.getRequestFriendList()



                                        Log.e(
                                            "LIST ALL1->",
                                            list.toString() + "<<<" + Arrays.deepToString(
                                                list?.toTypedArray()
                                            ) + ""
                                        )

                                    }


                                    // `shutdown()` does not cancel the queued task; it lets that
                                    // task finish and then lets the worker thread end, so a new
                                    // executor is created per response.
                                    executor.shutdown()

                                    // Sent right after the task is queued, so the listener may run
                                    // before the database rewrite has finished.
                                    apiCall.onSuccess("getFriendRequest", response.message)
                                } else {
                                    apiCall.onError("getFriendRequest", response.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                apiCall.onError("getFriendRequest", errorString)
                            }
                        } else {
                            apiCall.onError("getFriendRequest", errorString)
                        }
                    }

                    override fun onFailure(call: Call<FriendInformation?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getFriendRequest", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getFriendRequest", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            // Offline: no error is reported; observers of `isFromLoacal` are expected to load the
            // cached lists.
            isFromLoacal.value = true

        }
    }

    /**
     * Fetches the list behind `getFriendRequestListMBP`, which takes no user id, so unlike the
     * other list loads it does not check `usersid`. Results replace `sentFriendList` and are
     * tagged "getRequests".
     */
    fun getRequestList() {
        val isOnline = Utils.isNetworkConnected(getApplication())
        if (isOnline) {

            apiCall.onStartCall()
            val call = ApiUtils.getInstance().getFriendRequestListMBP()
            call.enqueue(object : Callback<SentFriendRequestList?> {
                override fun onResponse(
                    call: Call<SentFriendRequestList?>,
                    response: Response<SentFriendRequestList?>
                ) {
                    UtilsJva.HideProgressBar()
                    Log.d("get Request Response", response.body().toString())
                    if (response.body() != null) {
                        try {
                            val response = response.body()
                            if (response != null) {
                                // `status` is checked for null before comparing with 1, and
                                // `message` is passed through `toString()`, so a reply without a
                                // message still yields text.
                                if (response!!.status != null && response.status == 1) {
                                    sentFriendList.value = response.result
                                    apiCall.onSuccess("getRequests", response.message.toString())
                                } else {
                                    apiCall.onError("getRequests", response.message.toString())
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("getRequests", errorString)
                    }
                }

                override fun onFailure(call: Call<SentFriendRequestList?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("getRequests", errorString)
                }
            })

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getRequests", nointernetError)
        }
    }

    /**
     * Asks the server to resend the request with the given id. Only the outcome is reported, under
     * "sendFriendRequestAgain"; no LiveData is changed.
     */
    fun sendFriendRequestAgain(requestID: Int) {
        val isOnline = Utils.isNetworkConnected(getApplication())
        if (isOnline) {
            apiCall.onStartCall()
            val responseBodyCall = ApiUtils.getInstance().sendFriendRequestAgain(requestID)
            responseBodyCall.enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    UtilsJva.HideProgressBar()
                    Log.e("resp_frnd_again", response.body().toString())
                    // When the body is null, the listener receives the general error message.
                    if (response.body() != null) {
                        try {
                            val response = response.body()
                            // A body whose `status` is not 1 becomes an error carrying the
                            // server's message.
                            if (response!!.status == 1) {
                                apiCall.onSuccess(
                                    "sendFriendRequestAgain",
                                    response.message.toString()
                                )
                            } else {
                                apiCall.onError("sendFriendRequestAgain", response.message.toString())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("send_again", e.message.toString())
                        }
                    } else {
                        apiCall.onError("sendFriendRequestAgain", errorString)
                    }
                }

                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("sendFriendRequestAgain", errorString)

                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("sendFriendRequestAgain", nointernetError)

        }
    }

    /**
     * Accepts the request with the given id. On success the returned friend goes to
     * `acceptedFriendInfo` and the message goes to the listener. The friend list is not reloaded
     * here, so callers wanting a fresh list must call `getData` or `loadFriendRequest`.
     */
    fun acceptFriendRequest(requestID: Int) {
        val isOnline = Utils.isNetworkConnected(getApplication())
        if (isOnline) {
            val requestObject = JsonObject()
            apiCall.onStartCall()
            Log.d("requestObject", requestObject.toString())

            val responseBodyCall = ApiUtils.getInstance().acceptFriendRequest(requestID)
            responseBodyCall.enqueue(object : Callback<FriendInfo?> {
                override fun onResponse(call: Call<FriendInfo?>, response: Response<FriendInfo?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response.body().toString())
                    if (response.body() != null) {
                        try {
                            val response = response.body()
                            if (response!!.status == 1) {
                                acceptedFriendInfo.value = response.result
                                apiCall.onSuccess("acceptFriendRequest", response.message)
                            } else {
                                apiCall.onError("acceptFriendRequest", response.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("acceptFriendRequest", errorString)
                    }
                }

                override fun onFailure(call: Call<FriendInfo?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("acceptFriendRequest", errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("acceptFriendRequest", nointernetError)
        }
    }

    /**
     * Removes the request with the given id and reports only success or failure under
     * "removeFriendRequest".
     */
    fun removeFriendRequest(requestID: Int) {
        val isOnline = Utils.isNetworkConnected(getApplication())
        if (isOnline) {
            apiCall.onStartCall()
            val responseBodyCall = ApiUtils.getInstance().removeFriendRequest(requestID)
            responseBodyCall.enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response.body().toString())
                    if (response.body() != null) {
                        try {
                            val response = response.body()
                            if (response!!.status == 1) {
                                apiCall.onSuccess("removeFriendRequest", response.message)
                            } else {
                                apiCall.onError("removeFriendRequest", response.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("removeFriendRequest", errorString)
                    }
                }

                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("removeFriendRequest", errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("removeFriendRequest", nointernetError)
        }
    }

    /**
     * Cancels the request with the given id through its own endpoint, reporting under
     * "cancelFriendRequest"; no LiveData is touched.
     */
    fun cancelFriendRequest(requestID: Int) {
        val isOnline = Utils.isNetworkConnected(getApplication())
        if (isOnline) {
            apiCall.onStartCall()
            val responseBodyCall = ApiUtils.getInstance().cancelFriendrequest(requestID)
            responseBodyCall.enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("cancelFriendRequest", response.body().toString())
                    if (response.body() != null) {
                        try {
                            val response = response.body()
                            if (response!!.status == 1) {
                                apiCall.onSuccess("cancelFriendRequest", response.message)
                            } else {
                                apiCall.onError("cancelFriendRequest", response.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("cancelFriendRequest", errorString)
                    }
                }

                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("cancelFriendRequest", errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("cancelFriendRequest", nointernetError)
        }
    }

    /**
     * Calls the same `removeFriendRequest` endpoint with the given id as `removeFriendRequest`
     * does; only the tag "removeFriend" differs, which lets the listener react differently to
     * removing a friend.
     */
    fun removeFriend(requestID: Int) {
        val isOnline = Utils.isNetworkConnected(getApplication())
        if (isOnline) {
            val requestObject = JsonObject()
            apiCall.onStartCall()
            Log.d("requestObject", requestObject.toString())

            val responseBodyCall = ApiUtils.getInstance().removeFriendRequest(requestID)
            responseBodyCall.enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response.body().toString())
                    if (response.body() != null) {
                        try {
                            val response = response.body()
                            if (response!!.status == 1) {
                                apiCall.onSuccess("removeFriend", response.message)
                            } else {
                                apiCall.onError("removeFriend", response.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("removeFriend", errorString)
                    }
                }

                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("removeFriend", errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("removeFriend", nointernetError)
        }
    }

    /**
     * Creates a friend request from the stored user to `target_ID`. It needs a connection and a
     * stored `usersid`; if either is missing, an error is reported and no request is made. On
     * success the server's reply is posted to `sendReequsetData`.
     */
    fun sendRequest(target_ID: Int?) {
        val isOnline = Utils.isNetworkConnected(getApplication())
        if (isOnline) {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                val user_id = SharedPreferenceManager.read("usersid", "")!!
                val requestObject = JsonObject()
                val sourceObject = JsonObject()
                val targetObject = JsonObject()
                // Example: stored "12" and target 34 give
                // {"source":{"id":12},"target":{"id":34},"distributorId":…} as the request body.
                sourceObject.addProperty("id", user_id.toInt())
                // `target_ID` is nullable; Gson's `addProperty` stores a null number as JSON null
                // rather than skipping the key.
                targetObject.addProperty("id", target_ID)
                requestObject.add("source", sourceObject)
                requestObject.add("target", targetObject)
                requestObject.addProperty("distributorId", DISTRIBUTORID)

                apiCall.onStartCall()
                Log.d("requestObject", requestObject.toString())
                Utils.CloseDialog()
                val responseBodyCall = ApiUtils.getInstance().createFriendRequest(requestObject)
                responseBodyCall.enqueue(object : Callback<SendFriendRequst?> {
                    override fun onResponse(
                        call: Call<SendFriendRequst?>,
                        response: Response<SendFriendRequst?>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val requst = response.body()!!
                                if (requst != null) {
                                    if (requst!!.status != null && requst.status == 1) {
                                        // `postValue` queues the update for the main thread, so
                                        // observers see it after this callback returns and after
                                        // the listener's `onSuccess`.
                                        sendReequsetData.postValue(requst)
                                        apiCall.onSuccess("sendRequest", requst.message.toString())
                                    } else {
                                        apiCall.onError("sendRequest", requst.message.toString())
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("sendRequest", errorString)
                        }
                    }

                    override fun onFailure(call: Call<SendFriendRequst?>, t: Throwable) {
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
     * Sends a group invitation with the group's name, the thread id and the member ids. The stored
     * `usersid` only gates the call and is not part of the body. Outcomes are reported under
     * "sendGroupRequest".
     */
    fun sendGroupMemberRequest(groupName: String, threadId: String, memberIdList: ArrayList<Int>) {
        val isOnline = Utils.isNetworkConnected(getApplication())
        if (isOnline) {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                val memberJSONArray = JsonArray()
                val requestObject = JsonObject()
                // Copies the ids in list order, keeping duplicates. For example [3, 7] becomes
                // "memberId":[3,7], and an empty list sends an empty array.
                for (i in memberIdList) {
                    memberJSONArray.add(i)
                }
                requestObject.addProperty("groupName", groupName)
                requestObject.addProperty("threadId", threadId)
                requestObject.add("memberId", memberJSONArray)
                Log.d("Request  : ", "" + requestObject.toString())
                apiCall.onStartCall()
                Utils.CloseDialog()
                val responseBodyCall =
                    ApiUtils.getInstance().sendGroupMemberInvitation(requestObject)
                responseBodyCall.enqueue(object : Callback<Common?> {
                    override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val responce = response.body()!!
                                if (responce != null) {
                                    if (responce.status == 1) {
                                        apiCall.onSuccess(
                                            "sendGroupRequest",
                                            responce.message.toString()
                                        )
                                    } else {
                                        apiCall.onError(
                                            "sendGroupRequest",
                                            responce.message.toString()
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("sendGroupRequest", errorString)
                        }
                    }

                    override fun onFailure(call: Call<Common?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("sendGroupRequest", errorString)
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("sendGroupRequest", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("sendGroupRequest", nointernetError)

        }
    }

    /**
     * Tells the server whether the stored user is visible for tracking to `target_Id`. On success
     * the listener gets "true" or "false" in place of the server message, so it learns the state
     * that was applied.
     */
    fun postVisibleTracking(target_Id: Int, visible: Boolean) {
        val isOnline = Utils.isNetworkConnected(getApplication())
        if (isOnline) {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                // The value was just checked to be non-empty, and it must parse as an integer for
                // the `toInt()` below.
                val login_userId = SharedPreferenceManager.read("usersid", "")
                apiCall.onStartCall()
                Utils.CloseDialog()
                if (login_userId != null) {
                    val responseBodyCall = ApiUtils.getInstance().postTrackingVisibility(
                        login_userId.toInt(),
                        target_Id,
                        visible
                    )
                    responseBodyCall.enqueue(object : Callback<Common?> {
                        override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val responce = response.body()!!
                                    if (responce != null) {
                                        if (responce.status == 1) {
                                            // `visible.toString()` is deliberately used as the
                                            // message here; error paths still carry the server's
                                            // text.
                                            apiCall.onSuccess(
                                                "sendVisibleTracking",
                                                visible.toString()
                                            )
                                        } else {
                                            apiCall.onError(
                                                "sendVisibleTracking",
                                                responce.message
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("sendVisibleTracking", errorString)
                            }
                        }

                        override fun onFailure(call: Call<Common?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("sendVisibleTracking", errorString)
                        }
                    })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("sendVisibleTracking", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("sendVisibleTracking", nointernetError)
        }
    }

    /**
     * Sets or clears a block between the two given user ids; the flag's meaning is defined by the
     * server. Success posts the result to `friendBlockUnBlockData` and reports the flag as "true"
     * or "false". Offline it reports nothing and sets `isFromLoacal` instead.
     */
    fun setUserBlockUnBlock(
        login_user_id: String,
        target_user_id: String,
        block_unblock: Boolean
    ) {
        val isOnline = Utils.isNetworkConnected(getApplication())
        if (isOnline) {
            apiCall.onStartCall()
            val responseBodyCall = ApiUtils.getInstance().setUserBlockUnBlock(
                login_user_id,
                target_user_id, block_unblock
            )
            responseBodyCall.enqueue(object : Callback<UserBlockUnBlockResult?> {
                override fun onResponse(
                    call: Call<UserBlockUnBlockResult?>,
                    response: Response<UserBlockUnBlockResult?>
                ) {
                    UtilsJva.HideProgressBar()
                    if (response.body() != null) {
                        try {
                            val response = response.body()
                            if (response!!.status == 1) {
                                // Posting into the same LiveData used by `getUserBlockUnBlock`
                                // keeps one observer in step after either a change or a query.
                                friendBlockUnBlockData.postValue(response!!)
                                apiCall.onSuccess(
                                    "setUserBlockUnBlock",
                                    block_unblock.toString()
                                )
                            } else {
                                apiCall.onError("setUserBlockUnBlock", response.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("setUserBlockUnBlock", errorString)
                    }
                }

                override fun onFailure(call: Call<UserBlockUnBlockResult?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("setUserBlockUnBlock", errorString)
                    Log.d("fail updateStatus:", errorString)
                }
            })

        } else {
            isFromLoacal.value = true
            UtilsJva.HideProgressBar()
        }


    }

    /**
     * Reads the block state with the signed-in user first and the target second. A successful read
     * only posts to `friendBlockUnBlockData` and never calls `onSuccess`, so callers learn the
     * result through observation alone. Failures go to the listener under the tags shown below.
     */
    fun getUserBlockUnBlock(login_user_id: String, target_user_id: String) {
        val isOnline = Utils.isNetworkConnected(getApplication())
        if (isOnline) {
            apiCall.onStartCall()
            val responseBodyCall = ApiUtils.getInstance().getUserBlockUnBlock(
                login_user_id,
                target_user_id
            )
            responseBodyCall.enqueue(object : Callback<UserBlockUnBlockResult?> {
                override fun onResponse(
                    call: Call<UserBlockUnBlockResult?>,
                    response: Response<UserBlockUnBlockResult?>
                ) {
                    UtilsJva.HideProgressBar()
                    if (response.body() != null) {
                        try {
                            val response = response.body()
                            if (response!!.status == 1) {
                                friendBlockUnBlockData.postValue(response!!)
                            } else {
                                apiCall.onError("getSurveyGetAnswers", response.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("TEMP", errorString)
                    }
                }

                override fun onFailure(call: Call<UserBlockUnBlockResult?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("TEMP", errorString)
                    Log.d("fail updateStatus:", errorString)
                }
            })

        } else {
            isFromLoacal.value = true
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Same query as `getUserBlockUnBlock` but with the two ids swapped, so the target user is
     * passed first. The result lands in the separate `blockUnBlockDataOfFriend`, which keeps both
     * directions available at once.
     */
    fun getUserBlockUnBlockOfFriend(login_user_id: String, target_user_id: String) {
        val isOnline = Utils.isNetworkConnected(getApplication())
        if (isOnline) {
            apiCall.onStartCall()
            val responseBodyCall = ApiUtils.getInstance().getUserBlockUnBlock(
                target_user_id,
                login_user_id
            )
            responseBodyCall.enqueue(object : Callback<UserBlockUnBlockResult?> {
                override fun onResponse(
                    call: Call<UserBlockUnBlockResult?>,
                    response: Response<UserBlockUnBlockResult?>
                ) {
                    UtilsJva.HideProgressBar()
                    if (response.body() != null) {
                        try {
                            val response = response.body()
                            if (response!!.status == 1) {
                                // Posted rather than set, matching the other block-state methods;
                                // delivery happens on the main thread.
                                blockUnBlockDataOfFriend.postValue(response!!)
                            } else {
                                apiCall.onError("getUserBlockUnBlockOfFriend", response.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("TEMP", errorString)
                    }
                }

                override fun onFailure(call: Call<UserBlockUnBlockResult?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("TEMP", errorString)
                    Log.d("fail updateStatus:", errorString)
                }
            })

        } else {
            // Offline handling matches the other block-state methods: flag the cache fallback and
            // report no error.
            isFromLoacal.value = true
            UtilsJva.HideProgressBar()
        }
    }

}
