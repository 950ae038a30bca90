/*
 * Handles the response to a HomeViewmodel's current-device-info request. It pushes the result into
 * the view model's deviceInfo LiveData. On status 1 it also replaces the locally cached info for
 * deviceImei on a background thread before reporting success through the view model's listener.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.model.deviceCurrentInfo.DeviceCurrentInfo
import com.apps.motwi.utility.UtilsJva
import org.jetbrains.anko.doAsync
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * deviceImei is fixed at construction, so the cached row is keyed by the device the request was
 * made for.
 */
class HomeViewmodelDeviceInfoCallback(
    private val viewModel: HomeViewmodel,
    private val deviceImei: String
) :
    Callback<DeviceCurrentInfo> {
    override fun onResponse(
        call: Call<DeviceCurrentInfo>,
        response: Response<DeviceCurrentInfo>
    ) {
        UtilsJva.HideProgressBar()
        Log.d("response getDeviceInfo", "" + response.body().toString())
        try {
            response.body()?.let {
                if (it.status == 1) {
                    // Assigned before the background write starts, so observers get the fresh info
                    // without waiting on the database.
                    viewModel.deviceInfo.value = it.result

                    // Replace the cached info for this device in the local database
                    doAsync {
                        val application = viewModel.getApplication<Application>()
                        val deviceCurrentInfo = it.result
                        // The result is stamped with the device's imei before insertion, so the
                        // lookup by deviceImei below can find it.
                        deviceCurrentInfo.devideImei = deviceImei
                        MotwiRommDatabase.getDatabase(application).MotwiDao().deleteCurrentDeviceInfoAll(
                            deviceImei
                        )
                        MotwiRommDatabase.getDatabase(application).MotwiDao()
                            .insertDeviceCurrentInfo(deviceCurrentInfo)
                        // The read-back is used only for the log line.
                        val result =
                            MotwiRommDatabase.getDatabase(application).MotwiDao().getDeviceCurrentInfo(deviceImei)
                        Log.e("saved ", "Device - " + deviceImei + " pojo - " + result)

                    }
                    // This runs right after the background block is scheduled, so the listener may
                    // be told of success before the database write finishes.
                    viewModel.apiCall.onSuccess("getDeviceInfo", it.message)
                } else {
                    // For a status other than 1, the result still reaches deviceInfo but the
                    // listener is not called.
                    viewModel.deviceInfo.value = it.result
                }
            }
                ?: viewModel.apiCall.onError("getDeviceInfo", viewModel.errorString)
        } catch (e: Exception) {
            Log.e("exception", e.toString())
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<DeviceCurrentInfo>, t: Throwable) {
        UtilsJva.HideProgressBar()
        viewModel.apiCall.onError("getDeviceInfo", viewModel.errorString)
    }
}
