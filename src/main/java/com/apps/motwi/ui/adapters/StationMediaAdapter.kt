/*
 * Shows a list of image path strings as a RecyclerView. Each row loads its path into imgMedia and
 * sends taps to the ItemClickString callback. The list stays null until setList is called, and
 * getItemCount reports 0 until then. setList keeps the caller's list object, so a later addItem
 * appends to that same list and then refreshes every row.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawStationMediaBinding
import com.apps.motwi.utility.interfaces.ItemClickString
import com.apps.motwi.utility.loadImage

class StationMediaAdapter(
    val context: Context,
    itemClik: ItemClickString<String>,
    var type: Int
) : RecyclerView.Adapter<StationMediaAdapter.ViewHolder>() {

    /**
     * Null until setList runs. getItemCount returns 0 while it is null, so onBindViewHolder never
     * reads it before a list exists.
     */
    private var items: ArrayList<String>? = null
    private var itemClick: ItemClickString<String> = itemClik

    override fun getItemCount(): Int {
        return if (items != null)
            items!!.size
        else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<RawStationMediaBinding>(
            LayoutInflater.from(parent.context),
            R.layout.raw_station_media,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    fun setList(rideList: ArrayList<String>) {
        items = rideList
        notifyDataSetChanged()
    }

    /**
     * Needs setList to have run first. Otherwise items!! throws because items is still null.
     */
    fun addItem(mPicture: String) {
        items!!.add(mPicture)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items!![position]

        loadImage(holder.binding.imgMedia, items!![position])

        Log.e("LoadPath",items!![position])

        holder.binding.imgMedia.setOnClickListener {
            // The path is passed as both the first and the last argument, with 0 as the second.
            // The position is the one captured when this row was bound.
            itemClick.onItemClicked(data, 0, position, data)
        }
    }

    class ViewHolder(val binding: RawStationMediaBinding) : RecyclerView.ViewHolder(binding.root)

}
