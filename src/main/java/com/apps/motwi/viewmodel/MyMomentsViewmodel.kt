/*
 * Fetches and changes a user's moments (photo posts) and notifications through a shared REST
 * client, and reports every outcome to the injected onApiCall listener as a tag string plus a
 * message. Each public method checks network connectivity first; most also require a stored
 * "usersid" preference before starting a Retrofit call with enqueue. Responses whose body carries
 * status 1 count as success: list results are pushed into the LiveData fields, and like, unlike
 * and delete results set the observable likeStatus. Every other outcome goes to onError under the
 * same tag: a different status, a null body, a transport failure, or a failed precondition.
 * Screens observe the LiveData for data and use the listener callbacks to show or clear messages
 * and progress.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.apps.motwi.model.Common
import com.apps.motwi.model.getMyMoments.GetMyMoments
import com.apps.motwi.model.getMyMoments.MomentsData
import com.apps.motwi.model.notifications.NotificationsInfo
import com.apps.motwi.model.notifications.NotificationsList
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener is held for the whole lifetime of the ViewModel, so every callback reaches
 * whichever object was passed in at construction. Callbacks can arrive after the screen that
 * started a call has gone.
 */
class MyMomentsViewmodel(application: Application,
                         val apiCall:onApiCall) : AndroidViewModel(application) {
    /**
     * Shared by getMomentData and getMyMomments, so it holds whichever of their responses arrived
     * last; each response replaces the page shown rather than adding to it.
     */
    val myMomentsInfo = MutableLiveData<MomentsData>()
    /**
     * Holds the result of the latest successful notifications page and is replaced on each
     * success.
     */
    val notificationInfo = MutableLiveData<NotificationsInfo>()
    /**
     * Only ever set to 1 in this class, by a successful like, unlike or delete. Because an
     * ObservableInt notifies only when its value changes, observers see the first success and no
     * later ones.
     */
    val likeStatus = ObservableInt()

    /**
     * Loads the moments page through the getMymomments endpoint. Both it and getMyMomments report
     * under the tag "getMymoments", so the listener cannot tell which one answered.
     */
    fun getMomentData(currentPage:Int){
        loadMommentData(currentPage)
    }

    /**
     * Loads the user's moments through the getUsersMoments endpoint, not the endpoint used by
     * getMomentData.
     */
    fun getMyMomments(currentPage:Int){
        loadMyMomments(currentPage)
    }

    fun getNotifications(currentPage: Int){
        loadNotifications(currentPage)
    }

    /**
     * Runs in three steps: a connectivity check, a check that a user id is stored, and then an
     * asynchronous call. Each step that fails hides the progress bar and calls onError, so exactly
     * one listener call follows unless the response handler throws.
     */
    private fun loadMyMomments(currentPage:Int) {
        var context = getApplication<Application>()
        if (Utils.isNetworkConnected(context)) {
            // The call goes ahead only when the stored "usersid" is not the empty string;
            // otherwise the listener gets "Try again!".
            if (!SharedPreferenceManager.read("usersid", "").equals("")) {
                val sDeviceId = SharedPreferenceManager.read("usersid", "")
                // The stored id must be a decimal integer, because toInt throws
                // NumberFormatException otherwise. That exception happens before onStartCall, so
                // the listener hears nothing for that attempt.
                val iDeviceId = sDeviceId!!.toInt()

                var jsonObject = JsonObject()
                jsonObject.addProperty("pageNo",currentPage)
                // Signals the start before enqueue so the listener can show progress. Every
                // response path below hides the progress bar again.
                apiCall.onStartCall()
                // Requests page currentPage with a fixed page size of 5, for example page 2 of the
                // moments of user 12.
                ApiUtils
                        .getInstance()
                        .getUsersMoments(iDeviceId,currentPage,5)
                        .enqueue(object : Callback<GetMyMoments> {
                            override fun onResponse(call: Call<GetMyMoments>, response: Response<GetMyMoments>) {
                                // Hides progress before looking at the body, so the spinner goes
                                // away even on a server error.
                                UtilsJva.HideProgressBar()
                                Log.d("Response  : ", "" + response.body())
                                // Retrofit gives a null body for non-2xx HTTP responses, so those
                                // responses report "Server Error" here.
                                if (response.body() != null) {

                                    try {
                                        val momentsResponse = response.body()!!

                                        // Status 1 is the only value treated as success. Any other
                                        // status passes the server's own message to onError.
                                        if (momentsResponse.status == 1) {
                                            // Setting value directly is allowed because Retrofit
                                            // on Android delivers enqueue callbacks on the main
                                            // thread.
                                            myMomentsInfo.value = momentsResponse.result
                                            apiCall.onSuccess("getMymoments",momentsResponse.message)
                                        } else {
                                            apiCall.onError("getMymoments",momentsResponse.message)
                                        }
                                    } catch (e: Exception) {
                                        // Anything thrown while reading the response is only
                                        // printed, so neither onSuccess nor onError is called and
                                        // the listener's start state is left as it was.
                                        e.printStackTrace()
                                    }

                                } else {
                                    // Also reached for HTTP error codes such as 404 or 500, since
                                    // their body is null.
                                    apiCall.onError("getMymoments","Server Error")
                                }
                            }

                            // Covers I/O errors and cancellation. The throwable's toString, which
                            // includes the exception class name, becomes the user-visible message.
                            override fun onFailure(call: Call<GetMyMoments>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError("getMymoments",t.toString())
                            }
                        })
            } else {
                // Reached when no user id is stored. No request is made and onStartCall was never
                // called.
                UtilsJva.HideProgressBar()
                apiCall.onError("getMymoments","Try again!")
            }
        } else {
            // The offline path also hides progress, so callers may show a spinner before calling
            // without leaving it stuck.
            UtilsJva.HideProgressBar()
            apiCall.onError("getMymoments","No internet  available!")
        }
    }

    /**
     * Follows the same flow as loadMyMomments: connectivity check, numeric user id, then a page of
     * 5. It differs only in the endpoint called and in the message "No Device Selected" when no id
     * is stored.
     */
    private fun loadMommentData(currentPage:Int) {
        var context = getApplication<Application>()
        if (Utils.isNetworkConnected(context)) {
            var jsonObj = JsonObject()
            if (!SharedPreferenceManager.read("usersid", "").equals("")) {
                val sDeviceId = SharedPreferenceManager.read("usersid", "")
                val iDeviceId = sDeviceId!!.toInt()
                var jsonObject = JsonObject()
                jsonObject.addProperty("pageNo",currentPage)
                apiCall.onStartCall()
                // The result goes into the same myMomentsInfo field and uses the same
                // "getMymoments" tag as loadMyMomments.
                ApiUtils
                        .getInstance()
                        .getMymomments(iDeviceId,currentPage,5)
                        .enqueue(object : Callback<GetMyMoments> {
                            override fun onResponse(call: Call<GetMyMoments>, response: Response<GetMyMoments>) {
                                UtilsJva.HideProgressBar()
                                Log.d("Response  : ", "" + response.body())
                                if (response.body() != null) {

                                    try {
                                        val momentsResponse = response.body()!!

                                        if (momentsResponse.status == 1) {
                                            myMomentsInfo.value = momentsResponse.result
                                            apiCall.onSuccess("getMymoments",momentsResponse.message)
                                        } else {
                                            apiCall.onError("getMymoments",momentsResponse.message)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                } else {
                                    apiCall.onError("getMymoments","Server Error")
                                }
                            }

                            override fun onFailure(call: Call<GetMyMoments>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError("getMymoments",t.toString())
                            }
                        })
            } else {
                // Sends a different message from loadMyMomments for the same missing-id case under
                // the same tag.
                UtilsJva.HideProgressBar()
                apiCall.onError("getMymoments","No Device Selected")
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getMymoments","No internet  available!")
        }
    }

    /**
     * Needs only the moment id, with no stored-user check. No onStartCall is made and the response
     * path does not hide progress; only the offline branch does.
     */
    fun likeMoments(momentId:Int){
        var context = getApplication<Application>()
        if (Utils.isNetworkConnected(context)) {

            // Sends the like for momentId. The server decides which user the like belongs to,
            // because no user id is sent from here.
            ApiUtils
                    .getInstance()
                    .postLikes(momentId)
                    .enqueue(object : Callback<Common> {
                        override fun onResponse(call: Call<Common>, response: Response<Common>) {

                            Log.d("Response  : ", "" + response.body())
                            if (response.body() != null) {

                                try {
                                    val likeResponse = response.body()!!

                                    // On success likeStatus becomes 1. unLikeMoments writes the
                                    // same value, so likeStatus alone does not tell whether a
                                    // moment is now liked or unliked.
                                    if (likeResponse.status == 1) {
                                        likeStatus.set(1)
                                        apiCall.onSuccess("postLike",likeResponse.message)
                                    } else {
                                        apiCall.onError("postLike",likeResponse.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else {
                                apiCall.onError("postLike","Server Error")
                            }
                        }

                        // Transport failures report under "postLike" without touching progress,
                        // since none was started for this call.
                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            apiCall.onError("postLike",t.toString())
                        }
                    })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("postLike","No internet  available!")
        }
    }

    /**
     * Follows the same pattern as likeMoments, under the tag "deleteMoment". The listener must
     * refresh any list itself, because myMomentsInfo is not changed here.
     */
    fun deleteMoments(momentId:Int){
        var context = getApplication<Application>()
        if (Utils.isNetworkConnected(context)) {

            ApiUtils
                    .getInstance()
                    .deleteMoments(momentId)
                    .enqueue(object : Callback<Common> {
                        override fun onResponse(call: Call<Common>, response: Response<Common>) {

                            Log.d("Response  : ", "" + response.body())
                            if (response.body() != null) {

                                try {
                                    val likeResponse = response.body()!!

                                    // Success sets the same likeStatus flag used by like and
                                    // unlike.
                                    if (likeResponse.status == 1) {
                                        likeStatus.set(1)
                                        apiCall.onSuccess("deleteMoment",likeResponse.message)
                                    } else {
                                        apiCall.onError("deleteMoment",likeResponse.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else {
                                apiCall.onError("deleteMoment","Server Error")
                            }
                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            apiCall.onError("deleteMoment",t.toString())
                        }
                    })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("deleteMoment","No internet  available!")
        }
    }


    /**
     * Mirrors likeMoments, calling the postUnlike endpoint under the tag "postUnlike".
     */
    fun unLikeMoments(momentId:Int){
        var context = getApplication<Application>()
        if (Utils.isNetworkConnected(context)) {
            var jsonObject = JsonObject()

            ApiUtils
                    .getInstance()
                    .postUnlike(momentId)
                    .enqueue(object : Callback<Common> {
                        override fun onResponse(call: Call<Common>, response: Response<Common>) {

                            Log.d("Response  : ", "" + response.body())
                            if (response.body() != null) {

                                try {
                                    val likeResponse = response.body()!!

                                    // Sets likeStatus to 1 exactly as a like does. Observers must
                                    // rely on the "postUnlike" tag in onSuccess to know which
                                    // action finished.
                                    if (likeResponse.status == 1) {
                                        likeStatus.set(1)
                                        apiCall.onSuccess("postUnlike",likeResponse.message)
                                    } else {
                                        apiCall.onError("postUnlike",likeResponse.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else {
                                apiCall.onError("postUnlike","Server Error")
                            }
                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            apiCall.onError("postUnlike",t.toString())
                        }
                    })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("postUnlike","No internet  available!")
        }
    }

    /**
     * Builds the JSON body by hand and sends it. For ["a.jpg","b.jpg"], rideID 7, caption "Hi" and
     * stored id "12", the body is
     * {"rideId":7,"caption":"Hi","pictures":[{"url":"a.jpg"},{"url":"b.jpg"}],"user":{"id":"12"}}.
     */
    fun postMyMomments(selectedphotosList: ArrayList<String>,rideID:Int,caption:String) {
        var context = getApplication<Application>()
        if (Utils.isNetworkConnected(context)) {
            if (!SharedPreferenceManager.read("usersid", "").equals("")) {
                // Kept as a String, so the user id goes into the JSON as a quoted string, "12",
                // not as a number.
                var userID:String? = SharedPreferenceManager.read("usersid", "")
                var jsonObject = JsonObject()
                var jsonObjectUser = JsonObject()
                var jsonArray = JsonArray()
                // Each URL becomes its own {"url":...} object, in list order. An empty list still
                // sends "pictures":[].
                for (url in selectedphotosList) {
                    var jsonObjectSingle = JsonObject()
                    jsonObjectSingle.addProperty("url", url)
                    jsonArray.add(jsonObjectSingle)
                }


                jsonObjectUser.addProperty("id",userID)
                println(jsonArray.toString())
                jsonObject.addProperty("rideId",rideID)
                jsonObject.addProperty("caption",caption)
                jsonObject.add("pictures",jsonArray)
                jsonObject.add("user",jsonObjectUser)
                Log.e("OBJE",jsonObject.toString())
                // Start is signalled only after the body is built, so failing the precondition
                // checks above never triggers onStartCall.
                apiCall.onStartCall()
                ApiUtils
                        .getInstance()
                        .postMymomments(jsonObject)
                        .enqueue(object : Callback<Common> {
                            override fun onResponse(call: Call<Common>, response: Response<Common>) {
                                UtilsJva.HideProgressBar()
                                Log.d("Response  : ", "" + response.body())
                                if (response.body() != null) {

                                    try {
                                        val vehiclesListResponse = response.body()!!

                                        // Only the status and message are used; no LiveData is
                                        // updated after a post.
                                        if (vehiclesListResponse.status == 1) {

                                            apiCall.onSuccess("postMymoments",vehiclesListResponse.message)
                                        } else {
                                            apiCall.onError("postMymoments",vehiclesListResponse.message)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                } else {
                                    apiCall.onError("postMymoments","Server Error")
                                }
                            }

                            override fun onFailure(call: Call<Common>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError("postMymoments",t.toString())
                            }
                        })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("postMymoments","No Device Selected")
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("postMymoments","No internet  available!")
        }
    }

    /**
     * Builds the same picture array as postMyMomments but sends no "user" object. For ["a.jpg"], 7
     * and "Hi" the body is {"momentId":7,"caption":"Hi","pictures":[{"url":"a.jpg"}]}.
     */
    fun editMyMomments(selectedphotosList: ArrayList<String>,rideID:Int,caption:String) {
        var context = getApplication<Application>()
        if (Utils.isNetworkConnected(context)) {
            if (!SharedPreferenceManager.read("usersid", "").equals("")) {
                // Read here but placed only in jsonObjectUser, which is never added to the body
                // sent.
                var userID:String? = SharedPreferenceManager.read("usersid", "")
                var jsonObject = JsonObject()
                var jsonObjectUser = JsonObject()
                var jsonArray = JsonArray()
                for (url in selectedphotosList) {
                    var jsonObjectSingle = JsonObject()
                    jsonObjectSingle.addProperty("url", url)
                    jsonArray.add(jsonObjectSingle)
                }


                jsonObjectUser.addProperty("id",userID)
                println(jsonArray.toString())
                // The value passed as rideID is written under the key "momentId".
                jsonObject.addProperty("momentId",rideID)
                jsonObject.addProperty("caption",caption)
                jsonObject.add("pictures",jsonArray)
                Log.e("OBJE",jsonObject.toString())
                apiCall.onStartCall()
                // The same id is passed both in the body and as a separate argument to
                // editMomments.
                ApiUtils
                        .getInstance()
                        .editMomments(jsonObject,rideID)
                        .enqueue(object : Callback<Common> {
                            override fun onResponse(call: Call<Common>, response: Response<Common>) {
                                UtilsJva.HideProgressBar()
                                Log.d("Response  : ", "" + response.body())
                                if (response.body() != null) {

                                    try {
                                        val vehiclesListResponse = response.body()!!

                                        if (vehiclesListResponse.status == 1) {

                                            apiCall.onSuccess("editMymoments",vehiclesListResponse.message)
                                        } else {
                                            apiCall.onError("editMymoments",vehiclesListResponse.message)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                } else {
                                    apiCall.onError("editMymoments","Server Error")
                                }
                            }

                            override fun onFailure(call: Call<Common>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError("editMymoments",t.toString())
                            }
                        })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("editMymoments","No Device Selected")
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("editMymoments","No internet  available!")
        }
    }

    /**
     * Public, and also reached through getNotifications. It needs no stored user id; it only
     * checks connectivity before requesting page currentPage.
     */
    fun loadNotifications(currentPage: Int) {
        var context = getApplication<Application>()
        if (Utils.isNetworkConnected(context)) {
            var jsonObj = JsonObject()
            jsonObj.addProperty("pageNo",currentPage)
            // Starts the call and then, unlike the other loaders, closes progress on response with
            // Utils.CloseDialog rather than UtilsJva.HideProgressBar.
            apiCall.onStartCall()
            ApiUtils
                    .getInstance()
                    .getNotifications(currentPage)
                    .enqueue(object : Callback<NotificationsList> {
                        override fun onResponse(call: Call<NotificationsList>, response: Response<NotificationsList>) {
                            // Runs for both good and bad bodies, so the dialog is closed before
                            // the status check.
                            Utils.CloseDialog()

                            Log.d("Response  : ", "" + response.body())
                            if (response.body() != null) {

                                try {
                                    val notifyList = response.body()!!

                                    // A status of 1 replaces notificationInfo with this page's
                                    // result; pages are not combined here.
                                    if (notifyList.status == 1) {
                                        notificationInfo.value = notifyList.result

                                        apiCall.onSuccess("getNotifications",notifyList.message)
                                    } else {
                                        apiCall.onError("getNotifications",notifyList.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else {
                                apiCall.onError("getNotifications","Server Error")
                            }
                        }

                        // Closes the dialog and reports the throwable text under
                        // "getNotifications".
                        override fun onFailure(call: Call<NotificationsList>, t: Throwable) {
                            Utils.CloseDialog()
                            apiCall.onError("getNotifications",t.toString())
                        }
                    })
        } else {
            // When offline this path uses UtilsJva.HideProgressBar, even though responses close
            // progress with Utils.CloseDialog.
            UtilsJva.HideProgressBar()
            apiCall.onError("getNotifications","No internet  available!")
        }
    }

}
