/*
 * Lists State names in a RecyclerView and highlights one selected row. Rows are inflated from the
 * bottom sheet item layout and held by itemAdapter's view holder. Binding styles the row at
 * checkedPosition bold, blue and opaque, and every other row normal, black and half transparent. A
 * tap moves the selection, redraws all rows and then passes the State and its position to
 * itemClick.
 */
package com.apps.motwi.utility.bottomsheet

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.ItemClick

class StateAdapter(var list : ArrayList<State> = arrayListOf(), var itemClick: ItemClick<State>) :
    RecyclerView.Adapter<itemAdapter.MyViewHolder>() {
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    var checkedPosition = 0
     var isPhoneCodeShown=false
    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): itemAdapter.MyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.raw_bottomsheet_item, parent, false)

        return itemAdapter.MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: itemAdapter.MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item: State = list!!.get(position)
        if (position == checkedPosition){
            holder.item.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.bluefont))
            holder.item.setAlpha(1.0f);
            holder.item.setTypeface(holder.item.getTypeface(), Typeface.BOLD);
        }
        else{
            holder.item.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.black))
            holder.item.setTypeface(holder.item.getTypeface(), Typeface.NORMAL);
            holder.item.setAlpha(0.5f);
        }
        holder.item.text = item.name
        // The listener keeps the position from bind time, and notifyDataSetChanged restyles both
        // the old and new selection before the callback runs.
        holder.linearLayout.setOnClickListener {
            checkedPosition = position
            notifyDataSetChanged()
            itemClick?.onItemClicked(item, 0, position)

        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var item: TextView = view.findViewById(R.id.tv_bootom_item)
        var linearLayout: LinearLayout = view.findViewById(R.id.lin_bottomsheet_item)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(countryList: List<State>) {
        // The cast needs an ArrayList at runtime, and any other List type throws
        // ClassCastException.
        this.list = countryList as ArrayList<State>
        notifyDataSetChanged()
    }
}
