/*
 * Declares the app's HTTP API as a Retrofit service interface: each method binds one verb and path
 * to a Call whose reply body the Retrofit instance's converter turns into the named model type, or
 * leaves as raw ResponseBody. Nothing is sent until a caller executes or enqueues the returned
 * Call, and each Call runs only once, so repeating a request needs clone() or a fresh method call.
 * Arguments travel as JSON bodies, multipart parts, path segments or query parameters. Several
 * methods share one endpoint but read the reply into different types. Paths without a leading
 * slash resolve under the base URL's path, while those starting with a slash resolve from the host
 * root.
 */
package com.apps.motwi.utility.networking

import com.apps.motwi.Uploadfcmimage
import com.apps.motwi.merge_ride.MergeRideData
import com.apps.motwi.model.AwsCred.AwsCredResponse
import com.apps.motwi.model.Common
import com.apps.motwi.model.GetClientKeyResponse
import com.apps.motwi.model.MergeRideRequest
import com.apps.motwi.model.NotificationCount
import com.apps.motwi.model.ServerResponse
import com.apps.motwi.model.billingAddressresponse.BiilingAddressResponse
import com.apps.motwi.model.datasuscription.DataSubscriptionResponse
import com.apps.motwi.model.datasuscription.PurchaseHistoryResponse
import com.apps.motwi.model.deleteacoount.DeleteAccount
import com.apps.motwi.model.deviceCurrentInfo.DeviceCurrentInfo
import com.apps.motwi.model.deviceCurrentInfo.DeviceStatus
import com.apps.motwi.model.device_activation.ActivationValidityCheckResponse
import com.apps.motwi.model.device_activation.DeviceActivationResponse
import com.apps.motwi.model.device_alert.DeviceAlert
import com.apps.motwi.model.device_lock.DeviceLockStatusNew
import com.apps.motwi.model.device_mdls.CustomDeviceResponse
import com.apps.motwi.model.device_statics.TransferStatics
import com.apps.motwi.model.deviceconfiguration.centerphonenum.CenterPhoneNumber
import com.apps.motwi.model.deviceconfiguration.mileage.Mileage
import com.apps.motwi.model.deviceconfiguration.overspeedalarm.OverspeedAlarm
import com.apps.motwi.model.deviceconfiguration.shrap_turn_alarm.PostSharpTurnAlarm
import com.apps.motwi.model.deviceconfiguration.shrap_turn_alarm.SharpTurnAlarm
import com.apps.motwi.model.deviceconfiguration.simcard_change_alarm.SimcardChangeAlarm
import com.apps.motwi.model.deviceconfiguration.sos_settings.SosInfo
import com.apps.motwi.model.deviceconfiguration.sos_settings.SosSettings
import com.apps.motwi.model.deviceconfiguration.speed_Check_alarm.SpeedCheckAlarm
import com.apps.motwi.model.deviceconfiguration.vibration_alarm.VibrationAlarm
import com.apps.motwi.model.devices.DeviceInformation
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.model.devices.TransferToOwener
import com.apps.motwi.model.diagnosis.absModel
import com.apps.motwi.model.diagnosis.ecuModel
import com.apps.motwi.model.diagnosis.icuModel
import com.apps.motwi.model.diagnosis.tboxModel
import com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactsNumberData
import com.apps.motwi.model.fcmModel.FcmModel
import com.apps.motwi.model.filter.RideFilter
import com.apps.motwi.model.forgotpassword.ForgotModel
import com.apps.motwi.model.friendrequest.FriendInfo
import com.apps.motwi.model.friendrequest.SentFriendRequestList
import com.apps.motwi.model.friendrequest2.FriendInformation
import com.apps.motwi.model.friends.SendFriendRequst
import com.apps.motwi.model.friends.UserBlockUnBlockResult
import com.apps.motwi.model.fuelstatus.FuelResponse
import com.apps.motwi.model.getMyMoments.GetMyMoments
import com.apps.motwi.model.get_otp_model.GetOtpModel
import com.apps.motwi.model.home.ShareLink.ShareLinkGenerate
import com.apps.motwi.model.home.fuelmode.FuelMode
import com.apps.motwi.model.invoices.Invoice
import com.apps.motwi.model.iot.IotCacheDataModel
import com.apps.motwi.model.login.LoginModel
import com.apps.motwi.model.managesubscription.ManageSubscriptionResponse
import com.apps.motwi.model.movingalarm.MovingAlarm
import com.apps.motwi.model.nearFriends.NearFriendsResponse
import com.apps.motwi.model.notifications.NotificationsList
import com.apps.motwi.model.panicresponse.PAnicButtonReponse
import com.apps.motwi.model.payment.FetchAllCardResponse
import com.apps.motwi.model.purchasehistory.PurchaseHistoryData
import com.apps.motwi.model.remotecut.RemotecutRespose
import com.apps.motwi.model.ride_statics.RideStaticsData
import com.apps.motwi.model.rides.MergeStationPoints
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.model.rides.RideStations
import com.apps.motwi.model.rides.RidesCoordinateResponse
import com.apps.motwi.model.rides.RidesDetails
import com.apps.motwi.model.rides.UpdateRide
import com.apps.motwi.model.signup.ForgotPassword
import com.apps.motwi.model.signup.ResultVerified
import com.apps.motwi.model.signup.SignupModel
import com.apps.motwi.model.signup.VerificationCaptchaResponse
import com.apps.motwi.model.statastics.AlertChart
import com.apps.motwi.model.statastics.DistanceChart
import com.apps.motwi.model.statastics.SpeedChrt
import com.apps.motwi.model.statastics.StatisticModel
import com.apps.motwi.model.statastics.TimeChart
import com.apps.motwi.model.statatasticswithpage.StatasticsWithPage
import com.apps.motwi.model.subscription_preview.SubscriptionPreviewResponse
import com.apps.motwi.model.third_party_tracking.ThiredPartTrackingInfo
import com.apps.motwi.model.totalstatastics.TotalStatasticsData
import com.apps.motwi.model.trackingoptions.TrackingOption
import com.apps.motwi.model.treansfer_request.TransferReqestsGetResponse
import com.apps.motwi.model.user_info.DeviceAdditionInfoModel
import com.apps.motwi.model.user_info.UpdatePassword
import com.apps.motwi.model.user_info.UserBrands
import com.apps.motwi.model.user_info.UserDetilas
import com.apps.motwi.model.user_info.UserVehicleModel
import com.apps.motwi.model.vehichelname.Vehichelname
import com.apps.motwi.model.vehicleManual.VehicleManual
import com.apps.motwi.model.vehicleModelList.ModelNameResponse
import com.apps.motwi.model.vehicle_model_variant.SeperateVariantModelResponse
import com.apps.motwi.model.vehicle_model_variant.VehicleModelVariantListResponse
import com.apps.motwi.model.vehicle_model_variant.VehicleModelVariantResponse
import com.apps.motwi.utility.bottomsheet.CountryData
import com.apps.motwi.utility.bottomsheet.StateResponse
import com.google.gson.JsonObject

import java.math.BigInteger
import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Methods hold no state. The Retrofit instance that builds the implementation supplies the base
 * URL, HTTP client and converters. Every method call returns a new Call, so two calls never share
 * a request or a response.
 */
interface SOService {

    /**
     * The caller assembles the login JsonObject; nothing here fixes its keys. The body is sent as
     * built, and the reply is parsed into LoginModel.
     */
    @POST("login")
    fun login(@Body body: JsonObject): Call<LoginModel>

    @POST("store/user/address")
    fun postBillingAddress(@Body body: JsonObject): Call<BiilingAddressResponse>

    @POST("subscription/previewSubscription")
    fun getSubscriptionReview(@Body body: JsonObject): Call<SubscriptionPreviewResponse>


    @POST("notificationSetting/{imei}")
    fun notificationSetting(@Path("imei") status: String): Call<Common>

    /**
     * Posts to user/userInfo and parses the reply as UserDetilas, the same type that
     * getUSerDetails and changeUserDetails return.
     */
    @POST("user/userInfo")
    fun getSharkLink(
        @Body body: JsonObject
    ): Call<UserDetilas>

    @POST("friends/get-nearby-friend-locations/{id}")
    fun getNearFriendLocation(@Path("id") id: String): Call<NearFriendsResponse>

    /**
     * This overload and the next differ only in the IMEI's Kotlin type. Retrofit writes the path
     * value with toString, so 861234567890123L and BigInteger("861234567890123") produce the same
     * URL. Only the BigInteger form can carry values above Long.MAX_VALUE (9223372036854775807).
     */
    @POST("vehicle-model-variant/update-assigned-variant-info/{imei}")
    fun updateAssignedVehicleVariant(@Path("imei") id: Long, @Body body: JsonObject): Call<Common>

    @POST("vehicle-model-variant/update-assigned-variant-info/{imei}")
    fun updateAssignedVehicleVariant(@Path("imei") id: BigInteger, @Body body: JsonObject): Call<Common>

    /**
     * This is the GET counterpart of the update overloads. Its Long and BigInteger forms give
     * identical URLs for equal numbers, and both read VehicleModelVariantResponse.
     */
    @GET("vehicle-model-variant/get-assigned-variant-info/{imei}")
    fun getAssignedVehicleVariantInfo(@Path("imei") imei: Long): Call<VehicleModelVariantResponse>

    @GET("vehicle-model-variant/get-assigned-variant-info/{imei}")
    fun getAssignedVehicleVariantInfo(@Path("imei") imei: BigInteger): Call<VehicleModelVariantResponse>

    /**
     * The Int id becomes decimal text in the path, so 7 gives
     * vehicle-model-variant/get-variants/7.
     */
    @GET("vehicle-model-variant/get-variants/{id}")
    fun getVehicleVariantList(@Path("id") id: Int): Call<VehicleModelVariantListResponse>

    @POST("device-additional-info-multiple")
    fun getDevicesVariantImageSeperateAPI(@Body body: JsonObject): Call<SeperateVariantModelResponse>

    @POST("subscription/manageDevicesSubscription")
    fun manageSubscription(@Body body: JsonObject): Call<ManageSubscriptionResponse>

    @POST("linkGenerate")
    fun linkGenerate(@Body body: JsonObject): Call<ShareLinkGenerate>

    /**
     * Query parameters are appended in declaration order, so page_size 20, ride_id 0 and
     * new_data_flag true yield ?page-size=20&ride-id=0&new-data-flag=true. The Boolean is written
     * as the text true or false. getRideListMBP and getMergeRideInfo post to this same endpoint
     * but type the reply differently.
     */
    @POST("v3/ride/trip-record-with-merge")
    fun getRideLists(
        @Body body: JsonObject,
        @Query("page-size") page_size: Int,
        @Query("ride-id") ride_id: Int,
        @Query("new-data-flag") new_data_flag: Boolean
    ): Call<ServerResponse<ArrayList<RideListInfoModel.Ride>>>


    /**
     * This POST takes no arguments, so Retrofit sends an empty request body.
     */
    @POST("app-credentials/aws")
    fun getAwsCred(): Call<AwsCredResponse>

    /**
     * Uses the same endpoint and query names as getRideLists, but the reply is parsed as
     * ServerResponse<Common>, so ride entries are not mapped to RideListInfoModel.Ride.
     */
    @POST("v3/ride/trip-record-with-merge")
    fun getRideListMBP(
        @Body body: JsonObject,
        @Query("page-size") page_size: Int,
        @Query("ride-id") ride_id: Int,
        @Query("new-data-flag") new_data_flag: Boolean
    ): Call<ServerResponse<Common>>

    @PUT("device-additional-info")
    fun addDeviceInfo(@Body body: JsonObject): Call<DeviceAdditionInfoModel>

    /**
     * Reads from device-additional-info/{imei} into the same DeviceAdditionInfoModel type that the
     * PUT above returns.
     */
    @GET("device-additional-info/{imei}")
    fun getAdditionalDeviceInfo(@Path("imei") imei: String): Call<DeviceAdditionInfoModel>


    @GET("invoice/invoice-with-refund/{Imei}")
    fun getInvoiceWithRefund(@Path("Imei") imei: BigInteger): Call<ResponseBody>


    @GET("invoice/lastinvoicebyimei/{Imei}")
    fun getInvoiceByImel(@Path("Imei") imei: BigInteger): Call<Invoice>


    /**
     * The leading slash makes Retrofit resolve this path from the host root. With a base URL whose
     * path is /api/, the request goes to /invoice/last-invoice-by-imei/v2/{Imei} and not to
     * /api/invoice/…. distributorId is added as a query value.
     */
    @GET("/invoice/last-invoice-by-imei/v2/{Imei}")
    fun getLastInvoiceByImei(
        @Path("Imei") imei: BigInteger,
        @Query("distributorId") distributorId: String
    ): Call<Invoice>

    @POST("invoice/invoice-document-content")
    fun getInvoiceReciept(@Body body: JsonObject): Call<Common>


    /**
     * getFuelStatus below hits this same deviceConfig/fuelcutoff path. The only difference is that
     * this method reads the reply as FuelMode and the other as FuelResponse.
     */
    @GET("deviceConfig/fuelcutoff/{DeviceImei}")
    fun getFuelMode(
        @Path("DeviceImei") deviceImei: String
    ): Call<FuelMode>


    @GET("deviceConfig/fuelcutoff/{imei}")
    fun getFuelStatus(
        @Path("imei") deviceImei: String
    ): Call<FuelResponse>

    @GET("invoice/byid/{Id}")
    fun getInvoice(
        @Path("Id") id: Long
    ): Call<Invoice>


    @POST("user/getUserQrCode")
    fun getQrCode(@Body body: JsonObject): Call<Common>

    /**
     * Both query values are strings and are URL-encoded, so an IMEI of 123 and a distributorId of
     * 9 give ?imei=123&distributorId=9.
     */
    @GET("activationValidityCheck")
    fun activationValidityCheck(
        @Query("imei") imei: String,
        @Query("distributorId") distributorId: String,
    ): Call<ActivationValidityCheckResponse>


    /**
     * distributorId is an Int here but a String in activationValidityCheck. Either way it goes out
     * as decimal text.
     */
    @GET("getVehicleModelListByBrandId")
    fun getVehicleModelList(
        @Query("distributorId") distributorId: Int
    ): Call<ModelNameResponse>


    /**
     * Path values are URL-encoded by default. A name with a space is sent as %20, and a slash
     * becomes %2F, so a name cannot add path segments.
     */
    @GET("username/{usernName}/{distributorId}")
    fun getUSerByName(
        @Path("usernName") usernName: String,
        @Path("distributorId") distributorId: String
    ): Call<ResponseBody>

    @POST("signup/v2")
    fun postUserData(@Body body: JsonObject): Call<SignupModel>

    @POST("signupVerification")
    fun signUpVerification(@Body body: JsonObject): Call<Common>

    @POST("verify-recaptcha-token")
    fun verifyRecaptchaToken(@Body body: JsonObject): Call<VerificationCaptchaResponse>


    @GET("user-vehicle-model/{id}")
    fun getVehicleModel(
        @Path("id") id: Int,
    ): Call<UserVehicleModel>

    @GET("user-brands")
    fun userBrands(): Call<UserBrands>

    @GET("friend/assigneddevices/{id}")
    fun getAssignedDevices(
        @Path("id") id: Int,
    ): Call<ResponseBody>


    @POST("forgot")
    @Multipart
    fun sendForgotOtpWithPhone(
        @Part("contact") contact: RequestBody,
        @Part("countryId") countryId: RequestBody,
        @Part("distributorId") distributorid: RequestBody,

        ): Call<ForgotModel>


    /**
     * Sends a converter-serialized JSON body to forgot instead of multipart parts, and reads the
     * reply into the same ForgotModel type.
     */
    @POST("forgot")
    fun requestForgot(@Body body: JsonObject): Call<ForgotModel>


    @POST("forgot")
    @Multipart
    fun sendForgotOtpWithEmail(
        @Part("email") contact: RequestBody,
        @Part("distributorId") distributorid: RequestBody,
    ): Call<ForgotModel>

    @POST("accountVerification")
    fun checkForgotOtp(@Body body: JsonObject): Call<ForgotPassword>

    @POST("forgotOtpVerification")
    fun checkOtp(@Body body: JsonObject): Call<Common>


    /**
     * Sends multipart parts to sendOtpVerificationCode, including userId. The email overload
     * further down targets the same path without contact or countryId.
     */
    @POST("sendOtpVerificationCode")
    @Multipart
    fun sendOTPRequestWithPhoneSignup(
        @Part("contact") contact: RequestBody,
        @Part("countryId") countryId: RequestBody,
        @Part("distributorId") distributorid: RequestBody,
        @Part("userId") userId: RequestBody
    ): Call<GetOtpModel>

    /**
     * Shares its name with the multipart overload below. The argument list decides which endpoint
     * is hit: a JsonObject posts here, and RequestBody parts post to sendOtpVerificationCode.
     */
    @POST("create-user-verification/v2")
    fun sendOTPRequestWithEmailSignup(
        @Body body: JsonObject
    ): Call<GetOtpModel>

    @POST("create-user-verification/v3")
    fun sendOTPRequestWithPhoneSignupMBP(
        @Body body: JsonObject
    ): Call<GetOtpModel>



    /**
     * createUserVerification also receives sendOTPRequestWithEmailSignupNew. The two differ only
     * in the JSON each caller builds.
     */
    @POST("createUserVerification")
    fun sendOTPRequestWithPhoneSignupNew(
        @Body body: JsonObject
    ): Call<GetOtpModel>


    @POST("sendOtpVerificationCode")
    @Multipart
    fun sendOTPRequestWithEmailSignup(
        @Part("email") contact: RequestBody,
        @Part("distributorId") distributorid: RequestBody,
        @Part("userId") userId: RequestBody
    ): Call<GetOtpModel>

    @POST("createUserVerification")
    fun sendOTPRequestWithEmailSignupNew(
        @Body body: JsonObject
    ): Call<GetOtpModel>


    /**
     * The phone-update variant uses the v2 endpoint and sends no whatsapp part, unlike the two v3
     * methods below.
     */
    @POST("send-otp-verification-code/v2")
    @Multipart
    fun sendOTPRequestWithPhoneUpdate(
        @Part("contact") contact: RequestBody,
        @Part("countryId") countryId: RequestBody,
        @Part("distributorId") distributorid: RequestBody,
        @Part("userId") userId: RequestBody
    ): Call<GetOtpModel>

    /**
     * whatsapp is a plain Boolean, not a RequestBody. Retrofit therefore serializes it into a part
     * through the instance's request-body converter before adding it to the multipart body.
     */
    @POST("send-otp-verification-code/v3")
    @Multipart
    fun sendOTPRequestWithEmailUpdate(
        @Part("email") contact: RequestBody,
        @Part("distributorId") distributorid: RequestBody,
        @Part("userId") userId: RequestBody,
        @Part("whatsapp") whatsappMessage : Boolean
    ): Call<GetOtpModel>


    /**
     * Posts to the same v3 endpoint as the email variant, with contact and countryId in place of
     * email and the same Boolean whatsapp part.
     */
    @POST("send-otp-verification-code/v3")
    @Multipart
    fun sendOTPRequestWithWhatsAppPhoneUpdate(
        @Part("contact") contact: RequestBody,
        @Part("countryId") countryId: RequestBody,
        @Part("distributorId") distributorid: RequestBody,
        @Part("userId") userId: RequestBody,
        @Part("whatsapp") whatsappMessage : Boolean
    ): Call<GetOtpModel>


    /**
     * Also posts to forgot, with the same parts as sendForgotOtpWithPhone, but reads the reply
     * into GetOtpModel instead of ForgotModel.
     */
    @POST("forgot")
    @Multipart
    fun sendOTPRequestWithPhone(
        @Part("contact") contact: RequestBody,
        @Part("countryId") countryId: RequestBody,
        @Part("distributorId") distributorid: RequestBody,
    ): Call<GetOtpModel>

    @POST("forgot")
    @Multipart
    fun sendOTPRequestWithEmail(
        @Part("email") contact: RequestBody,
        @Part("distributorId") distributorid: RequestBody,
    ): Call<GetOtpModel>

    /**
     * Mixes multipart parts with a path value: userId fills {userId} in the URL and never becomes
     * a part.
     */
    @POST("deleteUserOTP/{userId}")
    @Multipart
    fun sendOTPDeleteWithEmailSignup(
        @Part("email") email: RequestBody,
        @Part("distributorId") distributorid: RequestBody,
        @Path("userId") userId: Int
    ): Call<GetOtpModel>

    @HTTP(hasBody = true, method = "DELETE", path = "deleteUserOTP/{userId}")
    fun sendOTPDeleteWithPhone(
        @Path("userId") userId: Int
    ): Call<GetOtpModel>


    //Profile ROutes
    @GET("user/me")
    fun getUSerDetails(
    ): Call<UserDetilas>


    /**
     *
     * This is used to verify an email or phone otp in signup. The otp comes in the body.
     */
    @POST("verifyUserEmailOrPhone")
    fun verifyOtpPhoneSignup(@Body body: JsonObject): Call<ServerResponse<ResultVerified>>


    @POST("setChangePassword")
    fun requestChangePassword(@Body body: JsonObject): Call<UpdatePassword>

    /**
     * Sends the Long as the query value imei. The v3 variant below sends the same Long under the
     * name id instead.
     */
    @GET("acceptTransferInDevice")
    fun acceptTransferRequest(
        @Query("imei") imeiNo: Long
    ): Call<Common>

    @GET("v3/accept-transfer-in-device")
    fun acceptTransferRequestMBP(
        @Query("id") imeiNo: Long
    ): Call<Common>

    @GET("cancelDeleteUser/{user_id}")
    fun cancelDeleteRequest(
        @Path("user_id") userId: Int
    ): Call<Common>


    /**
     * The Int parameter named userID fills the {id} path segment.
     */
    @POST("friends/cancel-request/{id}")
    fun cancelFriendrequest(
        @Path("id") userID: Int
    ): Call<Common>

    @POST("friends/request-send-again/{id}")
    fun sendFriendRequestAgain(
        @Path("id") id: Int
    ): Call<Common>

    @GET("friends/send-request")
    fun getFriendRequestListMBP(): Call<SentFriendRequestList>

    @POST("friendrequests/create")
    fun createFriendRequest(@Body body: JsonObject): Call<SendFriendRequst>

    @POST("friendrequests/remove/{requestID}")
    fun removeFriendRequest(
        @Path("requestID") requestID: Int
    ): Call<Common>

    /**
     * getFriendRequest further down calls this same friendrequests/get path but reads the reply as
     * Common instead of FriendInformation.
     */
    @GET("friendrequests/get/{UserId}")
    fun getFrienRequests(
        @Path("UserId") userId: Int
    ): Call<FriendInformation>

    /**
     * Both ids are String path segments and are URL-encoded before being placed in order.
     */
    @GET("get-user-block/{login_user_id}/{target_user_id}")
    fun getUserBlockUnBlock(
        @Path("login_user_id") login_user_id: String,
        @Path("target_user_id") target_user_id: String
    ): Call<UserBlockUnBlockResult>

    /**
     * The Boolean path value is written as true or false. For example, users 12 and 34 with
     * block_unblock true give set-user-block/12/34/true.
     */
    @POST("set-user-block/{login_user_id}/{target_user_id}/{block_unblock}")
    fun setUserBlockUnBlock(
        @Path("login_user_id") login_user_id: String,
        @Path("target_user_id") target_user_id: String,
        @Path("block_unblock") block_unblock: Boolean
    ): Call<UserBlockUnBlockResult>

    @POST("device-transfer/retry-transfer-request/{Id}")
    fun retryDeviceTransfer(
        @Path("Id") userID: Int
    ): Call<Common>

    @POST("v2/cancelTransfer")
     fun cancelDeviceTransfer(@Body body: JsonObject): Call<Common>

    @POST("cancelDataSubscription")
    fun cancelSubscription(@Body body: JsonObject): Call<Common>

    @POST("subscription/cancelSubscription")
    fun cancelSubscriptionForDevice(@Body body: JsonObject): Call<Common>

    @POST("subscription/isMyActiveSubscriptionCreatedRecently")
    fun getIsMyActiveSubscriptionCreatedRecently(@Body body: JsonObject): Call<Common>

    /**
     * A POST with no parameters sends an empty body, and the reply stays raw ResponseBody for the
     * caller to parse.
     */
    @POST("subscription/getPlanConfiguration")
    fun getPlanConfiguration(): Call<ResponseBody>

    /**
     * The unnamed file part must be a MultipartBody.Part that carries its own name and filename.
     * Null values for file or about are left out of the request, while the other parts are still
     * sent. The email part is filled from the parameter called name.
     */
    @Multipart
    @POST("editUser")
    fun changeUserDetails(
        @Part file: MultipartBody.Part?,
        @Part("id") id: RequestBody,
        @Part("mobileNo") mobileNo: RequestBody,
        @Part("firstName") firstName: RequestBody,
        @Part("contactCountry") contactCountry: RequestBody,
        @Part("country") country: RequestBody,
        @Part("email") name: RequestBody,
        @Part("about") about: RequestBody?,
        @Part("distributorId") distributorId: RequestBody,
    ): Call<UserDetilas>


    @POST("friendrequests/accept/{requestID}")
    fun acceptFriendRequest(
        @Path("requestID") requestID: Int
    ): Call<FriendInfo>


    /**
     * Like acceptTransferRequest, this sends the Long IMEI as the query value imei.
     */
    @GET("rejectTransferInDevice")
    fun rejectTransferRequest(
        @Query("imei") imeiNo: Long
    ): Call<Common>

    @GET("pendingTransferReceiver")
    fun getTransferRequests(): Call<TransferReqestsGetResponse>


    /**
     * This API used for deleting the account of a user, which needs a valid reset token.
     */
    @GET("deleteUser/{id}")
    fun deleteAccount(
        @Path("id") id: Int,
        @Query("resetToken") resetToken: Int,
    ): Call<DeleteAccount>


    /**
     * The leading slash resolves this DELETE from the host root rather than under the base URL's
     * path.
     */
    @DELETE("/v3/ride/unmerge-ride/{rideId}")
    fun UnMergeRideData(@Path("rideId") rideID: Int): Call<Common>

    /**
     * The body is a typed MergeRideRequest instead of a JsonObject, so the converter serializes
     * its fields. The same holds for MergeStationPoints in mergeRideUpdate.
     */
    @POST("/v3/ride/merge-rides")
    fun mergeRides(@Body mergeRideRequest: MergeRideRequest): Call<MergeRideData>

    @POST("/v3/ride/update-merge-ride")
    fun mergeRideUpdate(@Body mergeStationPoints: MergeStationPoints): Call<UpdateRide>

    @GET("v3/ride/merge-ride-station-points/{MergeRideId}")
    fun getMergeRideStations(@Path("MergeRideId") mId: Int): Call<RideStations>

    /**
     * Returns the same ServerResponse<ArrayList<RideListInfoModel.Ride>> shape as getRideLists,
     * fetched by the merged ride's id in the path.
     */
    @GET("/v3/ride/trips-record-of-merged-ride/{rideId}")
    fun getMergeRideTrip(@Path("rideId") mId: Int): Call<ServerResponse<ArrayList<RideListInfoModel.Ride>>>

    @POST("v3/ride/ride-play-with-merge")
    fun mergeRidePlay(@Body body: JsonObject): Call<RidesCoordinateResponse>

    /**
     * Posts to the same endpoint as getRideLists, but page-size and ride-id are Strings and the
     * flag comes first. false, "10" and "5" give ?new-data-flag=false&page-size=10&ride-id=5.
     */
    @POST("v3/ride/trip-record-with-merge")
    fun getMergeRideInfo(
        @Body body: JsonObject,
        @Query("new-data-flag") mflag: Boolean,
        @Query("page-size") mSize: String,
        @Query("ride-id") mId: String
    ): Call<Common>

    @POST("subscription/createSubscription")
    fun makePayment(@Body body: JsonObject): Call<Common>


    /**
     * These three notification and invitation posts send caller-built JSON and read only Common
     * back.
     */
    @POST("chatNotification")
    fun postChatNotification(@Body body: JsonObject): Call<Common>

    @POST("group-chat-notification")
    fun postGroupChatNotification(@Body body: JsonObject): Call<Common>

    @POST("group-member-invitaion")
    fun sendGroupMemberInvitation(@Body body: JsonObject): Call<Common>

    /**
     * A null file adds no part. OkHttp's multipart builder rejects a body with zero parts, so a
     * real part is needed for the call to be built.
     */
    @Multipart
    @POST("chat/upload-picture")
    fun postImageFcm(
        @Part file: MultipartBody.Part?,
    ): Call<ServerResponse<Uploadfcmimage>>

    /**
     * The trailing slash is part of the declared path and is kept in the request URL.
     */
    @POST("v3/ride/delete-merge-ride-image/")
    fun deleteTripImage(
        @Body body: JsonObject


    ): Call<Common>


    @POST("v3/ride/delete-trip")
    fun deleteTrip(
        @Body body: JsonObject

    ): Call<Common>

    /**
     * The JSON body and the momentsId path segment are independent. The id picks the URL, and the
     * body carries the edited content.
     */
    @POST("moments/edit/{momentsId}")
    fun editMomments(
        @Body body: JsonObject,
        @Path("momentsId") momentsId: Int
    ): Call<Common>

    /**
     * Paging goes through pageno and pagesize query values. getUsersMoments uses the same two
     * names against moments/get/{Id}.
     */
    @GET("moments/mymoments/{Id}")
    fun getMymomments(
        @Path("Id") id: Int,
        @Query("pageno") pageNo: Int,
        @Query("pagesize") pagesize: Int
    ): Call<GetMyMoments>

    @GET("moments/get/{Id}")
    fun getUsersMoments(
        @Path("Id") id: Int,
        @Query("pageno") pageNo: Int,
        @Query("pagesize") pagesize: Int
    ): Call<GetMyMoments>

    /**
     * The reply is parsed as PostSharpTurnAlarm, the same type used by the speed-check, mileage,
     * overspeed, sharp-turn, SIM-change and vibration POSTs.
     */
    @POST("deviceConfig/CenterNumber")
    fun postCentarPhonenumber(
        @Body body: JsonObject
    ): Call<PostSharpTurnAlarm>


    @DELETE("moments/remove/{momentId}")
    fun deleteMoments(
        @Path("momentId") momentId: Int
    ): Call<Common>


    /**
     * Like and unlike are both GET requests whose only input is the momentId in the path.
     */
    @GET("moments/like/{momentId}")
    fun postLikes(
        @Path("momentId") momentId: Int
    ): Call<Common>

    @GET("notificationList")
    fun getNotifications(
        @Query("pageno") pageNo: Int
    ): Call<NotificationsList>

    @POST("notification/delete")
    fun deleteNotification(@Body body: JsonObject): Call<Common>

    /**
     * Removes every notification for the user id in the path, whereas deleteNotification sends a
     * JSON body to a POST route.
     */
    @DELETE("notification/deleteAll/{userID}")
    fun deleteAllNotification(
        @Path("userID") userID: Int
    ): Call<Common>

    @POST("FCMToken")
    fun postFcmToken(@Body body: JsonObject): Call<FcmModel>


    @GET("moments/unlike/{momentId}")
    fun postUnlike(
        @Path("momentId") momentId: Int
    ): Call<Common>

    @POST("moments/add")
    fun postMymomments(
        @Body body: JsonObject
    ): Call<Common>

    /**
     * email and userCountryId are nullable, and a null value simply omits that part, as does a
     * null file. userId, name, countryId, contact and distributorId are always sent.
     */
    @Multipart
    @POST("emergencyContact/save")
    fun addNewContact(
        @Part file: MultipartBody.Part?,
        @Part("userId") userId: RequestBody,
        @Part("name") name: RequestBody,
        @Part("countryId") countryId: RequestBody,
        @Part("contact") contact: RequestBody,
        @Part("email") email: RequestBody?,
        @Part("userCountryId") userCountryId: RequestBody?,
        @Part("distributorId") distributorId: RequestBody

    ): Call<Common>

    /**
     * verifyOtpPhone and verifyOtpEmail post to the same verifyEmailorPhoneOTP path. The OTP
     * travels under phoneVerifyToken here and under emailVerifyToken in the email variant.
     */
    @Multipart
    @POST("verifyEmailorPhoneOTP")
    fun verifyOtpPhone(
        @Part("adminUserId") adminUserID: RequestBody,
        @Part("phoneVerifyToken") otp: RequestBody,
        @Part("distributorId") distributorId: RequestBody,
    ): Call<Common>

    @GET("friends/get/{userId}")
    fun getFriends(
        @Path("userId") userId: Int,
    ): Call<ResponseBody>


    @Multipart
    @POST("verifyEmailorPhoneOTP")
    fun verifyOtpEmail(
        @Part("adminUserId") adminUserID: RequestBody,
        @Part("emailVerifyToken") otp: RequestBody,
        @Part("distributorId") distributorId: RequestBody,
    ): Call<Common>

    @POST("user/{userId}/thirdpartytracking")
    fun postThidPartTracking(
        @Path("userId") userId: Int,
        @Body body: JsonObject
    ): Call<Common>

    /**
     * The three path segments come from two Ints and a Boolean. Admin 5, friend 8 and status false
     * give setDeviceVisibile/5/8/false.
     */
    @POST("setDeviceVisibile/{adminUserId}/{frinedUserId}/{visible}")
    fun postTrackingVisibility(
        @Path("adminUserId") adminUserId: Int,
        @Path("frinedUserId") frinedUserId: Int,
        @Path("visible") status: Boolean
    ): Call<Common>

    @GET("user/{userId}/thirdpartytracking")
    fun getTrackingData(
        @Path("userId") userId: Int,
    ): Call<ThiredPartTrackingInfo>

    @GET("deviceFlag/{imei}")
    fun getTrackingOption(
        @Path("imei") imei: String
    ): Call<TrackingOption>

    /**
     * The nullable type argument only widens the declared type. Retrofit's Response.body() can
     * already be null, for example on an unsuccessful status.
     */
    @POST("stats/totalStatistics")
    fun getTotalStataPages(@Body body: JsonObject): Call<TotalStatasticsData?>

    @POST("stats/ridestatistics")
    fun getStatasticsWithPage(@Body body: JsonObject): Call<StatasticsWithPage>


    @POST("stats/ridestatistics/v2")
    fun getStatasticsNew(@Body body: JsonObject): Call<StatasticsWithPage>

    /**
     * Returns the raw body, like getAssigneddevices and getAssignedDevice, which target the older
     * assigneddevices path.
     */
    @GET("assigned-devices/v2")
    fun getAssigneddevicesMBP(
    ): Call<ResponseBody>

    //Statestics Routes
    @POST("stats/alerts")
    fun getAlertStatastics(@Body body: JsonObject): Call<AlertChart?>

    @POST("stats/speed")
    fun getSpeedStatastics(@Body body: JsonObject): Call<SpeedChrt?>

    @POST("stats/distance")
    fun getDistanceChartData(@Body body: JsonObject): Call<DistanceChart>

    @POST("stats/time")
    fun getTimeStatastics(@Body body: JsonObject): Call<TimeChart?>

    /**
     * The statistics reply is wrapped in ServerResponse, unlike the alerts, speed, distance and
     * time charts, which are parsed directly into their models.
     */
    @POST("stats/statistics")
    fun getStatastics(@Body body: JsonObject): Call<ServerResponse<StatisticModel>>


    // Speed Check Alert Setting
    @POST("deviceConfig/speedChackAlarm")
    fun postSpeedCheckAlarm(@Body body: JsonObject): Call<PostSharpTurnAlarm>

    @POST("deviceConfig/enablePanicButton")
    fun updatePanicButtonStatus(@Body body: JsonObject): Call<Common>

    /**
     * The Int id fills {id}. The reply type PAnicButtonReponse is shared with getkeyLockCommand
     * and getStartCommand.
     */
    @GET("deviceConfig/panicButtonStatus/{id}")
    fun getPanicButtonStatus(@Path("id") id: Int): Call<PAnicButtonReponse>

    /**
     * The nullable deviceImei does not make the path optional. Retrofit refuses a null path value
     * when the call is built, so a non-null IMEI is required.
     */
    @GET("deviceConfig/speedChackAlarm/{DeviceImei}")
    fun getSpeedCheckAlarm(@Path("DeviceImei") deviceImei: String?): Call<SpeedCheckAlarm?>


    // mileage Routes
    @GET("deviceConfig/mileage/{DeviceImei}")
    fun getMileageSettings(@Path("DeviceImei") deviceImei: String?): Call<Mileage?>


    @POST("deviceConfig/mileage")
    fun postMileageSettings(@Body body: JsonObject?): Call<PostSharpTurnAlarm?>


    // Alert Routes

    /**
     * This API used to fetch the filtered alerts of the device.
     */
    @POST("alarmFilter")
    fun requestAlertDevice(@Body body: JsonObject?): Call<DeviceAlert>

    @POST("filterNotificationList")
    fun requestAllAlarm(@Body body: JsonObject): Call<DeviceAlert>

    /**
     * Three alarm-list routes, filterNotificationList, filter-notification-list/v4 and
     * alarmFilter, all read into DeviceAlert, as do the two archive fetches.
     */
    @POST("filter-notification-list/v4")
    fun requestAllAlarmV3(@Body body: JsonObject): Call<DeviceAlert>


    @POST("getArchiveAlarm")
    fun getArchivedAlarm(@Body body: JsonObject): Call<DeviceAlert>

    /**
     * The leading slash resolves device-lock from the host root, and the IMEI is a String path
     * segment.
     */
    @GET("/device-lock/{Imei}")
    fun getLockStatusByImel(@Path("Imei") imei: String): Call<DeviceLockStatusNew>

    @POST("getAllArchiveAlarm")
    fun getAllArchivedAlarm(@Body body: JsonObject): Call<DeviceAlert>

    @POST("markAsReadAlarmNotification")
    fun markAsReadAlarmNotification(@Body body: JsonObject): Call<Common>

    @POST("markAsReadApplicationNotification")
    fun markAsReadApplicationNotification(@Body body: JsonObject): Call<Common>

    /**
     * Archiving an alarm and archiving a notification use separate routes, but both read a
     * nullable Common reply.
     */
    @POST("archiveAlarm")
    fun requestSetArchiveAlarm(@Body body: JsonObject): Call<Common?>

    @POST("notification/archive")
    fun requestSetArchiveNotification(@Body body: JsonObject): Call<Common?>

    //Device Configuration Routes
    /**
     * This API used to fetch the latest info from the particular device.
     */
    @POST("deviceinfo")
    fun getDeviceInfo(@Body body: JsonObject): Call<DeviceCurrentInfo>

    @POST("vehicleStatus")
    fun getVehiclwStatus(@Body body: JsonObject): Call<DeviceStatus>


    /**
     * The value goes out as the distributorId query parameter, whatever the Kotlin parameter is
     * called.
     */
    @GET("customDeviceModels")
    fun customDeviceModels(@Query("distributorId") deviceImei: String): Call<CustomDeviceResponse>


    @POST("deviceConfig/fuel-cut-off/v2")
    fun postFuelMode(@Body body: JsonObject): Call<Common>

    /**
     * requestDeviceReset below posts to the identical path with the identical signature and reply
     * type.
     */
    @POST("deviceConfig/factoryReset")
    fun postResetDevice(@Body body: JsonObject): Call<Common>

    @POST("deviceConfig/factoryReset")
    fun requestDeviceReset(@Body body: JsonObject): Call<Common>

    /**
     * The Boolean becomes the value segment, so IMEI "42" with true gives
     * setAntiTheftMode/42/true.
     */
    @POST("setAntiTheftMode/{imei}/{value}")
    fun setAntiThept(
        @Path("imei") imei: String,
        @Path("value") trackingValue: Boolean
    ): Call<Common>

    /**
     * The ride id goes in the path here, while getCoordinatesMBP sends its request as a JSON body.
     * Both parse the reply as RidesDetails.
     */
    @GET("rides/getTrip/{rideId}")
    fun getCoordinates(
        @Path("rideId") rideId: Int
    ): Call<RidesDetails>

    @POST("v3/ride/get-ride-journey")
    fun getCoordinatesMBP(
        @Body body: JsonObject
    ): Call<RidesDetails>


    @GET("getNotificationCount")
    fun getNotificationCount(
        @Query("userId") userId: Int
    ): Call<ServerResponse<NotificationCount>>

    @POST("v3/ride/ride-play")
    fun getRideCoordinates(
        @Body body: JsonObject
    ): Call<RidesCoordinateResponse>

    /**
     * The leading slash resolves this route from the host root, and the Long IMEI is written as
     * decimal text. setRemotecut below also starts from the root and returns the same
     * RemotecutRespose type.
     */
    @GET("/v2/remote-cut-terms/{imei}")
    fun getRemotecutstatus(
        @Path("imei") imei: Long
    ): Call<RemotecutRespose>

    @POST("/v2/update-remote-cut-terms")
    fun setRemotecut(@Body body: JsonObject): Call<RemotecutRespose>

    @GET("vehicle-model/manuals/{vehicleModelId}")
    fun getVehicleManuals(
        @Path("vehicleModelId") modelId: Int
    ): Call<VehicleManual>

    /**
     * The device-transfer history, in-request and out-request routes all start with a slash and
     * return raw bodies for the caller to parse.
     */
    @GET("/device-transfer/history")
    fun getDeviceTransferHistory(): Call<ResponseBody>

    @GET("/device-transfer/in-request")
    fun getRequestIN(): Call<ResponseBody>

    /**
     * getTransferData calls the same device-statstics path with the same BigInteger, but reads the
     * reply as TransferStatics instead of RideStaticsData.
     */
    @GET("v3/device-statstics/{Imei}")
    fun getRideStaticsData(
        @Path("Imei") imei: BigInteger
    ): Call<RideStaticsData>

    @GET("v3/device-statstics/{IMEI}")
    fun getTransferData(
        @Path("IMEI") imei: BigInteger
    ): Call<TransferStatics>

    @GET("device/past-vehicles")
    fun getPastVehicle(): Call<ResponseBody>


    /**
     * The BigInteger id is written with toString into the path. The route starts with a slash, so
     * it resolves from the host root.
     */
    @POST("/device-transfer/update-read-request/{id}")
    fun updateStatus(
        @Path("id") id: BigInteger
    ): Call<Common>

    @GET("/device-transfer/out-request")
    fun getRequestOut(): Call<ResponseBody>

    /**
     * This API used for enabling and disabling the notifications in application.
     */
    @GET("enableOrDisableNotification")
    fun enableDisbleNotifications(
        @Query("userId") userId: Int,
        @Query("status") brand: Boolean
    ): Call<Common>

    /**
     * This route uses the query names page_size and page_number, with underscores, unlike the
     * page-size used by the v3 ride routes. Page 2 of 15 gives ?page_size=15&page_number=2.
     */
    @POST("v5/ride/trip-record-with-merge-date-filter")
    fun filterRide(
        @Body body: JsonObject?,
        @Query("page_size") page_size: Int,
        @Query("page_number") page_number: Int
    ): Call<RideFilter>

    /**
     * getAssignedDevice further down hits this same path and parses the reply as DeviceModel
     * instead of returning raw bytes.
     */
    @GET("assigneddevices")
    fun getAssigneddevices(): Call<ResponseBody>


    /**
     * Mirrors addNewContact with an extra id part. A null file, userCountryId or email leaves out
     * only that part.
     */
    @Multipart
    @POST("emergencyContact/edit")
    fun editContact(
        @Part file: MultipartBody.Part?,
        @Part("userId") userId: RequestBody,
        @Part("name") name: RequestBody,
        @Part("countryId") countryId: RequestBody,
        @Part("contact") contact: RequestBody,
        @Part("id") id: RequestBody,
        @Part("userCountryId") userCountryId: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part("distributorId") distributorId: RequestBody
    ): Call<Common>

    @GET("friendrequests/get/{userId}")
    fun getFriendRequest(
        @Path("userId") userId: Int,
    ): Call<Common>

    /**
     * user_id, friend_id and the Long IMEI fill three path segments in the order they appear in
     * the URL template.
     */
    @GET("getDeviceInfoOfFriend/{user_id}/{friend_id}/{imei}")
    fun getVehichlename(
        @Path("user_id") user_id: Int,
        @Path("friend_id") friend_id: Int,
        @Path("imei") imei: Long
    ): Call<Vehichelname>

    /**
     * The v4 route postTransferToOwnerMBP sends the same kind of JSON body and reads the same
     * TransferToOwener type.
     */
    @POST("v3/transferToUser")
    fun postTransferToOwner(@Body body: JsonObject): Call<TransferToOwener>

    @POST("v4/transfer-to-user")
    fun postTransferToOwnerMBP(@Body body: JsonObject): Call<TransferToOwener>

    /**
     * This API used for saving the new device added by user.
     */
    @Multipart
    @POST("vehicleActivation")
    fun vehicleActiviation(
        @Part("imei") imei: RequestBody,
        @Part("distributorId") distributorId: RequestBody
    ): Call<DeviceActivationResponse>

    /**
     * The GET reads the same vehicleActivation path that vehicleActiviation posts to, passing the
     * imei and distributorId as query values. The v2 variant below does the same on its own path.
     */
    @GET("vehicleActivation")
    fun checkVehicleISExist(
        @Query("imei") imeiNo: String,
        @Query("distributorId") distributorId: String
    ): Call<DeviceActivationResponse>

    @GET("v2/vehicleActivation")
    fun checkVehicleISExistv2(
        @Query("imei") imeiNo: String,
        @Query("distributorId") distributorId: String
    ): Call<DeviceActivationResponse>

    /**
     * The card routes, deleteCard, fetchCard, addNewCard and addNewPaymentMethod, each take a
     * caller-built JSON body. Only fetchCard reads a typed list back.
     */
    @POST("deleteCard")
    fun deleteCard(@Body body: JsonObject): Call<Common>

    @POST("fetchCard")
    fun getAllCards(@Body body: JsonObject): Call<FetchAllCardResponse>


    @GET("emergencyContact/getEmergencyContact/{userId}")
    fun getEmergencyContactsNumbers(
        @Path("userId") userId: Int,
    ): Call<EmergencyContactsNumberData>

    @POST("addNewCard")
    fun addCard(@Body body: JsonObject): Call<Common>

    @POST("addNewPaymentMethod")
    fun addNewGooglePAyMethod(@Body body: JsonObject): Call<Common>

    /**
     * The user id in the path selects whose emergency contacts are deleted.
     * getEmergencyContactsNumbers reads them with the same id shape.
     */
    @DELETE("emergencyContact/delete/{userId}")
    fun deleteEmergencyContacts(
        @Path("userId") userId: Int,
    ): Call<Common>

    @GET("state/{countryId}")
    fun getStateByCountry(
        @Path("countryId") countryId: Int,
    ): Call<StateResponse>


    @GET("countries")
    fun getCountries(): Call<CountryData>

    /**
     * The Boolean trackingValue is written as the text true or false into the second path segment.
     */
    @POST("setFriendTracking/{imei}/{trackingValue}")
    fun friendsliveSetting(
        @Path("imei") imei: String,
        @Path("trackingValue") trackingValue: Boolean
    ): Call<Common>

    @GET("assigneddevices")
    fun getAssignedDevice(
    ): Call<DeviceModel>

    @GET("purchaseHistory")
    fun getPurchaseHistory(
        @Query("userId") userId: Int,
    ): Call<PurchaseHistoryResponse>

    /**
     * The v2 purchase history posts a JSON body and reads PurchaseHistoryData, while
     * getPurchaseHistory sends userId as a query value.
     */
    @POST("subscription/purchaseHistory/v2")
    fun getPurchaseHistory2(@Body body: JsonObject): Call<PurchaseHistoryData>

    @POST("setNewPassword")
    fun setNewPassword(@Body body: JsonObject): Call<Common>

    @POST("send-reset-password")
    fun resetPassword(@Body body: JsonObject): Call<Common>

    @GET("getDataSubscription")
    fun getDataSubscription(
        @Query("userId") userId: Int,
    ): Call<DataSubscriptionResponse>

    /**
     * Reads the lock command's state for a Long IMEI, which fills {id}. getStartCommand does the
     * same against staracccommand, and both parse PAnicButtonReponse.
     */
    @GET("deviceConfig/stelockcommand/{id}")
    fun getkeyLockCommand(
        @Path("id") imei: Long
    ): Call<PAnicButtonReponse>


    @GET("deviceConfig/staracccommand/{id}")
    fun getStartCommand(
        @Path("id") imei: Long
    ): Call<PAnicButtonReponse>


    /**
     * Send Key Lock Command
     */
    @POST("deviceConfig/stelockcommand")
    fun setKeyUnlockCommand(@Body body: JsonObject): Call<Common>


    /**
     * Send Start Command
     */
    @POST("deviceConfig/staracccommand")
    fun setStartCommand(@Body body: JsonObject): Call<Common>


    /**
     * setDefaultCard below posts to the same updateDefaultCard path with the same signature.
     */
    @POST("updateDefaultCard")
    fun updateCard(@Body body: JsonObject): Call<Common>


    @POST("updateDefaultCard")
    fun setDefaultCard(@Body body: JsonObject): Call<Common>

    @GET("deviceConfig/vibrationAlarm/{DeviceImei}")
    fun getVibrationAlarm(@Path("DeviceImei") deviceImei: String): Call<VibrationAlarm>


    /**
     * The SOS alarm reply is parsed as SimcardChangeAlarm, the same model getSimcardChangeAlarm
     * uses.
     */
    @GET("deviceConfig/SOSAlarm/{DeviceImei}")
    fun getSosAlarm(@Path("DeviceImei") deviceImei: String): Call<SimcardChangeAlarm>


    @GET("deviceConfig/movingalarm/{DeviceImei}")
    fun getMovingAlarm(@Path("DeviceImei") deviceImei: String): Call<MovingAlarm>


    @GET("deviceConfig/simCardChangeAlarm/{DeviceImei}")
    fun getSimcardChangeAlarm(@Path("DeviceImei") deviceImei: String): Call<SimcardChangeAlarm>


    @GET("deviceConfig/sharpTurnAlarm/{DeviceImei}")
    fun getSharpAlarm(@Path("DeviceImei") deviceImei: String): Call<SharpTurnAlarm>

    @GET("deviceConfig/overspeedAlarm/{DeviceImei}")
    fun getOverspeedAlarm(@Path("DeviceImei") deviceImei: String): Call<OverspeedAlarm>


    /**
     * postMovingAlarm and postSosAlarmSettings read a nullable Common, while the other alarm POSTs
     * here read PostSharpTurnAlarm and postSosSettings reads SosSettings.
     */
    @POST("deviceConfig/movingalarm")
    fun postMovingAlarm(@Body body: JsonObject?): Call<Common?>


    @POST("deviceConfig/overspeedAlarm")
    fun postOverspeedAlarm(@Body body: JsonObject?): Call<PostSharpTurnAlarm?>


    @POST("deviceConfig/sharpTurnAlarm")
    fun postSharpAlarm(@Body body: JsonObject?): Call<PostSharpTurnAlarm?>

    @POST("deviceConfig/simCardChangeAlarm")
    fun postSimcardChanges(@Body body: JsonObject?): Call<PostSharpTurnAlarm?>

    @POST("deviceConfig/vibrationAlarm")
    fun postVibrationAlarm(@Body body: JsonObject?): Call<PostSharpTurnAlarm?>

    @POST("deviceConfig/SOS")
    fun postSosSettings(@Body body: JsonObject?): Call<SosSettings?>

    @POST("deviceConfig/SOSAlarm")
    fun postSosAlarmSettings(@Body body: JsonObject?): Call<Common?>

    /**
     * Like getSpeedCheckAlarm, the nullable IMEI cannot be null at call time, because Retrofit
     * rejects null path values.
     */
    @GET("deviceConfig/SOS/{DeviceImei}")
    fun getSosNumber(@Path("DeviceImei") deviceImei: String?): Call<SosInfo>

    @GET("deviceConfig/CenterNumber/{DeviceImei}")
    fun getCenterPhoneNo(@Path("DeviceImei") deviceImei: String?): Call<CenterPhoneNumber>


    /**
     * editDeviceVhicleName used for update the vehicle name of particular vehicle.
     */
    @POST("editDeviceVhicleName")
    fun requestEditVehicleName(@Body body: JsonObject): Call<Common>


    /**
     * This Api used to get iot diagnosis data
     */
    @GET("iot/can-diagnosis/tbox/{imei}")
    fun iottbox(
        @Path("imei") imei: String,
    ): Call<tboxModel>


    /**
     * The iottbox, icu, ecu and abs diagnosis routes differ only in the segment after
     * can-diagnosis and in the model each reply fills.
     */
    @GET("iot/can-diagnosis/icu/{imei}")
    fun ioticu(
        @Path("imei") imei: String,
    ): Call<icuModel>

    /**
     * This POST takes only a path value, so Retrofit sends an empty body. The Long IMEI is written
     * as decimal text.
     */
    @POST("iot/cache-data/fuel-level/{imei}")
    fun getVehicleFuelLevel(@Path("imei") imei: Long): Call<IotCacheDataModel>

    @GET("iot/can-diagnosis/ecu/{imei}")
    fun iotecu(
        @Path("imei") imei: String,
    ): Call<ecuModel>

    @GET("iot/can-diagnosis/abs/{imei}")
    fun iotAbs(
        @Path("imei") imei: String,
    ): Call<absModel>

    @GET("devieInformation/{device_imei}")
    fun getDevice_Info(@Path("device_imei") imei: Long): Call<DeviceInformation>

    /**
     * The caller-built JSON body is posted to subscription/getClientSecretKey, and the reply is
     * parsed into GetClientKeyResponse.
     */
    @POST("subscription/getClientSecretKey")
    fun getClientSeceret(@Body body: JsonObject): Call<GetClientKeyResponse>
}
