/*
 * Shows incoming device transfer requests, one row per entry with IMEI, vehicle name, a
 * Glide-loaded image and an unread marker. setList reads the dark-mode preference and then
 * replaces the whole list. setTheme only changes the flag used by later binds, and setIsRead marks
 * one entry as read before redrawing every row. Row taps go to the ItemClickString passed in at
 * construction, with a code chosen from the entry's read state.
 */
package com.apps.motwi.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawTransferRequestInBinding
import com.apps.motwi.model.device_transfer_history.Result
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.utility.interfaces.ItemClickString
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class DeviceRequestInHistoryAdapter(
    val context: Context, val itemClik: ItemClickString<Result>
) :
    RecyclerView.Adapter<DeviceRequestInHistoryAdapter.ViewHolder>() {
    /**
     * Assigned in init from the constructor argument, so it is always set before any bind.
     */
    lateinit var itemClick: ItemClickString<Result>
    private var items: List<Result>? = null
    /**
     * Starts as true and is replaced by the stored preference on each setList call.
     */
    private var isDarkMode: Boolean = true
    private var isRead: Boolean = false

    init {
        itemClick = itemClik
    }

    override fun getItemCount(): Int = items?.size ?: 0

    class ViewHolder(val binding: RawTransferRequestInBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.raw_transfer_request_in, parent, false
        )
        return ViewHolder(view as RawTransferRequestInBinding)
    }

    /**
     * Sets readRequest on the entry at pos to true, then redraws every row; pos must be inside the
     * current list.
     */
    fun setIsRead(pos: Int, isRead: Boolean) {
        this.isRead = isRead
        items!![pos].readRequest = true
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(userList: List<Result>) {
        // The preference defaults to true; the !! throws if read returns null.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        items = userList
        notifyDataSetChanged()
    }


    /**
     * Does not notify the adapter, so rows already on screen keep their old colours until they are
     * bound again.
     */
    fun setTheme(isDarkMode: Boolean) {
        this.isDarkMode = isDarkMode
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount reports 0 while items is null, so binding only happens after setList.
        val ref = items!![position]
        holder.binding.apply {
            txtTransId.text = ref.imei.toString()
            textDeviceTitle.text = ref.vehicleName
            // A read request hides the marker; an unread one shows it, tinted to suit the theme. A
            // null readRequest throws here.
            if (ref.readRequest!!) {
                imgRead.visibility = View.INVISIBLE
            } else {
                imgRead.visibility = View.VISIBLE
                if (isDarkMode) {
                    imgRead.setTintColors(R.color.morbidelli_blue_in_logo)
                } else {
                    imgRead.setTintColors(R.color.darkColorAccent)
                }
            }
            // grey_noimage is shown while the image loads and when loading fails.
            val cameraImg: String? = ref.fileUrl
            Glide
                .with(context)
                .load(cameraImg)
                .apply(
                    RequestOptions
                        .placeholderOf(R.drawable.grey_noimage)
                        .error(R.drawable.grey_noimage)
                )
                .into(imgVehicle)
            if (isDarkMode) {
                textDeviceTitle.setTextColor(context.resources.getColor(R.color.white))
                txtTransId.setTextColor(context.resources.getColor(R.color.white))
                rawManual.background = context.getDrawable(R.drawable.transparant_radious_black)
            } else {
                textDeviceTitle.setTextColor(context.resources.getColor(R.color.textLabel))
                txtTransId.setTextColor(context.resources.getColor(R.color.textLabel))
                rawManual.background = context.getDrawable(R.drawable.transparant_radious_white)
            }
            // 51 is reported for an unread request, 52 for one already read
            root.setOnClickListener {
                // Evaluated when the row is tapped, using the same entry object, so an entry
                // already marked through setIsRead reports 52.
                if (ref.readRequest == false) {
                    itemClick.onItemClicked(ref, 51, position, "")
                } else {
                    itemClick.onItemClicked(ref, 52, position, "")
                }
            }
        }

    }
}
