/*
 * Binds a list of ChatMessage objects to RecyclerView rows for a chat screen, where every row
 * inflates one layout holding a left bubble, a right bubble and a date header. getItemViewType
 * picks the row kind from messageType and also sets each message's hasDateVisible flag, which
 * onBindViewHolder then reads while it shows one bubble variant (text, image, contact card or
 * vehicle location, each of which may quote or forward another message). Colors and bubble
 * backgrounds come from a dark-mode preference read once at construction. A row whose sender
 * profile is missing starts a one-shot Firestore read of users/{senderID} that fills chatUser and
 * rebinds the row. Taps open a full-screen image, a contact-save screen or GetSocketDataActivity,
 * while long-presses record the live adapter position for deleteItem and report the message
 * through QuoteClickListener.
 */
package com.apps.motwi.ui.adapters

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BuildConfig
import com.apps.motwi.FullImageActivity
import com.apps.motwi.R
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatUser
import com.apps.motwi.ui.activity.GetSocketDataActivity
import com.apps.motwi.utility.FCMConstant
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.loadImage
import com.apps.motwi.utility.loadImageChat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.Gson
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The Activity passed as context supplies drawables, strings, Glide requests, popup menus and
 * startActivity, and it also scopes the Firestore listeners. sourceID is compared with quoted
 * senders to label them with TITLE_YOU. The list argument is stored by reference, so a caller that
 * changes it must also call one of the notify methods.
 */
class FcmChatAdapter(
    val context: Activity, list: MutableList<ChatMessage>?,
    sourceID: String, profileUrl: String
) : RecyclerView.Adapter<FcmChatAdapter.ViewHolder>() {

    /**
     * Compared, as text, with baseMessage.senderID in every reply branch to choose between the
     * TITLE_YOU string and the quoted sender's name.
     */
    private var sourceId: String = ""
    private var mprofileUrl: String = ""
    /**
     * This is the caller's list object itself. Most methods dereference it with !!, so it must be
     * non-null once rows exist. Only getItemCount and onItemUpdate treat null as empty.
     */
    var list: MutableList<ChatMessage>? = ArrayList()
    /**
     * Position whose row fades in when it is next bound; -1 means none. The value is not reset
     * after the animation, so any later rebind of the same position, from scrolling or a notify
     * call, plays the fade again until blinkItem is called with another position.
     */
    var blinkItem = -1
    /**
     * Every long-press listener stores holder.absoluteAdapterPosition here, which is the row's
     * current index rather than the one captured at bind time. deleteItem removes the row at this
     * index. It starts at 0.
     */
    private var adapterPosition = 0

    /**
     * Optional. Every call goes through ?., so taps and long-presses still run their other work
     * when no listener is set.
     */
    private var mQuoteClickListener: QuoteClickListener? = null
    private var parentlayout = 0
    private var replylayout = 0

    /**
     * Filled by the second init block. On each bind it chooses between setDarkTheme with the night
     * bubble drawables and setLightTheme with the day ones.
     */
    private var isDarkMode = true

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block copies
     * the constructor arguments first, and the dark-mode read below runs after db and mUserListner
     * are declared.
     */
    init {
        this.list = list
        sourceId = sourceID
        mprofileUrl = profileUrl
    }

    /**
     * Created on first use. That happens at the first getUserDetails call, so an adapter whose
     * messages all carry chatUser never touches Firestore.
     */
    private val db by lazy { FirebaseFirestore.getInstance() }

    /**
     * Holds only the most recent user listener; each registration ends after its first snapshot,
     * or when the Activity stops.
     */
    private var mUserListner: ListenerRegistration? = null
    /**
     * The click lambdas read this field when they fire, not when they are bound, so replacing the
     * listener also affects rows that are already on screen.
     */
    fun setQuoteClickListener(listener: QuoteClickListener) {
        mQuoteClickListener = listener
    }

    init {
        // The preference defaults to true, so dark mode applies when nothing has been saved.
        // Because it is read only here, changing the setting needs a new adapter before bound rows
        // change theme.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
    }


    /**
     * Callbacks for the hosting screen. onItemClick receives the bind-time position of a tapped
     * row. onMessageClick receives the message and its bind-time position when a row, an image or
     * a location view is long-pressed.
     */
    interface QuoteClickListener {
        fun onItemClick(postiton: Int)
        fun onMessageClick(chat: ChatMessage, postiton: Int)
        fun onQuoteClick(position: Int)
    }

    /**
     * The holder looks up every view of item_chat_layout once. The layout holds all left variants,
     * all right variants and the date header side by side, and binding only toggles visibility and
     * content. Holders are recycled, so any view a bind leaves alone keeps the state of the
     * message shown in it before.
     */
    inner class ViewHolder(itemView: View) :

        RecyclerView.ViewHolder(itemView) {
        /**
         * Lftqtd and linarQtd receive themed rounded backgrounds from setLightTheme and
         * setDarkTheme. Lftqtd's width and its parent's width are also written to the log for
         * quoted text replies on the right.
         */
        var Lftqtd: LinearLayout = itemView.findViewById<LinearLayout?>(R.id.Lftqtd)
        var linarQtd: LinearLayout = itemView.findViewById<LinearLayout?>(R.id.linarQtd)
         val tvrightMessageLocationQtedReply: TextView = itemView.findViewById<TextView?>(R.id.tvrightMessageLocationQtedReply)
         var qtedLocRightReply: ConstraintLayout = itemView.findViewById<ConstraintLayout?>(R.id.qtedLocRightReply)
         var txtForwadedRight: TextView = itemView.findViewById<TextView?>(R.id.txtForwadedRight)
         var txtForwadedRightLoc: TextView = itemView.findViewById<TextView?>(R.id.txtForwadedRightLoc)
         var txtForwadedLeftLoc: TextView = itemView.findViewById<TextView?>(R.id.txtForwadedLeftLoc)
         var txtForwadedLeft: TextView = itemView.findViewById<TextView?>(R.id.txtForwadedLeft)
         var tvleftMessageLocationQtedReply: TextView = itemView.findViewById<TextView?>(R.id.tvleftMessageLocationQtedReply)
        var qtedLocLeftReply: LinearLayout = itemView.findViewById<LinearLayout?>(R.id.qtedLocLeftReply)
         var tvRightTime: TextView = itemView.findViewById<TextView?>(R.id.tvRightTime)
         var tvRightMessage: TextView = itemView.findViewById<TextView?>(R.id.tvRightMessage)
         var layoutLeft: ConstraintLayout = itemView.findViewById<ConstraintLayout?>(R.id.layoutLeft)
         var layoutRight: ConstraintLayout = itemView.findViewById<ConstraintLayout?>(R.id.layoutRight)
         var topUsertxtLeft: TextView = itemView.findViewById<TextView?>(R.id.topUsertxtLeft)
         var topUsertxtLeftSimple: TextView = itemView.findViewById<TextView?>(R.id.topUsertxtLeftSimple)
         var leftcontainer_qted: LinearLayout = itemView.findViewById<LinearLayout?>(R.id.leftcontainer_qted)
         var tvLeftTime: TextView = itemView.findViewById<TextView?>(R.id.tvLeftTime)
         var tvLeftMessage: TextView = itemView.findViewById<TextView?>(R.id.tvLeftMessage)
         var leftImage: ImageView = itemView.findViewById<ImageView?>(R.id.imgLeft)
         var imgLeft_qted: ImageView = itemView.findViewById<ImageView?>(R.id.imgLeft_qted)
         var txtQted: TextView = itemView.findViewById<TextView?>(R.id.txtQted)
         var tvLeftMessage_qtedleft: TextView = itemView.findViewById<TextView?>(R.id.tvLeftMessage_qtedleft)
         var tvLeftTimeLoc: TextView = itemView.findViewById<TextView?>(R.id.tvLeftTimeLoc)
         var tvLeftTime_qted: TextView = itemView.findViewById<TextView?>(R.id.tvLeftTime_qted)
         var leftcontainerLocation: LinearLayout = itemView.findViewById<LinearLayout?>(R.id.leftcontainerLocation)
         var tvLeftMessageLocation: TextView = itemView.findViewById<TextView?>(R.id.tvLeftMessageLocation)
         var imgRight_qted: ImageView = itemView.findViewById<ImageView?>(R.id.imgRight_qted)
        var tvRightTime_qted: TextView = itemView.findViewById<TextView?>(R.id.tvRightTime_qted)
         var topUsertxtRight: TextView = itemView.findViewById<TextView?>(R.id.topUsertxtRight)
         var txtQted_right: TextView = itemView.findViewById<TextView?>(R.id.txtQted_right)
        var tvLeftMessage_qted: TextView = itemView.findViewById<TextView?>(R.id.tvLeftMessage_qted)
        var text_user_name: TextView? = null
         var im_left_profile: CircleImageView? = null
         var userametxt: TextView = itemView.findViewById<TextView?>(R.id.userametxt)
         var userametxtright: TextView = itemView.findViewById<TextView?>(R.id.userametxtright)
         var rightImage: ImageView = itemView.findViewById<ImageView?>(R.id.imgRight)
         var rlMessageDate: RelativeLayout = itemView.findViewById<RelativeLayout?>(R.id.rlMessageDate)
        var txtDate: TextView = itemView.findViewById<TextView?>(R.id.txtDate)
        var imgProfileFrom: CircleImageView = itemView.findViewById<CircleImageView?>(R.id.imgProfileFrom)
         /**
          * Receives Utils.getShortName of the sender's first name when the left-side avatar URL is
          * empty, and imgProfileFrom is then tinted instead of loaded.
          */
         var txtName: TextView = itemView.findViewById<TextView?>(com.app.mbpConnect.R.id.txtName)

         var txtYou: TextView = itemView.findViewById<TextView?>(R.id.txtYou)
         var txtYouRight: TextView = itemView.findViewById<TextView?>(R.id.txtYouRight)
        /**
         * Contact-card picture on the right. It is loaded from the third underscore-separated
         * piece of userInfo when that string contains "http". Otherwise it is tinted and
         * txtContactImageRight shows initials. The left trio below works the same way.
         */
        var imgContactImageRight: ImageView =
            itemView.findViewById<ImageView?>(R.id.imgContactImageRight)
         var rlContactImageRight: RelativeLayout = itemView.findViewById<RelativeLayout?>(R.id.rlContactImageRight)
         var txtContactImageRight: TextView = itemView.findViewById<TextView?>(R.id.txtContactImageRight)
        var imgContactImageLeft: ImageView =
            itemView.findViewById<ImageView?>(R.id.imgContactImageLeft)
         var rlContactImageLeft: RelativeLayout = itemView.findViewById<RelativeLayout?>(R.id.rlContactImageLeft)
         var txtContactImageLeft: TextView = itemView.findViewById<TextView?>(R.id.txtContactImageLeft)
        /**
         * The three-dot buttons are hidden on every bind and shown again only on contact-card
         * bubbles, where they open the save-contact popup.
         */
        var imageThreeDotRight: ImageView = itemView.findViewById<ImageView?>(R.id.imageThreeDotRight)
        var imageThreeDotLeft: ImageView = itemView.findViewById<ImageView?>(R.id.imageThreeDotLeft)
        var imgQted_left: ImageView = itemView.findViewById<ImageView?>(R.id.imgQted_left)
        var imgQted_right: ImageView = itemView.findViewById<ImageView?>(R.id.imgQted_right)
        var tvrightMessageLocationQted: TextView =
            itemView.findViewById<TextView?>(R.id.tvrightMessageLocationQted)
        var tvrightMessageLocation: TextView =
            itemView.findViewById<TextView?>(R.id.tvrightMessageLocation)
        var tvrightTimeLoc: TextView = itemView.findViewById<TextView?>(R.id.tvrightTimeLoc)
        /**
         * Each side has three containers: plain text or image, location, and quoted. The left side
         * uses leftcontainer, leftcontainerLocation and leftcontainer_qted. Each type branch in
         * onBindViewHolder shows one of them and hides the others.
         */
        var rightChatLAyoutText: LinearLayout = itemView.findViewById(R.id.rightChatLAyoutText)
        var rightcontainerLocation: LinearLayout = itemView.findViewById(R.id.rightcontainerLocation)
        var rightcontainer_qted: LinearLayout = itemView.findViewById(R.id.rightcontainer_qted)
        var leftcontainer: LinearLayout = itemView.findViewById(R.id.leftcontainer)
        var qtedLocLeft: LinearLayout = itemView.findViewById(R.id.qtedLocLeft)
        var qtedLocRight: LinearLayout = itemView.findViewById(R.id.qtedLocRight)
        var tvleftMessageLocationQted: TextView =
            itemView.findViewById<TextView?>(R.id.tvleftMessageLocationQted)

    }

    /**
     * Stores pos and rebinds only that row, so onBindViewHolder sees blinkItem == position and
     * schedules the fade. Calling it again with the same pos plays the fade again.
     */
    fun blinkItem(pos: Int) {
        blinkItem = pos
        notifyItemChanged(pos)
    }

    /**
     * Clears the shared list in place, so the caller's reference is emptied too, then redraws all
     * rows. It throws if list is null.
     */
    fun clearAlllData() {
        list!!.clear()
        notifyDataSetChanged()
    }

    /**
     * The !! turns a null list into a NullPointerException, and an index outside the list throws
     * from the list itself.
     */
    fun getItemPos(position: Int): ChatMessage {
        return list?.let { it[position] }!!
    }

    /**
     * One layout serves every view type, so viewType is not used here. The type only decides,
     * during binding, which parts of the layout become visible.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_layout, parent, false)
        return ViewHolder(v)
    }

    /**
     * Binding runs in a fixed order: theme and bubble backgrounds, the optional fade, a profile
     * lookup when chatUser is missing, the per-type content chosen by getItemViewType, and last
     * the click and long-click listeners shared by every row kind. The listeners capture the
     * bind-time position and read list!![position] when they fire, so they act on whichever
     * message sits at that index at click time.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.e("fcm_chat", Gson().toJson(list!![position]))
        SharedPreferenceManager.read("profileImage", "").toString()
        // The theme helper runs before the backgrounds below, so these bubble drawables replace
        // the ones it set. The last item gets the "_last" variant of each left and right bubble,
        // and every other item gets the plain one. With 10 messages, only position 9 gets
        // right_chat_last_night, or right_chat_last in light mode.
        if (isDarkMode) {

            setDarkTheme(holder)
            if (position == list!!.size - 1) {
                holder.rightChatLAyoutText.background =
                    ContextCompat.getDrawable(context, R.drawable.right_chat_last_night)
                holder.rightcontainerLocation.background =
                    ContextCompat.getDrawable(context, R.drawable.right_chat_last_night)
                holder.rightcontainer_qted.background =
                    ContextCompat.getDrawable(context, R.drawable.right_chat_last_night)
                holder.leftcontainer.background =
                    ContextCompat.getDrawable(context, R.drawable.left_chat_last_night)
                holder.leftcontainer_qted.background =
                    ContextCompat.getDrawable(context, R.drawable.left_chat_last_night)
                holder.leftcontainerLocation.background =
                    ContextCompat.getDrawable(context, R.drawable.left_chat_last_night)

            } else {
                holder.rightChatLAyoutText.background =
                    ContextCompat.getDrawable(context, R.drawable.right_chat_night)
                holder.rightcontainerLocation.background =
                    ContextCompat.getDrawable(context, R.drawable.right_chat_night)
                holder.rightcontainer_qted.background =
                    ContextCompat.getDrawable(context, R.drawable.right_chat_night)
                holder.leftcontainer.background =
                    ContextCompat.getDrawable(context, R.drawable.left_chat_night)
                holder.leftcontainer_qted.background =
                    ContextCompat.getDrawable(context, R.drawable.left_chat_night)
                holder.leftcontainerLocation.background =
                    ContextCompat.getDrawable(context, R.drawable.left_chat_night)

            }
            // Only the dark path sets the right message text color. In light mode tvRightMessage
            // keeps the color given by the layout.
            holder.tvRightMessage.setTextColor(ContextCompat.getColor(context, R.color.dark_tabSelected))
            // The date label's background is cleared after the theme helper set one. The light
            // path does the same just below, so in both modes the header ends up with no
            // background drawable.
            holder.txtDate.background = null
        } else {
            setLightTheme(holder)
            holder.txtDate.background = null
            if (position == list!!.size - 1) {
                holder.rightChatLAyoutText.background =
                    ContextCompat.getDrawable(context, R.drawable.right_chat_last)
                holder.rightcontainerLocation.background =
                    ContextCompat.getDrawable(context, R.drawable.right_chat_last)
                holder.rightcontainer_qted.background =
                    ContextCompat.getDrawable(context, R.drawable.right_chat_last)
                holder.leftcontainer.background =
                    ContextCompat.getDrawable(context, R.drawable.left_chat_last)
                holder.leftcontainer_qted.background =
                    ContextCompat.getDrawable(context, R.drawable.left_chat_last)
                holder.leftcontainerLocation.background =
                    ContextCompat.getDrawable(context, R.drawable.left_chat_last)
            } else {
                holder.rightChatLAyoutText.background =
                    ContextCompat.getDrawable(context, R.drawable.right_chat)
                holder.rightcontainerLocation.background =
                    ContextCompat.getDrawable(context, R.drawable.right_chat)
                holder.rightcontainer_qted.background =
                    ContextCompat.getDrawable(context, R.drawable.right_chat)
                holder.leftcontainer.background =
                    ContextCompat.getDrawable(context, R.drawable.left_chat)
                holder.leftcontainer_qted.background =
                    ContextCompat.getDrawable(context, R.drawable.left_chat)
                holder.leftcontainerLocation.background =
                    ContextCompat.getDrawable(context, R.drawable.left_chat)
            }
        }
        // For the row marked by blinkItem, the fade starts 100 ms after binding on a Handler bound
        // to the binding thread's looper. It animates the item from fully transparent to half
        // opacity over 200 ms. With fillAfter left unset, the view returns to full opacity when
        // the animation ends.
        if (blinkItem == position) {
            val anim: Animation = AlphaAnimation(0.0f, 0.5f)
            Handler().postDelayed(Runnable {
                anim.duration = 200 //You can manage the blinking time with this parameter
                holder.itemView.startAnimation(anim)

                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })

            }, 100)
        }
        if (list!![position] != null) {
            // A message without a sender profile starts a Firestore read, and its callback rebinds
            // the row with chatUser set. If the read yields no user, chatUser stays null and the
            // next bind of the row starts another read.
            if (list!![position].chatUser == null) {
                getUserDetails(list!![position].senderID.toString(), list!![position], position)
            }


            // messageType, returned by getItemViewType, picks the row kind: 3 is a date-only row,
            // 2 the left bubble and 1 the right bubble. Any other value leaves the content
            // untouched, and only the shared listeners below are set. The call here also
            // recomputes hasDateVisible before the branches read it.
            when (getItemViewType(position)) {
                3 -> {

                    // A date-only row shows the header when getItemViewType found a date change,
                    // and uses strDateStamp as its text.
                    holder.rlMessageDate.setVisibility(list!![position].hasDateVisible)
                    holder.txtDate.text = list!![position].strDateStamp
                }
                2 -> {
                    // The forward labels are hidden on every left bind and shown again only for a
                    // "forward" baseMessageType below, so a recycled holder does not keep the
                    // label of an earlier forwarded message.
                    holder.txtForwadedLeft.setVisibility(View.GONE)
                    holder.txtForwadedLeftLoc.setVisibility(View.GONE)// forwaded simple left
                    if (list!![position].chatUser != null) {
                        // clearColorFilter undoes any tint a no-avatar bind left on a recycled
                        // holder before Glide loads the picture. grey_noimage is shown while the
                        // image loads and if the load fails.
                        if (!list!![position].chatUser.avatarUrl.isNullOrEmpty()) {
                            holder.imgProfileFrom.clearColorFilter()
                            Glide.with(context)
                                .load(list!![position].chatUser.avatarUrl)
                                .apply(
                                    RequestOptions
                                        .placeholderOf(R.drawable.grey_noimage)
                                        .error(R.drawable.grey_noimage)
                                )
                                .into(holder.imgProfileFrom)
                            Log.e("url", list!![position].chatUser.avatarUrl.toString())
                        } else {

                            // Without an avatar, the first name goes through Utils.getShortName
                            // into txtName and the circle is tinted. A null firstName makes the
                            // ?.let yield null, so the text is set to null.
                            holder.txtName.text =
                                list!![position].chatUser.firstName?.let { Utils.getShortName(it) }
                            holder.imgProfileFrom.setColorFilter(Utils.randomColor())

                        }
                    }
                    // A left image message starts as the plain image bubble with the quoted and
                    // location containers hidden. The quote block below switches to the quoted
                    // layout when the image replies to another message.
                    if (list!![position].type != null && list!![position].type == "image") {

                        holder.leftImage.visibility = View.VISIBLE
                        holder.tvLeftMessage.visibility = View.GONE
                        holder.layoutLeft.visibility = View.VISIBLE
                        holder.leftcontainer.visibility = View.VISIBLE
                        holder.tvLeftTime.visibility = View.VISIBLE
                        holder.leftcontainer_qted.visibility = View.GONE
                        holder.tvLeftTime_qted.visibility = View.GONE
                        holder.leftcontainerLocation.visibility = View.GONE
                        holder.tvLeftTimeLoc.visibility = View.GONE

                        // topUsertxtLeft gets the first name only once chatUser is known. Until
                        // the Firestore read completes, the view keeps whatever the holder showed
                        // before.
                        if (list!![position].chatUser != null) {
                            holder.topUsertxtLeft.setText(list!![position].chatUser.firstName)
                        }
                        // quoted reply left
                        if (list!![position].baseMessage != null) {

                            // For a reply, the plain image bubble is hidden, and the quoted
                            // container shows the new image in imgLeft_qted beside a preview of
                            // the quoted message. imgLeft_qted is set GONE and then VISIBLE in
                            // this block, and the later assignment is the one that stays.
                            if (list!![position].baseMessageType.equals("reply")) {
                                holder.tvLeftMessage_qtedleft.setVisibility(View.VISIBLE)
                                holder.imgLeft_qted.visibility = View.GONE
                                holder.qtedLocRightReply.setVisibility(View.GONE)
                                holder.leftImage.visibility = View.GONE

                                holder.imgLeft_qted.visibility = View.VISIBLE
                                holder.tvLeftMessage.visibility = View.GONE
                                holder.layoutLeft.visibility = View.GONE
                                holder.qtedLocRightReply.setVisibility(View.GONE)
                                holder.leftcontainer_qted.visibility = View.VISIBLE
                                holder.tvLeftTime_qted.visibility = View.VISIBLE
                                holder.leftcontainerLocation.visibility = View.GONE
                                holder.tvLeftTimeLoc.visibility = View.GONE
                                holder.leftcontainer.visibility = View.GONE
                                holder.tvLeftTime.visibility = View.GONE

                                // txtQted first receives the quoted message's userInfo. If the
                                // quoted message is a location, the text is blanked below in
                                // favour of the location label.
                                holder.txtQted.setText(list!![position].baseMessage.userInfo)
                                // The quoted author is labelled with TITLE_YOU when its senderID,
                                // as text, equals the constructor's sourceId, and with
                                // baseMessage.senderName otherwise. The other reply branches
                                // repeat this test.
                                if (list!![position].baseMessage.senderID != null && list!![position].baseMessage.senderID
                                        .toString()
                                        .equals(sourceId)
                                ) {
                                    holder.txtYou.text = context.getString(R.string.TITLE_YOU)
                                } else {
                                    holder.txtYou.text = list!![position].baseMessage.senderName
                                }
                                holder.tvLeftMessage_qtedleft.text = list!![position].text
                                holder.tvLeftTime_qted.text = list!![position].strTimeStamp
                                // imgQted_left is loaded from baseMessage.imageURL whatever the
                                // quoted type is. The "image" check below decides whether it is
                                // shown.
                                loadImage(holder.imgLeft_qted, list!![position].imageURL)
                                loadImage(holder.imgQted_left, list!![position].baseMessage.imageURL)

                                // The label is built as clicktosee, a space, senderName, "'s " and
                                // the location string, so a sender named X reads "<clicktosee> X's
                                // <location>". Every location label in this method follows this
                                // pattern.
                                if (list!![position].baseMessage.type != null && list!![position].baseMessage.type.equals(
                                        "vehicle_location"
                                    )
                                ) {
                                    holder.txtQted.text = ""
                                    holder.qtedLocLeft.setVisibility(View.VISIBLE)
                                    holder.tvleftMessageLocationQted.setText(
                                        context.getString(R.string.clicktosee) + " " + list!![position].baseMessage.senderName + "'s " + context.resources.getString(
                                            R.string.location
                                        )
                                    )

                                } else {
                                    holder.qtedLocLeft.setVisibility(View.GONE)
                                }
                                if (list!![position].baseMessage.type != null && list!![position].baseMessage.type.equals(
                                        "image"
                                    )
                                ) {
                                    holder.imgQted_left.setVisibility(View.VISIBLE)
                                } else {
                                    holder.imgQted_left.setVisibility(View.GONE)
                                }

                            }

                            // A forwarded image keeps the plain image bubble and only adds the
                            // forwarded label.
                            if (list!![position].baseMessageType.equals("forward")) {
                                holder.txtForwadedLeft.setVisibility(View.VISIBLE)
                            }

                        }

                        // The image bubble loads imageURL with Glide, rounding the bitmap corners
                        // with a 14 px radius. grey_noimage is shown while loading and on error.
                        Glide
                            .with(context)
                            .load(list!![position].imageURL)
                            .apply(
                                RequestOptions
                                    .placeholderOf(R.drawable.grey_noimage)
                                    .error(R.drawable.grey_noimage)
                            )
                            .apply(
                                bitmapTransform(
                                    RoundedCorners(14)
                                )
                            )
                            .into(holder.leftImage)
                        // A tap opens the full-screen viewer. A long-press records the live
                        // position and reports the message. imgLeft_qted below gets the same pair
                        // of actions for image replies.
                        holder.leftImage.setOnClickListener(View.OnClickListener {
                            goToImageView(list!![position], position)
                            Log.e("ADAPTER", "" + list!![position])
                        })

                        holder.leftImage.setOnLongClickListener(View.OnLongClickListener {
                            adapterPosition = holder.absoluteAdapterPosition
                            mQuoteClickListener?.onMessageClick(list!![position], position)

                            true
                        })
                        // These listeners serve the image shown inside the quoted container when
                        // this image is a reply.
                        holder.imgLeft_qted.setOnLongClickListener(View.OnLongClickListener {
                            adapterPosition = holder.absoluteAdapterPosition
                            mQuoteClickListener?.onMessageClick(list!![position], position)

                            true
                        })
                        holder.imgLeft_qted.setOnClickListener(View.OnClickListener {
                            goToImageView(list!![position], position)
                            Log.e("ADAPTER", "" + list!![position])
                        })

                    } else if (list!![position].type != null && list!![position].type.equals("text")) {

                        // A left text message starts as the plain text bubble. The text itself is
                        // set after the type branches, at the contact check, so this block only
                        // handles visibility and the quote preview.
                        holder.leftImage.visibility = View.GONE
                        holder.tvLeftMessage.visibility = View.VISIBLE
                        holder.layoutLeft.visibility = View.VISIBLE
                        holder.leftcontainer.visibility = View.VISIBLE
                        holder.tvLeftTime.visibility = View.VISIBLE
                        holder.leftcontainer_qted.visibility = View.GONE
                        holder.tvLeftTime_qted.visibility = View.GONE
                        holder.leftcontainerLocation.visibility = View.GONE
                        holder.tvLeftTimeLoc.visibility = View.GONE
                        holder.imgLeft_qted.visibility = View.GONE
                        if (list!![position].chatUser != null) {
                            holder.topUsertxtLeft.setText(list!![position].chatUser.firstName)
                        }
                        if (list!![position].baseMessage != null) {
                            if (list!![position].baseMessageType.equals("reply")) {
                                holder.tvLeftMessage_qtedleft.setVisibility(View.VISIBLE)
                                holder.imgLeft_qted.visibility = View.GONE
                                holder.qtedLocRightReply.setVisibility(View.GONE)
                                holder.txtForwadedLeft.visibility = View.GONE
                                holder.leftImage.visibility = View.GONE
                                holder.tvLeftMessage.visibility = View.GONE
                                holder.qtedLocRightReply.setVisibility(View.GONE)
                                holder.layoutLeft.visibility = View.GONE
                                holder.leftcontainer_qted.visibility = View.VISIBLE
                                holder.leftcontainer.visibility = View.GONE
                                holder.leftcontainerLocation.visibility = View.GONE
                                // A quoted contact card shows name and number on two lines by
                                // swapping the first two underscore-separated pieces of userInfo.
                                // For example, "A_B" becomes "B", a newline, then "A". If userInfo
                                // has no underscore, the index throws and the raw userInfo is
                                // shown instead.
                                if (list!![position].baseMessage.type == "contact") {
                                    try {
                                        holder.txtQted.text =
                                            list!![position].baseMessage.userInfo.split("_")[1] + "\n" +
                                                    list!![position].baseMessage.userInfo.split("_")[0]
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        holder.txtQted.text = list!![position].baseMessage.userInfo
                                    }
                                } else {
                                    holder.txtQted.text = list!![position].baseMessage.text
                                }
                                holder.tvLeftMessage_qtedleft.text = list!![position].text
                                holder.tvLeftTime_qted.text = list!![position].strTimeStamp
                                if (list!![position].baseMessage.senderID != null) {
                                    if (list!![position].baseMessage.senderID.toString().equals(
                                            sourceId
                                        )
                                    ) {
                                        holder.txtYou.text = context.getString(R.string.TITLE_YOU)
                                    } else {
                                        holder.txtYou.text = list!![position].baseMessage.senderName
                                    }

                                } else {
                                    holder.txtYou.text = list!![position].baseMessage.senderName
                                }
                                if (list!![position].baseMessage.type != null && list!![position].baseMessage.type.equals(
                                        "vehicle_location"
                                    )
                                ) {
                                    holder.txtQted.text = ""
                                    holder.qtedLocLeft.setVisibility(View.VISIBLE)
                                    holder.tvleftMessageLocationQted.setText(
                                        context.getString(R.string.clicktosee) + " " + list!![position].baseMessage.senderName + "'s " + context.resources.getString(
                                            R.string.location
                                        )
                                    )

                                } else {
                                    holder.qtedLocLeft.setVisibility(View.GONE)
                                }
                                loadImage(holder.imgQted_left, list!![position].baseMessage.imageURL)
                                if (list!![position].baseMessage.type != null && list!![position].baseMessageType.equals(
                                        "vehicle_location"
                                    )
                                ) {

                                    holder.qtedLocRight.setVisibility(View.VISIBLE)
                                    holder.tvrightMessageLocationQted.setText(
                                        context.getString(R.string.clicktosee) + " " + list!![position].baseMessage.senderName + "'s " + context.resources.getString(
                                            R.string.location
                                        )
                                    )

                                } else {
                                    holder.qtedLocRight.setVisibility(View.GONE)
                                }

                                if (list!![position].baseMessage.type != null && list!![position].baseMessage.type.equals(
                                        "image"
                                    )
                                ) {
                                    holder.imgQted_left.setVisibility(View.VISIBLE)
                                } else {
                                    holder.imgQted_left.setVisibility(View.GONE)
                                }

                            } else if (list!![position].baseMessageType.equals("forward")) {

                                holder.txtForwadedLeft.setVisibility(View.VISIBLE)

                            }
                        }
                    } else if (list!![position].type != null && list!![position].type == "vehicle_location") {

                        // A left location message shows only leftcontainerLocation, with the
                        // sender's first name in its label. The listener set at the end of this
                        // method opens GetSocketDataActivity when that container is tapped.
                        holder.leftImage.visibility = View.GONE
                        holder.layoutLeft.visibility = View.GONE
                        holder.leftcontainer.visibility = View.GONE
                        holder.tvLeftMessage.visibility = View.GONE
                        holder.leftcontainer_qted.visibility = View.GONE
                        holder.imgLeft_qted.visibility = View.GONE
                        holder.leftcontainerLocation.visibility = View.VISIBLE
                        // userametxt and the location label depend on chatUser, so they fill in
                        // only after the profile read has rebound the row.
                        if (list!![position].chatUser != null) {
                            holder.userametxt.setText(list!![position].chatUser.firstName)

                            holder.tvLeftMessageLocation.setText(
                                context.getString(R.string.clicktosee) + " " + list!![position].chatUser.firstName + "'s " + context.resources.getString(
                                    R.string.location
                                )
                            )
                        }
                        if (list!![position].chatUser != null) {
                            holder.topUsertxtLeft.setText(list!![position].chatUser.firstName)
                        }
                        if (list!![position].baseMessage != null) {
                            // A location that replies to another message moves into the quoted
                            // container. There, qtedLocRightReply carries the tappable label for
                            // this location and the preview shows the quoted message.
                            if (list!![position].baseMessageType.equals("reply")) {
                                holder.tvLeftMessage_qtedleft.visibility = View.GONE
                                holder.imgLeft_qted.visibility = View.GONE
                                holder.qtedLocRightReply.visibility = View.VISIBLE
                                holder.leftImage.setVisibility(View.GONE)
                                holder.txtForwadedLeftLoc.setVisibility(View.GONE)
                                holder.tvLeftMessage.setVisibility(View.GONE)
                                holder.layoutLeft.setVisibility(View.GONE)
                                holder.qtedLocRightReply.visibility = View.VISIBLE
                                holder.leftcontainer_qted.setVisibility(View.VISIBLE)
                                holder.tvLeftTime_qted.setVisibility(View.VISIBLE)
                                holder.leftcontainerLocation.setVisibility(View.GONE)
                                holder.txtQted.text = list!![position].baseMessage.userInfo
                                holder.tvLeftMessage_qtedleft.text = list!![position].text
                                holder.tvLeftTime_qted.text = list!![position].strTimeStamp
                                if (list!![position].chatUser != null) {
                                    holder.tvrightMessageLocationQtedReply.text =
                                        context.getString(R.string.clicktosee) + " " + list!![position].chatUser.firstName + "'s " + context.resources.getString(
                                            R.string.location
                                        )
                                }

                                if (list!![position].baseMessage.senderID != null) {
                                    if (list!![position].baseMessage.senderID.toString().equals(
                                            sourceId
                                        )
                                    ) {
                                        holder.txtYou.text = context.getString(R.string.TITLE_YOU)
                                    } else {
                                        holder.txtYou.text = list!![position].baseMessage.senderName
                                    }

                                } else {
                                    holder.txtYou.text = list!![position].baseMessage.senderName
                                }
                                if (list!![position].baseMessage.type != null && list!![position].baseMessage.type.equals(
                                        "vehicle_location"
                                    )
                                ) {
                                    holder.txtQted.text = ""
                                    holder.qtedLocLeft.setVisibility(View.VISIBLE)
                                    holder.tvleftMessageLocationQted.setText(
                                        context.getString(R.string.clicktosee) + " " + list!![position].baseMessage.senderName + "'s " + context.resources.getString(
                                            R.string.location
                                        )
                                    )

                                } else {
                                    holder.qtedLocLeft.setVisibility(View.GONE)
                                }
                                loadImage(holder.imgQted_left, list!![position].baseMessage.imageURL)
                                if (list!![position].baseMessage.type != null && list!![position].baseMessage.type.equals(
                                        "image"
                                    )
                                ) {
                                    holder.imgQted_left.setVisibility(View.VISIBLE)
                                } else {
                                    holder.imgQted_left.setVisibility(View.GONE)
                                }
                                if (list!![position].baseMessage.type != null && list!![position].baseMessage.type.equals(
                                        "vehicle_location"
                                    )
                                ) {
                                    holder.qtedLocLeft.setVisibility(View.VISIBLE)
                                    holder.tvleftMessageLocationQted.setText(
                                        context.getString(R.string.clicktosee) + " " + list!![position].baseMessage.senderName + "'s " + context.resources.getString(
                                            R.string.location
                                        )
                                    )

                                } else {
                                    holder.qtedLocLeft.setVisibility(View.GONE)
                                }
                            } else {
                                // Location messages use their own forwarded label,
                                // txtForwadedLeftLoc, rather than txtForwadedLeft.
                                if (list!![position].baseMessageType.equals("forward")) {
                                    holder.txtForwadedLeftLoc.setVisibility(View.VISIBLE)

                                }
                            }


                        }
                    }

                    // After the type-specific setup, every left row shows layoutLeft, hides the
                    // right bubble and refreshes the date header from the flag computed in
                    // getItemViewType. This overrides the layoutLeft = GONE set by the reply
                    // branches above.
                    if (list!![position].chatUser != null) holder.topUsertxtLeftSimple.setText(list!![position].chatUser.firstName)
                    holder.layoutLeft.visibility = View.VISIBLE
                    holder.layoutRight.visibility = View.GONE
                    holder.rlMessageDate.setVisibility(list!![position].hasDateVisible)
                    holder.txtDate.text = list!![position].strDateStamp
                    // The contact-card parts are hidden here and shown again only for contact
                    // messages, so recycled holders drop them for every other type.
                    holder.imgContactImageLeft.visibility = View.GONE
                    holder.rlContactImageLeft.visibility = View.GONE
                    holder.imageThreeDotLeft.visibility = View.GONE
                    // In a contact message, userInfo holds underscore-separated pieces: the first
                    // is used as the phone number, the second as the name, and an optional third
                    // as a picture URL. The bubble shows the name, a blank line, then the number,
                    // so "A_B" reads "B", an empty line, "A". With fewer than two pieces, the
                    // index throws, the stack trace is printed and tvLeftMessage keeps its
                    // previous text.
                    if (list!![position].type != null && list!![position].type.equals(FCMConstant.MSG_TYPE.CONTACT.string)) {
                        holder.leftImage.visibility = View.GONE
                        holder.tvLeftMessage.visibility = View.VISIBLE
                        holder.leftcontainer.visibility = View.VISIBLE
                        holder.tvLeftTime.visibility = View.VISIBLE
                        holder.leftcontainer_qted.visibility = View.GONE
                        holder.tvLeftTime_qted.visibility = View.GONE
                        holder.leftcontainerLocation.visibility = View.GONE
                        holder.tvLeftTimeLoc.visibility = View.GONE
                        holder.imgLeft_qted.visibility = View.GONE
                        try {
                            holder.tvLeftMessage.text =
                                list!![position].userInfo.split("_")[1] + "\n\n" +
                                        list!![position].userInfo.split("_")[0]
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        holder.imgContactImageLeft.visibility = View.VISIBLE
                        holder.rlContactImageLeft.visibility = View.VISIBLE
                        holder.imageThreeDotLeft.visibility = View.VISIBLE
                        // The popup is built again on each tap from menu_chat_contact. Only
                        // menu_save_contact is handled. It re-reads userInfo when clicked, and the
                        // lambda returns true for any item, so the menu treats every click as
                        // consumed.
                        holder.imageThreeDotLeft.setOnClickListener {
                            val popup = PopupMenu(context, holder.imageThreeDotLeft)
                            val inflater: MenuInflater = popup.menuInflater
                            inflater.inflate(R.menu.menu_chat_contact, popup.menu)
                            popup.setOnMenuItemClickListener { item ->
                                when (item.itemId) {
                                    R.id.menu_save_contact -> {
                                        try {
                                            val contact = list!![position].userInfo
                                            val contactData = contact.split("_")
                                            val name_phone = contactData[1]
                                            val phone_name = contactData[0]
                                            // SHOW_OR_CREATE_CONTACT with a tel: URI asks the
                                            // contacts app to open an existing contact for that
                                            // number, or to offer a new one prefilled from the
                                            // NAME, PHONE and NOTES extras. NOTES receives the
                                            // application ID.
                                            var i = Intent(
                                                ContactsContract.Intents.SHOW_OR_CREATE_CONTACT,
                                                Uri.parse("tel:$phone_name")
                                            )
                                            i.putExtra(ContactsContract.Intents.Insert.NAME, name_phone)
                                            i.putExtra(ContactsContract.Intents.Insert.PHONE, phone_name)
                                            i.putExtra("finishActivityOnSaveCompleted", true)

                                            i.putExtra(
                                                ContactsContract.Intents.Insert.NOTES,
                                                BuildConfig.APPLICATION_ID
                                            )
                                            i.putExtra("social_media", "")
                                            // FLAG_ACTIVITY_NEW_TASK starts the contacts screen in
                                            // its own task.
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                            context.startActivity(i)

                                        } catch (e: Exception) {
                                            // Any exception in the block shows this toast. That
                                            // includes an index error from a userInfo with fewer
                                            // than two pieces, and ActivityNotFoundException when
                                            // no app handles the intent.
                                            Toast.makeText(
                                                context,
                                                context.getString(R.string.unble_to_create_contact),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }

                                true

                            }
                            popup.show()
                        }
                        // The picture is loaded from the third piece only when userInfo contains
                        // "http" anywhere. Otherwise the initials of the second piece go into
                        // txtContactImageLeft and the image is tinted. Index errors from short
                        // strings are caught and printed.
                        try {
                            if (list!![position].userInfo.contains("http")) {
                                holder.imgContactImageLeft.clearColorFilter()
                                Glide.with(context)
                                    .load(list!![position].userInfo.split("_")[2])
                                    .apply(
                                        RequestOptions
                                            .placeholderOf(R.drawable.grey_noimage)
                                            .error(R.drawable.grey_noimage)
                                    )
                                    .into(holder.imgContactImageLeft)
                            } else {
                                holder.txtContactImageLeft.text =
                                    Utils.getShortName(list!![position].userInfo.split("_")[1])
                                holder.imgContactImageLeft.setColorFilter(Utils.randomColor())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Every non-contact left message sets the bubble text from text, including
                        // image and location rows where tvLeftMessage is hidden.
                        holder.tvLeftMessage.text = list!![position].text
                    }
                    // The plain and location time labels both get the same timestamp. Only the one
                    // in the visible container is seen.
                    holder.tvLeftTime.text = list!![position].strTimeStamp
                    holder.tvLeftTimeLoc.text = list!![position].strTimeStamp

                } 1 -> {
                    // The right side resets its forward labels on each bind for the same recycling
                    // reason as the left side.
                    holder.txtForwadedRight.setVisibility(View.GONE)
                    holder.txtForwadedRightLoc.setVisibility(View.GONE)//forwaded simple right
                    Log.d("data_right", list!![position].toString())
                    Log.e("data_right1", Gson().toJson(list!![position]))
                    // A right image message starts as the plain image bubble inside
                    // rightChatLAyoutText. The location and quoted containers are hidden unless a
                    // reply switches to the quoted one below.
                    if (list!![position].type != null && list!![position].type == "image") {
                        holder.rightImage.setVisibility(View.VISIBLE)
                        holder.tvRightMessage.setVisibility(View.GONE)
                        holder.rightChatLAyoutText.setVisibility(View.VISIBLE)
                        holder.rightcontainerLocation.setVisibility(View.GONE)
                        holder.rightcontainer_qted.setVisibility(View.GONE)

                        // quated reply
                        if (list!![position].baseMessage != null) {
                            // For an image reply, tvLeftMessage_qted, the text view inside the
                            // right quoted container, is hidden because this message is an image
                            // shown in imgRight_qted.
                            if (list!![position].baseMessageType.equals("reply")) {
                                holder.tvLeftMessage_qted.setVisibility(View.GONE)
                                holder.imgRight_qted.setVisibility(View.VISIBLE)
                                holder.qtedLocLeftReply.visibility = View.GONE
                                holder.txtYouRight.setVisibility(View.VISIBLE)
                                loadImage(holder.imgRight_qted, list!![position].imageURL)
                                holder.rightImage.setVisibility(View.GONE)
                                holder.tvRightMessage.setVisibility(View.GONE)
                                holder.rightChatLAyoutText.setVisibility(View.GONE)
                                holder.rightcontainerLocation.setVisibility(View.GONE)
                                holder.rightcontainer_qted.setVisibility(View.VISIBLE)

                                holder.txtQted_right.text = list!![position].baseMessage.userInfo
                                // Same TITLE_YOU test as on the left: the quoted senderID as text
                                // against sourceId.
                                if (list!![position].baseMessage.senderID != null && sourceId == list!![position].baseMessage.senderID
                                        .toString()
                                ) {
                                    holder.txtYouRight.text = context.getString(R.string.TITLE_YOU)
                                } else {
                                    holder.txtYouRight.text = list!![position].baseMessage.senderName
                                }
                                holder.tvLeftMessage_qted.text = list!![position].text
                                holder.tvRightTime_qted.text = list!![position].strTimeStamp
                                // For a quoted location, txtQted_right is blanked and qtedLocRight
                                // shows the label naming the quoted sender. Any other quoted type
                                // hides qtedLocRight.
                                if (list!![position].baseMessage.type != null && list!![position].baseMessage.type.equals(
                                        "vehicle_location"
                                    )
                                ) {
                                    holder.qtedLocRight.visibility = View.VISIBLE
                                    holder.txtQted_right.text = ""
                                    holder.tvrightMessageLocationQted.setText(
                                        context.getString(R.string.clicktosee) + " " + list!![position].baseMessage.senderName + "'s " + context.resources.getString(
                                            R.string.location
                                        )
                                    )

                                } else {
                                    holder.qtedLocRight.visibility = View.GONE
                                }
                                if (list!![position].baseMessage.type != null && list!![position].baseMessage.type.equals(
                                        "image"
                                    )
                                ) {
                                    holder.imgQted_right.visibility = View.VISIBLE
                                } else {
                                    holder.imgQted_right.visibility = View.GONE
                                }

                            } else if (list!![position].baseMessageType.equals("forward")) {
                                holder.txtForwadedRight.setVisibility(View.VISIBLE)
                            }

                        }
                        // The right image goes through the shared loadImage extension, not the
                        // Glide chain with rounded corners used on the left.
                        loadImage(holder.rightImage, list!![position].imageURL)
                        holder.rightImage.setOnClickListener(View.OnClickListener {
                            goToImageView(list!![position], position)
                            Log.e("ADAPTER", "" + list!![position])
                        })
                        holder.rightImage.setOnLongClickListener(View.OnLongClickListener {
                            adapterPosition = holder.absoluteAdapterPosition
                            mQuoteClickListener?.onMessageClick(list!![position], position)

                            true
                        })

                    } else if (list!![position].type != null && list!![position].type.equals("text")) {
                        // A right text message starts as the plain bubble with tvRightMessage
                        // visible. Its text is set after the branches, at the contact check.
                        holder.rightImage.setVisibility(View.GONE)
                        holder.rightChatLAyoutText.setVisibility(View.VISIBLE)
                        holder.tvRightMessage.visibility = View.VISIBLE
                        holder.rightcontainerLocation.setVisibility(View.GONE)
                        holder.rightcontainer_qted.setVisibility(View.GONE)
                        holder.imgRight_qted.visibility = View.GONE
                        // quated reply
                        if (list!![position].baseMessage != null) {
                            // For a reply on the right, the plain bubble gives way to
                            // rightcontainer_qted. There, tvLeftMessage_qted carries this
                            // message's text and txtQted_right the quoted one.
                            if (list!![position].baseMessageType.equals("reply")) {

                                holder.tvLeftMessage_qted.setVisibility(View.VISIBLE)
                                holder.imgRight_qted.setVisibility(View.GONE)
                                holder.qtedLocLeftReply.visibility = View.GONE
                                holder.tvLeftMessage_qted.setVisibility(View.VISIBLE)
                                holder.imgRight_qted.setVisibility(View.GONE)
                                holder.qtedLocLeftReply.visibility = View.GONE
                                holder.rightImage.setVisibility(View.GONE)
                                holder.tvRightMessage.visibility = View.GONE
                                holder.rightChatLAyoutText.setVisibility(View.GONE)
                                holder.txtYouRight.setVisibility(View.VISIBLE)

                                if (list!![position].baseMessage.senderID != null && sourceId == list!![position].baseMessage.senderID
                                        .toString()
                                ) {
                                    holder.txtYouRight.text = context.getString(R.string.TITLE_YOU)
                                } else {
                                    holder.txtYouRight.text = list!![position].baseMessage.senderName
                                }
                                holder.rightcontainerLocation.setVisibility(View.GONE)
                                holder.rightcontainer_qted.setVisibility(View.VISIBLE)
                                // A quoted contact is shown with its name and number swapped into
                                // two lines, exactly as in the left-side rule. A string with no
                                // underscore falls back to the raw userInfo.
                                if (list!![position].baseMessage.type == "contact") {
                                    try {
                                        holder.txtQted_right.text =
                                            list!![position].baseMessage.userInfo.split("_")[1] + "\n" +
                                                    list!![position].baseMessage.userInfo.split("_")[0]
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        holder.txtQted_right.text =
                                            list!![position].baseMessage.userInfo
                                    }
                                } else {
                                    holder.txtQted_right.text = list!![position].baseMessage.text
                                }
                                holder.tvLeftMessage_qted.text = list!![position].text
                                holder.tvRightTime_qted.text = list!![position].strTimeStamp
                                if (list!![position].baseMessage.type != null && list!![position].baseMessage.type.equals(
                                        "vehicle_location"
                                    )
                                ) {
                                    holder.qtedLocRight.visibility = View.VISIBLE
                                    holder.txtQted_right.text = ""
                                    holder.tvrightMessageLocationQted.setText(
                                        context.getString(R.string.clicktosee) + " " + list!![position].baseMessage.senderName + "'s " + context.resources.getString(
                                            R.string.location
                                        )
                                    )

                                } else {
                                    holder.qtedLocRight.visibility = View.GONE
                                }
                                // qted image
                                loadImage(holder.imgQted_right, list!![position].baseMessage.imageURL)
                                if (list!![position].baseMessage.type != null && list!![position].baseMessage.type.equals(
                                        "image"
                                    )
                                ) {
                                    holder.imgQted_right.visibility = View.VISIBLE
                                } else {
                                    holder.imgQted_right.visibility = View.GONE
                                }
                                val parentHeight = (holder.Lftqtd.parent as View).width
                                val height = holder.Lftqtd.width
                                Log.d(
                                    "Hght",
                                    "$height,befor,,$parentHeight" + list!![position].baseMessage.userInfo
                                )

                            } else if (list!![position].baseMessageType.equals("forward")) {

                                holder.txtForwadedRight.setVisibility(View.VISIBLE)

                            }
                        }

                    } else if (list!![position].type != null && list!![position].type == "vehicle_location") {
                        // A right location message shows only rightcontainerLocation. Its label
                        // needs chatUser, so it fills in after the profile read.
                        holder.rightImage.setVisibility(View.GONE)
                        holder.rightChatLAyoutText.setVisibility(View.GONE)
                        holder.rightcontainerLocation.setVisibility(View.VISIBLE)
                        holder.rightcontainer_qted.setVisibility(View.GONE)
                        holder.imgRight_qted.visibility = View.GONE
                        if (list!![position].chatUser != null) {
                            holder.tvrightMessageLocation.setText(
                                context.getString(R.string.clicktosee) + " " + list!![position].chatUser.firstName + "'s " + context.resources.getString(
                                    R.string.location
                                )
                            )
                        }
                        // A location reply on the right uses qtedLocLeftReply inside the quoted
                        // container as its own tappable label, the mirror of qtedLocRightReply on
                        // the left.
                        if (list!![position].baseMessage != null) {
                            if (list!![position].baseMessageType.equals("reply")) {
                                Log.d("baseDtails", list!![position].baseMessageType + list!![position].baseMessage.type)
                                holder.tvLeftMessage_qted.setVisibility(View.GONE)
                                holder.imgRight_qted.visibility = View.GONE
                                holder.qtedLocLeftReply.visibility = View.VISIBLE
                                holder.rightImage.setVisibility(View.GONE)
                                holder.tvRightMessage.visibility = View.GONE
                                holder.rightChatLAyoutText.setVisibility(View.GONE)
                                holder.rightcontainerLocation.setVisibility(View.GONE)
                                // txtQted_right first holds the quoted userInfo. A quoted location
                                // blanks it again a few lines below.
                                holder.txtQted_right.text = list!![position].baseMessage.userInfo
                                holder.rightcontainer_qted.setVisibility(View.VISIBLE)
                                holder.qtedLocLeftReply.visibility = View.VISIBLE


                                if (list!![position].chatUser != null) {
                                    holder.tvleftMessageLocationQtedReply.text =
                                        context.getString(R.string.clicktosee) + " " + list!![position].chatUser.firstName + "'s " + context.resources.getString(
                                            R.string.location
                                        )
                                }
                                if (list!![position].baseMessage.type != null && list!![position].baseMessage.type.equals(
                                        "vehicle_location"
                                    )
                                ) {
                                    holder.qtedLocRight.visibility = View.VISIBLE
                                    holder.txtQted_right.text = ""
                                    holder.tvrightMessageLocationQted.setText(
                                        context.getString(R.string.clicktosee) + " " + list!![position].baseMessage.senderName + "'s " + context.resources.getString(
                                            R.string.location
                                        )
                                    )

                                } else {
                                    holder.qtedLocRight.visibility = View.GONE
                                }
                                // txtYouRight is made visible in each right reply branch because
                                // it carries the quoted author label.
                                holder.txtYouRight.setVisibility(View.VISIBLE)
                                if (list!![position].baseMessage.senderID != null) {
                                    if (sourceId == list!![position].baseMessage.senderID.toString()) {
                                        holder.txtYouRight.text = context.getString(R.string.TITLE_YOU)
                                    } else {
                                        holder.txtYouRight.text = list!![position].baseMessage.senderName
                                    }

                                } else {
                                    holder.txtYouRight.text = list!![position].baseMessage.senderName
                                }
                                holder.tvRightTime_qted.text = list!![position].strTimeStamp
                                loadImage(holder.imgQted_right, list!![position].baseMessage.imageURL)
                                if (list!![position].baseMessage.type != null && list!![position].baseMessage.type.equals(
                                        "image"
                                    )
                                ) {
                                    holder.imgQted_right.visibility = View.VISIBLE
                                } else {
                                    holder.imgQted_right.visibility = View.GONE
                                }
                            } else if (list!![position].baseMessageType.equals("forward")) {
                                holder.txtForwadedRightLoc.setVisibility(View.VISIBLE)//forwaded location Right
                            }
                        }

                    }
                    // Every right row hides the left layout. When deletedOn is set, layoutRight is
                    // hidden as well, while rlMessageDate is still set from hasDateVisible just
                    // below.
                    holder.layoutLeft.visibility = View.GONE

                    if (list!![position].deletedOn != null)
                        holder.layoutRight.visibility = View.GONE
                    else
                        holder.layoutRight.visibility = View.VISIBLE

                    holder.rlMessageDate.setVisibility(list!![position].hasDateVisible)
                    holder.txtDate.text = list!![position].strDateStamp

                    // The right contact-card parts are hidden on each bind and shown again only
                    // for contact messages.
                    holder.rlContactImageRight.visibility = View.GONE
                    holder.imgContactImageRight.visibility = View.GONE
                    holder.imageThreeDotRight.visibility = View.GONE
                    // A right contact card uses the same userInfo layout and fallbacks as the left
                    // one: name, blank line, number, with the text left unchanged when there are
                    // fewer than two pieces.
                    if (list!![position].type != null && list!![position].type.equals(FCMConstant.MSG_TYPE.CONTACT.string)) {
                        holder.rightImage.setVisibility(View.GONE)
                        holder.rightChatLAyoutText.setVisibility(View.VISIBLE)
                        holder.tvRightMessage.visibility = View.VISIBLE
                        holder.rightcontainerLocation.setVisibility(View.GONE)
                        holder.rightcontainer_qted.setVisibility(View.GONE)
                        holder.imgRight_qted.visibility = View.GONE
                        try {
                            holder.tvRightMessage.text =
                                list!![position].userInfo.split("_")[1] + "\n\n" +
                                        list!![position].userInfo.split("_")[0]
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        holder.rlContactImageRight.visibility = View.VISIBLE
                        holder.imgContactImageRight.visibility = View.VISIBLE
                        holder.imageThreeDotRight.visibility = View.VISIBLE
                        // This popup and its save-contact intent match the left-side version,
                        // including the toast on any failure.
                        holder.imageThreeDotRight.setOnClickListener {
                            val popup = PopupMenu(context, holder.imageThreeDotRight)
                            val inflater: MenuInflater = popup.menuInflater
                            inflater.inflate(R.menu.menu_chat_contact, popup.menu)
                            popup.setOnMenuItemClickListener { item ->
                                when (item.itemId) {
                                    R.id.menu_save_contact -> {

                                        try {
                                            val contact = list!![position].userInfo
                                            val contactData = contact.split("_")
                                            val name_phone = contactData[1]
                                            val phone_name = contactData[0]
                                            var i =
                                                Intent(
                                                    ContactsContract.Intents.SHOW_OR_CREATE_CONTACT,
                                                    Uri.parse("tel:$phone_name")
                                                )
                                            i.putExtra(
                                                ContactsContract.Intents.Insert.NAME,
                                                name_phone
                                            )
                                            i.putExtra(
                                                ContactsContract.Intents.Insert.PHONE,
                                                phone_name
                                            )
                                            i.putExtra("finishActivityOnSaveCompleted", true)

                                            i.putExtra(
                                                ContactsContract.Intents.Insert.NOTES,
                                                BuildConfig.APPLICATION_ID
                                            )
                                            i.putExtra(
                                                "social_media",
                                                ""
                                            )
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(i)

                                        } catch (e: Exception) {
                                            Toast.makeText(context, context.getString(R.string.unble_to_create_contact), Toast.LENGTH_SHORT)
                                                .show()
                                        }
                                    }

                                }

                                true

                            }
                            popup.show()
                        }

                        // The picture choice matches the left side: the third piece when userInfo
                        // contains "http", otherwise tinted initials from the second piece.
                        try {
                            Log.e("C-Image", list!![position].userInfo.length.toString())
                            Log.e("C-Image", Gson().toJson(list!![position]))

                            if (list!![position].userInfo.contains("http")) {
                                holder.imgContactImageRight.clearColorFilter()
                                Glide.with(context)
                                    .load(list!![position].userInfo.split("_")[2])
                                    .apply(
                                        RequestOptions
                                            .placeholderOf(R.drawable.grey_noimage)
                                            .error(R.drawable.grey_noimage)
                                    )
                                    .into(holder.imgContactImageRight)
                            } else {
                                holder.txtContactImageRight.text =
                                    Utils.getShortName(list!![position].userInfo.split("_")[1])
                                holder.imgContactImageRight.setColorFilter(Utils.randomColor())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Every non-contact right message sets the bubble text from text, even
                        // when that view is hidden.
                        holder.tvRightMessage.text = list!![position].text
                    }
                    holder.tvRightTime.text = list!![position].strTimeStamp
                    holder.tvrightTimeLoc.text = list!![position].strTimeStamp

                    // On the right, imgProfileFrom shows groupUrl with loadImageChat's flag true
                    // when group is true. It shows the sender's avatar with the flag false when
                    // group is false or null. Nothing is loaded while chatUser is null.
                    if (list!![position].chatUser != null) {
                        if (list!![position].group != null) {
                            if (list!![position].group!!)
                                loadImageChat(holder.imgProfileFrom, list!![position].groupUrl, true)
                            else
                                loadImageChat(
                                    holder.imgProfileFrom,
                                    list!![position].chatUser.avatarUrl,
                                    false
                                )
                        } else {
                            loadImageChat(
                                holder.imgProfileFrom,
                                list!![position].chatUser.avatarUrl,
                                false
                            )
                        }
                    }
                }


            }
        }


        holder.imgProfileFrom.setOnClickListener(View.OnClickListener {


        })
        // From here on the listeners are attached for every row kind, because a recycled holder
        // may later show any variant.
        holder.imgRight_qted.setOnLongClickListener(View.OnLongClickListener {
            adapterPosition = holder.absoluteAdapterPosition
            mQuoteClickListener?.onMessageClick(list!![position], position)

            true
        })


        holder.imgRight_qted.setOnClickListener(View.OnClickListener {
            goToImageView(list!![position], position)
            Log.e("ADAPTER", "" + list!![position])
        })


        // A row tap passes the bind-time position to onItemClick.
        holder.itemView.setOnClickListener {
            if (mQuoteClickListener != null) {
                mQuoteClickListener?.onItemClick(position)
            }
            Log.e("ADAPTER", "" + list!![position])

        }
        // The long-press returns true, which consumes the event, so the row's click listener does
        // not also fire.
        holder.itemView.setOnLongClickListener(View.OnLongClickListener {
            Log.d("userDetails", list!![position].chatUser?.firstName.toString())
            adapterPosition = holder.absoluteAdapterPosition
            if (mQuoteClickListener != null) {
                mQuoteClickListener?.onMessageClick(list!![position], position)
            }

            true
        })
        holder.qtedLocRight.setOnClickListener(View.OnClickListener {
        })
        // Tapping either quoted location label or either location bubble starts
        // GetSocketDataActivity. The extras are the message's deviceIMIE, the sender's avatar URL,
        // senderID and from = "adapter". The avatar extra is null while chatUser is missing.
        holder.qtedLocRightReply.setOnClickListener(View.OnClickListener {
            val intent =
                Intent(context.applicationContext, GetSocketDataActivity::class.java)
            intent.putExtra("deviceImei", list!![position].deviceIMIE.toString())
            intent.putExtra("url", list!![position].chatUser?.avatarUrl)
            intent.putExtra("senderId", list!![position].senderID.toString())
            intent.putExtra("from", "adapter")
            Log.d("deviceimie", list!![position].deviceIMIE.toString())
            context.startActivity(intent)


        })
        // The long-press targets below all follow the same steps: log, record the live position,
        // then report the message with its bind-time position.
        holder.qtedLocRightReply.setOnLongClickListener(View.OnLongClickListener {
            Log.d("userDetails", list!![position].chatUser?.firstName.toString())
            adapterPosition = holder.absoluteAdapterPosition
            if (mQuoteClickListener != null) {
                mQuoteClickListener?.onMessageClick(list!![position], position)
            }

            true
        })


        holder.qtedLocLeftReply.setOnClickListener(View.OnClickListener {
            val intent =
                Intent(context.applicationContext, GetSocketDataActivity::class.java)
            intent.putExtra("deviceImei", list!![position].deviceIMIE.toString())
            intent.putExtra("url", list!![position].chatUser?.avatarUrl)
            intent.putExtra("senderId", list!![position].senderID.toString())
            intent.putExtra("from", "adapter")
            Log.d("deviceimie", list!![position].deviceIMIE.toString())
            context.startActivity(intent)


        })
        holder.qtedLocLeftReply.setOnLongClickListener(View.OnLongClickListener {
            Log.d("userDetails", list!![position].chatUser?.firstName.toString())
            adapterPosition = holder.absoluteAdapterPosition
            if (mQuoteClickListener != null) {
                mQuoteClickListener?.onMessageClick(list!![position], position)
            }

            true
        })
        holder.rightcontainerLocation.setOnClickListener(View.OnClickListener {

            val intent =
                Intent(context.applicationContext, GetSocketDataActivity::class.java)
            intent.putExtra("deviceImei", list!![position].deviceIMIE.toString())
            intent.putExtra("url", list!![position].chatUser?.avatarUrl)
            intent.putExtra("senderId", list!![position].senderID.toString())
            intent.putExtra("from", "adapter")
            Log.d("deviceimie", list!![position].deviceIMIE.toString())
            context.startActivity(intent)

        })
        holder.rightcontainerLocation.setOnLongClickListener(View.OnLongClickListener {
            Log.d("userDetails", list!![position].chatUser?.firstName.toString())
            adapterPosition = holder.absoluteAdapterPosition
            if (mQuoteClickListener != null) {
                mQuoteClickListener?.onMessageClick(list!![position], position)
            }

            true
        })
        holder.rightcontainerLocation.setOnClickListener(View.OnClickListener {

            val intent =
                Intent(context.applicationContext, GetSocketDataActivity::class.java)
            intent.putExtra("deviceImei", list!![position].deviceIMIE.toString())
            intent.putExtra("url", list!![position].chatUser?.avatarUrl)
            intent.putExtra("senderId", list!![position].senderID.toString())
            intent.putExtra("from", "adapter")
            Log.d("deviceimie", list!![position].deviceIMIE.toString())
            context.startActivity(intent)

        })
        // The left location bubble opens the same screen with the same extras as the right one.
        holder.leftcontainerLocation.setOnClickListener(View.OnClickListener {

            val intent =
                Intent(context.applicationContext, GetSocketDataActivity::class.java)
            intent.putExtra("deviceImei", list!![position].deviceIMIE.toString())
            intent.putExtra("url", list!![position].chatUser?.avatarUrl)
            intent.putExtra("senderId", list!![position].senderID.toString())
            intent.putExtra("from", "adapter")
            Log.d("deviceimie", list!![position].deviceIMIE.toString())
            context.startActivity(intent)

        })
        holder.leftcontainerLocation.setOnLongClickListener(View.OnLongClickListener {
            Log.d("userDetails", list!![position].chatUser?.firstName.toString())
            adapterPosition = holder.absoluteAdapterPosition
            if (mQuoteClickListener != null) {
                mQuoteClickListener?.onMessageClick(list!![position], position)
            }

            true
        })
        holder.rightcontainerLocation.setOnLongClickListener(View.OnLongClickListener {
            Log.d("userDetails", list!![position].chatUser?.firstName.toString())
            adapterPosition = holder.absoluteAdapterPosition
            if (mQuoteClickListener != null) {
                mQuoteClickListener?.onMessageClick(list!![position], position)
            }

            true
        })
    }

    /**
     * Opens FullImageActivity from the message's imageURL, with empty Title and SubTitle, id 0 and
     * isForTrip false.
     */
    private fun goToImageView(message: ChatMessage, postion: Int) {
        val intent = Intent(
            context.applicationContext,
            FullImageActivity::class.java
        )
        intent.putExtra("url", message.imageURL)
        intent.putExtra("Title", "")
        intent.putExtra("SubTitle", "")
        intent.putExtra("id", 0)
        intent.putExtra("isForTrip", false)
        context.startActivity(intent)
    }


    /**
     * The light theme gives black text and the black forward icon to the left bubble, its quoted
     * preview and the location labels, including the two quoted-location labels on the right, and
     * sets the day backgrounds. onBindViewHolder then overrides the left bubble backgrounds and
     * clears the date background.
     */
    private fun setLightTheme(holder: ViewHolder) {
        holder.leftcontainer.background =
            ContextCompat.getDrawable(context, R.drawable.left_chat)
        holder.leftcontainer_qted.background =
            ContextCompat.getDrawable(context, R.drawable.left_chat)
        holder.linarQtd.background =
            ContextCompat.getDrawable(context, R.drawable.round_grey_dark)
        holder.Lftqtd.background =
            ContextCompat.getDrawable(context, R.drawable.round_grey_dark)
        holder.leftcontainerLocation.background =
            ContextCompat.getDrawable(context, R.drawable.left_chat)
        holder.tvLeftMessage_qtedleft.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.tvrightMessageLocationQted.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.txtDate.background =
            ContextCompat.getDrawable(context, R.drawable.round_grey_dat)
        holder.tvLeftMessage.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.tvLeftTime.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.txtForwadedLeft.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.txtForwadedLeftLoc.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.txtQted.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.tvLeftMessage_qtedleft.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.tvLeftTime_qted.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.tvrightMessageLocationQtedReply.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.tvleftMessageLocationQted.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.tvLeftMessageLocation.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.tvLeftTimeLoc.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.txtForwadedLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_forward_black,
            0,
            0,
            0
        )
        holder.txtForwadedLeftLoc.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_forward_black,
            0,
            0,
            0
        )
    }

    /**
     * The dark theme mirrors setLightTheme with white text, night backgrounds and the ic_forward
     * icon, and it also whitens txtQted_right. tvRightMessage's color is set separately in
     * onBindViewHolder.
     */
    private fun setDarkTheme(holder: ViewHolder) {
        holder.leftcontainer.background =
            ContextCompat.getDrawable(context, R.drawable.left_chat_night)
        holder.leftcontainer_qted.background =
            ContextCompat.getDrawable(context, R.drawable.left_chat_night)
        holder.leftcontainerLocation.background =
            ContextCompat.getDrawable(context, R.drawable.left_chat_night)
        holder.txtDate.background =
            ContextCompat.getDrawable(context, R.drawable.date_bg_night)
        holder.linarQtd.background =
            ContextCompat.getDrawable(context, R.drawable.round_grey_dark_mode)
        holder.Lftqtd.background =
            ContextCompat.getDrawable(context, R.drawable.round_grey_dark_mode)
        holder.tvLeftMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.tvLeftTime.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.txtForwadedLeft.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.txtQted.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.txtQted_right.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.tvLeftMessage_qtedleft.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.tvrightMessageLocationQted.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.tvLeftTime_qted.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.tvrightMessageLocationQtedReply.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.tvleftMessageLocationQted.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.tvLeftMessageLocation.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.tvLeftTimeLoc.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.txtForwadedLeftLoc.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.txtForwadedLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_forward,
            0,
            0,
            0
        )
        holder.txtForwadedLeftLoc.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_forward,
            0,
            0,
            0
        )
    }

    /**
     * A thin wrapper that passes straight to the shared loadImage extension.
     */
    private fun setImageForOther(imageView: ImageView, imageUrl: String) {
        loadImage(imageView, imageUrl)
    }

    /**
     * Besides returning the type, this decides whether the row shows a date header. Position 0
     * does, and any later row does when its strDateStamp differs, ignoring case, from the previous
     * row's. For the stamps "Today", "today", "Yesterday" at positions 0 to 2, rows 0 and 2 get
     * VISIBLE and row 1 gets GONE. The flag is stored on the message itself, so a row keeps its
     * old value until its type is asked for again.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            list!![position].hasDateVisible = View.VISIBLE
        } else {
            list!![position].hasDateVisible = View.GONE
            if (!list!![position - 1].strDateStamp.equals(
                    list!![position].strDateStamp,
                    true
                )
            ) {
                list!![position].hasDateVisible = View.VISIBLE
            }
        }
        // messageType is returned unchanged. onBindViewHolder handles 1, 2 and 3.
        return list!![position].messageType
    }

    /**
     * A null list counts as zero rows, so RecyclerView binds nothing until a list is present.
     */
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Replaces every message whose id matches chatMsg.id ignoring case, for example "AbC" and
     * "abc", and rebinds only those rows. With no match nothing changes, and a null list is
     * skipped. Two null ids also count as a match.
     */
    fun onItemUpdate(chatMsg: ChatMessage) {


        list?.let {
            for (i in it.indices) {
                if (it[i].id.equals(chatMsg.id, true)) {
                    // The stored object is replaced, not merged, so later binds read the new
                    // message's fields. A null chatUser on it starts a fresh profile read.
                    it[i] = chatMsg
                    notifyItemChanged(i)
                }
            }
        }

    }

    /**
     * The row removed is the one at adapterPosition, the index recorded by the most recent
     * long-press, so this must follow the long-press that chose the message. Any exception, such
     * as an out-of-range index or a null list, is caught and nothing else happens.
     */
    fun deleteItem(chatMsg: ChatMessage) {
        try {
            this.list!!.removeAt(adapterPosition)
            notifyItemRemoved(adapterPosition)
            // notifyDataSetChanged after notifyItemRemoved redraws every row, so positions
            // captured by existing listeners and the "_last" bubble drawables are recomputed.
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * A one-shot lookup of users/{keyUserID}. The listener is tied to the Activity, removes itself
     * in its first callback, converts the document to ChatUser, stores it on chatMsg and rebinds
     * position.
     */
    private fun getUserDetails(keyUserID: String, chatMsg: ChatMessage, position: Int) {

        var registration: ListenerRegistration? = null
        // The callback removes itself through the local registration variable. That variable is
        // assigned when addSnapshotListener returns, which is before Firestore delivers the first
        // snapshot on the Activity's main thread.
        registration = db.collection("users").document(keyUserID)
            .addSnapshotListener(context, EventListener<DocumentSnapshot?> { snapshot, e ->
                registration?.remove()
                // On an error Firestore passes a null snapshot, and toObject gives null for a
                // missing document. In either case chatUser is set to null.
                var user = snapshot?.toObject(ChatUser::class.java)
                chatMsg.chatUser = user

                // The rebind lets views that depend on chatUser, such as names, avatars and
                // location labels, fill in. It uses the position captured when the read started,
                // while chatMsg itself is updated wherever it now sits.
                this.notifyItemChanged(position)
                Log.e("CHATMSGFULL", "${user}<<")

            })
        mUserListner = registration
    }
}
