/*
 * Lists past vehicle transfer records, each showing vehicle name, IMEI and an optional date,
 * styled for a dark or light theme. setList loads the records, refreshes the theme flag from saved
 * preferences and redraws all rows; until then the list is null and no rows are shown. A tap on a
 * row opens ActivityDeviceTransfer with the record attached, so the row itself starts the next
 * screen rather than reporting the tap back.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawPastVehicleBinding
import com.apps.motwi.model.device_transfer_history.Result
import com.apps.motwi.ui.activity.ActivityDeviceTransfer
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.setTextViewDrawableColor
import java.io.Serializable

class PastVehicleAdapter(val context: Context,val itemClikk: ItemClick<Result>) :
    RecyclerView.Adapter<PastVehicleAdapter.ViewHolder>() {
    private var items: List<Result>? = null

    lateinit var itemClick: ItemClick<Result>
    /**
     * Starts as dark and is overwritten from preferences in setList or directly by setTheme;
     * setTheme does not redraw, so its value shows only on the next bind.
     */
    private var isDarkMode: Boolean = true

    init {
        itemClick = itemClikk
    }

    class ViewHolder(val binding: RawPastVehicleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: RawPastVehicleBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.raw_past_vehicle, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Get the rideData item using the position provided
        val rideData = items!![position]
        // Bind the rideData item to the views in the ViewHolder
        holder.binding.textTitle.text = rideData.vehicleName
        holder.binding.txtTrnsID.text = rideData.imei.toString()
        // Visibility is set in both branches because a recycled row may still hide or show the
        // date from an earlier record; a null created hides the date.
        if(rideData.created!=null){
            holder.binding.txtTrnsDate.visibility=View.VISIBLE
            holder.binding.txtTrnsDate.text = rideData.created?.let {
                Utils.convertToFormatePastVehicle(
                    it
                )
            }
        }else{
            holder.binding.txtTrnsDate.visibility=View.GONE
        }

        if (isDarkMode) {
            holder.binding.textTitle.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.txtTrnsID.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.txtTrnsDate.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.cardRoot.background=context.getDrawable(R.drawable.transparant_radious_dark_mbp)
            setTextViewDrawableColor(holder.binding.textTitle, R.color.white)
        } else {
            holder.binding.textTitle.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.txtTrnsDate.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.txtTrnsID.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.cardRoot.background=context.getDrawable(R.drawable.transparant_radious_white)
            setTextViewDrawableColor(holder.binding.textTitle, R.color.textLabel)
        }
        holder.binding.root.setOnClickListener{
             context.startActivity(Intent(context, ActivityDeviceTransfer::class.java).apply {
                 // The record is put under History as a Serializable, so Result must implement
                 // Serializable or this cast throws; For_Request and IsPast are sent as false and
                 // true.
                 putExtra("History", rideData as Serializable)
                 putExtra("For_Request",false)
                 putExtra("IsPast",true)
             })
        }
    }
    fun setList(userList: List<Result>) {
        // The saved setting, with true as its fallback, replaces whatever setTheme set earlier,
        // since every new list re-reads it.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        this.items = userList
        notifyDataSetChanged()
    }

    fun setTheme(isDarkMode: Boolean) {
        this.isDarkMode = isDarkMode
    }

}
