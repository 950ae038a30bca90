/*
 * Lists Country rows in a RecyclerView as a flag emoji and name, with the phone code added when
 * isPhoneCodeShown is set, and tracks one selected row. During binding, checkedPosition picks
 * bold, blue and opaque styling for one row and dimmed styling for the rest. A tap updates
 * checkedPosition, rebinds every row and then reports the Country and position through itemClick.
 * setList replaces the backing list, which must be an ArrayList at runtime, and redraws.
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
import com.apps.motwi.utility.Utils.toFlagEmoji
import com.apps.motwi.utility.interfaces.ItemClick

class itemAdapter(
    var list: ArrayList<Country> = arrayListOf(),
    var itemClick: ItemClick<Country>,
    var isPhoneCodeShown: Boolean
) : RecyclerView.Adapter<itemAdapter.MyViewHolder>() {
    /**
     * This is the index of the highlighted row, and it starts at 0, so the first row begins
     * selected.
     */
    var checkedPosition = 0
    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.raw_bottomsheet_item, parent, false)

        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item: Country = list!!.get(position)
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
        val flagBuilder : String? = item.iso?.let { toFlagEmoji(it) }
        // For phonecode 91 this builds " (+91)", whose leading space separates it from the name.
        val phonecode = " "+  "(+" + item.phonecode+")"
        // With isPhoneCodeShown true, the text is the flag, a space, the name and then the suffix.
        // Otherwise it stops after the name.
        holder.item.text = if(!isPhoneCodeShown){
            "" + flagBuilder + " "+ item.name
        }
        else{
            "" + flagBuilder + " "+ item.name+ phonecode
        }
        holder.linearLayout.setOnClickListener {
            checkedPosition = position
            notifyDataSetChanged()
            itemClick?.onItemClicked(item, 0, position)

        }
    }

    /**
     * Caches the row's text view and its clickable container, and StateAdapter also binds through
     * this holder.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var item: TextView = view.findViewById(R.id.tv_bootom_item)
        var linearLayout: LinearLayout = view.findViewById(R.id.lin_bottomsheet_item)
    }

    fun setList(countryList: List<Country>) {
        this.list = countryList as ArrayList<Country>
        notifyDataSetChanged()
    }
}
