/*
 * Records the device picked from a sheet by showing its vehicle name and storing its IMEI in a
 * reference shared with the caller.
 */
package com.apps.motwi.utility.bottomsheet

import android.widget.TextView
import com.apps.motwi.model.devices.Device
import com.apps.motwi.utility.interfaces.ItemClick
import java.math.BigInteger
import kotlin.jvm.internal.Ref

class DeviceClickListener(


    private val seletedDeviceTxt: TextView,
    private val selectedImei: Ref.ObjectRef<BigInteger>
): ItemClick<Device> {


    /**
     * Does not dismiss any dialog. The caller reads selectedImei.element after the click.
     */
    override fun onItemClicked(obj: Device, type: Int, position: Int) {
        seletedDeviceTxt.setText(obj.vehicleName)
        selectedImei.element = obj.imei
    }
}
