/*
 * Lists moments in a feed, each row showing its date, like count and a three-column grid of
 * pictures, with an optional loading footer at the end. Rows report user actions to the ItemClick
 * passed in, using a type code: 0 for a picture tap, 1 for like, 2 for unlike and 3 for the ride
 * text. The footer is a flag plus a copy of the last Moment appended to items, so addLoadingFooter
 * needs a non-empty list and removeLoadingFooter drops that extra entry. Like toggles change the
 * Moment in place before the callback runs.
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
import com.apps.motwi.databinding.RowMymomentsItemBinding
import com.apps.motwi.model.getMyMoments.Moment
import com.apps.motwi.model.getMyMoments.Picture
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.ItemClick

class MyMomentsAdapter(val context: Context, val itemClik: ItemClick<Moment>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When true, the last entry in items is drawn as the progress footer instead of as a moment.
     */
    private var isLoadingAdded: Boolean = false
    /**
     * The list is public and is changed in place by add, remove and the like toggle; changes made
     * from outside need their own notify call.
     */
    var items: ArrayList<Moment> = ArrayList()
    private val LOADING: Int = 1
    private val ITEM = 0
    /**
     * Reassigned on every bind of a row with pictures, so it only refers to the most recently
     * bound child adapter.
     */
    private lateinit var adaptar: MomentsPicturesAdapter
    /*Return the size of your dataset (invoked by the layout manager)*/
    override fun getItemCount(): Int {
        return if (this.items.size > 0)
            this.items.size
        else 0
    }

    /* Create new views (invoked by the layout manager)*/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // item_progress is inflated for every view type, though only the LOADING holder uses it.
        val view: View = inflater.inflate(R.layout.item_progress, parent, false)
        var viewHolder: RecyclerView.ViewHolder? = null

        if (viewType == ITEM) {
            viewHolder = getViewHolder(parent, inflater)
        } else if (viewType == LOADING) {
            viewHolder = LoadingVH(view)
        }

        // getItemViewType only returns ITEM or LOADING, so one of the branches always assigns the
        // holder.
        return viewHolder!!
    }

    private fun getViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater
    ): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_mymoments_item,
            parent,
            false
        )
        val viewHolder: ViewHolder =
            ViewHolder(
                binding as RowMymomentsItemBinding
            )
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // For example, 10 moments plus the footer entry make 11 items, so position 10 is LOADING
        // and positions 0 to 9 are ITEM.
        return if (position == this.items.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    /*Replace the contents of a view (invoked by the layout manager)*/
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data: Moment = items.get(position)
        // The date is computed before the type check, so footer rows also convert the created
        // value of the repeated Moment.
        val date: String = Utils.convertTimeFromString(data.created.toLong())

        // LOADING rows need no binding because the progress layout never changes.
        when (getItemViewType(position)) {
            ITEM -> {
                val viewHolder: ViewHolder = holder as ViewHolder
                viewHolder.binding.setData(data);

                viewHolder.binding.txtDate.text = date
                viewHolder.binding.textLike.text = data.likeCount.toString()

                // The like text is restyled in both branches so a recycled row never keeps the
                // previous moment's like state.
                if(data.islike){
                    viewHolder.binding.textLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_likes_fill,0,0,0)
                    viewHolder.binding.textLike.setTextColor(Color.parseColor("#D81B60"))
                }
                else{
                    viewHolder.binding.textLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_likes_unfill,0,0,0)
                    viewHolder.binding.textLike.setTextColor(viewHolder.likeTextColors.withAlpha(128))
                }

                if (data.pictures.size > 0){
                    // A new layout manager and child adapter are built on each bind, so a recycled
                    // row never shows another moment's pictures.
                    val gridLayoutManager = GridLayoutManager(context, 3)
                    viewHolder.binding.recImages.setLayoutManager(gridLayoutManager)
                    viewHolder.binding.recImages.setHasFixedSize(true)
                    adaptar = MomentsPicturesAdapter(context, object : ItemClick<Picture> {
                        override fun onItemClicked(obj: Picture, type: Int, value: Int) {
                            // Picture taps report the parent Moment with type 0 and the value the
                            // child passes, not the Picture itself.
                            itemClik.onItemClicked(data, 0, value)
                        }
                    })
                    viewHolder.binding.recImages.setAdapter(adaptar)
                    adaptar.setList(data.pictures)
                } else {
                    // Rows without pictures drop any adapter left over from a recycled row.
                    viewHolder.binding.recImages.setAdapter(null)
                }
                viewHolder.binding.textLike.setOnClickListener {

                    // The model is toggled first so a later rebind shows the same state; a liked
                    // moment with 5 likes drops to 4 and reports type 2. The position sent is the
                    // one captured at bind time.
                    if (data.islike){
                        viewHolder.binding.textLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_likes_unfill,0,0,0)
                        viewHolder.binding.textLike.setTextColor(viewHolder.likeTextColors.withAlpha(128))
                        data.islike=false
                        viewHolder.binding.textLike.text = (--data.likeCount).toString()
                        itemClik.onItemClicked(data,2,position)
                    }else{
                        viewHolder.binding.textLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_likes_fill,0,0,0)
                        viewHolder.binding.textLike.setTextColor(Color.parseColor("#D81B60"))
                        data.islike=true
                        viewHolder.binding.textLike.text = (++data.likeCount).toString()
                        itemClik.onItemClicked(data,1,position)
                    }
                }
                viewHolder.binding.textViewRide.setOnClickListener{
                    itemClik.onItemClicked(data,3,position)
                }
            }
        }
    }

    fun add(mc: Moment) {
        items.add(mc)
        // Each item is appended at the end, so every call notifies exactly one inserted row.
        notifyItemInserted(items.size - 1)
    }

    fun addAll(mcList: List<Moment>) {
        for (mc in mcList) {
            add(mc)
        }
    }

    fun remove(city: Moment?) {
        // indexOf matches by equality, so when the footer copy exists the first matching entry is
        // the one removed.
        val position = items.indexOf(city)
        if (position > -1) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        // All rows from this position on are rebound, so their click listeners capture their new
        // positions.
        notifyItemRangeChanged(position, items.size);
    }

    fun clear() {
        isLoadingAdded = false
        // Index 0 is removed until the list is empty, with one removal notification each time.
        // isLoadingAdded is cleared first so getItemViewType stays consistent during the loop.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The current last Moment is repeated as the footer's entry, so this throws on an empty
        // list.
        add(items.get(items.size - 1))
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false

        // This assumes the footer is the last entry; on an empty list the index is -1 and removeAt
        // throws.
        val position: Int = items.size - 1
        getItem(position)

        if (items != null) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun getItem(position: Int): Moment {
        return items[position]
    }

    protected class LoadingVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    /* Provide a reference to the views for each data item*/
    class ViewHolder(val binding: RowMymomentsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // Colours from the layout, kept before any bind changes them.
        val likeTextColors = binding.textLike.textColors
    }

    /**
     * Only islike changes here and likeCount is left as it is; the rebind redraws the icon and
     * colour.
     */
    fun changeText(isLike: Boolean, position: Int) {
        items.get(position).islike = isLike
        notifyItemChanged(position)
    }
}
