/*
 * Shows the profile of the user behind a chat: name, avatar, country, phone, e-mail, a horizontal
 * strip of shared media, and actions to clear the chat history, block or unblock, share the
 * contact and dial. onCreate reads the signed-in user from SharedPreferenceManager and builds
 * FriendsViewmodel through FriendFactory with this activity as its onApiCall callback, so API
 * results come back through onSuccess. It then themes the status bar, reads the intent extras,
 * styles the views and wires the clicks. When onSuccess gets "getFriends", the friend whose admin
 * user id equals the chat user's id supplies the contact fields and the two ids for the
 * block-state requests, whose LiveData results set the block flags and label. Clearing history
 * merges a per-user deletion marker into the chat's Firestore thread document.
 */
package com.apps.motwi.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.apps.motwi.R
import com.apps.motwi.FullImageActivity
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.factory.FriendFactory
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.fcmModel.DeleteChatAttribute
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.model.getMyMoments.Picture
import com.apps.motwi.ui.adapters.ChatsMediaAdapter
import com.apps.motwi.ui.adapters.FriendsAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.loadImage
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.FriendsViewmodel
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

import kotlinx.android.synthetic.main.activity_friends_detail.*

import java.util.Date

class FriendsDetailActivity : BaseNetworkActivity(), BaseNetworkActivity.OnNetworkListener, View.OnClickListener,
    onApiCall {

    private var currentNetwork = false
    private var frndAdapter: FriendsAdapter? = null
    /**
     * Set from the friendBlockUnBlockData result; it picks the Block or Unblock label, the dialog
     * texts, and the value blockUnBlock sends (blocked now means an unblock request).
     */
    private var isMeBlockedThisUser = false
    /**
     * Tracks whether llGroupMenu is visible: btnMore toggles it, and taps on the root, top layout,
     * media list or the block row close it.
     */
    private var isOpen = false
    /**
     * Read from the "fcm_msg_model" extra; its chatUser id is the key for finding the friend in
     * friendList, and its threadDocId names the Firestore thread document.
     */
    var chatMessage: ChatMessage? = null
    /**
     * Set from the blockUnBlockDataOfFriend result, the reverse direction of isMeBlockedThisUser.
     */
    private var isThisUserBlockedMe = false
    lateinit var mMediaAdapter: ChatsMediaAdapter
    lateinit var viewmodel: FriendsViewmodel
    /**
     * Signed-in user id from the "userId" preference; clearChat uses it as the key of this user's
     * entry under userAttributes.
     */
    private var sourceId = ""
    private var username = ""
    private var userId = ""
    /**
     * Overwritten in onCreate from the ISDARKMODEENBLE preference before setTheme and the
     * status-bar colours read it.
     */
    private var isDarkMode = true
    /**
     * Filled only by the friendsInfo observer set up in onSuccess("getFriends"); it is cleared
     * before each non-empty result is added.
     */
    val friendList: ArrayList<Friend> = ArrayList()
    /**
     * Media URLs from the "Media" extra, passed unchanged to AllMediaActivity by the See All
     * label.
     */
    var mMediaList: ArrayList<String> = ArrayList()
    /**
     * One Picture per URL in mMediaList, built in getBundel with the URL's position as its index,
     * and handed to mMediaAdapter.
     */
    var mPictureList: ArrayList<Picture> = ArrayList()
    /**
     * Number used by the dial button and the share intent. The getFriends path prefixes "+" and
     * the country phone code: phonecode 1 and contact 5550100 give "+15550100".
     */
    var phone = ""
    var ContactName = ""
    /**
     * Avatar URL of the chat user, sent with ContactNo and ContactName when the contact is shared.
     */
    var ContactAvatar = ""
    /*firebase Firestore*/
    private val db: FirebaseFirestore by lazy {
        // Created on first use, which happens in clearChat or in the "setUserBlockUnBlock" branch
        // of onSuccess.
        FirebaseFirestore.getInstance()
    }


    protected override fun initActivity() {
        // The layout is inflated with no parent and handed to appendContainerView of
        // BaseNetworkActivity.
        appendContainerView(layoutInflater.inflate(R.layout.activity_friends_detail, null))

    }

    /**
     * Network status, offline loading, online loading and the snackbar hook are left empty, so the
     * base activity's network callbacks change nothing on this screen.
     */
    override fun currentNetworkStatus(isNetwork: Boolean) {
    }

    override fun loadDataFromOfflineDb() {
    }

    override fun loadDataFromOnlineApi() {
    }

    override fun showSnakBar(padding: Int) {

    }


    /**
     * Empty; every click on this screen is handled by the lambdas set in setClickEvent and
     * initRecyclerView.
     */
    override fun onClick (view: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init must run before any read below, since every value this screen takes from
        // preferences goes through SharedPreferenceManager.
        SharedPreferenceManager.init(this)
        // The user id and full name are copied only when a user id is stored; username joins first
        // and last name with one space, e.g. "Ann" and "Lee" give "Ann Lee".
        if (SharedPreferenceManager.read("userId", "") != "") {
            sourceId = SharedPreferenceManager.read("userId", "").toString()
            username = "${SharedPreferenceManager.read("fname", "")} ${
                SharedPreferenceManager.read(
                    "lname",
                    ""
                )
            }"
        }
        // Passing this activity as onApiCall routes the view model's API responses to onSuccess
        // and onError below.
        val factory: ViewModelProvider.Factory =
            FriendFactory(this.application, this as onApiCall)
        viewmodel = ViewModelProviders.of(this as FragmentActivity, factory)
            .get(FriendsViewmodel::class.java)
        // Defaults to dark mode when the preference is absent; the !! assumes read returns
        // non-null for a Boolean default.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        // Dark mode uses the dark card colour with light-status-bar icons turned off, so the icons
        // draw light; light mode does the reverse. Failures are only logged and do not stop
        // onCreate.
        if (isDarkMode) {
            try {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_dark)
                WindowInsetsControllerCompat(
                    window,
                    window.decorView
                ).isAppearanceLightStatusBars = false
            } catch (e: Exception) {
                Logger.e("TAG-StatusBar", e.message, e)
            }
        } else {
            try {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_light)
                WindowInsetsControllerCompat(
                    window,
                    window.decorView
                ).isAppearanceLightStatusBars = true
            } catch (e: Exception) {
                Logger.e("TAG-StatusBar", e.message, e)
            }
        }
        setOnNetworkListener(this)
        // initRecyclerView must run before getBundel, because getBundel calls setList on
        // mMediaAdapter, a lateinit property that throws if read before it is assigned.
        initRecyclerView()
        getBundel()
        setTheme()
        setData()
        setClickEvent()
    }

    /**
     * Horizontal list of media thumbnails; tapping one opens FullImageActivity for that picture's
     * URL with empty title and subtitle, id 0 and isForTrip false.
     */
    private fun initRecyclerView() {
        rec_media.setLayoutManager(
            LinearLayoutManager(
                this@FriendsDetailActivity,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        rec_media.setHasFixedSize(true)
        mMediaAdapter = ChatsMediaAdapter(this, object : ItemClick<Picture> {
            override fun onItemClicked(obj: Picture, type: Int, position: Int) {
                val intent = Intent(this@FriendsDetailActivity, FullImageActivity::class.java)
                intent.putExtra("url", obj.url)
                intent.putExtra("Title", "")
                intent.putExtra("SubTitle", "")
                intent.putExtra("id", 0)
                intent.putExtra("isForTrip", false)
                startActivity(intent)
            }

        }, 0)
        rec_media.setAdapter(mMediaAdapter)
    }

    private fun setData() {
        // Makes the block row and the separator line above it visible.
        findViewById<View>(R.id.lineBlockUnBlock).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llBlockUnBlock).visibility = View.VISIBLE
        // replaced by the share-contact listener in setClickEvent()
        llShare.setOnClickListener {
            startActivity(Intent(this@FriendsDetailActivity, ActivityNewmessage::class.java))
        }
    }

    /**
     * Applies one of two colour and drawable sets to the same views, chosen by isDarkMode; light
     * and dark differ only in the resources used.
     */
    private fun setTheme() {
        if (isDarkMode) {
            profile_image.borderColor = resources.getColor(R.color.dark_mbp)
            mRootLayout.setBackgroundColor(resources.getColor(R.color.darkColor))
            // The second setBackgroundColor wins, so the dark screen background is screen_bg_dark;
            // in the light branch it is screen_bg_light.
            mRootLayout.setBackgroundColor(resources.getColor(R.color.screen_bg_dark))
            val color = resources?.getColor(R.color.bg_tab_dark)
            color?.let { appbartop.setBackgroundColor(it) }
            backImage.background = resources?.getDrawable(R.drawable.roundclose_dark_mbp)
            ivBack.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.dark_tabSelected
                )
            )
            btnCall.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.dark_tabSelected
                )
            )
            btnMore.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.dark_tabSelected
                )
            )
            cardLayout.background =
                resources.getDrawable(R.drawable.transparant_radious_black)
            tvTitle.setTextColor(resources.getColor(R.color.dark_tabSelected))
            noMedia.setTextColor(resources.getColor(R.color.filter_text_color))
            lblMediaFiles.setTextColor(resources.getColor(R.color.filter_text_color))
            textCountry.setTextColor(resources.getColor(R.color.dark_tabSelected))
            textPhoneId.setTextColor(resources.getColor(R.color.dark_tabSelected))
            txtUserName.setTextColor(resources.getColor(R.color.dark_tabSelected))
            txtEmailId.setTextColor(resources.getColor(R.color.dark_tabSelected))
            textCountryValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
            textPhoneIdValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
            txtEmailValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
            lblSeeAll.setTextColor(resources.getColor(R.color.bg_start))
            llGroupMenu.background =
                resources.getDrawable(R.drawable.transparant_radious_dark_mbp_line)
            lblHistory.setTextColor(resources.getColor(R.color.dark_tabSelected))
            lblDeleteContact.setTextColor(resources.getColor(R.color.dark_tabSelected))
            lblBlockUnBlock.setTextColor(resources.getColor(R.color.dark_tabSelected))
            lblShareContact.setTextColor(resources.getColor(R.color.dark_tabSelected))
            // setTintColors is given a colour resource id, while setColorFilter above is given a
            // resolved colour value.
            imgHistory.setTintColors(R.color.dark_tabSelected)
            imgshare.setTintColors(R.color.dark_tabSelected)

            // In dark mode the separators get a solid colour; the light branch sets a drawable
            // background on them instead.
            lineHist.setBackgroundColor(resources?.getColor(R.color.bg_line_dark)!!)
            lineDlt.setBackgroundColor(resources?.getColor(R.color.bg_line_dark)!!)
            lineBlockUnBlock.setBackgroundColor(resources?.getColor(R.color.bg_line_dark)!!)
        } else {
            profile_image.borderColor = resources.getColor(R.color.white)
            mRootLayout.setBackgroundColor(resources.getColor(R.color.bg_mbp))
            mRootLayout.setBackgroundColor(resources.getColor(R.color.screen_bg_light))
            val color = resources?.getColor(R.color.white)
            color?.let { appbartop.setBackgroundColor(it) }
            backImage.background = resources?.getDrawable(R.drawable.roundclose_light_mbp)
            ivBack.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.textLabel
                )
            )
            btnCall.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.textLabel
                )
            )
            btnMore.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.textLabel
                )
            )
            cardLayout.background =
                resources.getDrawable(R.drawable.transparant_radious_white)
            tvTitle.setTextColor(resources.getColor(R.color.textLabel))
            noMedia.setTextColor(resources.getColor(R.color.filter_text_color))
            lblMediaFiles.setTextColor(resources.getColor(R.color.filter_text_color))
            txtUserName.setTextColor(resources.getColor(R.color.textLabel))
            textCountry.setTextColor(resources.getColor(R.color.textLabel))
            textPhoneId.setTextColor(resources.getColor(R.color.textLabel))
            txtEmailId.setTextColor(resources.getColor(R.color.textLabel))
            textCountryValue.setTextColor(resources.getColor(R.color.textLabel))
            textPhoneIdValue.setTextColor(resources.getColor(R.color.textLabel))
            txtEmailValue.setTextColor(resources.getColor(R.color.textLabel))
            lblSeeAll.setTextColor(resources.getColor(R.color.bg_start))
            llGroupMenu.background =
                resources.getDrawable(R.drawable.transparant_radious_white_mbp_line)
            lblHistory.setTextColor(resources.getColor(R.color.textLabel))
            lblDeleteContact.setTextColor(resources.getColor(R.color.textLabel))
            lblBlockUnBlock.setTextColor(resources.getColor(R.color.textLabel))
            lblShareContact.setTextColor(resources.getColor(R.color.textLabel))
            imgHistory.setTintColors(R.color.textLabel)
            imgshare.setTintColors(R.color.textLabel)
            lineHist.background = resources?.getDrawable(R.drawable.bg_line_light)
            lineDlt.background = resources?.getDrawable(R.drawable.bg_line_light)
            lineBlockUnBlock.background = resources?.getDrawable(R.drawable.bg_line_light)
        }
    }

    private fun setClickEvent() {
        // Toggles the action menu; isOpen must change together with the visibility so the dismiss
        // taps and blockUnBlock see the right state.
        btnMore.setOnClickListener {
            if (isOpen == true) {
                llGroupMenu.visibility = View.GONE
                isOpen = false
            } else {
                llGroupMenu.visibility = View.VISIBLE
                isOpen = true
            }

        }

        llHistory.setOnClickListener {
            clearChat()
        }

        llDeleteChat.setOnClickListener {
            deleteContact()
        }

        // Asks for the opposite of the current state: if this user is blocked, false (unblock) is
        // requested, otherwise true.
        llBlockUnBlock.setOnClickListener {
            if (isMeBlockedThisUser) {
                blockUnBlock(false)
            } else {
                blockUnBlock(true)
            }

        }

        // Opens ForwardMessageActivity in share-contact mode. phone, ContactName and ContactAvatar
        // stay empty until a friend in friendList matches the chat user.
        llShare.setOnClickListener {
            Log.e("chat_friendDetail_send", "$chatMessage")

            val intent =
                Intent(this@FriendsDetailActivity, ForwardMessageActivity::class.java)

            intent.putExtra("isShareContact", true)
            intent.putExtra("isForward", false)
            intent.putExtra("ContactNo", phone)
            intent.putExtra("ContactName", ContactName)
            intent.putExtra("ContactAvatar", ContactAvatar)
            intent.putExtra("chat", chatMessage)
            startActivity(intent)
        }

        btnCall.setOnClickListener {
            // ACTION_DIAL opens the dialer with the number filled in and places no call itself;
            // with an empty phone the URI is just "tel:".
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:" + phone)
            }
            startActivity(intent)
        }
        mRootLayout.setOnClickListener {
            llGroupMenu.visibility = View.GONE
            isOpen = false
        }

        topLayout.setOnClickListener {
            llGroupMenu.visibility = View.GONE
            isOpen = false
        }

        rec_media.setOnClickListener {
            llGroupMenu.visibility = View.GONE
            isOpen = false
        }

        backImage.setOnClickListener { onBackPressed() }
        // The media list goes to AllMediaActivity under the "Media" extra as a Serializable
        // ArrayList.
        lblSeeAll.setOnClickListener {
            val intent =
                Intent(this@FriendsDetailActivity, AllMediaActivity::class.java)
            intent.putExtra("Media", mMediaList)
            startActivity(intent)
        }

    }


    /**
     * Builds a popup menu from menu_group_chat and tints items 0 and 1 for the theme and item 2
     * with colorPrimary; the menu resource must have at least three items, or getItem(2) throws.
     */
    private fun showMenuPopUp(wrapper: Context, forChat: Boolean, view: View) {

        val popupMenu = PopupMenu(this, view)

        val menu = PopupMenu(wrapper, view)
        menu.menuInflater.inflate(R.menu.menu_group_chat, menu.menu)
        menu.setForceShowIcon(true)
        menu.menu.getItem(2).tooltipText = resources.getString(R.string.CHAT_OPTION_DELETE)
        if (isDarkMode) {
            menu.menu.getItem(0)
                .setIconTintList(ContextCompat.getColorStateList(applicationContext, R.color.white))
            menu.menu.getItem(1)
                .setIconTintList(ContextCompat.getColorStateList(applicationContext, R.color.white))
        } else {
            menu.menu.getItem(0).setIconTintList(
                ContextCompat.getColorStateList(
                    applicationContext,
                    R.color.textLabel
                )
            )
            menu.menu.getItem(1).setIconTintList(
                ContextCompat.getColorStateList(
                    applicationContext,
                    R.color.textLabel
                )
            )
        }
        menu.menu.getItem(2).setIconTintList(
            ContextCompat.getColorStateList(
                applicationContext,
                R.color.colorPrimary
            )
        )
        menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // Clear runs the same confirmation flow as the history row; returning true marks
                // every item click as handled.
                when (item.itemId) {
                    R.id.action_clear -> {

                        clearChat()
                    }
                    R.id.action_delete -> {
                        deleteContact()
                    }
                }
                return true
            }
        })
        menu.setOnDismissListener(object : PopupMenu.OnDismissListener {
            override fun onDismiss(menu: PopupMenu?) {
            }
        })

        menu.show()
    }

    /**
     * Closes the action menu first, then shows a confirmation dialog whose texts follow the
     * current block state. On confirm the request uses the two ids set by the getFriends match,
     * and its response comes back as onSuccess("setUserBlockUnBlock").
     */
    private fun blockUnBlock(setUserBlock: Boolean) {
        if (isOpen == true) {
            llGroupMenu.visibility = View.GONE
            isOpen = false
        }
        var msg = getString(R.string.CHAT_BLOCK_CONFIRM_TITLE_BLOCK)
        var title = getString(R.string.CHAT_BLOCK)
        var btnName = getString(R.string.CHAT_BLOCK_BTN)
        if (isMeBlockedThisUser) {
            msg = getString(R.string.CHAT_BLOCK_CONFIRM_TITLE_UNBLOCK)
            title = getString(R.string.CHAT_UNBLOCK)
            btnName = getString(R.string.CHAT_UNBLOCK_BTN)
        }
        CommonConfirmationAlertDialog(
            this@FriendsDetailActivity,
            2,
            msg,
            title,
            btnName,
            object : OnDialogClose {
                override fun onClose() {
                    viewmodel.setUserBlockUnBlock(userObjectMeUserId, userObjectTargetId, setUserBlock)
                }
            }
        )
    }

    /**
     * The friend's user.id (not adminUser.id), set when the getFriends result contains a friend
     * matching the chat user.
     */
    private var userObjectTargetId = ""
    /**
     * Read from the "usersid" preference key, which is separate from the "userId" key that fills
     * sourceId.
     */
    private var userObjectMeUserId = ""

    /**
     * Reads the chat and media extras, fills the header and media strip, requests data through
     * getData, and registers the two block-state observers once for this activity's lifecycle.
     */
    private fun getBundel() {
        val extras = intent.extras
        if (extras != null) {
            // Both extras are cast without a null check, so a launch that carries extras must
            // include "fcm_msg_model" and "Media".
            chatMessage = extras.getSerializable("fcm_msg_model") as ChatMessage
            mMediaList = extras.getSerializable("Media") as ArrayList<String>
            userId = chatMessage!!.chatUser.id.toString()
            if (chatMessage != null) {
                txtUserName.text = chatMessage!!.chatUser.firstName
                // With no avatar URL the initials from Utils.getShortName are shown over a random
                // colour filter; otherwise the image is loaded into profile_image.
                if (chatMessage?.chatUser?.avatarUrl.isNullOrEmpty()) {
                    txtProfileName.text = Utils.getShortName(chatMessage!!.chatUser.firstName)
                    profile_image.setColorFilter(Utils.randomColor())
                } else {
                    loadImage(profile_image, chatMessage?.chatUser?.avatarUrl)
                }
                for (i in friendList.indices) {
                    // A friend matches when its adminUser.id equals the chat user's id parsed to
                    // Int; the result is forced to false when the chat user or its id is null.
                    val matchFound: Boolean = chatMessage?.chatUser?.id?.let {
                        chatMessage != null && chatMessage?.chatUser != null &&
                                friendList[i].user.adminUser.id == it.toInt()
                    } == true
                    if (matchFound) {
                        textCountryValue.text = friendList.get(i).user.countryId.name.toString()
                        textPhoneIdValue.text = friendList.get(i).user.contact.toString()
                        phone = friendList.get(i).user.contact.toString()
                        ContactName = friendList.get(i).user.fname.toString()
                        ContactAvatar = chatMessage?.chatUser?.avatarUrl!!
                        txtEmailValue.text = friendList.get(i).user.adminUser.email.toString()
                        Log.e("profile1", friendList.get(i).user.contact.toString())
                        Log.e("profile1", friendList.get(i).user.adminUser.email)
                    }
                }
            }
            // A non-empty list shows the strip and fills mPictureList; e.g. two URLs become
            // Picture(0, first) and Picture(1, second). An empty list shows the noMedia label
            // instead.
            if (mMediaList!!.size > 0) {
                rec_media.setVisibility(View.VISIBLE)
                noMedia.visibility = View.GONE
                for ((index, value) in mMediaList!!.withIndex()) {
                    mPictureList.add(Picture(index, value))
                }
                mMediaAdapter!!.setList(mPictureList!!)
            } else {
                rec_media.setVisibility(View.GONE)
                noMedia.visibility = View.VISIBLE
            }
            Log.e("mPictureList", mPictureList.toString())
            Log.e("userId", userId)
        }


        viewmodel.getData()

        // Each block-state response hides the progress bar first; failures there are only logged.
        viewmodel.friendBlockUnBlockData.observe(this) {
            try {
                UtilsJva.HideProgressBar()
            } catch (e: Exception) {
                Logger.e(this@FriendsDetailActivity, e.message, e)

            }
            // A response that fails while being applied re-requests getData(); one without a
            // result leaves the label as it is.
            if (it != null) {
                if (it.result != null) {
                    try {
                        // isBlocked here is this user's block on the friend, and the label offers
                        // the opposite action: blocked shows Unblock.
                        isMeBlockedThisUser = it.result.isBlocked
                        if (isMeBlockedThisUser) {
                            lblBlockUnBlock.setText(resources.getString(R.string.CHAT_UNBLOCK))
                        } else {
                            lblBlockUnBlock.setText(resources.getString(R.string.CHAT_BLOCK))
                        }
                    } catch (e: Exception) {
                        Logger.e(this@FriendsDetailActivity, e.message, e)
                        viewmodel.getData()
                    }
                }
            }
        }
        viewmodel.blockUnBlockDataOfFriend.observe(this) {
            try {
                UtilsJva.HideProgressBar()
            } catch (e: Exception) {
                Logger.e(this@FriendsDetailActivity, e.message, e)
            }
            if (it != null) {
                if (it.result != null) {
                    try {
                        // Only the flag is stored; nothing on screen changes from this direction,
                        // and a failure while applying it re-requests getData.
                        isThisUserBlockedMe = it.result.isBlocked
                    } catch (e: Exception) {
                        Logger.e(this@FriendsDetailActivity, e.message, e)
                        viewmodel.getData()
                    }
                }
            }
        }

    }

    override fun onError(type: String, message: String) {
    }

    /**
     * The progress bar is hidden for every response type before dispatching on the type string.
     */
    override fun onSuccess(type: String, strResponse: String) {
        try {
            UtilsJva.HideProgressBar()
        } catch (e: Exception) {
            Logger.e(this@FriendsDetailActivity, e.message, e)

        }
        when (type) {
            "getFriends" -> {
                // Each time "getFriends" succeeds, the earlier observer is replaced by a new one.
                // It replaces friendList and, for the friend matching this chat user, requests
                // block state in both directions.
                viewmodel.friendsInfo.removeObservers(this)
                viewmodel.friendsInfo.observe(this) { result ->
                    if (result != null && result.isNotEmpty()) {
                        friendList.clear()
                        friendList.addAll(result)
                        for (i in friendList.indices) {
                            val matchFound = chatMessage?.chatUser?.id?.let {
                                chatMessage != null && chatMessage?.chatUser != null &&
                                        friendList[i].user.adminUser.id == it.toInt()
                            }
                            if (matchFound == true) {
                                userObjectTargetId = friendList.get(i).user.id.toString()
                                // Both block-state requests use the same pair of ids; the two
                                // observers in getBundel receive their results.
                                userObjectMeUserId = SharedPreferenceManager.read("usersid", "")
                                    .toString()
                                viewmodel.getUserBlockUnBlock(
                                    userObjectMeUserId,
                                    userObjectTargetId
                                )

                                viewmodel.getUserBlockUnBlockOfFriend(
                                    userObjectMeUserId,
                                    userObjectTargetId
                                )
                            }
                        }
                    }
                }
                // This loop reads friendList as it stands when onSuccess runs, while the observer
                // above fills it whenever friendsInfo emits.
                for (i in friendList.indices) {
                    val matchFound: Boolean = chatMessage?.chatUser?.id?.let {
                        chatMessage != null && chatMessage?.chatUser != null &&
                                friendList[i].user.adminUser.id == it.toInt()
                    } == true
                    if (matchFound) {
                        textCountryValue.text = friendList.get(i).user.countryId.name.toString()
                        val limitEmail = friendList.get(i).user.adminUser.email.length
                        val limitContact = friendList.get(i).user.contact?.length
                        phone = "+" + friendList.get(i).user.countryId.phonecode + friendList.get(
                            i
                        ).user.contact
                        ContactName = friendList.get(i).user.fname.toString()
                        // Display form wraps the code in brackets, e.g. phonecode 1 and contact
                        // 5550100 show "+(1)5550100".
                        textPhoneIdValue.text =
                            "+(" + friendList.get(i).user.countryId.phonecode + ")" + friendList.get(
                                i
                            ).user.contact
                        // masked contact and e-mail parts are built but not shown
                        "(${friendList.get(i).user.countryId.phonecode})" + " *****" + "${
                            friendList.get(i)?.user?.contact?.substring(
                                5,
                                limitContact!!
                            )
                        }"
                        friendList.get(i).user.adminUser.email.substring(0, 4)
                        friendList.get(i).user.adminUser.email.substring(5, limitEmail)
                        txtEmailValue.text = friendList.get(i).user.adminUser.email
                        Log.e("profile1", friendList.get(i).user.contact.toString())
                        Log.e("profile1", friendList.get(i).user.adminUser.email)
                        ContactAvatar = chatMessage?.chatUser!!.avatarUrl
                    }
                }
            }
            "setUserBlockUnBlock" -> {
                // The response is read as a Boolean: "true" in any letter case means the block
                // took effect, any other non-empty text means unblock, and an empty response shows
                // nothing.
                if (chatMessage != null) {
                    val ref = db.collection("threads").document(chatMessage!!.threadDocId)
                    if (ref != null && strResponse.isNotEmpty()) {
                        if (strResponse.toBoolean()) {
                            Utils.showSnackbar(
                                mRootLayout,
                                getString(R.string.ALERT_MESSAGE_FRIEND_BLOCK_SUCCESSFULLY)
                            )
                            // After a block, postVisibleTracking is sent for the friend's id with
                            // false; userObjectTargetId must hold a number here, since toInt
                            // throws otherwise.
                            viewmodel.postVisibleTracking(userObjectTargetId.toInt(), false)
                        } else {
                            Utils.showSnackbar(
                                mRootLayout,
                                getString(R.string.ALERT_MESSAGE_FRIEND_UNBLOCK_SUCCESSFULLY)
                            )
                        }
                    }
                }
            }
            "sendVisibleTracking" -> {
            }
        }

    }

    private fun deleteContact() {}

    override fun onStartCall() {}
    /**
     * After confirmation, merges userAttributes.{sourceId} = {conversionDeletedOn: now,
     * isHasMessagesAfterDelete: false} into the thread document. SetOptions.merge keeps the
     * document's other fields and other users' entries in the map.
     */
    private fun clearChat() {
        val act = this@FriendsDetailActivity
        val msg = getString(R.string.CHAT_HISTORY_DELETE_ALERT_MSG)
        val title = getString(R.string.CHAT_HISTORY_DELETE_ALERT_TITLE)
        val btnName = getString(R.string.CHAT_GROUP_DELETE_ALERT_BTN_DELETE)
        CommonConfirmationAlertDialog(act, 2, msg, title, btnName, object : OnDialogClose {
            override fun onClose() {

                val hm: MutableMap<String, DeleteChatAttribute> = HashMap()
                val attr = DeleteChatAttribute()
                attr.conversionDeletedOn = Date()
                attr.isHasMessagesAfterDelete = false
                hm.put(sourceId, attr)
                val map: MutableMap<String, Any> = HashMap()
                map["userAttributes"] = hm
                db.collection("threads").document(chatMessage?.threadDocId.toString())
                    .set(map, SetOptions.merge()).addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Log.e("in", "delete sucess--")
                            finish()
                        } else {
                            Toast.makeText(
                                act,
                                getResources().getText(R.string.MSG_GENERAL_ERROR),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
            }
        })
    }

    /**
     * Empty, so a reload request from the base activity changes nothing on this screen.
     */
    override fun reloadData() {}


}
