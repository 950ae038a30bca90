/*
 * Handles the reply listing the user's assigned devices for ProfileViewmodel. It stores the raw
 * JSON under "imeiList", parses it into DeviceModel and, on status 1, publishes the devices to
 * both deviceList and deviceList2. It also maintains the selected device in shared preferences. If
 * no IMEI is stored, or the scan leaves the view model's isAvailable flag false, the first
 * device's IMEI, name, plate and image become the selection. Results and errors go to the view
 * model's apiCall under "assigneddevices".
 */
package com.apps.motwi.viewmodel

import android.util.Log
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileViewmodelDeviceListCallback(private val viewmodel: ProfileViewmodel): Callback<ResponseBody>{

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Sent first, with an empty message, on every HTTP reply whatever follows. The listener
        // therefore always sees "getDeviceloaded" before any "assigneddevices" result.
        viewmodel.apiCall. onSuccess("getDeviceloaded", "")
        val response = response.body()?.string()
        Log.d("Response  : ", "" + response)
        if (response != null) {
            try {
                // Stored before parsing, so even a reply that fails to parse or has a status other
                // than 1 is still cached.
                SharedPreferenceManager.write("imeiList",response)
                val locationobject: DeviceModel = Gson().fromJson(response, DeviceModel::class.java)
                if (locationobject?.status == 1) {
                    UtilsJva.HideProgressBar()

                    viewmodel. deviceList.value =
                        locationobject?.result?.devices
                    // The non-null assertion means a status-1 reply without result.devices throws
                    // here and ends in the catch block's error report.
                    if( viewmodel. deviceList.value !!.size>0){
                        if(SharedPreferenceManager.read("deviceImei", "")==""){
                            SharedPreferenceManager.write("deviceImei", viewmodel. deviceList.value!![0].imei.toString())
                            SharedPreferenceManager.write("deviceName", viewmodel. deviceList.value!![0].vehicleName)
                            SharedPreferenceManager.write("plateNo", viewmodel. deviceList.value!![0].vehiclePlateNo)
                            SharedPreferenceManager.write("deviceImage", viewmodel. deviceList.value!![0].vehicleProfile)
                        }else{
                            val deviceId=SharedPreferenceManager.read("deviceImei", "")
                            // Example: with "111" stored and devices 222 and 111 returned, the
                            // second device sets isAvailable. This loop only ever sets the flag to
                            // true.
                            for (dvc in viewmodel. deviceList.value!!){
                                if(dvc.imei.toString()==deviceId){
                                    viewmodel. isAvailable=true
                                }
                            }
                            if(!viewmodel. isAvailable){
                                SharedPreferenceManager.write("deviceImei", viewmodel. deviceList.value!![0].imei.toString())
                                SharedPreferenceManager.write("deviceName", viewmodel. deviceList.value!![0].vehicleName)
                                SharedPreferenceManager.write("plateNo", viewmodel. deviceList.value!![0].vehiclePlateNo)
                                SharedPreferenceManager.write("deviceImage", viewmodel. deviceList.value!![0].vehicleProfile)
                            }
                        }

                    }

                  viewmodel.   deviceList2.value =
                        locationobject?.result?.devices
                    viewmodel. apiCall?.onSuccess("assigneddevices", locationobject?.message ?: "")
                } else {
                    UtilsJva.HideProgressBar()
                    viewmodel. apiCall?.onError("assigneddevices", locationobject?.message ?: "")

                }
            } catch (e: Exception) {
                UtilsJva.HideProgressBar()
                e.printStackTrace()
                viewmodel. apiCall?.onError("assigneddevices", viewmodel. errorString)
            }

        } else {
            UtilsJva.HideProgressBar()
            viewmodel. apiCall?.onError("assigneddevices", viewmodel. errorString)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        UtilsJva.HideProgressBar()
        // Network failures report the view model's generic errorString, not the throwable's text.
        viewmodel. apiCall?.onError("assigneddevices", viewmodel. errorString)
        Log.d("failer  : ", viewmodel. errorString)
    }

}
