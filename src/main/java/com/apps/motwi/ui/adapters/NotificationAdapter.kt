/*
 * Backs a paged list of notifications in which the last row can act as a loading footer. Rows live
 * in a mutable list changed through add, addAll, remove, removeItem and clear, each sending the
 * matching fine-grained RecyclerView notification. addLoadingFooter raises isLoadingAdded and
 * appends one extra entry, so getItemViewType reports that final position as LOADING and
 * onCreateViewHolder gives it the item_progress view; removeLoadingFooter drops the final entry
 * and lowers the flag, so the two calls go in pairs.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawNotificationItemBinding
import com.apps.motwi.model.notifications.Notification
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.ItemClick

class NotificationAdapter(
    val context: Context,
    val itemClik: ItemClick<Notification>
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    var items = ArrayList<Notification>()
    private var ITEM = 0
    private val LOADING = 1
    private var isLoadingAdded = false
    private var adaptar: MomentsPicturesAdapter? = null

    protected class LoadingVH(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        val view: View =
            inflater.inflate(R.layout.item_progress, parent, false)
        viewHolder = if (viewType == ITEM) {
            getViewHolder(parent, inflater)
        } else if (viewType == LOADING) {
            LoadingVH(view)
        } else {
            null
        }
        return viewHolder!!
    }

    private fun getViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
    ): ViewHolder {
        val binding: RawNotificationItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.raw_notification_item, parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * Only the final position can be LOADING, and only while the footer flag is up; with five
     * entries and a footer, position 4 is LOADING and 0 to 3 are ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size - 1) {
            if (isLoadingAdded) LOADING else ITEM
        } else {
            ITEM
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val bean = items[position]
        // This runs before the view type is checked, so createdOn must parse as a Long for every
        // row, the footer included.
        val slot = Utils.convertTime24hr(bean.createdOn.toLong())
        when (getItemViewType(position)) {
            ITEM -> {
                val holder = holder as ViewHolder
                holder.binding.setData(bean)
                holder.binding.txtDate.text = slot
            }
            LOADING -> {}
        }
    }

    // Helpers
    fun add(mc: Notification) {
        items.add(mc)
        notifyItemInserted(items.size - 1)
    }

    fun addAll(mcList: List<Notification>) {
        for (mc in mcList) {
            add(mc)
        }
    }

    fun remove(city: Notification?) {
        val position = items.indexOf(city)
        if (position > -1) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun removeItem(position:Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        // Also rebinds the rows from the removed position onward, since each of them has shifted
        // up by one.
        notifyItemRangeChanged(position,items.size)
    }

    fun getItem(position: Int): Notification {
        return items[position]
    }

    fun clear() {
        isLoadingAdded = false
        // Removes the first entry one at a time through remove, so each row gets its own removal
        // notice; the flag is lowered first, so a footer entry is removed like any other item.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    val isEmpty: Boolean
        get() = itemCount == 0

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The footer entry is the current last notification added again, so the list must already
        // hold at least one notification.
        add(items[items.size - 1])
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = items.size - 1
        getItem(position)
        if (items != null) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    class ViewHolder(val binding: RawNotificationItemBinding) : RecyclerView.ViewHolder(binding.root)
}
