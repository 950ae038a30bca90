/*
 * Shows a list of Friend rows in a RecyclerView with swipe, checkbox and popup-menu actions, and
 * reports each user action to an ItemClick callback as an integer code together with the Friend
 * and the bound position. setList stores one list that serves as both the full list (items) and
 * the displayed list (friendFilterList). getFilter replaces the displayed list with a
 * name-filtered copy, or with items itself again on an empty query. The mode setters only change
 * flags, so they must be called before rows are bound or be followed by a refresh. Each bind also
 * starts Firestore snapshot listeners for the chat thread between sourceId and the row's user and
 * for that thread's newest message, replacing the listeners the holder held before.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Filter
import android.widget.Filterable
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.ItemTopRecyclerBinding
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatThreads
import com.apps.motwi.model.ChatUser
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.model.friends.User
import com.apps.motwi.ui.activity.ActivityPrivateChat
import com.apps.motwi.ui.activity.ActivityPrivateChatGroup
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.loadImage
import com.apps.motwi.utility.setTintColors
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Codes sent to itemClik: 1 for remove request; 2 for the locate button and for the notification
 * switch in either direction; 10 and 11 for checkbox checked and unchecked; 21 for remove from
 * group and 22 for permission from the popup menu. sourceId is the key matched in a thread's users
 * map together with each row user's admin id.
 */
class FriendsAdapter(
    val context: Context,
    itemClik: ItemClick<Friend>,
    var sourceId: String
) : RecyclerSwipeAdapter<FriendsAdapter.ViewHolder>(), Filterable {

    /**
     * Full list from setList; removeItem, setIsSelected, setVisible and the filter read this one,
     * while counting and binding use friendFilterList. The two are the same object until a
     * non-empty query is published.
     */
    private var items = ArrayList<Friend>()
    private var friendFilterList: ArrayList<Friend> = ArrayList()
    private var isFriend: Boolean = true
    /**
     * Read once when the adapter is built, so a later change to the stored setting shows only in a
     * new adapter. The !! uses below need this to be non-null.
     */
    private var isDarkMode: Boolean? = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
    private var itemClick: ItemClick<Friend> = itemClik
    /**
     * Hold the thread and message registrations from the most recent bind of any holder; each bind
     * overwrites them, while each holder keeps its own copies in ViewHolder.
     */
    var listener: ListenerRegistration? = null
    var listener1: ListenerRegistration? = null
    private val db by lazy { FirebaseFirestore.getInstance() }
    private var isGroupFriend = false;
    private var forAdmin = false

    override fun getItemCount(): Int {
        return if (friendFilterList.size > 0) friendFilterList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemTopRecyclerBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_top_recycler,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * pos indexes items, so it matches a shown position only while no query is active. -1
     * (RecyclerView.NO_POSITION) is ignored. When no query is active, items and friendFilterList
     * are the same object, so the removal is visible after the full refresh.
     */
    fun removeItem(pos: Int) {
        if (pos != -1) {
            items.removeAt(pos)
            notifyDataSetChanged()
        }
    }

    class ViewHolder(val binding: ItemTopRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured when the holder is created; onBindViewHolder restores these because a bind in
         * add-member mode can shrink the row to zero size, and the holder may later be reused for
         * another row.
         */
        val defaultParams: ViewGroup.LayoutParams? = binding.root.layoutParams
        /**
         * Owned by this holder; getMessageReffrence removes them before registering new ones, so a
         * recycled holder stops listening for the row it showed before.
         */
        var threadListener: ListenerRegistration? = null
        var messageListener: ListenerRegistration? = null
        /**
         * Kept so the next bind can remove it before adding a new one; without that, each rebind
         * would add another listener to the same SwipeLayout.
         */
        var swipeListener: SwipeLayout.SwipeListener? = null

    }

    fun setList(rideList: List<Friend>) {
        // The cast needs an ArrayList at runtime, otherwise it throws ClassCastException. The
        // caller's list object is kept, not copied, so later changes the caller makes to it appear
        // on the next refresh.
        items = rideList as ArrayList<Friend>;
        friendFilterList = items
        notifyDataSetChanged()

    }

    /**
     * Like forAdmin and setisGroupFriend, this only sets a flag read in onBindViewHolder; no
     * refresh is triggered here.
     */
    fun setisFriend(isFrind: Boolean) {
        isFriend = isFrind

    }

    fun forAdmin(forAdmin: Boolean) {
        this.forAdmin = forAdmin

    }

    fun setisGroupFriend(isGrpFrind: Boolean) {
        isGroupFriend = isGrpFrind

    }

    /**
     * Sets isSelected to false on every item in items whose user id equals the given friend's, so
     * duplicates by id are all cleared, then refreshes every row. An empty list just skips the
     * loop.
     */
    fun setIsSelected(friend: Friend) {

        if (items.isNotEmpty()) {
            for (item in items) {
                if (item.user.id == friend.user.id) {
                    item.user.isSelected = false
                }
            }
        }
        notifyDataSetChanged()

    }

    fun isVisible(position: Int, visible: Boolean) {
        // Indexes the displayed list, unlike setVisible. Both lists hold the same Friend objects,
        // so the change is also seen through items.
        friendFilterList[position].deviceVisible = visible


        notifyDataSetChanged()

    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var data = friendFilterList[position];

        // Group mode hides the navigation controls and checkbox. txtUserRole ends up visible only
        // when forAdmin is set, because the forAdmin block overrides the isSelected check just
        // above it.
        if (isGroupFriend) {
            holder.binding.btnLocate.visibility = View.GONE
            holder.binding.btnNext.visibility = View.GONE
            holder.binding.btnMore.visibility = View.GONE
            holder.binding.navigationLayout.visibility = View.GONE
            holder.binding.check1.visibility = View.GONE
            if (data.user.isSelected != null) {
                holder.binding.txtUserRole.visibility = View.VISIBLE
            } else {
                holder.binding.txtUserRole.visibility = View.GONE
            }
            if (forAdmin) {
                holder.binding.txtUserRole.visibility = View.VISIBLE
                holder.binding.btnMore.visibility = View.GONE
            } else {
                holder.binding.txtUserRole.visibility = View.GONE
                holder.binding.btnMore.visibility = View.GONE
            }

        } else {

            if (isFriend) {
                holder.binding.btnLocate.visibility = View.VISIBLE
                holder.binding.btnNext.visibility = View.VISIBLE
                holder.binding.btnMore.visibility = View.GONE
                holder.binding.txtUserRole.visibility = View.GONE
                holder.binding.navigationLayout.visibility = View.VISIBLE
                holder.binding.check1.visibility = View.GONE
            } else {
                holder.binding.btnLocate.visibility = View.GONE
                holder.binding.btnNext.visibility = View.GONE
                holder.binding.btnMore.visibility = View.GONE
                holder.binding.txtUserRole.visibility = View.GONE
                holder.binding.navigationLayout.visibility = View.GONE
                holder.binding.check1.visibility = View.VISIBLE
            }
        }


        // Without a photo URL the row shows the short name over a colour-filtered image. With a
        // URL, the filter is cleared first so a colour left from a reused holder does not cover
        // the loaded picture.
        if (data.user.adminUser.fileUrl.isNullOrEmpty()) {
            holder.binding.txtName.setText(Utils.getShortName(data.user.fname!!))
            holder.binding.imageUser.setColorFilter(Utils.randomColor());
        } else {
            holder.binding.imageUser.clearColorFilter()
            loadImage(holder.binding.imageUser, data.user.adminUser.fileUrl);

        }
        // Reset before the selection check, so a holder that was collapsed for a selected row in
        // an earlier bind comes back visible and full size.
        holder.itemView.visibility = View.VISIBLE
        holder.itemView.layoutParams = holder.defaultParams
        // Detaches the listener from the previous bind. Otherwise, setting isChecked below would
        // fire it and send code 10 or 11 for whichever Friend that holder showed before.
        holder.binding.check1.setOnCheckedChangeListener(null)
        if (data.user.isSelected != null) {
            holder.binding.check1.isChecked = data.user.isSelected!!;

            // In add-member mode, already-selected users are collapsed to a gone, zero-size row so
            // they cannot be picked again; outside that mode they stay visible with the box
            // checked.
            if (data.user.isSelected == true) {
                if (ActivityPrivateChatGroup.isAddMember()) {
                    holder.itemView.visibility = View.GONE
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0);
                } else {
                    holder.itemView.visibility = View.VISIBLE
                }
            }
        }


        // These two end up hidden in every mode, whatever the branches above set.
        holder.binding.btnLocate.setVisibility(View.GONE)
        holder.binding.btnNext.setVisibility(View.GONE)

        if (isDarkMode!!) {
            holder.binding.check1.setButtonDrawable(context.resources.getDrawable(R.drawable.checkbox_selector_dark))
            holder.binding.rowFg.background =
                context.getDrawable(R.drawable.transparant_radious_black)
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
            holder.binding.check1.setButtonDrawable(context.resources.getDrawable(R.drawable.checkbox_selector))
            holder.binding.rowFg.background =
                context.getDrawable(R.drawable.transparant_radious_white)
            holder.binding.txtUserName.setTextColor(context.resources.getColor(R.color.textLabel))

        }
        holder.binding.setData(data)

        // Runs on every bind, so scrolling re-registers Firestore listeners for each row shown;
        // the holder's previous registrations are removed inside.
        getMessageReffrence(sourceId, data.user, holder)
        // A hidden device gets a grey locate tint, the off icon and a disabled tint that follows
        // dark mode; a visible one gets accent and enabled colours.
        if (!data.deviceVisible) {
            holder.binding.btnLocate.setTintColors(R.color.greyEye)
            holder.binding.imgOFF.visibility = View.VISIBLE
            holder.binding.imgOn.visibility = View.INVISIBLE
            if (isDarkMode!!) {
                holder.binding.navigationLayout.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.switch_desable_dark
                    )
                )
                holder.binding.imgRadarOff.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.switch_desable_dark
                    )
                )
            } else {
                holder.binding.navigationLayout.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.switch_desable
                    )
                )
                holder.binding.imgRadarOff.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.switch_desable
                    )
                )
            }

        } else {

            holder.binding.btnLocate.setTintColors(R.color.colorAccent)
            holder.binding.imgOFF.visibility = View.INVISIBLE
            holder.binding.imgOn.visibility = View.VISIBLE
            holder.binding.navigationLayout.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    context,
                    R.color.bg_start
                )
            )
            holder.binding.imgRadarOff.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.switch_enable
                )
            )
        }

        // Both states send the same code 2, so the receiver has to read the state from elsewhere
        // to tell them apart. position is the bind-time value kept by the lambda, like in every
        // handler below.
        holder.binding.appnotification.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            if (b) {
                Log.d("call", "callChehed")

                itemClick.onItemClicked(data, 2, position)
            } else {
                Log.d("call", "callUnchecked")
                itemClick.onItemClicked(data, 2, position)
            }

        }
        holder.binding.btnLocate.setOnClickListener {
            Log.d("clicked", "clicked")
            itemClick.onItemClicked(data, 2, position)
        }
        holder.binding.btnMore.setOnClickListener {
            // The popup theme follows the dark-mode flag that was read at construction.
            var wrapper: ContextThemeWrapper;
            if (isDarkMode!!) {
                wrapper = ContextThemeWrapper(context, R.style.PopUpThemeDark);
            } else {
                wrapper = ContextThemeWrapper(context, R.style.PopUpTheme);
            }
            showMenuPopUp(wrapper, data, position, it)
        }

        // The callback runs before the model is updated, so during onItemClicked
        // data.user.isSelected still holds the previous value.
        holder.binding.check1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                itemClick.onItemClicked(data, 10, position)
                data.user.isSelected = true
            } else {
                itemClick.onItemClicked(data, 11, position)
                data.user.isSelected = false
            }
        }

        // In friend mode the row opens the private chat. In other modes it toggles the checkbox,
        // which goes through the check listener above and sends code 10 or 11.
        holder.binding.rowFg.setOnClickListener {
            if (isFriend) {
                val messagesList = ArrayList<ChatMessage>()
                // The chat screen gets a ChatMessage whose only filled field is the chat user
                // built from this row, passed as a Serializable extra under "fcm_msg_model".
                val message = ChatMessage()
                val user = ChatUser()

                user.firstName = data.user.fname
                user.lastName = data.user.lname
                user.avatarUrl = data.user.adminUser.fileUrl
                user.id = data.user.adminUser.id.toLong()
                message.chatUser = user
                Log.e("in", "CLick$message")
                val intent = Intent(it.context, ActivityPrivateChat::class.java)
                intent.putExtra("fcm_msg_model", message as Serializable)
                it.context.startActivity(intent)
                Log.e("PassPOJO data", data.toString())
                Log.e("PassPOJO", message.toString())
            } else {
                holder.binding.check1.isChecked = !holder.binding.check1.isChecked
            }
        }


        // Only friend mode gets the remove action (code 1) and a right-edge drag that reveals
        // bottom_wrapper1; the left edge is given no view.
        if (isFriend) {
            holder.binding.removeReq.setOnClickListener {
                itemClick.onItemClicked(data, 1, position)
            }

            holder.binding.removeReq.visibility = View.VISIBLE

            // LayDown keeps the bottom view in place while the surface slides away to reveal it.
            holder.binding.swipe.showMode = SwipeLayout.ShowMode.LayDown
            holder.binding.swipe.addDrag(
                SwipeLayout.DragEdge.Right,
                holder.binding.swipe.findViewById(R.id.bottom_wrapper1)
            )
            holder.binding.swipe.addDrag(SwipeLayout.DragEdge.Left, null)
            // Drops the listener added by this holder's previous bind before registering a fresh
            // one.
            holder.swipeListener?.let { holder.binding.swipe.removeSwipeListener(it) }
            holder.swipeListener = object : SwipeLayout.SwipeListener {
                override fun onStartOpen(layout: SwipeLayout?) {
                }

                override fun onOpen(layout: SwipeLayout?) {
                    Log.d("swip", "open")

                }

                override fun onStartClose(layout: SwipeLayout?) {

                }

                override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {
                    Log.d("swip", "update")
                }

                override fun onHandRelease(layout: SwipeLayout?, xvel: Float, yvel: Float) {
                    Log.d("swip", "rels")

                }

                override fun onClose(layout: SwipeLayout?) {
                    Log.d("swip", "close")

                }
            }
            holder.binding.swipe.addSwipeListener(holder.swipeListener!!)
        } else {
            holder.binding.removeReq.visibility = View.GONE
        }

    }


    /**
     * Builds a themed PopupMenu from menu_chat_permission, anchored at the button, with icons
     * forced on. Items 0 and 1 get tints, so the menu resource needs at least two items. A
     * selection sends code 22 or 21, and returning true marks the click as handled.
     */
    private fun showMenuPopUp(
        wrapper: Context,
        data: Friend,
        position: Int,
        button: View
    ) {
        val popup = PopupMenu(wrapper,button)
        val menu = PopupMenu(wrapper, button)
        menu.menuInflater.inflate(R.menu.menu_chat_permission, menu.menu);
        menu.setForceShowIcon(true);
        if (isDarkMode!!) {
            menu.menu.getItem(0)
                .setIconTintList(
                    ContextCompat.getColorStateList(
                        wrapper,
                        R.color.white
                    )
                );
            menu.menu.getItem(1).setIconTintList(
                ContextCompat.getColorStateList(
                    wrapper,
                    R.color.colorPrimary
                )
            );
        } else {
            menu.menu.getItem(0)
                .setIconTintList(
                    ContextCompat.getColorStateList(
                        wrapper,
                        R.color.textLabel
                    )
                );
            menu.menu.getItem(1).setIconTintList(
                ContextCompat.getColorStateList(
                    wrapper,
                    R.color.colorPrimary
                )
            );
        }
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_permission -> {
                    itemClick.onItemClicked(data, 22, position)
                }
                R.id.action_remove_grp -> {
                    itemClick.onItemClicked(data, 21, position)

                }

            }
            true
        }
        // Aligns the popup to the start edge of the anchor button.
        menu.gravity = Gravity.START

        menu.setOnDismissListener(PopupMenu.OnDismissListener { menu ->
        })
        menu.show()
    }

    /**
     * Listens for at most one thread whose users map has both sourceId and this user's admin id
     * set to true. Each snapshot event passes the thread id to the second overload, which replaces
     * the holder's message listener. The registration is stored both in the adapter field and on
     * the holder.
     */
    private fun getMessageReffrence(sourceId: String, user: User, holder: ViewHolder) {
        holder.threadListener?.remove()
        holder.messageListener?.remove()
        listener = db.collection("threads")
            .whereEqualTo(FieldPath.of("users", sourceId), true)
            .whereEqualTo(
                FieldPath.of("users", "" + user.adminUser.id.toString()),
                true
            )
            .limit(1)

            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    Log.e("TAG", "onEvent: Listen failed.", e)
                } else {
                    // With no error, snapshot is treated as non-null. An empty result leaves the
                    // current listeners as they are.
                    if (snapshot?.isEmpty!!) {

                    } else {
                        Log.e("total----------******", snapshot.size().toLong().toString())


                        for (documentSnapshot in snapshot!!) {
                            val beanClassForm =
                                documentSnapshot.toObject(ChatThreads::class.java)
                            // users is taken from the raw document map and replaces whatever
                            // toObject produced for that field; the cast is unchecked.
                            beanClassForm.users =
                                documentSnapshot["users"] as HashMap<String, Any>
                            val curThreadId = beanClassForm.id
                            getMessageReffrence(curThreadId, holder)
                            Log.e("in msg", documentSnapshot.toString())
                        }
                    }
                }
            }
        holder.threadListener = listener
    }

    /**
     * Listens to the thread's messages ordered by date, newest first and limited to one, so each
     * event carries only the latest message. The holder's previous message listener is removed
     * first, so a holder has at most one.
     */
    private fun getMessageReffrence(docID: String?, holder: ViewHolder) {
        holder.messageListener?.remove()

        listener1 = db.collection("threads")
            .document(docID.toString())
            .collection("messages")
            .orderBy("date", Query.Direction.DESCENDING)
            .limit(1)
            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    Log.e("TAG", "onEvent: Listen failed.", e)
                } else {
                    Log.e("in msg reff", "" + snapshot);
                    if (!snapshot?.isEmpty!!) {
                        Log.e("in msg reff", "" + snapshot?.size().toString());
                        for (documentSnapshot in snapshot!!) {
                            val beanClassForm =
                                documentSnapshot.toObject(ChatMessage::class.java)
                        }
                    }

                }
            }
        holder.messageListener = listener1

    }

    /**
     * RecyclerSwipeAdapter uses this id to find the SwipeLayout inside a row; it is the same for
     * every position.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {

        return R.id.swipe
    }

    /**
     * Removes only the registrations in listener and listener1, which come from the most recent
     * bind and may belong to another holder; this holder's own registrations are removed at its
     * next bind.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        listener?.remove()
        listener1?.remove()

    }

    /**
     * position indexes items; -1 is ignored. It matches a shown position only while no query is
     * active.
     */
    fun setVisible(isVisible: Boolean, position: Int) {
        if (position != -1) {
            items.get(position).deviceVisible = isVisible
            notifyDataSetChanged()
        }

    }

    /**
     * Picks a format by recency, checked in this order: today gives "hh:mm a"; the current week
     * gives "EEE hh:mm a", the weekday plus time; the current year gives "dd MMM " with a trailing
     * space; anything else gives "dd MMM yy". The formatters use the default locale. A null
     * timestamp throws at the !! and is caught, returning "", as any other exception does.
     */
    fun timestampToTimeString(
        timestamp: Date?
    ): String? {
        try {

            val df = SimpleDateFormat("dd MMM yy")

            val df1 = SimpleDateFormat("dd MMM ")

            val date1 = SimpleDateFormat("hh:mm a")
            val date2 = SimpleDateFormat("EEE hh:mm a")

            if (timestamp != null) {
                df.format(timestamp)
            }

            var finalDate: String

            finalDate = if (DateUtils.isToday(timestamp?.time!!)) {
                date1.format(timestamp)
            } else if (UtilsJva.isDateInCurrentWeek(timestamp)) {
                date2.format(timestamp)
            } else if (UtilsJva.isDateInCurrentyear(timestamp)) {
                df1.format(timestamp)
            } else {
                df.format(timestamp)
            }

            return finalDate
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty query restores the full list by sharing the items object. Otherwise this
             * keeps the rows whose first name contains the query, ignoring case under Locale.ROOT.
             * A row with a null fname does not match.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val str = constraint.toString()
                var filtered: ArrayList<Friend>
                if (str.isEmpty()) {
                    filtered = items
                } else {
                    val resultList = ArrayList<Friend>()
                    for (row in items) {
                        if (row.user.fname?.lowercase(Locale.ROOT)
                                ?.contains(
                                    str.lowercase(
                                        Locale.ROOT
                                    )
                                ) == true
                        ) {
                            resultList.add(row)
                        }
                    }
                    filtered = resultList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            /**
             * Runs on the main thread after performFiltering. Null results keep the current
             * displayed list but still refresh it. The cast expects the ArrayList that
             * performFiltering put in values.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null) {
                    friendFilterList = results.values as ArrayList<Friend>
                }
                notifyDataSetChanged()
            }

        }
    }

}
