/*
 * Processes a device-list response. The body is saved under imeiList, decoded as a DeviceModel,
 * and loaded into the service's devicesList. The chosen device's IMEI, name, plate and image are
 * then updated in preferences. Which activity opens depends on whether the foreground flag is set
 * and whether the list has any devices. The three Ref constructor parameters let the caller read
 * the availability flag and the intent built here.
 */
package com.apps.motwi.utility.firebase

import android.content.Intent
import android.util.Log
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.ui.activity.HomeNewActivity
import com.apps.motwi.ui.activity.SplashActivity
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * isAvailable is never reset here, only set to true, so the caller must set its starting value.
 */
class OnMessageReceivedCallback4(private val service: MyFirebaseMessagingService, private val  isAvailable: Ref.BooleanRef, private val isForground: Ref.BooleanRef, private val intent: Ref.ObjectRef<Intent>): Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Reading the body consumes it; when the body is null, jsonData is null and is logged as
        // "null".
        var jsonData = response.body()?.string()
        Log.d("Response  : ", jsonData.toString())
        if (response.body() != null){
            try {
                // Saving comes before decoding, so unparseable or failed replies are still stored.
                SharedPreferenceManager.write("imeiList", jsonData.toString())
                var  data= Gson().fromJson(jsonData, DeviceModel::class.java)
                // Only status 1 causes changes; other statuses do nothing more.
                if (data.status==1){
                    // The list is emptied first so it reflects exactly the devices in this reply.
                    service.devicesList.clear()
                    service.devicesList.addAll(data.result.devices)
                    if (service.devicesList.size>0){
                        // With no stored IMEI, the first listed device becomes the selection
                        // without any search.
                        if (SharedPreferenceManager.read("deviceImei","")==""){
                            SharedPreferenceManager.write("deviceImei",service.devicesList[0].imei.toString())
                            SharedPreferenceManager.write("deviceName",service.devicesList[0].vehicleName )
                            SharedPreferenceManager.write("plateNo",service.devicesList[0].vehiclePlateNo )
                            SharedPreferenceManager.write("deviceImage",service.devicesList[0].vehicleProfile )
                        }else{
                            var currentIMEI=SharedPreferenceManager.read("deviceImei","")
                            // Example: a stored IMEI X matched against devices Y and Z sets
                            // nothing, so with isAvailable starting false, Y is written below.
                            service.devicesList.forEach {
                                if (it.imei.toString()==currentIMEI){
                                    isAvailable.element=true
                                }
                            }
                            // Saved device is no longer listed: fall back to the first one
                            if (!isAvailable.element){
                                SharedPreferenceManager.write("deviceImei",service.devicesList[0].imei.toString())
                                SharedPreferenceManager.write("deviceName",service.devicesList[0].vehicleName )
                                SharedPreferenceManager.write("plateNo",service.devicesList[0].vehiclePlateNo )
                                SharedPreferenceManager.write("deviceImage",service.devicesList[0].vehicleProfile )
                            }
                        }
                        if (isForground.element){
                            intent.element = Intent(service, HomeNewActivity::class.java)
                            intent.element!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            // A service context has no task of its own, so NEW_TASK is needed to
                            // start the activity.
                            intent.element!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.element.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            service.startActivity(intent.element)
                        }
                    }else{
                        // With no devices, SplashActivity is opened instead, and only when the
                        // foreground flag is set.
                        if (isForground.element){
                            intent.element = Intent(service, SplashActivity::class.java)
                            intent.element!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.element!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.element.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            service.startActivity(intent.element)
                        }
                    }

                }

            }catch (e:Exception){
                // Decoding errors and a null result are caught here, after imeiList has already
                // been written.
                e.printStackTrace()
            }

        }

    }

    /**
     * On failure only the message is logged; nothing else changes.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.d("failer  : ", t.message.toString())
    }
}
