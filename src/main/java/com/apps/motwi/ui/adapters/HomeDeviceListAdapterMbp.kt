/*
 * Shows a list of Devices entries, whose display data sits in the nested device object, and
 * highlights the one whose imei matches the stored "deviceImei". While rows are bound, it also
 * writes the selected entry's model name to "deviceType". When a row is tapped with isHome set, it
 * stores the device, ride and fuel fields in preferences, calls the ItemClick listener and rebinds
 * everything. selectedDevice is shared by getSelectedPos and onBindViewHolder. Call setList before
 * getSelectedPos, since only getItemCount checks that the list has been set.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawHomeDeviceItemMbpBinding
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.ItemClick

class HomeDeviceListAdapterMbp(val context: Context, val onItemClick: ItemClick<Devices>) :
    RecyclerView.Adapter<HomeDeviceListAdapterMbp.ViewHolder>() {

    /**
     * Set only by setList; getItemCount reports 0 until then.
     */
    private lateinit var items: List<Devices>
    /**
     * Copied from the constructor listener in init and replaceable later.
     */
    lateinit var itemClick: ItemClick<Devices>

    init {
        this.itemClick = onItemClick
    }

    override fun getItemCount(): Int {
        return if (::items.isInitialized) items.size else 0
    }

    /**
     * Cached stored imei. Binding overwrites it only with a non-empty value; getSelectedPos always
     * refreshes it.
     */
    var selectedDevice: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.raw_home_device_item_mbp, parent, false
        )
        return ViewHolder(binding as RawHomeDeviceItemMbpBinding)
    }

    fun setList(userList: List<Devices>) {
        this.items = userList
        notifyDataSetChanged()
    }

    fun setIsFromHome(home: Boolean) {
        this.isHome = home
    }

    /**
     * When false, taps write nothing to preferences but still reach the listener.
     */
    var isHome: Boolean = true

    // Returns the item count when the stored device is not in the list.
    fun getSelectedPos(): Int {
        // Linear scan by string imei. With imeis [X, Y] and "Y" stored, it returns 1.
        var selctedPos = 0
        selectedDevice = (SharedPreferenceManager.read("deviceImei", "").toString())
        while (selctedPos < items.size) {
            if (selectedDevice == (items[selctedPos].imei).toString()) {
                break
            }
            selctedPos++
        }

        return selctedPos
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        // Binding the selected device's row (row 0 while none is selected) stores its model name
        // as deviceType.
        val storedImei = SharedPreferenceManager.read("deviceImei", "")
        if (if (storedImei == "") position == 0 else "${data.imei}" == storedImei) {
            // device!! throws for an entry without a device; if the model is null, the previous
            // deviceType is kept.
            if (data.device!!.deviceModel != null)
                SharedPreferenceManager.write("deviceType", data.device!!.deviceModel!!.name)
        }
        // Logs every bound item at error level.
        Log.e("mSelectedDevice", "myDevice-${data}")
        if ("${data.imei}" != "null") {
            // A non-null imei shows the uppercased vehicle name; the !! throws if the device or
            // its name is null.
            holder.binding.textView.text = data.device?.vehicleName!!.uppercase()
        } else {
            // The template renders a missing name as "null".
            holder.binding.textView.text = "${data.device?.vehicleName}"
        }

        val isDarkTheme: Boolean = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        if (isDarkTheme)
            holder.binding.textView.setTextColor(Color.parseColor("#ffffff"))
        else
            holder.binding.textView.setTextColor(Color.parseColor("#000000"))

        // An empty stored imei leaves the cached value in place.
        if (!SharedPreferenceManager.read("deviceImei", "").equals(""))
            selectedDevice = (SharedPreferenceManager.read("deviceImei", "").toString())

        // Non-matching rows are dimmed to half opacity; with nothing cached, every row is opaque
        // and has no end icon.
        if (selectedDevice != "") {
            if ("${data.imei}" == selectedDevice) {
                holder.binding.textView.alpha = 1f
                holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_eye_pink, 0)
            } else {
                holder.binding.textView.alpha = 0.5f
                holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_eye_close, 0)

            }
        } else {
            holder.binding.textView.alpha = 1f
            holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        // Checked after the selection styling, so the add icon replaces the eye icon and opacity
        // is forced back to 1.
        if (data.device!!.type != null && data.device!!.type == 1) {
            if (isDarkTheme) {
                holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_add_white, 0, 0, 0)
                holder.binding.veiw.visibility = View.GONE
                holder.binding.textView.alpha = 1f
            } else {
                holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_add_black, 0, 0, 0)
                holder.binding.veiw.visibility = View.GONE
                holder.binding.textView.alpha = 1f

            }
        } else {
            // Resets the divider for holders recycled from type 1 rows.
            holder.binding.veiw.visibility = View.VISIBLE
        }
        
        holder.binding.itemView.setOnClickListener {
            if (data.device!!.type != null && data.device!!.type == 1) {
                // Add rows report code 1 and skip storage and rebind.
                itemClick.onItemClicked(data, 1, position)
            } else {
                if ("${data.imei}" != "null") {
                    if (isHome) {
                        // The model name is stored first, so deviceType matches the row that was
                        // tapped.
                        if (data.device!!.deviceModel != null)
                            SharedPreferenceManager.write("deviceType", data.device!!.deviceModel!!.name)

                        SharedPreferenceManager.write("deviceImei", "${data.imei}")
                        SharedPreferenceManager.write("deviceImage", "${data.device!!.vehicleProfile}")
                        SharedPreferenceManager.write("deviceName", "${data.device!!.vehicleName}")
                        SharedPreferenceManager.write("plateNo", "${data.device!!.vehiclePlateNo}")
                        SharedPreferenceManager.write("deviceImeiRide", "${data.imei}")
                        // vehicleModel!! and canFuel!! throw if either is missing; the keys
                        // written above are already stored by then.
                        SharedPreferenceManager.write("canfuel", data.device!!.vehicleModel!!.canFuel!!)
                        SharedPreferenceManager.write("deviceNameRide", "${data.device!!.vehicleName}")
                    }

                }
                // Every other row is reported with code 0, even when its imei is null, and the
                // rebind then moves the highlight to the newly stored imei.
                itemClick.onItemClicked(data, 0, position)
                notifyDataSetChanged()
            }

        }

    }

    /**
     * Wraps the generated binding for direct access to the row views.
     */
    class ViewHolder(val binding: RawHomeDeviceItemMbpBinding) : RecyclerView.ViewHolder(binding.root)
}
