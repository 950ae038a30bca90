/*
 * Lists past device transfers, one row each with vehicle name, IMEI, an optional formatted date,
 * and a direction icon chosen by transferRequestType. setList loads the dark-mode flag from
 * preferences, swaps in the new list and redraws. setTheme only changes the flag used by later
 * binds. Tapping a row opens ActivityDeviceTransfer with that entry attached.
 */
package com.apps.motwi.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawDeviceTransferBinding
import com.apps.motwi.model.device_transfer_history.Result
import com.apps.motwi.ui.activity.ActivityDeviceTransfer
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.setTextViewDrawableColor

class DeviceTransferHistoryAdapter(val context: Context) :
    RecyclerView.Adapter<DeviceTransferHistoryAdapter.ViewHolder>() {
    /**
     * Null until setList runs; getItemCount then reports 0, so no rows are bound.
     */
    private var items: List<Result>? = null
    private var isDarkMode: Boolean = true
    override fun getItemCount(): Int = items?.size ?: 0

    class ViewHolder(val binding: RawDeviceTransferBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.raw_device_transfer, parent, false
        )
        return ViewHolder(view as RawDeviceTransferBinding)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setList(userList: List<Result>) {
        // A null preference result makes the !! throw.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        items = userList
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter; visible rows change only when they are rebound.
     */
    fun setTheme(isDarkMode: Boolean) {
        this.isDarkMode = isDarkMode
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! cannot fail here while getItemCount keeps returning 0 for a null list.
        val ref = items!![position]

        holder.binding.apply {
            txtLblTrnsNo.text = ref.vehicleName
            txtTrnsID.text = ref.imei.toString()

            // Rows with no created value hide the date view entirely instead of leaving empty
            // space.
            if (ref.created != null) {
                txtTrnsDate.visibility = View.VISIBLE
                txtTrnsDate.text = ref.created?.let { Utils.convertToFormatePastVehicle(it) }
            } else {
                txtTrnsDate.visibility = View.GONE
            }
            if (isDarkMode) {
                txtTrnsID.setTextColor(context.resources.getColor(R.color.white))
                txtTrnsDate.setTextColor(context.resources.getColor(R.color.white))
                txtLblTrnsNo.setTextColor(context.resources.getColor(R.color.white))
                cardRoot.background = context.getDrawable(R.drawable.transparant_radious_black)
                // Type 1 gets the outgoing icon and type 2 the incoming one. Any other value, null
                // included, leaves the compound drawable unchanged, so a recycled row keeps the
                // icon it last showed.
                if (ref.transferRequestType != null && ref.transferRequestType == 1) {

                    txtLblTrnsNo.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_trans_out, 0, 0, 0
                    )
                    // The icon tint follows the theme as well: blue for outgoing and
                    // dark_tabSelected for incoming in dark mode.
                    setTextViewDrawableColor(txtLblTrnsNo, R.color.morbidelli_blue_in_logo)
                } else if (ref.transferRequestType == 2) {

                    txtLblTrnsNo.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_trans_in, 0, 0, 0
                    )
                    setTextViewDrawableColor(txtLblTrnsNo, R.color.dark_tabSelected)
                }

            } else {
                txtTrnsID.setTextColor(context.resources.getColor(R.color.textLabel))
                txtTrnsDate.setTextColor(context.resources.getColor(R.color.textLabel))
                txtLblTrnsNo.setTextColor(context.resources.getColor(R.color.textLabel))

                cardRoot.background = context.getDrawable(R.drawable.transparant_radious_white)
                if (ref.transferRequestType != null && ref.transferRequestType == 1) {
                    txtLblTrnsNo.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_trans_out, 0, 0, 0
                    )
                    // In light mode the tints are darkColorAccent for outgoing and black for
                    // incoming.
                    setTextViewDrawableColor(txtLblTrnsNo, R.color.darkColorAccent)

                } else if (ref.transferRequestType == 2) {

                    txtLblTrnsNo.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_trans_in, 0, 0, 0
                    )
                    setTextViewDrawableColor(txtLblTrnsNo, R.color.black)
                }
            }

            // The entry is passed under "History", which requires Result to be Parcelable or
            // Serializable. The two false flags are also sent.
            root.setOnClickListener {
                val intent = Intent(context, ActivityDeviceTransfer::class.java)
                intent.putExtra("History", ref)
                intent.putExtra("For_Request", false)
                (intent.putExtra("IsPast", false))
                context.startActivity(intent)
            }

        }
    }
}
