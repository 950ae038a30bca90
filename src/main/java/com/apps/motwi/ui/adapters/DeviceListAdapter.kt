/*
 * Shows a list of devices as rows with a name, a vehicle-model image and a dark or light colour
 * scheme. Items arrive only through setList, which also re-reads the dark-mode preference.
 * setTheme changes the flag without rebinding rows. Each row tap goes to itemClick with type 0 and
 * the row position.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawDeviceItemBinding
import com.apps.motwi.model.devices.Device
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.ItemClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class DeviceListAdapter(
    val context: Context, val itemClikk: ItemClick<Device>
) : RecyclerView.Adapter<DeviceListAdapter.ViewHolder>() {

    /**
     * Set from the constructor argument in init; being a public var, it can be swapped later.
     */
    lateinit var itemClick: ItemClick<Device>
    init { itemClick = itemClikk
    }
    class ViewHolder(val binding: RawDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)
    private lateinit var items: List<Device>
    /**
     * Dark until setList reads the stored preference.
     */
    private var isDarkMode: Boolean = true


    override fun getItemCount(): Int {
        // Before setList the lateinit list is unset, so zero rows are reported instead of an
        // access error.
        return if (::items.isInitialized) items.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: RawDeviceItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.raw_device_item, parent, false
        )
        return ViewHolder(binding)
    }


    fun setList(userList: List<Device>) {
        // The theme is refreshed from the preference (default true) each time a new list is
        // supplied.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        this.items = userList
        notifyDataSetChanged()
    }

    fun setTheme(isDarkMode: Boolean) {
        // No notify call, so rows already bound keep their old colours until they are bound again.
        this.isDarkMode = isDarkMode

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = items[position]
        holder.binding.textTitle.text = device.vehicleName
        val imageUrl = device.vehicleModel?.fileUrl
        // A null URL or a failed load shows the grey no-image drawable.
        Glide.with(context).load(imageUrl).apply(
            RequestOptions.placeholderOf(R.drawable.grey_noimage)
                .error(R.drawable.grey_noimage)
        ).into(holder.binding.imgVehicle)

        if (isDarkMode) {
            holder.binding.textTitle.setTextColor(context.getResources().getColor(R.color.dark_tabSelected))
            holder.binding.txtDesc.setTextColor(context.getResources().getColor(R.color.dark_tabSelected))
            holder.binding.constraint1.setBackground(context.getDrawable(R.drawable.transparant_radious_dark_mbp))
        } else {
            holder.binding.textTitle.setTextColor(context.getResources().getColor(R.color.textLabel))
            holder.binding.txtDesc.setTextColor(context.getResources().getColor(R.color.textLabel))
            holder.binding.constraint1.setBackground(context.getDrawable(R.drawable.transparant_radious_white))
        }

        holder.binding.root.setOnClickListener {
            // The position is the one captured at bind time.
            itemClick.onItemClicked(device, 0, position)
        }

    }
}
