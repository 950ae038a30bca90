/*
 * Lists devices in a RecyclerView and marks one as selected by matching its imei text to
 * selectedDevice, drawing that row in a bold asset font. setList supplies the items and refreshes;
 * until it is called, the count is 0. A row click updates selectedDevice, redraws all rows and
 * then reports the device and its position to itemClick.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.apps.motwi.R
import com.apps.motwi.databinding.RawHomeDeviceItemBinding
import com.apps.motwi.model.devices.Device
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.ItemClick

class StatasticsDeviceAdapter(
    val selectedDevice1: String,
    val context: Context,
    val onItemClick: ItemClick<Device>
) : RecyclerView.Adapter<StatasticsDeviceAdapter.ViewHolder>() {
    lateinit var itemClick: ItemClick<Device>

    private lateinit var items: List<Device>
    var selectedDevice: String = ""

    init {
        itemClick = onItemClick
        selectedDevice = selectedDevice1
    }

    override fun getItemCount(): Int {
        return if (::items.isInitialized) items.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.raw_home_device_item,
                parent,
                false
            )
        )
    }

    class ViewHolder(val binding: RawHomeDeviceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured from the freshly inflated view before any bind changes it, so that unselected
         * rows can be restored to the layout's original font.
         */
        val defaultTypeface: Typeface? = binding.textView.typeface
    }

    fun setList(userList: List<Device>) {
        items = userList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = items[position]
        holder.binding.setData(device)
        // The stored dark-mode flag defaults to true when absent, so the text and the veiw
        // background are white unless the preference is set to false.
        if (SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!) {
            holder.binding.textView.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.veiw.setBackgroundColor(context.resources.getColor(R.color.white))
        } else {
            holder.binding.textView.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.veiw.setBackgroundColor(context.resources.getColor(R.color.black))
        }
        // Clears any start, top, end and bottom drawables that a recycled row may carry.
        holder.binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            0,
            0
        );
        // The font is loaded from assets on every bind. It is applied to the text of the row whose
        // device is selected.
        val typeface = Typeface.createFromAsset(
            context.assets,
            "font/" + "gilroy_bold.ttf"
        )
        // selectedDevice starts as the constructor's selectedDevice1, so the first highlight
        // follows that value.
        if (device.imei.toString() == selectedDevice) {
            holder.binding.textView.setTypeface(typeface)
        } else {
            holder.binding.textView.setTypeface(holder.defaultTypeface)
        }
        // The row is bolded at once, then notifyDataSetChanged rebinds every row so the previous
        // selection returns to defaultTypeface; the 0 passed to itemClick is a fixed value.
        holder.binding.itemView.setOnClickListener {
            holder.binding.textView.setTypeface(typeface)
            selectedDevice = device.imei.toString()
            notifyDataSetChanged()
            itemClick.onItemClicked(device, 0, position)
        }
    }
}
