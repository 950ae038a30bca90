/*
 * Shows names from a list of Result as a single-choice list in which one row is marked selected.
 * The row at checkedPosition is drawn bold at full opacity and every other row is faded. A tap
 * moves the mark, redraws all rows and then reports the item to itemClick. setSelectedName lets a
 * caller preselect a row by its name.
 */
package com.apps.motwi.ui.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.vehicleModelList.Result
import com.apps.motwi.utility.interfaces.ItemClick

class ModelListAdapter(

    var list: ArrayList<Result>, private var itemClick: ItemClick<Result>, var isPhoneCodeShown: Boolean
) :
    RecyclerView.Adapter<ModelListAdapter.MyViewHolder>() {

    /**
     * Starts at 0, so the first row is shown as selected until a tap or setSelectedName changes
     * it.
     */
    var checkedPosition: Int = 0

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var item: TextView = view.findViewById(R.id.tv_bootom_item)
        var linearLayout: LinearLayout = view.findViewById(R.id.lin_bottomsheet_item)

    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.raw_bottomsheet_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val item: Result = list[position]

        // The text colour is the same in both branches; only the weight and alpha mark the
        // selection, for example 1 for the chosen row and 0.5 for the rest.
        if (position == checkedPosition) {
            holder.item.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
            holder.item.alpha = 1f
            holder.item.setTypeface(holder.item.typeface, Typeface.BOLD)
        } else {
            holder.item.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
            holder.item.setTypeface(holder.item.typeface, Typeface.NORMAL)
            holder.item.alpha = 0.5f
        }
        holder.item.text = item.name
        // Position is fixed when the row is bound; notifyDataSetChanged rebinds every row, so the
        // old mark is cleared before the callback runs.
        holder.linearLayout.setOnClickListener {
            checkedPosition = position

            notifyDataSetChanged()
            itemClick.onItemClicked(item, 0, position)
        }

    }


    fun setList(modelList: List<Result>) {
        // The cast throws unless the caller passes an actual ArrayList, and checkedPosition is
        // kept as it was.
        list = modelList as ArrayList<Result>
        notifyDataSetChanged()
    }

    /**
     * Returns the index of the first row whose trimmed name equals title, untrimmed, and marks it.
     * For names " Alpha" and "Beta ", "Beta" gives 1. With no match it returns 0 and leaves
     * checkedPosition unchanged. It does not redraw, so the caller must refresh the list.
     */
    fun setSelectedName(title: String): Int {
        if (list.isNotEmpty()) {
            for (i in list.indices) {

                if (list[i].name.trim() == title) {
                    checkedPosition = i
                    return i
                }
            }
        }
        return 0
    }
}
