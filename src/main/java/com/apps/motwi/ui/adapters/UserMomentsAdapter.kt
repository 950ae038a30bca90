/*
 * Shows a user's moments, each with its date, a like toggle, a grid of pictures and links to edit
 * or view the ride, plus an optional loading footer for paging. A single items list backs both the
 * moments and the footer. When isLoadingAdded is true, the last position is drawn with the LOADING
 * view type. Row actions go out through ItemClick with codes: 0 for a picture, 1 for edit, 2 for
 * like, 3 for unlike and 4 for the ride. The add and remove helpers change items and send the
 * matching RecyclerView notification in the same step.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RowUsermomentsItemBinding
import com.apps.motwi.model.getMyMoments.Moment
import com.apps.motwi.model.getMyMoments.Picture
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.ItemClick

class UserMomentsAdapter(
    val context: Context,
    val itemClik: ItemClick<Moment>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * While the footer is on, the last entry is a repeat of the moment before it and is drawn as
     * the loading row.
     */
    var items: ArrayList<Moment> = ArrayList()
    private val LOADING = 1
    private val ITEM = 0
    private var isLoadingAdded = false
    private lateinit var adaptar: MomentsPicturesAdapter

    override fun getItemCount(): Int {
        return if (items != null && items!!.size > 0) items!!.size else 0
    }

    /**
     * The progress view is inflated on every call but used only for LOADING. getItemViewType
     * returns only ITEM or LOADING, so the !! always finds a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_progress, parent, false)
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == ITEM) {
            viewHolder = getViewHolder(parent, inflater)
        } else if (viewType == LOADING) {
            viewHolder = LoadingVH(v)
        }
        return viewHolder!!
    }

    class ViewHolder(val binding: RowUsermomentsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // Colours from the layout, kept before any bind changes them.
        val likeTextColors = binding.textLike.getTextColors()
    }


    private fun getViewHolder(parent: ViewGroup, inflater: LayoutInflater): ViewHolder {
        val binding1 = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_usermoments_item,
            parent,
            false
        ) as RowUsermomentsItemBinding
        return ViewHolder(
            binding1
        )
    }


    /**
     * For example, with five entries and the footer on, position 4 is LOADING and positions 0 to 3
     * are ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items!!.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items.get(position)
        // The date conversion runs before the type check, so it also runs for the footer row.
        val date: String? = Utils.convertTimeFromString(data.created.toLong())

        when (getItemViewType(position)) {
            ITEM -> {
                val viewHolder = holder as ViewHolder
                viewHolder.binding.data = data
                viewHolder.binding.txtDate.text = date
                viewHolder.binding.textLike.text = data.likeCount.toString()
                // An unliked row uses the layout's own text colour at alpha 128 of 255, taken from
                // likeTextColors.
                if (data.islike) {
                    viewHolder.binding.textLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_likes_fill,
                        0,
                        0,
                        0
                    )
                    viewHolder.binding.textLike.setTextColor(Color.parseColor("#D81B60"))
                } else {
                    viewHolder.binding.textLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_likes_unfill,
                        0,
                        0,
                        0
                    )
                    viewHolder.binding.textLike.setTextColor(
                        viewHolder.likeTextColors.withAlpha(128)
                    )

                }
                // Each bind makes a new three-column grid adapter. A picture tap reports the
                // moment with code 0 and the picture's index, not the moment's position. With no
                // pictures, the adapter is cleared so a recycled row does not show the previous
                // moment's images.
                if (data.pictures.size > 0) {
                    val layoutManager = GridLayoutManager(context, 3)
                    viewHolder.binding.recImages.layoutManager = layoutManager
                    viewHolder.binding.recImages.setHasFixedSize(true)
                    adaptar = MomentsPicturesAdapter(
                        context,
                        object : ItemClick<Picture> {
                            override fun onItemClicked(obj: Picture, type: Int, pos: Int) {
                                itemClik.onItemClicked(data, 0, pos)
                            }
                        })
                    viewHolder.binding.recImages.adapter = adaptar
                    adaptar.setList(data.pictures)
                } else {
                    viewHolder.binding.recImages.adapter = null
                }
                viewHolder.binding.textEdit.setOnClickListener { v: View? ->
                    itemClik.onItemClicked(
                        data,
                        1, position
                    )
                }
                // The view and the model change before the callback runs. For example, a liked
                // moment with likeCount 5 becomes unliked with 4 and reports code 3. The position
                // is the one captured at bind time.
                viewHolder.binding.textLike.setOnClickListener { v: View? ->
                    if (data.islike) {
                        viewHolder.binding.textLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_likes_unfill,
                            0,
                            0,
                            0
                        )
                        viewHolder.binding.textLike.setTextColor(
                            viewHolder.likeTextColors
                                .withAlpha(128)
                        )
                        data.islike = false
                        viewHolder.binding.textLike.text = (--data.likeCount).toString()
                        itemClik.onItemClicked(data, 3, position)

                    } else {
                        viewHolder.binding.textLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_likes_fill,
                            0,
                            0,
                            0
                        )
                        viewHolder.binding.textLike.setTextColor(Color.parseColor("#D81B60"))
                        data.islike = true
                        viewHolder.binding.textLike.text = (++data.likeCount).toString()
                        itemClik.onItemClicked(data, 2, position)

                    }

                }
                viewHolder.binding.textViewRide.setOnClickListener { v: View? ->
                    itemClik.onItemClicked(
                        data, 4, position
                    )
                }
            }
            LOADING -> {}
        }
    }

    /*
   Helpers
   _________________________________________________________________________________________________
    */
    fun add(mc: Moment) {
        items.add(mc)
        notifyItemInserted(items.size - 1)
    }

    fun addAll(mcList: List<Moment>) {
        for (mc in mcList) {
            add(mc)
        }
    }

    /**
     * indexOf uses equals and removes only the first match; if nothing matches, nothing changes.
     */
    fun remove(city: Moment?) {
        val position = items.indexOf(city)
        if (position > -1) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        // Rebinding the rows after the removed one refreshes the positions captured in their click
        // listeners.
        notifyItemRangeChanged(position, itemCount)

    }

    fun clear() {
        // The footer flag is reset first, so the last row is no longer typed LOADING while the
        // rows are removed from the front one at a time.
        isLoadingAdded = false
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // Needs a non-empty list, or items.size - 1 is -1 and get throws. The extra position this
        // adds is what getItemViewType turns into the loading row.
        add(items.get(items.size - 1))
    }

    fun removeLoadingFooter() {
        // Removes whatever entry is last. On an empty list, getItem(-1) throws.
        isLoadingAdded = false
        val position = items.size - 1
        val item = getItem(position)
        if (items != null) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun getItem(position: Int): Moment {
        return items[position]
    }

    /**
     *  Loader View Holder class
     */
    protected class LoadingVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Only the like flag is updated; likeCount stays as it is and the row is rebound.
     */
    fun changeText(isLike: Boolean, position: Int) {
        items.get(position).islike = isLike
        notifyItemChanged(position)
    }


}
