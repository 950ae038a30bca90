/*
 * Shows moment pictures through data binding and passes taps on a picture to an ItemClick
 * callback. The list stays empty until setList supplies items. After that, every setList call
 * swaps the whole list and redraws all rows.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawMomentsPictureItemBinding
import com.apps.motwi.model.getMyMoments.Picture
import com.apps.motwi.utility.interfaces.ItemClick

class MomentsPicturesAdapter(val context: Context, itemClik: ItemClick<Picture>) :
    RecyclerView.Adapter<MomentsPicturesAdapter.ViewHolder>() {
    private lateinit var items: List<Picture>
    private var itemClick: ItemClick<Picture> = itemClik

    override fun getItemCount(): Int {
        // Reports zero rows before setList has been called, so the RecyclerView can be attached
        // before the data arrives.
        return if (::items.isInitialized) items.size else 0
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding: RawMomentsPictureItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.raw_moments_picture_item, parent, false
        )
        return ViewHolder(binding)
    }

    fun setList(rideList: List<Picture>) {
        items = rideList
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        // Hands the Picture to the layout's data variable, which fills in the row.
        holder.binding.setData(data)



        // The callback gets the picture, a fixed 0 and the position captured when the row was
        // bound.
        holder.binding.imageviewPicture.setOnClickListener {
            itemClick.onItemClicked(data, 0, position)
        }

    }


    class ViewHolder(val binding: RawMomentsPictureItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
