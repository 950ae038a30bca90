/*
 * Handles the Retrofit reply for a device-alert request on behalf of a VehicleAlertViewmodel. It
 * publishes the parsed result into that viewmodel's LiveData and reports the outcome through its
 * apiCall listener under the tag "getDeviceAlert". Every path hides the progress bar first, and
 * each alarm DTO is stamped with the constructor's archived flag before anything is published.
 */
package com.apps.motwi.viewmodel

import android.util.Log

import com.apps.motwi.model.device_alert.DeviceAlert
import com.apps.motwi.utility.UtilsJva

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadDeviceDataCallback internal constructor(private val isArchived: Boolean, private val viewmodel: VehicleAlertViewmodel) : Callback<DeviceAlert>
{
    override fun onResponse(call: Call<DeviceAlert>, response: Response<DeviceAlert>)
    {
        Log.d("Response  : ", "" + response.body().toString())

        UtilsJva.HideProgressBar()

        //If the API request succeeded with a body
        if (response.body() != null)
        {
            try
            {
                // Only a status of 1 counts as success; any other value passes the server's own
                // message to onError.
                if (response.body()!!.status === 1)
                {
                    //it means status --> true

                    for (dto in response.body()!!.result.alarmDTOs)
                        {
                            dto.isArchived = isArchived
                            dto.type = "Alert"
                            dto.deviceImei = ""
                        }

                    // Both LiveData writes come after the stamping loop, so observers receive
                    // alarms already tagged, and onSuccess fires last.
                    viewmodel.deviceAlertInfo.setValue(response.body()!!.result)
                    viewmodel.alartDtoInfilist.setValue(response.body()!!.result.alarmDTOs)
                    viewmodel.apiCall.onSuccess("getDeviceAlert", response.body()!!.message)

                }
                else
                {

                    viewmodel.apiCall.onError("getDeviceAlert", response.body()!!.message)
                }
            }
            catch (e: Exception)
            {
                //If some exception occurs, print the exception and report the error
                e.printStackTrace()
                // Any exception thrown while stamping or publishing is reported with the generic
                // errorString rather than the server message.
                viewmodel.apiCall.onError("getDeviceAlert", viewmodel.errorString)
            }

        }
        else
        {
            viewmodel.apiCall.onError("getDeviceAlert", viewmodel.errorString)
        }
    }

    override fun onFailure(call: Call<DeviceAlert>, t: Throwable)
    {
        UtilsJva.HideProgressBar()

        viewmodel.apiCall.onError("getDeviceAlert", viewmodel.errorString)
    }
}
