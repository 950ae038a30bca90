/*
 * Lists SubItemModel device rows and highlights the row whose deviceImei matches the IMEI stored
 * under "deviceImei" in SharedPreferenceManager. Tapping a row whose IMEI is not "0" stores its
 * IMEI, image, name and plate number, plus ride copies of the IMEI and name, and recolors that
 * row. Every tap, including taps on "0" rows, is then passed to ItemClick with code 0 and the row
 * position.
 */
package com.apps.motwi.ui.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.SubItemModel
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.ItemClick

class NavSubItemAdapter(
    var list: ArrayList<SubItemModel>,
    var itemClick: ItemClick<SubItemModel>
) :
    RecyclerView.Adapter<NavSubItemAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    init {
        val list = ArrayList<SubItemModel>()
    }

    /**
     * Kept across binds and replaced only when the stored IMEI is non-empty, so clearing the
     * preference leaves the last match in place.
     */
    var selectedDevice: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val vh =
            MyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.raw_nav_subitem, parent, false)
            )
        return vh
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {

        val position = position
        val model: SubItemModel = list[position]

        // Read on every bind so that a selection stored by a tap shows once rows are bound again.
        if (SharedPreferenceManager.read("deviceImei", "") != "") {
            selectedDevice =
                SharedPreferenceManager.read("deviceImei", "").toString()
        }
        holder.item.text = model.name
        // Resets to the layout's own colors first, because a reused holder may still carry the
        // highlight; e.g. a holder that showed the selected row and is rebound to another IMEI
        // would otherwise stay highlighted.
        holder.item.setTextColor(holder.defaultTextColors)
        if (selectedDevice != "") {
            if (model.deviceImei.toString() == selectedDevice) {
                holder.item.setTextColor(Color.parseColor("#740160"))
            }
        }

        holder.linearLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Rows with IMEI "0" write nothing and are not recolored, but the tap is still
                // passed on below.
                if (model.deviceImei.toString() != "0") {
                    SharedPreferenceManager.write(
                        "deviceImei",
                        model.deviceImei.toString()
                    )
                    SharedPreferenceManager.write(
                        "deviceImage",
                        model.image
                    )

                    SharedPreferenceManager.write(
                        "deviceName",
                        model.name
                    )
                    SharedPreferenceManager.write(
                        "plateNo",
                        model.plateNo
                    )
                    // Only this holder is recolored here; other rows take their color from the
                    // stored IMEI the next time they are bound.
                    holder.item.setTextColor(Color.parseColor("#740160"))


                    SharedPreferenceManager.write(
                        "deviceImeiRide",
                        model.deviceImei.toString()
                    )
                    SharedPreferenceManager.write(
                        "deviceNameRide",
                        model.name
                    )
                }
                itemClick.onItemClicked(model, 0, position)
            }

        })
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var item: TextView
        var linearLayout: LinearLayout

        init {
            item = view.findViewById(R.id.tv_bootom_item)
            linearLayout = view.findViewById(R.id.lin_bottomsheet_item)
        }

        /**
         * Property initializers and init blocks run in declaration order, so item is already
         * assigned when its original colors are captured here.
         */
        val defaultTextColors = item.textColors

    }

}
