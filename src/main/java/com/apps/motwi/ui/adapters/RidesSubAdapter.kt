/*
 * Shows a list of Ride objects, one data-bound row each, by assigning the ride to the row
 * binding's data variable. setList swaps in the caller's list reference and refreshes every row. A
 * row tap reports the ride to itemClick with type 0 and the row's position.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawRideSubItemsBinding
import com.apps.motwi.model.rides.Ride
import com.apps.motwi.utility.interfaces.ItemClick

class RidesSubAdapter(val context: Context, itemClik: ItemClick<Ride>) :
    RecyclerView.Adapter<RidesSubAdapter.ViewHolder>() {
    /**
     * Stays null until setList is called, and the count is 0 until then.
     */
    private var items: List<Ride>? = null
    private var itemClick: ItemClick<Ride>

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<RawRideSubItemsBinding>(
            LayoutInflater.from(parent.context),
            R.layout.raw_ride_sub_items,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    fun setList(rideList: List<Ride>) {
        this.items = rideList;
        notifyDataSetChanged();
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ride = items!![position]
        holder.binding.data = ride
        holder.binding.root.setOnClickListener {
            // The position is captured at bind time, so it reflects the list as it was when the
            // row was last bound.
            itemClick.onItemClicked(ride, 0, position)
        }

    }

    class ViewHolder(val binding: RawRideSubItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    init {
        itemClick = itemClik
    }
}
