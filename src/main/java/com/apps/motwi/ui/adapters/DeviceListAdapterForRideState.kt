/*
 * Lists devices where one regular device, tracked by its IMEI string in selectedDevice, is marked
 * with a pink eye and the rest are dimmed with a closed eye. Devices of type 1 instead get an add
 * icon, hide veiw and report click type 1 without changing the selection. Tapping a regular device
 * stores its IMEI, reports click type 0 and rebinds every row so the marks move. The dark-mode
 * preference is read on each bind.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawHomeDeviceItemBinding
import com.apps.motwi.model.devices.Device
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.ItemClick

class DeviceListAdapterForRideState(
    val context: Context,  val onItemClick: ItemClick<Device>) : RecyclerView.Adapter<DeviceListAdapterForRideState.ViewHolder>() {

    lateinit var itemClick: ItemClick<Device>
    init { itemClick = onItemClick
    }
    class ViewHolder(val binding: RawHomeDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)
    private lateinit var items: List<Device>
    /**
     * An empty string means nothing is selected, and then no eye icons are drawn.
     */
    var selectedDevice: String = ""


    override fun getItemCount(): Int {
        // Zero until setList supplies a list.
        return if (::items.isInitialized) items.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: RawHomeDeviceItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.raw_home_device_item, parent, false
        )
        return ViewHolder(binding)
    }


    fun setList(userList: List<Device>) {
        this.items = userList
        notifyDataSetChanged()
    }

    // Returns the item count when no item matches the selected device
    fun getSelectedPos(): Int {
        // Linear scan by IMEI string; for example selectedDevice "123" over IMEIs [999, 123]
        // returns 1.
        for (i in 0 until items.size) {
            if (selectedDevice == items[i].imei.toString()) {
                return i
            }
        }
        return items.size
    }

    fun setSelectedDeviceValue(str: String) {
        // Only stores the value, so the icons change after the next rebind.
        this.selectedDevice = str
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = items[position]
        holder.binding.data=device
        // Read on every bind, so a theme change shows up as soon as rows are rebound.
        val themeVisibility = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        if (themeVisibility){
            holder.binding.textView.setTextColor(Color.parseColor("#ffffff"))
        }else{
            holder.binding.textView.setTextColor(Color.parseColor("#000000"))
        }

        if(selectedDevice != ""){
            // The match is by string form of the IMEI, the same form stored on click.
            if(device.imei.toString()==selectedDevice){
                holder.binding.textView.setAlpha(1.0f)
                holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,     0, R.drawable.ic_eye_pink, 0);
            }else{
                holder.binding.textView.setAlpha(0.5f)
                holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_eye_close,
                    0
                );
            }
        } else {
            holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        // Runs after the eye logic, so a type-1 row replaces any eye icon with the add icon and is
        // shown at full alpha.
        val type = device.type
        if (type == null || type != 1) {
            // Every device whose type is null or not 1 shows veiw.
            holder.binding.veiw.visibility = View.VISIBLE
        } else {
            if (themeVisibility) {
                holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_add_white,
                    0,
                    0,
                    0
                )
                holder.binding.veiw.visibility = View.GONE
                holder.binding.textView.setAlpha(1.0f)
            } else {
                holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_add_black,
                    0,
                    0,
                    0
                )
                holder.binding.veiw.visibility = View.GONE
                holder.binding.textView.setAlpha(1.0f)
            }
        }

        holder.binding.itemView  .setOnClickListener { view: View? ->
                val clickType = device.type
                // The same test as in binding decides between select and add behaviour.
                if (clickType == null || clickType != 1) {
                    // An IMEI whose string form is "null" gets no immediate eye icon but is still
                    // stored as selected below.
                    if (device.imei.toString() !="null"){
                        // Gives instant feedback before the full rebind below redraws all rows.
                        holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_eye_pink, 0)
                    }

                    selectedDevice = device.imei.toString()
                    itemClick.onItemClicked(device, 0, position)
                    // A full rebind is needed so the previously selected row dims and loses its
                    // pink eye.
                    notifyDataSetChanged()
                } else {
                    // Type-1 taps leave selectedDevice unchanged.
                    itemClick.onItemClicked(device, 1, position)
                }

        }

    }
}
