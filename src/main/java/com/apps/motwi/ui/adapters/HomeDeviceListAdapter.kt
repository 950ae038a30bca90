/*
 * Shows a list of Device rows, highlights the row whose imei matches the imei stored under
 * "deviceImei", and marks type 1 rows as an "add" entry. When a row is tapped, the adapter stores
 * the device's fields in preferences (only while isHome is true), tells the ItemClick listener,
 * and rebinds every row so the highlight follows the new stored imei. selectedDevice is shared by
 * getSelectedPos and onBindViewHolder. setList must be called before getSelectedPos, because only
 * getItemCount checks that items has been set.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawHomeDeviceItemBinding
import com.apps.motwi.model.devices.Device
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.ItemClick

class HomeDeviceListAdapter(val context: Context, val onItemClick: ItemClick<Device>) :
    RecyclerView.Adapter<HomeDeviceListAdapter.ViewHolder>() {

    /**
     * Set only by setList; until then getItemCount reports 0, so no row is bound.
     */
    private lateinit var items: List<Device>
    /**
     * Taken from the constructor listener in init; it is a public var, so callers can swap the
     * listener later.
     */
    lateinit var itemClick: ItemClick<Device>

    init {
        this.itemClick = onItemClick
    }

    override fun getItemCount(): Int {
        return if (::items.isInitialized) items.size else 0
    }

    /**
     * Cached stored imei. Binding only overwrites it with a non-empty value, so it keeps the last
     * imei after the preference is cleared, until getSelectedPos reads the preference again.
     */
    var selectedDevice: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.raw_home_device_item, parent, false)
        return ViewHolder(binding as RawHomeDeviceItemBinding)
    }

    /**
     * Replaces the whole list by reference and asks for a full rebind.
     */
    fun setList(userList: List<Device>) {
        this.items = userList
        notifyDataSetChanged()
    }

    fun setIsFromHome(home: Boolean){
        this.isHome = home
    }
    /**
     * When false, taps still call the listener but write nothing to preferences.
     */
    var isHome: Boolean = true

    // Returns the item count when the stored device is not in the list.
    fun getSelectedPos(): Int {
        // Linear scan that compares each imei as a string. With imeis [A, B, C] and "B" stored, it
        // returns 1; a null imei compares as the text "null".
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
        holder.binding.setData(data)
        // Defaults to the dark theme; the !! throws if read returns null.
        val isDarkTheme: Boolean = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        if (isDarkTheme)
            holder.binding.textView.setTextColor(Color.parseColor("#ffffff"))
        else
            holder.binding.textView.setTextColor(Color.parseColor("#000000"))

        // An empty stored imei leaves the cached selectedDevice unchanged.
        if (!SharedPreferenceManager.read("deviceImei", "").equals(""))
            selectedDevice = (SharedPreferenceManager.read("deviceImei", "").toString())

        // With no device selected, rows show full opacity and no end icon.
        if (selectedDevice != "") {
            // The template turns a null imei into "null", so a null imei matches only if "null"
            // was stored.
            if ("${data.imei}" == selectedDevice) {
                holder.binding.textView.alpha = 1f
                holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_eye_pink,
                    0
                )
            } else {
                holder.binding.textView.alpha = 0.5f
                holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_eye_close,
                    0
                )

            }
        } else {
            holder.binding.textView.alpha = 1f
            holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        // Runs after the selection block and replaces every compound drawable, so type 1 rows lose
        // the eye icon and always show full opacity.
        if (data.type != null && data.type == 1) {
            if (isDarkTheme) {
                holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_add_white,
                    0,
                    0,
                    0
                )
                holder.binding.veiw.visibility = View.GONE
                holder.binding.textView.alpha = 1f
            } else {
                holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_add_black,
                    0,
                    0,
                    0
                )
                holder.binding.veiw.visibility = View.GONE
                holder.binding.textView.alpha = 1f

            }
        } else {
            // Recycled holders may have had the divider hidden by a type 1 row, so it is shown
            // again here.
            holder.binding.veiw.visibility = View.VISIBLE
        }
        holder.binding.itemView.setOnClickListener {
            // Add rows go to the listener with code 1, with no preference writes and no rebind.
            if (data.type != null && data.type == 1) {
                itemClick.onItemClicked(data, 1, position)
            } else {
                // Rows with a null imei skip storage and the icon but are still reported with code
                // 0.
                if ("${data.imei}" != "null") {
                    if (isHome) {
                        SharedPreferenceManager.write("deviceImei", "${data.imei}")
                        SharedPreferenceManager.write("deviceImage", "${data.vehicleProfile}")
                        SharedPreferenceManager.write("deviceName", "${data.vehicleName}")
                        SharedPreferenceManager.write("plateNo", "${data.vehiclePlateNo}")
                    }
                    // This shows the icon at once; the full rebind below then reapplies the icons
                    // from the stored imei, which is unchanged when isHome is false.
                    holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_eye_pink,
                        0
                    )

                }
                itemClick.onItemClicked(data, 0, position)
                notifyDataSetChanged()
            }

        }

    }

    /**
     * Holds the generated binding so binding can reach textView, veiw and itemView directly.
     */
    class ViewHolder(val binding: RawHomeDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)
}
