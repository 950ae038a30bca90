/*
 * Shows Picture images in rows whose layout depends on type. Type 2 hides imgMedia and shows the
 * card with imgTrip; other values use imgMedia, and type 1 also sizes it to a square a third of
 * the screen wide. setList swaps in the caller's list and addItem appends to it. A tap on imgMedia
 * reports the picture and its position through ItemClick.
 */
package com.apps.motwi.ui.adapters

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawMediaGroupBinding
import com.apps.motwi.model.getMyMoments.Picture
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.loadImage

class ChatsMediaAdapter(
    val context: Context,
    itemClik: ItemClick<Picture>, mtype: Int
) : RecyclerView.Adapter<ChatsMediaAdapter.ViewHolder>() {


    private var itemClick: ItemClick<Picture>
    private var items: ArrayList<Picture> = ArrayList()
    /**
     * Checked on every bind, so a new value shows only on rows bound afterwards.
     */
    var type = mtype

    init {
        itemClick = itemClik
    }
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: RawMediaGroupBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.raw_media_group,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    fun setList(photoPaths: ArrayList<Picture>) {
        // Keeps the caller's list itself, so a later addItem appends to that same list.
        items = photoPaths
        notifyDataSetChanged()


    }

    fun addItem(mPicture: Picture) {
        this.items.add(mPicture)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        Log.e("pictures", items.size.toString() + "")
        if (type == 2) {
            holder.binding.imgMedia.visibility = View.GONE
            holder.binding.cardImg.visibility = View.VISIBLE
        } else {
            holder.binding.imgMedia.visibility = View.VISIBLE
            holder.binding.cardImg.visibility = View.GONE
        }
        if (type == 1) {
            val displaymetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displaymetrics)
            val width = displaymetrics.widthPixels / 3
            val height = displaymetrics.heightPixels / 4

            // Width and height both take a third of the screen width, giving square cells; on a
            // 1080-pixel-wide screen each image is 360 by 360.
            holder.binding.imgMedia.layoutParams.width = width
            holder.binding.imgMedia.layoutParams.height = width
            loadImage(holder.binding.imgMedia, items.get(position).url)
        }
        else if (type == 2)            {
            loadImage(holder.binding.imgTrip, items.get(position).url)
        }
        else {
            loadImage(holder.binding.imgMedia, items.get(position).url)
        }
        Log.e("LoadPath2", items.get(position).url.toString());
        // The click reports 0 as the second argument and the position captured when the row was
        // bound.
        holder.binding.imgMedia.setOnClickListener { v: View? ->
            itemClick.onItemClicked(
                data,
                0,
                position
            )
        }

    }

    /**
     * Each row's id is its position, so the third row has id 2.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    class ViewHolder(val binding: RawMediaGroupBinding) :
        RecyclerView.ViewHolder(binding.root)



}
