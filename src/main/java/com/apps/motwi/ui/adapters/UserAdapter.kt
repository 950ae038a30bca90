/*
 * Shows the members of a chat in a swipeable list and lets the viewer manage them through a
 * per-row popup menu. setList installs the list that getItemCount and onBindViewHolder read. Each
 * bind works out whether the row's user is the owner or an admin, using ownerID and adminIDs, and
 * sets the role label and the more button from that and from the viewer's own isOwner and isAdmin
 * flags. The dark-mode flag is read once at construction and picks the row colours and the popup
 * theme. A menu choice is passed back through the ItemClick callback as code 22 or 21, together
 * with the user and the row position.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.CellUserListBinding
import com.apps.motwi.model.ChatUser
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.loadImage
import com.apps.motwi.utility.interfaces.ItemClick
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

/**
 * sourceID must hold a numeric string, because it is parsed with toLong on every bind. ownerID is
 * compared as text with each user's id.toString().
 */
class UserAdapter(
    val context: Context,
    val sourceID: String,
    val isOwner: Boolean,
    val ownerID: String,
    val isAdmin: Boolean,
    val adminIDs: List<Long>,
    itemClik: ItemClick<ChatUser>
) : RecyclerSwipeAdapter<UserAdapter.ViewHolder>() {
    private var itemClick: ItemClick<ChatUser> = itemClik
    /**
     * This is the list that is shown and counted; setList makes it the same instance as items.
     */
    private var friendFilterList: java.util.ArrayList<ChatUser> = ArrayList()
    /**
     * Set only in init, so a later change to the preference does not reach an adapter that already
     * exists.
     */
    private var isDarkMode: Boolean? = false
    private var items: ArrayList<ChatUser> = ArrayList()

    /**
     * Returns 0 until setList has been called.
     */
    override fun getItemCount(): Int {
        return if (friendFilterList != null && friendFilterList!!.size > 0) {
            friendFilterList!!.size
        } else {
            0
        }
    }

    init {
        // Passes true as the default value to SharedPreferenceManager.read.
        this.isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.cell_user_list,
            parent,
            false
        ) as CellUserListBinding
        return ViewHolder(binding)
    }

    /**
     * The argument must be a java.util.ArrayList at runtime, or the cast throws. It is kept by
     * reference, so later changes made by the caller show after the next notify.
     */
    fun setList(rideList: List<ChatUser>) {
        items = rideList as ArrayList<ChatUser>
        friendFilterList = items
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: CellUserListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(
        holder: UserAdapter.ViewHolder,
        position: Int
    ) {
        /**
         * Holders are recycled, so the controls this list never uses are hidden again on every
         * bind.
         */
        val data = friendFilterList!!.get(position)
        holder.binding.btnLocate.visibility = View.GONE
        holder.binding.btnNext.visibility = View.GONE
        holder.binding.navigationLayout.visibility = View.GONE
        holder.binding.check1.visibility = View.GONE
        /**
         * With no avatar, the row shows a short name over a random colour tint, which changes on
         * each rebind. The else branch clears the text and tint a recycled row may still carry.
         */
        if (data.avatarUrl.isNullOrEmpty()) {
            holder.binding.txtName.text = data.firstName?.let { Utils.getShortName(it) }
            holder.binding.imageUser.setColorFilter(Utils.randomColor())
        } else {
            val image = holder.binding.imageUser
            holder.binding.txtName.text = ""
            image.clearColorFilter()
            loadImage(image, data.avatarUrl)
        }

        /**
         * Throws NumberFormatException if sourceID is not numeric; a null id never equals it.
         */
        if (data.id == sourceID.toLong())
            holder.binding.txtUserName.text = "You"
        else
            holder.binding.txtUserName.text = data.firstName

        Log.e("UserAdapter--", adminIDs.size.toString())
        /**
         * The flags are written back onto the ChatUser so that showMenuPopUp can later read
         * isAdmin. The loop over adminIDs only ever sets isAdmin to true.
         */
        data.isOwner = ownerID == data.id.toString()
        for (i in adminIDs) {
            if (data.id != null && data.id == i)
                data.isAdmin = true
        }
        /**
         * For the owner's row, the more button is hidden and the role label is shown empty. For an
         * admin's row, only an owner viewer gets the button. For other rows, an owner or admin
         * viewer gets it. For example, an admin viewer looking at another admin sees no button.
         * INVISIBLE keeps the button's space, so the rows stay aligned.
         */
        if (data.isOwner!!) {
            holder.binding.btnMore.visibility = View.INVISIBLE
            holder.binding.txtUserRole.visibility = View.VISIBLE
            holder.binding.txtUserRole.text = ""

        } else if (data.isAdmin!!) {
            if (isOwner)
                holder.binding.btnMore.visibility = View.VISIBLE
            else
                holder.binding.btnMore.visibility = View.INVISIBLE
            holder.binding.txtUserRole.visibility = View.VISIBLE
            holder.binding.txtUserRole.text = "Admin"
        } else {

            if (isOwner || isAdmin)
                holder.binding.btnMore.visibility = View.VISIBLE
            else {
                holder.binding.btnMore.visibility = View.INVISIBLE
            }
            holder.binding.txtUserRole.visibility = View.INVISIBLE
        }

        /**
         * The theme wrapper is chosen when the button is clicked. position is the one captured at
         * bind time.
         */
        holder.binding.btnMore.setOnClickListener { v: View? ->
            val wrapper: Context = if (isDarkMode!!) ContextThemeWrapper(
                context,
                R.style.PopUpThemeDark
            ) else
                ContextThemeWrapper(context, R.style.PopUpTheme)
            showMenuPopUp(wrapper, data, position, v!!)
        }

        /**
         * Both branches set the same four properties, so a recycled row never keeps the other
         * mode's styling.
         */
        if (isDarkMode!!) {
            holder.binding.check1.buttonDrawable =
                context.resources.getDrawable(R.drawable.checkbox_selector_dark)
            holder.binding.rowFg.background = context.getDrawable(R.drawable.transparant_radious_black)
            holder.binding.txtUserName.setTextColor(context.resources.getColor(R.color.dark_tabSelected))

            holder.binding.btnMore.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.dark_tabSelected
                )
            )
        } else {
            holder.binding.btnMore.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.textLabel
                )
            )

            holder.binding.check1.buttonDrawable =
                context.resources.getDrawable(R.drawable.checkbox_selector)
            holder.binding.rowFg.background = context.getDrawable(R.drawable.transparant_radious_white)
            holder.binding.txtUserName.setTextColor(context.resources.getColor(R.color.textLabel))
        }

    }

    /**
     * Builds the popup from menu_chat_permission. It reads items 0 and 1 by index, so that menu
     * must have at least two entries.
     */
    private fun showMenuPopUp(
        wrapper: Context,
        data: ChatUser,
        position: Int,
        view: View
    ) {
        val popup = PopupMenu(wrapper, view)
        val popUp: PopupMenu
        //inflating menu from xml resource
        popUp = PopupMenu(wrapper, view)
        popUp.menuInflater.inflate(R.menu.menu_chat_permission, popUp.menu)
        // On android.widget.PopupMenu this call needs API level 29 or higher.
        popUp.setForceShowIcon(true)
        if (isDarkMode!!) {
            popUp.menu.getItem(0).setIconTintList(
                ContextCompat.getColorStateList(
                    wrapper,
                    R.color.white
                )
            )

            popUp.menu.getItem(1).setIconTintList(
                ContextCompat.getColorStateList(
                    wrapper,
                    R.color.colorPrimary
                )
            )
        } else {
            popUp.menu.getItem(0)
                .setIconTintList(
                    ContextCompat.getColorStateList(
                        wrapper,
                        R.color.textLabel
                    )
                )
            popUp.menu.getItem(1)
                .setIconTintList(ContextCompat.getColorStateList(wrapper, R.color.colorPrimary))
        }
        // The first item's title changes only when the target user is already an admin; otherwise
        // the title from the menu XML stays.
        if (data.isAdmin!!)
            popUp.menu.getItem(0).title = "Remove Permission"

        //adding click listener
        popUp.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Code 22 is sent for the permission item and 21 for remove-from-group. The
                // listener returns true, so the click counts as handled.
                R.id.action_permission -> {
                    itemClick.onItemClicked(data, 22, position)

                }
                R.id.action_remove_grp -> {
                    itemClick.onItemClicked(data, 21, position)
                }
            }
            true
        }
        //displaying the popup
        popUp.gravity = Gravity.START
        popUp.setOnDismissListener { it ->

        }

        popUp.show()
    }


    /**
     * The swipe library calls this to find the SwipeLayout id inside each row.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }
}
