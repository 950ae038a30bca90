/*
 * Shows a list of Friend entries as clickable rows, each with a name, an avatar image or initials,
 * and colors chosen by a dark-mode flag. The caller supplies rows through setList, which swaps the
 * list and redraws everything; before that the list is null and the adapter reports zero rows.
 * onBindViewHolder styles each row, hands the Friend to the binding's data variable and wires a
 * click that reports the Friend and its position to the ItemClick given to the constructor.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawNewMessageListBinding
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.loadImage
import com.apps.motwi.utility.setTintColors

class NewFriendListAdapter(val context: Context, itemClik: ItemClick<Friend>) :
    RecyclerView.Adapter<NewFriendListAdapter.ViewHolder>() {
    private var itemClick: ItemClick<Friend>
    private var items: List<Friend>? = null
    /**
     * Read once when the adapter is built, with true as the fallback, so every row of one adapter
     * takes the same theme branch until a new adapter is made.
     */
    private var isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
    class ViewHolder(val binding: RawNewMessageListBinding    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: RawNewMessageListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.raw_new_message_list, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Get the rideData item using the position provided
        val rideData = items!![position]

        // Bind the rideData item to the views in the ViewHolder
        if (isDarkMode!!) {
            holder.binding.rawFG.background = context.getDrawable(R.drawable.transparant_radious_dark_mbp)
            holder.binding.txtUserName.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.imageView3.setImageDrawable(context.resources.getDrawable(R.drawable.ic_right_arrow_white))
        } else {
            holder.binding.rawFG.background = context.getDrawable(R.drawable.transparant_radious_white)
            holder.binding.imageView3.setTintColors(R.color.darkGrey)
            holder.binding.line.visibility = View.GONE
            holder.binding.txtUserName.setTextColor(context.resources.getColor(R.color.textLabel))
        }
        holder.binding.setData(rideData)
        // With no photo URL the avatar shows initials from the first name over a color filter from
        // Utils.randomColor; with a URL both are cleared first, since a recycled row may still
        // hold the initials and tint from an earlier bind.
        if (rideData.user.adminUser.fileUrl.isNullOrEmpty()) {
            holder.binding.txtName.text = Utils.getShortName(rideData.user.fname.toString())
            holder.binding.imageUser.setColorFilter(Utils.randomColor())
        } else {
            holder.binding.txtName.text = ""
            holder.binding.imageUser.clearColorFilter()
            loadImage(holder.binding.imageUser, rideData.user.adminUser.fileUrl)
        }
        holder.binding.root.setOnClickListener {
            // The position is captured at bind time, and 0 is always passed as the middle
            // argument.
            itemClick.onItemClicked(rideData, 0, position)
        }
    }

    fun setList(rideList: List<Friend>) {
        this.items = rideList
        notifyDataSetChanged()
    }

    init {
        this.itemClick = itemClik
    }
}
