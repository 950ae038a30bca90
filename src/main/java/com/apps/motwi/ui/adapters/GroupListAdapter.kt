/*
 * Lists a group's members in a RecyclerView, showing each Friend's first name, an avatar image or
 * initials, and a remove icon whose tap goes to the ItemClick given at construction. setList loads
 * the data and rereads the dark-mode preference. setTheme changes the theme without redrawing, and
 * removeItem takes one row out with an animation.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawGroupLiteItemBinding
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.loadImage
import com.apps.motwi.utility.interfaces.ItemClick

class GroupListAdapter(val context: Context, val itemClikk: ItemClick<Friend>) :
    RecyclerView.Adapter<GroupListAdapter.ViewHolder>() {

    /**
     * Replaced only by setList, which keeps the caller's list object rather than copying it.
     */
    private var items: ArrayList<Friend> = arrayListOf()
    private var isDarkMode: Boolean = true
    lateinit var itemClick: ItemClick<Friend>
    override fun getItemCount(): Int = if (items.size > 0) items.size else 0

    class ViewHolder(val binding: RawGroupLiteItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.raw_group_lite_item, parent, false
        ) as RawGroupLiteItemBinding
        return ViewHolder(binding)
    }

    fun setList(userList: List<Friend>) {
        // This overrides any value set earlier with setTheme, and the !! throws if the read
        // returns null.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        // The cast needs userList to be an ArrayList at runtime, or it throws ClassCastException.
        items = userList as ArrayList<Friend>
        notifyDataSetChanged()
    }

    init {
        this.itemClick = itemClikk
    }

    fun removeItem(friend: Friend, pos: Int) {
        // Removes the first element equal to friend; pos must be that element's index before
        // removal, or the animation is shown on the wrong row.
        items.remove(friend)
        notifyItemRemoved(pos)
    }

    fun setTheme(isDarkMode: Boolean) {
        // Rows change colour only at their next bind, since nothing is redrawn here.
        this.isDarkMode = isDarkMode
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val user = items[position]
        holder.binding.txtUserName.text = user.user.fname

        if (isDarkMode) {
            holder.binding.txtUserName.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.ivRemove.setImageDrawable(context.resources.getDrawable(R.drawable.ic_remove_dark))
        } else {
            holder.binding.txtUserName.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.ivRemove.setImageDrawable(context.resources.getDrawable(R.drawable.ic_remove_light))
        }

        // With no admin image URL the row shows initials built from the name just set on
        // txtUserName, over a blank circle tinted by Utils.randomColor on each bind; otherwise the
        // image loads into ivUser. INVISIBLE rather than GONE keeps the space in the layout.
        if (user.user.adminUser.fileUrl.isNullOrEmpty()) {
            holder.binding.txtUName.visibility = View.VISIBLE
            holder.binding.ivUserBlank.visibility = View.VISIBLE
            holder.binding.ivUser.visibility = View.INVISIBLE
            holder.binding.txtUName.text = Utils.getShortName(holder.binding.txtUserName.text.toString())
            holder.binding.ivUserBlank.setColorFilter(Utils.randomColor())
        } else {
            holder.binding.txtUName.visibility = View.INVISIBLE
            holder.binding.ivUserBlank.visibility = View.INVISIBLE
            holder.binding.ivUser.visibility = View.VISIBLE
            loadImage(holder.binding.ivUser, user.user.adminUser.fileUrl)
        }

        holder.binding.ivRemove.setOnClickListener {
            // The position is read at tap time, so earlier removals do not shift it, and
            // NO_POSITION skips taps on a row already being removed; action code 1 is sent.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                itemClick.onItemClicked(user, 1, pos)
            }
        }

    }

}
