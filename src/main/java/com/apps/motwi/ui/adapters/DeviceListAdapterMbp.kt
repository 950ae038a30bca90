/*
 * Shows assigned devices with vehicle name and picture, themed light or dark. The picture is first
 * loaded from the vehicle model URL, then replaced by a variant picture whose IMEI matches, when
 * setListVariant has supplied one. A click stores transfer-out timing in shared preferences when
 * the device has a transfer-out date, and then forwards the device to the ItemClick callback with
 * flag 0. setList must be called before rows are bound; setListVariant is optional.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawDeviceItemMbpBinding
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.vehicle_model_variant.SeperateVariantResultDevices
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.ItemClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class DeviceListAdapterMbp(
    val context: Context,
    val itemClikk: ItemClick<Devices>
) :
    RecyclerView.Adapter<DeviceListAdapterMbp.ViewHolder>() {

    /**
     * Assigned from itemClikk in the init block.
     */
    lateinit var itemClick: ItemClick<Devices>
    private var items: List<Devices>? = null
    /**
     * Set only through setListVariant; until then reading it throws, which the bind code catches.
     */
    private lateinit var itemsVariants: List<SeperateVariantResultDevices>
    /**
     * Refreshed from the saved preference by setList and setListVariant; setTheme overrides it
     * without redrawing.
     */
    private var isDarkMode = true

    init {
        itemClick = itemClikk
    }

    class ViewHolder(val binding: RawDeviceItemMbpBinding) : RecyclerView.ViewHolder(binding.root)


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<RawDeviceItemMbpBinding>(
            LayoutInflater.from(parent.context),
            R.layout.raw_device_item_mbp, parent, false
        )
        return ViewHolder(binding)

    }

    fun setList(userList: List<Devices>) {
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        items = userList
        notifyDataSetChanged()
    }

    fun setListVariant(itemsVariants: List<SeperateVariantResultDevices>) {
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        this.itemsVariants = itemsVariants
        notifyDataSetChanged()
    }

    /**
     * Takes effect only for rows bound after this call, since no notify is made.
     */
    fun setTheme(isDarkMode: Boolean) {
        this.isDarkMode = isDarkMode
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val vehicleList = items!![position]

        holder.binding.textTitle.text = vehicleList.device!!.vehicleName

        // grey_noimage is shown while loading and when the load fails.
        Glide.with(context).load(vehicleList.device!!.vehicleModel?.fileUrl).apply(
            RequestOptions.placeholderOf(R.drawable.grey_noimage).error(R.drawable.grey_noimage)
        ).into(holder.binding.imgVehicle)


        // A variant picture for the same IMEI replaces the model picture
        try {

            // If setListVariant was never called, this read throws and the outer catch logs it, so
            // the model picture stays. Each matching variant with a non-empty pic_url starts a new
            // load into the same view, so the last such match is the one shown.
            itemsVariants.let {

                if (it.isNotEmpty()) {
                    for (devices in it) {
                        try {
                            // Both IMEIs are compared as strings, so the match does not depend on
                            // their declared types.
                            if ("${vehicleList.device!!.imei}" == "${devices.imei}") {
                                if (devices.pic_url.isNotEmpty()) {

                                    Glide.with(context).load(devices.pic_url).apply(
                                        RequestOptions.placeholderOf(R.drawable.grey_noimage)
                                            .error(R.drawable.grey_noimage)
                                    ).into(holder.binding.imgVehicle)

                                }
                            }
                        } catch (ex: Exception) {
                            // Catching per variant lets the remaining variants still be checked
                            // after one entry fails.
                            Logger.e(this, ex.message)
                        }
                    }
                }

            }

        } catch (ex: Exception) {
            Logger.e(this, ex.message)
        }


        // Title, description and card background all follow the same theme flag.
        if (isDarkMode) {
            holder.binding.textTitle.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.txtDesc.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.constraint1.background =
                context.getDrawable(R.drawable.transparant_radious_dark_mbp)

        } else {
            holder.binding.textTitle.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.txtDesc.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.constraint1.background =
                context.getDrawable(R.drawable.transparant_radious_white)
        }


        holder.binding.root.setOnClickListener {

            // The preferences are written before the callback, so the receiver can read the
            // request time. deviceState must be non-null here.
            if (vehicleList.deviceState!!.transferOutDate != null) {
                SharedPreferenceManager.write("TransferOutTime", vehicleList.deviceState!!.requestTime)
                SharedPreferenceManager.write("TransferOutTimeBack", false)
            }

            itemClick.onItemClicked(vehicleList, 0, position)
        }
    }
}
