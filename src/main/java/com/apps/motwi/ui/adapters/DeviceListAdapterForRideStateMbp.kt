/*
 * Shows each device as a row with its vehicle name and IMEI, and marks the row whose IMEI text
 * equals selectedDevice with a scrolling label and a pink eye icon while dimming the other rows.
 * selectedDevice is the state shared by getSelectedPos, binding and the click handler: a click on
 * an ordinary row sets it and redraws every row. Rows whose device type is 1 get an add icon
 * instead and report clicks with flag 1 without changing the selection. setList must be called
 * before any row is bound or getSelectedPos is used.
 */
package com.apps.motwi.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawHomeDeviceItemMbpBinding
import com.apps.motwi.model.DeviceListResponse
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.ItemClick

class DeviceListAdapterForRideStateMbp(
    val context: Context,
    val onItemClick: ItemClick<DeviceListResponse.Result.Device>
) :
    RecyclerView.Adapter<DeviceListAdapterForRideStateMbp.ViewHolder>() {

    /**
     * Holds the same callback passed as onItemClick; the init block assigns it before any row can
     * be clicked.
     */
    lateinit var itemClick: ItemClick<DeviceListResponse.Result.Device>
    private var items: List<DeviceListResponse.Result.Device>? = null
    /**
     * IMEI of the highlighted device as text; the empty string means nothing is selected, and rows
     * then show no end icon.
     */
    var selectedDevice = ""

    init {
        itemClick = onItemClick
    }

    class ViewHolder(val binding: RawHomeDeviceItemMbpBinding) : RecyclerView.ViewHolder(binding.root)


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<RawHomeDeviceItemMbpBinding>(
            LayoutInflater.from(parent.context),
            R.layout.raw_home_device_item_mbp,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Keeps the caller's list reference and redraws every row, so highlight state is recomputed
     * from selectedDevice.
     */
    fun setList(userList: List<DeviceListResponse.Result.Device>) {
        items = userList
        notifyDataSetChanged()
    }

    // Returns the list size when no item matches the selected device
    fun getSelectedPos(): Int {

        // Compares the string form of each imei and returns the first match; e.g. with three items
        // where item 1 matches it returns 1, and with no match it returns 3.
        for ( i in 0 until items!!.size){
            if (selectedDevice ==  "${items!![i].imei}"){
                return  i
            }
        }
        return items!!.size
    }

    /**
     * Does not redraw; rows show the new selection only after setList or another notify call.
     */
    fun setSelectedDeviceValue(str: String) {
        selectedDevice = str
    }


    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
         val selectedList = items!![position]
        holder.binding.textView.text = "${selectedList.device.vehicleName} [${selectedList.imei}]"

        // The theme is read on every bind and defaults to dark when the preference is unset.
        val mode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        if (mode) {
            holder.binding.textView.setTextColor(Color.parseColor("#ffffff"))
        } else {
            holder.binding.textView.setTextColor(Color.parseColor("#000000"))
        }
        if (selectedDevice != "") {

            // Marquee scrolling needs a single-line label that is selected, so all of these are
            // set together for the highlighted row.
            if ("${selectedList.imei}" ==  selectedDevice){
                holder.binding.textView.movementMethod = LinkMovementMethod.getInstance()
                holder.binding.textView.ellipsize = TextUtils.TruncateAt.MARQUEE
                holder.binding.textView.isSelected = true
                holder.binding.textView.isSingleLine = true
                holder.binding.textView.alpha = 1f
                holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_eye_pink,
                    0
                );
            } else {
                // Unselected rows are shown at half opacity with a closed eye at the end.
                holder.binding.textView.isSelected = false
                holder.binding.textView.alpha = 0.5f
                holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_eye_close,
                    0
                )
            }
        } else {
            holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        // A null type or any value other than 1 counts as an ordinary device. For type 1 the start
        // icon call also clears the eye icon, because it sets all four drawables, and alpha is
        // reset to 1 so the row is never dimmed.
        if (selectedList.device!!.type == null || selectedList.device!!.type != 1) {
            holder.binding.veiw.visibility = View.VISIBLE
        } else {
            if (mode) {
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
        }


        holder.binding.itemView.setOnClickListener {

            // Ordinary rows become the selection and report flag 0, and the full redraw removes
            // the highlight from the previously selected row. Type 1 rows report flag 1 and leave
            // selectedDevice unchanged.
            if (selectedList.device!!.type == null || selectedList.device!!.type != 1) {
                selectedDevice = "${selectedList.imei}"
                itemClick.onItemClicked(selectedList, 0, position)
                notifyDataSetChanged()
            } else {
                itemClick.onItemClicked(selectedList, 1, position)
            }

        }

    }
}
