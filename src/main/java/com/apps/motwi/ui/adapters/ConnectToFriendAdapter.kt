/*
 * Shows Friend rows through data binding and reports a tapped row to the ItemClick passed to the
 * constructor. setList replaces the whole list and refreshes every row; until it is called the
 * adapter shows no rows.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.ItemCoonecttoFriendsBinding
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.utility.interfaces.ItemClick

class ConnectToFriendAdapter(val context:Context,itemClik: ItemClick<Friend>) : RecyclerView.Adapter<ConnectToFriendAdapter.ViewHolder>() {

    private lateinit var itemClick: ItemClick<Friend>
    private lateinit var items:List<Friend>


    init {
        itemClick = itemClik
    } override fun getItemCount(): Int {
        // The list stays unset until setList is called
        return if (::items.isInitialized){
            items.size
        }else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemCoonecttoFriendsBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_coonectto_friends,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    fun   setList(rideList: List<Friend>) {
        // Holds the given list object itself, so later edits to it appear only after another
        // notify call.
        items = rideList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        holder.binding.setData(data)
        // Reports the friend, a fixed 0 and the position captured when the row was bound.
        holder.binding.root.setOnClickListener { v:View-> itemClick.onItemClicked(data, 0, position) }
    }
    class ViewHolder(val binding:ItemCoonecttoFriendsBinding):
        RecyclerView.ViewHolder(binding.root)
}
