/*
 * Lists Device entries for transfer to an owner, with each row's content filled through the
 * layout's data binding variable. A click passes the device and the row's bind-time position to
 * the callback with flag 0. removeItem deletes from the same list instance set by setList and
 * animates the removal.
 */
package com.apps.motwi.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawDeviceItemTransferToOwenerBinding
import com.apps.motwi.model.devices.Device
import com.apps.motwi.utility.interfaces.ItemClick
import java.util.ArrayList

class DeviceListTransferToownerAdapter(
    val context: Context,
    itemClik: ItemClick<Device>
) :
    RecyclerView.Adapter<DeviceListTransferToownerAdapter.ViewHolder>() {

    lateinit var itemClick: ItemClick<Device>
    /**
     * Starts empty, so the count is 0 until setList is called.
     */
    var items = ArrayList<Device>()

    init {
        itemClick = itemClik
    }

    class ViewHolder(val binding: RawDeviceItemTransferToOwenerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<RawDeviceItemTransferToOwenerBinding>(
            LayoutInflater.from(parent.context),
            R.layout.raw_device_item_transfer_to_owener, parent, false
        )
        return ViewHolder(binding)
    }

    fun setList(userList: List<Device>) {
        // The list passed in must be an ArrayList; the adapter keeps that same instance, so later
        // removals are also seen by the caller.
        this.items = userList as ArrayList<Device>
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        // The position must be within 0 until items.size, or removeAt throws.
        items.removeAt(position)

        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
        // Rebinds rows from the removed position onward so their click handlers capture their new
        // positions.
        notifyItemRangeChanged(position, items.size);
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        val list = items[position]
        // The layout's data variable supplies all row content from the device.
        holder.binding.setData(list)

        holder.binding.root.setOnClickListener {

            itemClick.onItemClicked(list, 0, position)

        }

    }
}
