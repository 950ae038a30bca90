/*
 * When an error dialog on the device information screen closes, resends the request named by type.
 * Each branch except the data-loaded default needs mbp.imeiNo as a numeric string and is skipped
 * if it is null.
 */
package com.apps.motwi.ui.activity

import android.widget.EditText
import com.apps.motwi.R
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.interfaces.OnDialogClose

class DeviceInformationActivityMbpOnErrorCloseListener(
    private val type: String,
    private val mbp: DeviceInformationActivityMbp
) : OnDialogClose {

    override fun onClose() {
        // type selects which failed request is retried when the error dialog closes. Unknown types
        // reload device info, or, once the device data is loaded, the model list.
        when (type) {
            "VehicleNameUpdate" -> {
                mbp.imeiNo?.let { imei ->
                    val number = imei.toLong()
                    // The name is read from edtchangeName when the dialog closes, so whatever the
                    // field holds now is sent with the IMEI and vehicleModelNo.
                    mbp.viewmodel.editVehicleName(
                        mbp.view!!.findViewById<EditText>(R.id.edtchangeName).text.toString(),
                        number,
                        mbp.vehicleModelNo
                    )
                }
            }

            "resetDevice" -> {
                mbp.imeiNo?.let { imei ->
                    val number = imei.toLong()
                    // Repeats the reset request after a reset failure.
                    mbp.viewmodel.resetDevice(number)
                }
            }

            else -> {
                if (mbp.data == null) {
                    mbp.imeiNo?.let { imei ->
                        val number = imei.toLong()
                        mbp.viewmodel.getDeviceInfo(number)
                    }
                } else {
                    // Distributor 1 never reloads the model list, so with data loaded the retry
                    // does nothing for it.
                    if (DISTRIBUTORID != 1) mbp.viewmodel.getModelListName()
                }
            }
        }
    }
}
