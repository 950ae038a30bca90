/*
 * Runs a one-to-one chat between the signed-in user (sourceId, read from shared preferences) and
 * one other user (targetId, taken from the ChatMessage passed in the intent), stored in Firestore.
 * onCreate reads the intent in getBundel and builds the list in initRecyclerView. createChatRoom
 * then listens for the "private" thread that holds both users and creates the thread when none
 * exists. Once the thread id is known, onResume calls loadInitialMessages, whose snapshot listener
 * fills mMessages, marks each message as seen and keeps the adapter in step. Sending goes through
 * sendMessage or sendMessageLocation: each checks two block flags fed by FriendsViewmodel
 * observers, writes a new message document and then posts a push-notification request. Images are
 * picked or captured, compressed and uploaded through ApiUtils, and attachment, permission and
 * reply state lives in fields shared across these callbacks.
 */
package com.apps.motwi.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import android.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.dialogs.CustomAlertDialog
import com.apps.motwi.factory.FriendFactory
import com.apps.motwi.model.BaseMessageNew
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.Common
import com.apps.motwi.model.ChatThreads
import com.apps.motwi.model.ChatUser
import com.apps.motwi.model.fcmModel.DeleteChatAttribute
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.model.friends.User
import com.apps.motwi.ui.adapters.FcmChatAdapter
import com.apps.motwi.utility.AlertDialogUtils
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.FCMConstant
import com.apps.motwi.utility.FileUtils
import com.apps.motwi.utility.CacheCopyFileUtils
import com.apps.motwi.utility.ISCHATACTIVITY
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.ImagePickerActivity
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.ProgressDialogUtils
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.chatWithId
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnEditClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.loadImage
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.networking.ProgressRequestBody
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.utility.swiptoaswer.MessageSwipeController
import com.apps.motwi.utility.swiptoaswer.SwipeControllerActions
import com.apps.motwi.viewmodel.FriendsViewmodel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import id.zelory.compressor.Compressor
import kotlinx.android.synthetic.main.activity_private_chat.*
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * Implements the upload progress callbacks, network status, quote and message clicks from
 * FcmChatAdapter, and onApiCall results, so several helpers report back into this one activity.
 * The two map callbacks are part of the declared interfaces as well.
 */
class ActivityPrivateChat : BaseNetworkActivity(),ProgressRequestBody.UploadCallbacks,
    BaseNetworkActivity.OnNetworkListener,FcmChatAdapter.QuoteClickListener, OnMapReadyCallback,
    GoogleMap.OnMapLoadedCallback,onApiCall {
    /**
     * Built once in initRecyclerView over mMessages. It is null before that, which is why every
     * use goes through a safe call.
     */
    private var adapter: FcmChatAdapter? = null
    /**
     * Signed-in user id from the "userId" preference. It stays empty when none is stored, and
     * createChatRoom then shows the empty state instead of querying. Sends and notifications call
     * toLong or toInt on it, so it must be numeric by the time a message is written.
     */
    private var sourceId = ""
    /**
     * Other participant's id, copied from chatMessage.chatUser.id in getBundel. onCreate,
     * createCollection and the friend lookup in onSuccess parse it with toInt, so it must hold a
     * number.
     */
    private var targetId = ""
    private var mTotalChildren: Long = 0
    /**
     * IMEI and name of the device whose location is sent. They are set by the device picker in
     * showBottomMenuNew or by the request-102 result, and read by sendMessageLocation.
     */
    private var deviceImei = ""
    private var devicename = ""
    private var imgUrl = ""
    /**
     * Id of chatMessage1's chatUser. It is passed to the detail screen as "userid" and parsed with
     * toLong as the userID of a shared contact.
     */
    private var userId = ""
    /**
     * Contact-share payload from the intent. sendMessage joins the three as number_name_avatar
     * with underscores, and showQuotedMessage reads the name back as the second
     * underscore-separated part.
     */
    private var ContactNo = ""
    private var ContactName = ""
    private var ContactAvatar = ""
    /**
     * Kept current by currentNetworkStatus. The attach actions only open when it is true and
     * otherwise show the internet alert.
     */
    private var currentNetwork = false
    /**
     * Whether expandableLayout is expanded, so the profile and second-title taps can toggle it.
     * clearChat collapses the panel and resets this too.
     */
    private var isDeviceOpen = false
    /**
     * Registration of the messages query. loadChatMessageByDateQuery replaces it and
     * onDetachedFromWindow removes it.
     */
    private var mChatMessageEventListener: ListenerRegistration? = null
    /**
     * Registration of the threads query from createChatRoom. It is removed in onDestroy.
     */
    private var mThreadListener: ListenerRegistration? = null
    /**
     * Ids already placed in mMessages. Every snapshot delivers all matching documents again, and
     * this set keeps each message from being added more than once.
     */
    private val mMessageIds = HashSet<String>()
    /**
     * Backing list shared by reference with FcmChatAdapter. The listener appends to it, sorts it
     * oldest first and then notifies the adapter.
     */
    private val mMessages = ArrayList<ChatMessage>()
    private val mTempMessage = ArrayList<ChatMessage>()
    private val mPostsPerPage = 10L
    private var mIsLoading = false
    /**
     * Read from ISDARKMODEENBLE with true as the default. It picks the colours in onCreate and is
     * passed to the message options dialog.
     */
    private var isDarkMode = true;
    /**
     * Whether llGroupMenu is showing. btn_menu toggles it, and taps on the list, the background or
     * a message close it.
     */
    private var isOpen = false;
    /**
     * Set from the intent. Each send path clears it once it has built the forward, so a later
     * thread snapshot does not send the same forward again.
     */
    private var isForward: Boolean = false
    private var userObjectTargetId: String =""
    private var userObjectMeUserId: String =""
    private var username: String =""
    /**
     * Set from the intent. Each send path that builds a contact clears it, so a later thread
     * snapshot in createChatRoom does not repeat the contact share.
     */
    private var isShareContact: Boolean = false
    /**
     * Set by onResume once messages start loading. createChatRoom checks it so that only the first
     * thread snapshot starts the load.
     */
    internal var isLoaded = false
    /**
     * Filled from friendBlockUnBlockData. When true, both send paths stop and show the "please
     * unblock first" alert instead of writing.
     */
    private var isUserBlocked: Boolean = false;
    /**
     * Filled from blockUnBlockDataOfFriend. When true, sends stop with the "you are restricted"
     * alert; isUserBlocked is checked before it.
     */
    private var isUserBlockedFirestore = false
    private var message: String = ""
    /**
     * Message being forwarded or shared, read from the "chat" extra only when isForward or
     * isShareContact is set; otherwise it stays null.
     */
    private var chat: ChatMessage?= null
    /**
     * True while a reply preview is showing. Both send paths then attach a reply baseMessage and
     * clear the flag after a successful write.
     */
    private var isQuote: Boolean = false
    /**
     * Reply state copied from the quoted message when a reply starts (swipe, dialog option or
     * reply-privately) and copied into BaseMessageNew when the reply is sent.
     */
    private var bseMeassageType: String? = ""
    private var quotedMessagePos = -1
    /**
     * Image URL of the quoted message. Empty or the text "null" means no thumbnail in the preview.
     */
    private var baseMessageImg: String? = ""
    private var baseMessageReply = ChatMessage()
    /**
     * Thread header from the "fcm_msg_model" extra. Its threadDocId is filled by createChatRoom
     * and used by every Firestore path that needs the thread.
     */
    var chatMessage: ChatMessage?=null
    /**
     * Uri of the camera output file. It is saved in onSaveInstanceState and restored in onCreate,
     * so the REQUEST_IMAGE1 result still finds the file if the activity was recreated while the
     * camera was open.
     */
    var imageUri: Uri? = null
    private var isReplyPrivately: Boolean = false
    /**
     * The same "fcm_msg_model" extra read with getSerializableExtra. It supplies userId, decides
     * when a forward is sent and is the thread target for a contact share.
     */
    var chatMessage1: ChatMessage?=null
    /**
     * Recipients of push notifications. onCreate adds targetId as its only entry, and each send
     * passes it to callGroupChatNotificationApi.
     */
    var userArray = arrayListOf<Int>()
    var TAG = "ActivityPrivateChat"
    private val SELECT_GALLERY = 1090
    private val SELECT_CAMERA = 1091
    /**
     * Ties a permission result back to onRequestPermissionsResult. Both permission checks use the
     * same code.
     */
    private val MY_PERMISSIONS_REQUEST_CODE = 1092;
    /**
     * Result codes: REQUEST_IMAGE is the gallery picker and REQUEST_IMAGE1 is the camera capture;
     * both end in uploadImage.
     */
    private val REQUEST_IMAGE = 100
    private val REQUEST_IMAGE1 = 101
    /**
     * Set in onCreate when no thread id came with the intent. A pending forward is then sent by
     * the thread listener once the thread is found, instead of right away.
     */
    private var isThreadNull: Boolean = false
    var newchatmessage: User?=null
    /**
     * Sender name shown on the reply preview and stored as the quoted sender's name.
     * Reply-privately starts it as the user's own name and replaces it with the quoted user's
     * first name when one exists.
     */
    private var sendndername: String? = ""
    private var sendnderidQtd: Long? = null
    private var profileUrl: String? = ""
    /**
     * Image URLs collected from snapshots. It is cleared only when a new query starts and grows
     * again on every snapshot, which is why goToFriendDetail keeps distinct values.
     */
    private val mMediaList = ArrayList<String>()
    private val mMediaListNew = ArrayList<String>()
    /**
     * Icon drawn before the "image" label in the reply preview. onCreate switches it to the black
     * variant in light mode.
     */
    private var camra = R.drawable.ic_camera_small
    /**
     * Firestore instance, fetched on first use.
     */
    private val db: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance()
    }

    /**
     * Created in onCreate through FriendFactory. Its LiveData feed the block flags and the friend
     * list.
     */
    lateinit var viewModel: FriendsViewmodel
    /**
     * Friends from the last "getFriends" result, used to find the entry that matches targetId.
     */
    val friendList = arrayListOf<Friend>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else, so a camera result delivered after recreation can still
        // use the file.
        imageUri = savedInstanceState?.getParcelable<Uri>("imageUri")
        // Created early because the upload callbacks call it; the property is lateinit and would
        // throw if read before this.
        progressDialogUtils= ProgressDialogUtils(this)

        // Preferences must be initialised before the reads below. Without a stored user, sourceId
        // and username stay empty.
        SharedPreferenceManager.init(this)
        if (SharedPreferenceManager.read("userId", "") != "") {
            sourceId = SharedPreferenceManager.read("userId", "").toString()

            // Display name sent as the notification title, for example "Ana Lopez" from fname
            // "Ana" and lname "Lopez".
            username =
                SharedPreferenceManager.read("fname", "") + " " + SharedPreferenceManager.read(
                    "lname",
                    ""
                )
        }

        // Scoped to this activity, so the same model instance is returned while the activity
        // lives.
        viewModel = ViewModelProviders.of(
            this,
            FriendFactory(application, this)
        ).get(FriendsViewmodel::class.java)

        // Colours the status bar to match the theme: light icons are off on the dark bar and on
        // for the light one. Failures are only logged, so theming cannot stop the screen.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        if (isDarkMode) {
            try {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_dark)
                WindowInsetsControllerCompat(
                    window,
                    window.decorView
                ).isAppearanceLightStatusBars = false
            } catch (e: Exception) {
                Logger.e(TAG, e.message, e)
            }
        } else {
            try {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_light)
                WindowInsetsControllerCompat(
                    window,
                    window.decorView
                ).isAppearanceLightStatusBars =
                    true
            } catch (e: Exception) {
                Logger.e(TAG, e.message, e)
            }
        }


        // Applies the chosen colour scheme to each view. camra is also set here because the reply
        // preview reads it later.
        if (isDarkMode) {
            tvNoDate.text = this.getString(R.string.no_msg)
            tvTitle2.visibility = View.GONE
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_tabSelected))
            tvTitle2.setTextColor(ContextCompat.getColor(this, R.color.dark_tabSelected))
            edittext_chatbox.setHintTextColor(ContextCompat.getColor(this, R.color.chat_input_msg))
            edittext_chatbox.setTextColor(ContextCompat.getColor(this, R.color.dark_tabSelected))
            rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_mbp))
            container.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_mbp))
            appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_tab_dark))
            typeingLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_tab_dark))
            back_image.background =
                ContextCompat.getDrawable(this, R.drawable.roundclose_dark_mbp)
            ivBack.setColorFilter(
                ContextCompat.getColor(applicationContext, R.color.dark_tabSelected)
            )
            btn_menu.setColorFilter(
                ContextCompat.getColor(applicationContext, R.color.dark_tabSelected)
            )
            tvNoDate.setTextColor(ContextCompat.getColor(this, R.color.text_dark_all_vehicle))
            llGroupMenu.background =
                ContextCompat.getDrawable(this, R.drawable.transparant_radious_dark_mbp_line)
            lblHistory.setTextColor(ContextCompat.getColor(this, R.color.dark_tabSelected))
            lblDeleteChat.setTextColor(ContextCompat.getColor(this, R.color.dark_tabSelected))
            imgHistory.setTintColors(R.color.dark_tabSelected)
            lineHist.setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            reply_layout.background = ContextCompat.getDrawable(this, R.drawable.ic_group_3581_2)
            txtQuotedMsg.setTextColor(ContextCompat.getColor(this, R.color.white))
            camra = R.drawable.ic_camera_small
        } else {
            tvNoDate.text = this.getString(R.string.no_msg)
            tvTitle2.visibility = View.GONE
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.textLabel))
            tvTitle2.setTextColor(ContextCompat.getColor(this, R.color.textLabel))
            edittext_chatbox.setTextColor(ContextCompat.getColor(this, R.color.textLabel))
            edittext_chatbox.setHintTextColor(ContextCompat.getColor(this, R.color.textLight))
            appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            typeingLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_mbp))
            container.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_mbp))
            back_image.background =
                ContextCompat.getDrawable(this, R.drawable.roundclose_light_mbp)
            ivBack.setColorFilter(
                ContextCompat.getColor(applicationContext, R.color.textLabel)
            )
            btn_menu.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.textLabel
                )
            )
            llGroupMenu.background =
                ContextCompat.getDrawable(this, R.drawable.transparant_radious_white_mbp_line)

            lblHistory.setTextColor(ContextCompat.getColor(this, R.color.textLabel))
            lblDeleteChat.setTextColor(ContextCompat.getColor(this, R.color.textLabel))

            imgHistory?.setTintColors(R.color.textLabel)
            lineHist.background = resources.getDrawable(R.drawable.bg_line_light)
            tvNoDate.setTextColor(ContextCompat.getColor(this, R.color.black))
            reply_layout.background = ContextCompat.getDrawable(this, R.drawable.round_grey)
            txtQuotedMsg.setTextColor(ContextCompat.getColor(this, R.color.black))
            camra = R.drawable.ic_camera_small_black
        }
        // Order matters: getBundel sets targetId and chatMessage, which userArray and
        // createChatRoom read, and initRecyclerView must build the adapter before any snapshot
        // arrives.
        getBundel()
        initRecyclerView()
        // toInt needs a numeric targetId; an empty id throws here.
        userArray.add(targetId.toInt())

        // Decides when a forward is sent. With a thread id already in hand it is sent now;
        // otherwise isThreadNull is set and the thread listener in createChatRoom sends it once
        // the thread is found.
        if (chatMessage1 != null && !isReplyPrivately) {
            if (chat == null) {
                if (chatMessage1!!.threadDocId == null || chatMessage1!!.threadDocId.length == 0) {
                    isThreadNull = true
                } else {
                    isThreadNull = false
                    if (isForward) {
                        if (chat?.messageType!!.equals("vehicle_location")) {


                            sendMessageLocation("", chatMessage, "")
                        } else {
                            sendMessage(chat!!.text.toString(), chatMessage, chat!!.imageURL.toString())
                        }
                    }
                }
            } else {
                // Deferred only when neither the header nor the forwarded message carries a thread
                // id. If either one has an id, the forward goes out here, picking the location or
                // text path by the forwarded message type.
                if ((chatMessage1!!.threadDocId == null || chatMessage1!!.threadDocId.length == 0)
                    && (chat!!.threadDocId == null || chat!!.threadDocId.length == 0)
                ) {
                    isThreadNull = true
                } else {
                    isThreadNull = false
                    if (isForward) {
                        if (chat?.messageType!!.equals("vehicle_location")) {
                            sendMessageLocation("",chatMessage,chat!!.imageURL.toString());
                        } else {
                            sendMessage(chat!!.text.toString(), chatMessage, chat!!.imageURL.toString())
                        }
                    }
                }
            }
        }
        // Starts the thread listener. It fills threadDocId and triggers the first message load, or
        // creates the thread when none exists.
        createChatRoom()

        // The menu layout is shared, so the group-only entries are hidden here.
        txtLeaveThisGroup.visibility = View.GONE
        txtDeletePhotos.visibility = View.GONE
        txtAddFriend.visibility = View.GONE
        txtDeleteGroup.visibility = View.GONE


        // Clearing history shows a confirmation first; see clearChat.
        txtDeleteChatHistory.setOnClickListener {
            clearChat()
        }
        container.setOnClickListener {
            llGroupMenu.visibility = View.GONE

        }

        // Toggles the expandable panel, with isDeviceOpen tracking its state.
        imgProfile.setOnClickListener {
            if (isDeviceOpen) {
                expandableLayout.collapse()
                isDeviceOpen = false
            } else {
                expandableLayout.expand()
                isDeviceOpen = true
            }
        }
        imgProfile.visibility = View.GONE
        txtName.visibility = View.GONE
        // Opens the friend's detail screen along with the images seen in this chat.
        tvTitle.setOnClickListener {
            goToFriendDetail()
        }
        tvTitle2.setOnClickListener {
            if (isDeviceOpen) {
                expandableLayout.collapse()
                isDeviceOpen = false
            } else {
                expandableLayout.expand()
                isDeviceOpen = true
            }
        }

        llDeleteChat.setOnClickListener {
            llGroupMenu.visibility = View.GONE
        }
        // Block state toward the friend comes from the API. A null result leaves it as it is.
        viewModel.friendBlockUnBlockData.observe(this,
            Observer { it ->
                try {
                    // Any result means the call has finished, so the progress bar is dropped; a
                    // failure to hide it is only logged.
                    UtilsJva.HideProgressBar()
                } catch (e: Exception) {
                    Logger.e(this, e.message, e)
                }
                if (it != null) {
                    if (it.result != null) {
                        try {
                            // The label offers the opposite action: "unblock" while blocked,
                            // "block" otherwise. A failure while reading the result asks the model
                            // for fresh data.
                            isUserBlocked = it.result.isBlocked
                            if (isUserBlocked == true) {
                                lblBlockUnBlock.text = resources.getString(R.string.CHAT_UNBLOCK)
                            } else {
                                lblBlockUnBlock.text = resources.getString(R.string.CHAT_BLOCK)
                            }
                        } catch (e: Exception) {
                            Logger.e(this, e.message, e)
                            viewModel.getData()
                        }
                    }
                }
            })

        // Second block state from the API. It only sets isUserBlockedFirestore, which the send
        // paths check after isUserBlocked.
        viewModel.blockUnBlockDataOfFriend.observe(this,
            Observer {
                try {
                    UtilsJva.HideProgressBar()
                } catch (e: Exception) {
                    Logger.e(this, e.message, e)
                }
                if (it != null) {
                    if (it.result != null) {
                        try {
                            isUserBlockedFirestore = it.result.isBlocked
                        } catch (e: Exception) {
                            Logger.e(this, e.message, e)
                            viewModel.getData()
                        }
                    }

                }
            })
        // Closes the menu and then asks to clear history, like the other delete entry.
        llHistory.setOnClickListener {
            llGroupMenu.visibility = View.GONE
            isOpen = false
            clearChat()
        }

        // Toggles the overflow menu, with isOpen tracking whether it is visible.
        btn_menu.setOnClickListener {
            if (this.isOpen) {
                llGroupMenu.visibility = View.GONE
                this.isOpen = false
            } else {
                llGroupMenu.visibility = View.VISIBLE
                this.isOpen = true
            }
        }


        coMain.setOnClickListener {
            if (this.isOpen) {
                llGroupMenu.visibility = View.GONE
                this.isOpen = false
            }
        }
        // A view keeps one click listener, so this one replaces the listener set on container
        // earlier in onCreate.
        container.setOnClickListener {
            if (this.isOpen) {
                llGroupMenu.visibility = View.GONE
                this.isOpen = false
            }
        }
        rec_chat.setOnClickListener {
            if (this.isOpen) {
                llGroupMenu.visibility = View.GONE
                this.isOpen = false
            }
        }
        // Opened as a private reply: the passed message becomes the quoted one and the preview
        // shows at once. The sender name falls back to the user's own name when the message has no
        // chatUser.
        if (isReplyPrivately) {
            isQuote = true
            bseMeassageType = chatMessage!!.type
            sendndername = username
            if (chatMessage!!.chatUser != null) {
                sendndername = chatMessage!!.chatUser.firstName
            }
            if (chatMessage!!.imageURL != null) {
                baseMessageImg = chatMessage!!.imageURL

            }
            sendnderidQtd = chatMessage!!.senderID
            baseMessageReply = chatMessage!!
            showQuotedMessage(chatMessage!!)
        }

        // Uses the same exit rules as the system back button.
        back_image.setOnClickListener {
            onBackPressed()

        }
        // Dropping the quote stops the next send from attaching a reply baseMessage.
        cancel.setOnClickListener {
            isQuote = false
            hideReplyLayout()
        }
        // Registers for network changes, which reach currentNetworkStatus and update
        // currentNetwork.
        setOnNetworkListener(this as BaseNetworkActivity.OnNetworkListener)
        edittext_chatbox.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Swaps the input buttons on whether the trimmed text has content. For example, "  "
            // counts as empty and keeps the image and attach buttons visible.
            override fun afterTextChanged(editable: Editable?) {
                if (edittext_chatbox.text.toString().trim().length > 0) {
                   button_chatbox_send.visibility = View.VISIBLE
                    button_image.visibility = View.INVISIBLE
                    button_attach.visibility=View.GONE
                    btn_speack.visibility=View.GONE
                } else {
                    button_chatbox_send.visibility = View.INVISIBLE
                    button_image.visibility = View.VISIBLE
                    button_attach.visibility=View.VISIBLE

                }
            }

        })
        button_image.setOnClickListener {
            showBottomMenuNew()
        }
        // Only sends when the trimmed text is non-empty, but the untrimmed text is what gets
        // stored. sendMessage itself reads the quote, forward and contact flags.
        button_chatbox_send.setOnClickListener {
            val isEmpty: CharSequence = edittext_chatbox.text.toString().trim();
            if (!isEmpty.isNullOrEmpty()) {
                reply_layout.visibility = View.GONE
                cancel.visibility = View.GONE
                message = edittext_chatbox.text.toString()
                sendMessage(edittext_chatbox.text.toString(), chatMessage, "")
            }
        }
        // On API 33 and above, media access uses READ_MEDIA_IMAGES; below it uses the storage
        // permissions. Both checks open the action sheet once everything is granted.
        button_attach.setOnClickListener {
            if (currentNetwork) {
                if (Build.VERSION.SDK_INT >= 33) {
                    checkPermissionsTiramisu()
                } else if (Build.VERSION.SDK_INT < 33) {
                    checkPermissions()
                } else {
                    ShowBottomSheetDialog()
                }

            } else {
                Utils.showSnackbar(rootLayout,this.getString(R.string.INTERNET_ALERT_MSG))
            }
        }
    }
    /**
     * Passes the distinct, non-blank image URLs seen in this chat as "Media", together with the
     * user id and the thread header.
     */
    private fun goToFriendDetail() {
        val intent = Intent(this, FriendsDetailActivity::class.java)

        mMediaListNew.addAll(mMediaList.distinct().filter { !it.isNullOrBlank() })
        intent.putExtra("Media", mMediaListNew as Serializable)
        intent.putExtra("userid", userId)
        intent.putExtra("fcm_msg_model", chatMessage as Serializable?)
        Log.e("mMedia", mMediaListNew.toString())
        startActivity(intent)
    }
    /**
     * Type 1 means a device was picked: extraString is its name and value its IMEI, and both are
     * read by sendMessageLocation. Type 2 leads into the permission check and then the attachment
     * sheet.
     */
    private fun showBottomMenuNew() {
        BottomSheetUtil(this as Activity,
            object : OnEditClose {

                override fun onClose(value: String, type: Int, extraString: String, phoneCode: String, iso: String) {
                    if (type == 1) {

                        devicename = extraString;

                        deviceImei = value;

                        sendMessageLocation("", chatMessage, "")

                    } else if (type == 2) {
                        if (currentNetwork) {
                            if (Build.VERSION.SDK_INT >= 33) {
                                checkPermissionsTiramisu()
                            } else if (Build.VERSION.SDK_INT < 33) {
                                checkPermissions()
                            } else {
                                ShowBottomSheetDialog()
                            }

                        } else {
                            Utils.showSnackbar(rootLayout,this@ActivityPrivateChat.getString(R.string.INTERNET_ALERT_MSG))
                        }
                    }
                }
            },1);
    }
    /**
     * Clears the history only for this user. It records when this user deleted the conversation,
     * and loadInitialMessages later shows only messages dated after that moment, so the other
     * user's copy is untouched.
     */
    private fun clearChat() {
        expandableLayout.collapse()
        isDeviceOpen = false
        CommonConfirmationAlertDialog(
            this as Context,
            2,
            this.getString(R.string.CHAT_HISTORY_DELETE_ALERT_MSG),
            this.getString(R.string.CHAT_HISTORY_DELETE_ALERT_TITLE),
            this.getString(
                R.string.CHAT_GROUP_DELETE_ALERT_BTN_DELETE
            ), object : OnDialogClose {
                override fun onClose() {
                    // Stored under userAttributes.<sourceId> on the thread. For example, clearing
                    // at 10:00 means a later load queries messages with date greater than 10:00.
                    val deletedUsers = DeleteChatAttribute()
                    deletedUsers.conversionDeletedOn = Date()
                    deletedUsers.isHasMessagesAfterDelete = false
                    val deletedUsersInfo: MutableMap<String, Any> = HashMap()
                    deletedUsersInfo[sourceId] = deletedUsers
                    val updates: MutableMap<String, Any> =
                        hashMapOf("userAttributes" to deletedUsersInfo)
                    // Merge keeps the other fields of the thread and the other user's entry in
                    // userAttributes.
                    db.collection("threads").document(chatMessage?.threadDocId.toString())
                        .set(updates, SetOptions.merge())
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                Log.e("in", "delete sucess--")
                                // Resets this user's unread counters for the thread, empties the
                                // adapter and closes the screen.
                                setUnreadCount(chatMessage?.threadDocId.toString(), 0)
                                adapter?.clearAlllData()
                                runOnUiThread {

                                    finish();

                                }




                            } else {
                                Toast.makeText(
                                    this@ActivityPrivateChat,
                                    this@ActivityPrivateChat.resources.getText(R.string.MSG_GENERAL_ERROR),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                }
            })


    }
    /**
     * Builds a popup from menu_group_chat with the second item hidden and icons tinted by theme;
     * only the clear action is handled, and it runs clearChat.
     */
    private fun showMenuPopUp(
        context: Context?,
        forChat: Boolean,
        view: View?
    ) {

        val menu = PopupMenu(context, view)
        menu.menuInflater.inflate(R.menu.menu_group_chat, menu.menu)
        menu.setForceShowIcon(true)
        val item2 = menu.menu.getItem(1)
        item2.isVisible = false
        menu.menu.getItem(2).tooltipText =
            this.getString(R.string.CHAT_OPTION_DELETE);
        if (isDarkMode) {
            menu.menu.getItem(0).iconTintList = ContextCompat.getColorStateList(
                applicationContext,
                R.color.white
            );
            menu.menu.getItem(2).iconTintList = ContextCompat.getColorStateList(
                applicationContext,
                R.color.colorPrimary
            );
        } else {
            menu.menu.getItem(0).iconTintList = ContextCompat.getColorStateList(
                applicationContext,
                R.color.textLabel
            );
            menu.menu.getItem(2).iconTintList = ContextCompat.getColorStateList(
                applicationContext,
                R.color.colorPrimary
            );
        }
        menu.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_clear) {
                clearChat()
            }
            true
        }
        menu.setOnDismissListener { }
        menu.show()
    }

    override fun reloadData() {
    }

    override fun showSnakBar(padding: Int) {
    }

    /**
     * Inflates this screen's layout into the container that BaseNetworkActivity provides.
     */
    override fun initActivity() {
        val stubView: View =
            layoutInflater.inflate(R.layout.activity_private_chat, null)
        appendContainerView(stubView)
    }

    /**
     * Marks on ActivityFcmMessageList that it is being returned to. When this activity is the
     * task's root, nothing lies below it, so the home screen is started instead of simply closing.
     */
    override fun onBackPressed() {
        ActivityFcmMessageList.setBackFromNextActivity(true)
        if (isTaskRoot) {
            startActivity(Intent(this, HomeNewActivity::class.java))
            finish();
        } else {
            super.onBackPressed()
        }
    }

    override fun loadDataFromOnlineApi() {
    }

    override fun loadDataFromOfflineDb() {
    }
    /**
     * Handles only MY_PERMISSIONS_REQUEST_CODE. When the needed media permission is still denied
     * it shows a snackbar that opens this app's settings page; otherwise it opens the attachment
     * sheet.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_PERMISSIONS_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= 33) {
                // On API 33 and above only READ_MEDIA_IMAGES is checked again here, not CAMERA.
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    val snackbar = Snackbar.make(navigationRoot!!, getString(R.string.permissionRequired), Snackbar.LENGTH_SHORT).setAction(getString(R.string.BTN_SETTINGS), object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.data = Uri.fromParts("package", packageName, null)
                            startActivity(intent)
                        }
                    })
                    val snackbarView = snackbar.view
                    val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    textView.setTextColor(Color.parseColor("#FFFFFF"))
                    snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                    snackbar.view.setBackgroundColor(resources.getColor(R.color.colorAccent))
                    snackbar.show()
                } else {
                    ShowBottomSheetDialog()
                }

            }
            else{
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals 0 only
                // when both are granted. For example, granted plus denied gives 0 + -1 = -1, which
                // takes the snackbar branch.
                if (ActivityCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE) + ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                    val snackbar = Snackbar.make(navigationRoot!!, getString(R.string.permissionRequired), Snackbar.LENGTH_SHORT).setAction(getString(R.string.BTN_SETTINGS), object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.data = Uri.fromParts("package", packageName, null)
                            startActivity(intent)
                        }
                    })
                    val snackbarView = snackbar.view
                    val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    textView.setTextColor(Color.parseColor("#FFFFFF"))
                    snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                    snackbar.view.setBackgroundColor(resources.getColor(R.color.colorAccent))
                    snackbar.show()
                } else {
                    ShowBottomSheetDialog()
                }
            }

        }
    }
    /**
     * Adds the three results, so any single denial makes the sum non-zero. When no permission
     * needs a rationale, the system dialog is requested; otherwise the snackbar points to the
     * settings page.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA) + ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            // No rationale is needed on the first request and also after a permanent denial. In
            // the second case the request is denied at once and onRequestPermissionsResult shows
            // the settings snackbar.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this, android.Manifest.permission.CAMERA
                )
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_PERMISSIONS_REQUEST_CODE
                )
            } else {
                val snackbar = Snackbar.make(rootLayout, getString(R.string.permissionRequired), Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.BTN_SETTINGS), object: View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.data = Uri.fromParts("package", packageName, null)
                            startActivity(intent)
                        }
                    })
                val snackbarView = snackbar.view
                val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                textView.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                snackbar.view.setBackgroundColor(resources.getColor(R.color.colorAccent))
                snackbar.show()
            }
        } else {
            ShowBottomSheetDialog()
        }
    }
    /**
     * Same flow as checkPermissions for API 33 and above, with CAMERA and READ_MEDIA_IMAGES only.
     */
    private fun checkPermissionsTiramisu() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) + ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_IMAGES
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ),
                    MY_PERMISSIONS_REQUEST_CODE
                )
            } else {
                val snackbar = Snackbar.make(
                    navigationRoot!!, getString(R.string.permissionRequired),
                    Snackbar.LENGTH_SHORT
                )
                    .setAction(getString(R.string.BTN_SETTINGS), object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.data = Uri.fromParts("package", packageName, null)
                            startActivity(intent)
                        }
                    })
                val snackbarView = snackbar.view
                val textView = snackbarView.findViewById<View>(
                    com.google.android.material.R.id.snackbar_text
                ) as TextView
                textView.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                snackbar.view.setBackgroundColor(resources.getColor(R.color.colorAccent))
                snackbar.show()
            }
        } else {
            ShowBottomSheetDialog()
        }
    }

    /**
     * Action sheet: 1 opens the gallery picker, 2 the camera and 3 SendLocationActivity with
     * request code 102, whose result sends a location message. Any other choice goes back to the
     * device menu.
     */
    private fun ShowBottomSheetDialog() {
        BottomSheetUtil(this as Activity,resources.getString(R.string.choose_action),
            object : onSingleItemClick {
                override fun onClick(t: String, type: Int) {
                    when (type) {
                        1 -> {
                            showGalleryIntent()
                        }
                        2 -> {
                            showCameraIntent()
                        }
                        3 -> {
                            val intent = Intent(applicationContext, SendLocationActivity::class.java)
                            intent.putExtra("deviceImei", SharedPreferenceManager.read("deviceImei", "").toString());
                            intent.putExtra("url", SharedPreferenceManager.read("profileImage", "").toString());
                            intent.putExtra("senderId",sourceId);
                            intent.putExtra("from","activity");
                            startActivityForResult(intent, 102);
                        }
                        else -> {
                            showBottomMenuNew()
                        }
                    }
                }
            }, true);
    }
    /**
     * Hides the preview only; isQuote is cleared by the caller or by the send paths.
     */
    private fun hideReplyLayout() {
        reply_layout.visibility = View.GONE
        cancel.visibility = View.GONE
    }
    /**
     * Fills the reply preview and raises the keyboard. Later checks override earlier ones: a
     * thumbnail in baseMessageImg turns the label into "image" whatever the type, and a contact
     * always shows its name.
     */
    private fun showQuotedMessage(chat: ChatMessage) {
        edittext_chatbox.requestFocus()

        isQuote = true
        val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edittext_chatbox, InputMethodManager.SHOW_IMPLICIT)
        txtQuotedMsg.text = chat.text
        reply_layout.visibility = View.VISIBLE
        cancel.visibility = View.VISIBLE
        // The location frame is hidden by default and shown only for vehicle_location quotes.
        fram.visibility = View.GONE
        // Clears any icon left over from a previous quote before the type checks.
        txtQuotedMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        if (chat.type == "image") {
            txtQuotedMsg.text = this.resources.getString(R.string.image)
            txtQuotedMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(camra, 0, 0, 0);
        } else if (chat.type == "vehicle_location") {
            fram.visibility = View.VISIBLE
            txtQuotedMsg.text =
                (this.resources.getString(R.string.clicktosee) + " " + chat.chatUser.firstName + "'s " + this.resources.getString(
                    R.string.location
                ))
            txtQuotedMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The text "null" counts as empty too, because some callers pass an image URL through
        // toString, which turns null into "null".
        if (baseMessageImg.equals("") || baseMessageImg.equals("null")) {
            baseimage.visibility = View.GONE
        } else {
            baseimage.visibility = View.VISIBLE
            loadImage(baseimage, baseMessageImg)
            txtQuotedMsg.text = this.resources.getString(R.string.image)
            txtQuotedMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(camra, 0, 0, 0);
        }
        // userInfo is number_name_avatar, so part 1 is the name. For example, "5550101_Sam_url"
        // shows "Contact: Sam".
        if (chat.type == "contact") {
            txtQuotedMsg.text = "Contact: " + chat.userInfo.split("_")[1]
        }
        txtUSername.text = sendndername
    }
    /**
     * Clears the picker's cache first, then asks for multiple images with a locked 1:1 crop. The
     * result returns as REQUEST_IMAGE with the chosen Uri in the "path" extra.
     */
    private fun showGalleryIntent() {

        ImagePickerActivity.clearCache(this as Context)

        val intent = Intent(this, ImagePickerActivity::class.java)


        intent.putExtra("isChat", true)


        intent.putExtra(
            "image_picker_option",
            1
        )


        intent.putExtra(
            "android.intent.extra.ALLOW_MULTIPLE",
            true
        )


        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)
        intent.putExtra("aspect_ratio_Y", 1)

        startActivityForResult(intent, REQUEST_IMAGE)
    }
    /**
     * Three results lead to a send: gallery and camera images go through uploadImage, and request
     * 102 sends a location.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {

                val uri: Uri? = data?.getParcelableExtra("path")

                try {
                    @Suppress("DEPRECATION")
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
                    // A null or empty path shows "try later". Otherwise the upload starts in
                    // lifecycleScope, because uploadImage suspends while compressing and the
                    // coroutine is cancelled when the activity is destroyed.
                    FileUtils.getPath(applicationContext, uri as Uri)?.let { path ->


                        if (path != "") {
                            lifecycleScope.launch {
                                uploadImage(path);
                            }
                        } else {
                            Toast.makeText(
                                this,
                                resources.getString(R.string.tryLater),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    } ?: Toast.makeText(this, resources.getString(R.string.tryLater), Toast.LENGTH_SHORT).show()
                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(this, resources.getString(R.string.tryLater), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this, resources.getString(R.string.tryLater), Toast.LENGTH_SHORT).show()
                }


            }
        } else if (requestCode == REQUEST_IMAGE1) {
            if (resultCode == Activity.RESULT_OK) {

                val uri: Uri? = data?.getParcelableExtra("path")


                try {


                    // The camera writes into imageUri, set from EXTRA_OUTPUT, so that Uri is read
                    // here rather than the result intent. It is copied to a file path before
                    // uploading.
                    val path = CacheCopyFileUtils.getFilePathForN(imageUri!!, applicationContext)!!
                    if (path != "") {
                        lifecycleScope.launch {
                            uploadImage(path);
                        }
                    } else {
                        Toast.makeText(
                            this,
                            resources.getString(R.string.tryLater),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == 102 && resultCode == RESULT_OK) {

            deviceImei = data?.getStringExtra("deviceImei").toString()
            devicename = ""
            sendMessageLocation("", chatMessage, "")

        }
    }
    private val getCaptureResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val selectedImgaeUri = data?.data
            val path: String? = CacheCopyFileUtils.getPath(
                applicationContext,
                selectedImgaeUri!!
            )
            if (path != "") {
                lifecycleScope.launch {
                    uploadImage(path!!);
                }
            } else {
                Toast.makeText(this, resources.getString(R.string.tryLater), Toast.LENGTH_SHORT)
                    .show()
            }

        }
    }

    /**
     * Skips silently when no camera app can handle the intent or the file cannot be created. The
     * authority must match the FileProvider declared for the app, or getUriForFile throws.
     */
    private fun showCameraIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
                null
            }
            if (photoFile != null) {
                imageUri = FileProvider.getUriForFile(
                    this,
                    "com.app.mbpConnect.fileprovider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                startActivityForResult(takePictureIntent, REQUEST_IMAGE1)
            }
        }
    }

    /**
     * Creates a unique file in the app's own pictures directory, named JPEG_ plus a
     * yyyyMMdd_HHmmss stamp, an underscore and random digits added by createTempFile, ending in
     * .jpg.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,
            ".jpg",
            storageDir
        )
    }
    /**
     * Posts a single-recipient notification with this user as sender and targetId as receiver.
     * Both ids go through toInt, and nothing is sent when offline.
     */
    @SuppressWarnings("NullSafeMutableLiveData")
    private fun callNotificationApi(msg: String) {
        if (Utils.isNetworkConnected(this)) {
            val requestObject = JsonObject()
            val data = JsonObject()
            requestObject.addProperty("title", username)
            requestObject.addProperty("body", msg)
            requestObject.addProperty("thread", "wretyuiopuh")
            requestObject.addProperty("userId", sourceId.toInt())
            requestObject.addProperty("adminUserId", targetId.toInt())
            requestObject.addProperty("distributorId", DISTRIBUTORID)
            Log.d("requestObject", requestObject.toString())
            ApiUtils.getInstance().postChatNotification(requestObject)
                .enqueue(callNotificationCallback())
        } else {
            Log.e("Network", "no internet available ")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Refreshes the friend data, which eventually updates the block flags.
        viewModel.getData()
        // Global flags mark that this chat, with targetId, is in the foreground; onPause and
        // onDestroy reset them.
        ISCHATACTIVITY=true
        chatWithId=targetId
        // Loads only once a thread id is known. createChatRoom fills it and calls onResume again,
        // and each call replaces the previous message listener instead of stacking listeners.
        chatMessage?.let {
            if (it.threadDocId != null) {
                loadInitialMessages(it)
                isLoaded = true
            }
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onPause() {
        super.onPause()
        ISCHATACTIVITY=false
        chatWithId=""
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the camera Uri across recreation; onCreate reads it back.
        outState.putParcelable("imageUri", imageUri)
    }
    override fun onDestroy() {
        super.onDestroy()
        ISCHATACTIVITY=false
        chatWithId=""
        // Stops the thread query, so createChatRoom's listener cannot run after the screen is
        // gone.
        mThreadListener?.remove()
    }
    /**
     * Reads the intent before any view state depends on it. "fcm_msg_model" is required: the cast
     * and the !! after it throw when it is absent.
     */
    private fun getBundel() {
        val extras = intent.extras
        isShareContact = intent.getBooleanExtra("isShareContact", false)
        // A missing string extra becomes the text "null" after toString, so a share with no
        // contact data produces "null_null_null".
        ContactNo = (intent.getStringExtra("ContactNo") as String?).toString()
        ContactName = (intent.getStringExtra("ContactName") as String?).toString()
        ContactAvatar = (intent.getStringExtra("ContactAvatar") as String?).toString()
        isForward = intent.getBooleanExtra("isForward", false)
        chatMessage1 = intent.getSerializableExtra("fcm_msg_model") as ChatMessage
        userId = chatMessage1!!.chatUser.id.toString()
        Log.e("UserId", "$userId ")
        if (isForward || isShareContact) {
            chat = intent.getSerializableExtra("chat") as ChatMessage?
        }
        tvTitle2.visibility = View.GONE
        if (extras != null) {
            if ("".equals("_from_create_private_chat_room", ignoreCase = true)) {
                createChatRoom()
            }
            // Reads the same extra again as the header whose threadDocId the rest of the class
            // uses.
            chatMessage = extras!!.getSerializable("fcm_msg_model") as ChatMessage
            isReplyPrivately = extras!!.getBoolean("isReplyPrivately")
            extras.getString("_from", "")

            // targetId is set only when the message has a chatUser with an id; otherwise it stays
            // empty and createChatRoom shows the empty state.
            if (chatMessage?.chatUser != null && chatMessage?.chatUser?.id != null) {
                targetId = chatMessage?.chatUser?.id.toString()
            }
            // With no first name the name is fetched from users/<targetId>; an empty or "null" id
            // skips the fetch.
            if (chatMessage?.chatUser?.firstName.isNullOrBlank() || chatMessage?.chatUser?.firstName.isNullOrEmpty()) {
                if (targetId != "" && targetId != "null") {
                    loadUserDetails(targetId)
                }
            } else {
                tvTitle?.text = chatMessage!!.chatUser.firstName
            }
            // Without an avatar, initials are drawn over a random colour; otherwise Glide loads it
            // with a grey placeholder used while loading and on error.
            if (chatMessage?.chatUser?.avatarUrl.isNullOrEmpty()) {
                txtName?.text =
                    Utils.getShortName(chatMessage!!.chatUser.firstName)
                imgProfile?.setColorFilter(Utils.randomColor())
            } else {
                Glide.with(applicationContext)
                    .load(chatMessage?.chatUser?.avatarUrl)
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.grey_noimage)
                            .error(R.drawable.grey_noimage)
                    )
                    .into(imgProfile)
            }
        }
    }

    /**
     * Sets this user's unread counters for the thread to zero in both places where they are
     * stored, and only when each document already exists.
     */
    private fun setUnreadCount(it: ChatMessage) {
        val mUnreadUsersDocReff =
            db.collection("threads").document(it.threadDocId).collection("unreadUsers")
                .document(sourceId)
        val mUnreadThreadsDocReff =
            db.collection("users").document(sourceId).collection("unreadThreads")
                .document(it.threadDocId)

        mUnreadUsersDocReff.get()
            .addOnSuccessListener { documentSnapshot ->
                if (documentSnapshot.exists()) {

                    val unreadUsers = documentSnapshot.data!!.toMutableMap()

                    unreadUsers[sourceId] = 0L
                    mUnreadUsersDocReff.update(unreadUsers as Map<String, Any>)
                        .addOnCompleteListener { _task ->
                            if (_task.isSuccessful) {
                                Log.e("in", "final unread decreased")
                            }
                        }
                }
            }

        mUnreadThreadsDocReff.get().addOnSuccessListener { documentSnapshot ->
            if (documentSnapshot.exists()) {
                mUnreadThreadsDocReff.update(sourceId, 0L)
                    .addOnCompleteListener { _task ->
                        if (_task.isSuccessful) {
                            Log.e("in", "unread decreased")
                        }
                    }
            }


        }
    }

    /**
     * Fills the title and avatar from the user document and writes them back into
     * chatMessage.chatUser, so later screens receive the name too. Nothing changes when the
     * document does not exist.
     */
    private fun loadUserDetails(targetId: String) {
        val docRef = db.collection("users").document(targetId)
        docRef.get().addOnSuccessListener { document ->
            if (document.exists()) {
                val user = document.toObject(ChatUser::class.java)
                loadImage(imgProfile, user?.avatarUrl)
                tvTitle.text = user?.firstName
                chatMessage!!.chatUser.firstName = user?.firstName
                chatMessage!!.chatUser.avatarUrl = user?.avatarUrl
                Log.e("get user->>", "$user<")
            }
        }
    }

    private fun createChatRoom() {
        val wheree: MutableMap<String, Any> = HashMap()
        wheree[sourceId] = true
        wheree[targetId] = true
        // Both ids are needed for the query; otherwise the list is hidden and the empty text
        // shown.
        if (sourceId != "" && targetId != "") {
            Log.e("targetId", targetId)
            // Finds the private thread that has both users set to true under "users". This is a
            // snapshot listener, not a one-off read, so the body runs again on every change to a
            // matching thread. The registration is kept in mThreadListener and removed in
            // onDestroy.
            mThreadListener = db.collection("threads")
                .whereEqualTo(FieldPath.of("users", sourceId), true)
                .whereEqualTo(FieldPath.of("users", targetId), true)
                .whereEqualTo(FieldPath.of("type"), "private")
                .addSnapshotListener { value, error ->
                    if (value == null) return@addSnapshotListener
                    // An empty result starts createCollection. Its write fires this listener again
                    // with one match, which then takes the branch below.
                    if (value.isEmpty) {
                        Log.e("in", "EMpty----------")
                        createCollection()
                    } else {

                        Log.d("here", "hagdusgydffsy")
                        // Only the first matching thread is used.
                        val messageRef = value!!.documents
                        var snapshot = messageRef[0]
                        if (snapshot != null) {

                                // Both header copies get the id, since sends read it from either
                                // one.
                                chatMessage?.threadDocId = snapshot.id
                                chatMessage1?.threadDocId = snapshot.id

                            // Calls onResume to start the load now that the id is set. isLoaded,
                            // set there, keeps later snapshots from loading again.
                            if (!isLoaded) {
                                onResume()
                            }
                            // The share is sent into chatMessage1's thread. sendMessage clears
                            // isShareContact, so a later snapshot does not repeat it.
                            if (isShareContact) {

                                sendMessage(
                                    "${ContactNo}_${ContactName}_${ContactAvatar}",
                                    chatMessage1,
                                    ""
                                )
                            }
                            // A forward deferred by onCreate is sent here. sendMessage and
                            // sendMessageLocation clear isForward, so later snapshots skip this.
                            if (isThreadNull && isForward) {

                                if (chat?.messageType!!.equals("vehicle_location")) {
                                    sendMessageLocation("",chatMessage,chat!!.imageURL.toString());
                                } else {
                                    sendMessage(chat!!.text.toString(), chatMessage, chat!!.imageURL.toString())
                                }
                            }

                        }

                        Log.e("in", "Found ----------<" + value.documents[0].id)
                    }
                    Log.e("messageReff", value.joinToString())

                }
        } else {
            // Without both ids no thread can be found, so the empty state is shown.
            rec_chat.visibility = View.INVISIBLE
            tvNoDate.visibility = View.VISIBLE
            pbLoading.visibility = View.INVISIBLE
        }
    }

    /**
     * Builds the thread document id from both user ids with the smaller id first, then hashes it
     * with md5. Both participants therefore get the same id no matter who opens the chat first.
     * For example, source 42 and target 7 give "7-42" on both sides. Both ids must be numeric, or
     * toInt throws. The thread is merged, so one that exists but was not seen (an empty offline
     * cache) keeps its other fields, such as userAttributes.
     */
    private fun createCollection() {
        val messageId = UtilsJva.md5(
            if (targetId != "" && sourceId != "") {
                if (targetId.toInt() > sourceId.toInt()) {
                    "$sourceId-$targetId"
                } else {
                    "$targetId-$sourceId"
                }

            } else ""
        )
        Log.d("md5", messageId)
        val mMessageReference = db.collection("threads").document(messageId)
        val users: HashMap<String, Any> =
            HashMap()
        val unreadusers: MutableMap<String, Any> =
            HashMap()
        users[sourceId] = true;
        users[targetId] = true;
        unreadusers[sourceId] = 0L;
        unreadusers[targetId] = 0L;
        // A local ChatThreads, distinct from the chatMessage1 field of the same name.
        val chatMessage1 = ChatThreads()
        chatMessage1.id = mMessageReference.id
        chatMessage1.createdOn = Calendar.getInstance().time
        chatMessage1.type = "private"

        chatMessage1.users = users

        Log.e("in 00", "${mMessageReference.id}<<${chatMessage1.id}")
        mMessageReference.set(chatMessage1, SetOptions.merge())
            .addOnSuccessListener {
                // Links the thread to both users only after the thread document is written.
                addThreadInUSer(chatMessage1.id)
            }
            .addOnFailureListener {
                Log.e("in", "fail${it.localizedMessage}")
            }

    }

    /**
     * Merges threads.<threadDoc> = true into both user documents, so each user's other threads are
     * kept. The two writes are independent, and either can fail alone with a snackbar.
     */
    internal fun addThreadInUSer(threadDoc: String) {
        val mMessageReference = db.collection("users").document(sourceId)
        val mMessageReference1 = db.collection("users").document(targetId)
        val users: MutableMap<String, Any> = HashMap()
        users[threadDoc] = true;
        val updates: MutableMap<String, Any> = hashMapOf("threads" to users)
        mMessageReference.set(updates, SetOptions.merge())
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.e("in", "sent msg in user thread --")

                } else {
                    Snackbar.make(
                        findViewById(android.R.id.content),
                        "Something went wrong.",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }

            }
        mMessageReference1.set(updates, SetOptions.merge())
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.e("in", "sent msg in user thread --")

                } else {
                    Snackbar.make(
                        findViewById(android.R.id.content),
                        "Something went wrong.",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }

            }
    }

    /**
     * Shows the spinner and picks the query. A known lastDeleteDate filters at once; otherwise the
     * thread document is read first to look for this user's delete time.
     */
    private fun loadInitialMessages(chatMessage: ChatMessage) {
        pbLoading.visibility = View.VISIBLE
        var messageReff: Query? = null
        if(chatMessage.lastDeleteDate!=null) {
            // The range filter is on date, and loadChatMessageByDateQuery orders by date, which
            // Firestore requires when a query has an inequality filter.
            messageReff=db.collection("threads").document(chatMessage.threadDocId).collection("messages").whereGreaterThan(FieldPath.of("date"),chatMessage.lastDeleteDate);
            loadChatMessageByDateQuery(messageReff)
        }
        else {
            try {
                Log.e("jgghghhghg","lastnot")

                val query1 = db.collection("threads").document(chatMessage.threadDocId)
                query1.get().addOnCompleteListener(OnCompleteListener <DocumentSnapshot>() {
                    if (!it.isSuccessful) return@OnCompleteListener
                    Log.e("jgghghhghg",it.result?.toString().toString())
                    // userAttributes.<sourceId> exists only after this user has cleared the chat.
                    // Its conversionDeletedOn becomes lastDeleteDate, so later calls skip this
                    // read.
                    if(it.result!!.contains("userAttributes")) {
                        Log.e("jgghghhghg","userAttributes")

                         val users: HashMap<String, Any> =
                            it.result!!["userAttributes"] as HashMap<String, Any>
                        if (users.containsKey(sourceId)) {
                            val user1: HashMap<String, Any> = users[sourceId] as HashMap<String, Any>
                            Log.e("jgghghhghg",user1["conversionDeletedOn"].toString())
                            // Firestore returns stored dates as Timestamp, hence the cast and
                            // toDate.
                            val timestamp: Timestamp = user1["conversionDeletedOn"] as Timestamp
                            val date: Date = timestamp.toDate()
                            val hasMessagesAfterDelete: Boolean = user1["hasMessagesAfterDelete"] as Boolean;
                            chatMessage.lastDeleteDate = date
                            Log.e("jgghghhghg","$timestamp<$date<$hasMessagesAfterDelete")

                            messageReff =
                                db.collection("threads").document(chatMessage.threadDocId).collection("messages")
                                    .whereGreaterThan(FieldPath.of("date"), chatMessage.lastDeleteDate)
                            loadChatMessageByDateQuery(messageReff!!)

                        } else {
                            messageReff =
                                db.collection("threads").document(chatMessage.threadDocId).collection("messages")
                            // No delete record for this user, so every message is loaded.
                            loadChatMessageByDateQuery(messageReff!!)
                        }

                    }
                    else{
                        Log.e("jgghghhghg","userAttributesnot")
                        messageReff =
                            db.collection("threads").document(chatMessage.threadDocId).collection("messages")
                        loadChatMessageByDateQuery(messageReff!!)
                    }


                }).addOnFailureListener {
                    // When the thread read fails, all messages load without a date filter.
                    messageReff =
                        db.collection("threads").document(chatMessage.threadDocId).collection("messages")
                    loadChatMessageByDateQuery(messageReff!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadChatMessageByDateQuery(messageReff: Query) {
        mMediaList.clear()
        mMediaListNew.clear()
        // The previous registration is removed before the new one is stored. onResume calls
        // loadInitialMessages each time, and onDetachedFromWindow removes the listener held here.
        mChatMessageEventListener?.remove()
        mChatMessageEventListener = messageReff
            .orderBy("date", Query.Direction.DESCENDING).addSnapshotListener { value, error ->
                if (value == null) return@addSnapshotListener
                // No messages, or none after the delete date: the empty text replaces the spinner.
                if(value!!.isEmpty) {
                    tvNoDate.visibility = View.VISIBLE
                    pbLoading.visibility = View.INVISIBLE
                }
                else {
                    mTotalChildren = value!!.size().toLong()

                    // Modified and removed documents update the adapter directly. Added ones come
                    // in through the full loop below, which sees every document in the snapshot.
                    for (dc in value!!.documentChanges) {
                        when (dc.type) {
                            DocumentChange.Type.ADDED -> Log.d(
                                TAG, "New city: ${dc.document.data}"
                            )
                            DocumentChange.Type.MODIFIED -> {
                                val modifiedMessage =
                                    dc.document.toObject(ChatMessage::class.java)
                                adapter?.onItemUpdate(modifiedMessage)
                                Log.d(
                                    TAG, "Modified city: ${dc.document.data}"
                                )
                            }
                            DocumentChange.Type.REMOVED -> {
                                val message =
                                    dc.document.toObject(ChatMessage::class.java)
                                adapter?.deleteItem(message)
                                Log.d(
                                    TAG, "Removed city:more ${dc.document.data}"
                                )
                            }
                        }
                    }

                    // Every snapshot lists all matching documents, including this user's own
                    // messages right after sendMessage writes them, since Firestore raises local
                    // writes at once.
                    for (snapshot in value!!) {
                        var chatMessage =
                            snapshot!!.toObject(ChatMessage::class.java)
                        Log.e("CHATMSG", "${chatMessage}<<")
                        if(!chatMessage.imageURL.isNullOrEmpty()){
                            mMediaList.add(chatMessage.imageURL)
                        }
                        val users: MutableMap<String, Any> =
                            HashMap()
                        users[sourceId] = Calendar.getInstance().time;

                        val mOrderReference1 = db.collection("threads").document(
                            this@ActivityPrivateChat.chatMessage?.threadDocId!!
                        ).collection("messages").document(chatMessage.id)

                        val updates: MutableMap<String, Any> = hashMapOf("seenBy" to users)

                        // Marks the message as seen by merging seenBy.<sourceId> = now, but only
                        // when that key is missing. The write raises a modified event, and on that
                        // pass the key is present, so no second write happens.
                        if (chatMessage?.seenBy != null) {
                            if (!chatMessage!!.seenBy.containsKey(sourceId)) {

                                mOrderReference1.set(updates, SetOptions.merge())
                                    .addOnSuccessListener {
                                    }.addOnFailureListener { e ->
                                        Log.e("in", " faild Update SeenBy " + e.toString())

                                    }
                            }
                        } else {
                            mOrderReference1.set(updates, SetOptions.merge())
                                .addOnSuccessListener {
                                }.addOnFailureListener { e ->
                                    Log.e("in", " faild Update SeenBy " + e.toString())

                                }
                        }
                        // Only unseen ids are added. A repeat sets the empty text, but the
                        // item-count check below sets the final state.
                        if (!mMessageIds.contains(chatMessage.id)) {
                            mMessageIds.add(chatMessage.id)
                            mMessages.add(chatMessage)
                        } else {
                            tvNoDate.visibility = View.VISIBLE
                            pbLoading.visibility = View.INVISIBLE
                        }
                    }
                    if (mMessages.isNotEmpty()) {
                        if (mMessages.size > 1){
                            // The query is newest first, so sorting ascending by date puts the
                            // oldest message at the top of the list.
                            mMessages.sortBy { it.date }
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    if (mMessages.size > 0) {
                        rec_chat.post {
                            // Posted so the scroll runs after the adapter has laid out the new
                            // items.
                            rec_chat.smoothScrollToPosition(mMessages.size)
                        }
                    }
                    if (adapter != null && adapter!!.itemCount > 0) {
                        tvNoDate.visibility = View.GONE
                        pbLoading.visibility = View.INVISIBLE
                    } else {
                        tvNoDate.visibility = View.VISIBLE
                        pbLoading.visibility = View.INVISIBLE
                    }
                }
            }

    }
    /**
     * Wires the list to mMessages. The adapter gets sourceId, which onCreate has already read.
     */
    private fun initRecyclerView() {
        mMediaList.clear()
        mMediaListNew.clear()
        val context = this
        rec_chat.layoutManager = LinearLayoutManager(context)
        rec_chat.setHasFixedSize(true)
        adapter =
            FcmChatAdapter(this as Activity, mMessages, sourceId, imgUrl)
        adapter?.setQuoteClickListener(this)
        rec_chat.adapter = adapter
        rec_chat.itemAnimator = DefaultItemAnimator()
        // Swipe-to-reply copies the swiped message's type, sender, image and id into the reply
        // fields and shows the preview. The sender name and id are then taken from
        // adapter.getItemPos(position).
        val messageSwipeController = MessageSwipeController(context,
            object : SwipeControllerActions {
                override fun showReplyUI(position: Int) {
                    quotedMessagePos = position
                    bseMeassageType = mMessages!![position].type

                    if (mMessages!![position].chatUser != null) {
                        sendndername = mMessages!![position].chatUser.firstName
                    }
                    if (mMessages!![position].imageURL != null) {
                        baseMessageImg = mMessages!![position].imageURL
                    } else {
                        baseMessageImg = ""
                    }
                    sendnderidQtd = adapter!!.getItemPos(position).senderID
                    sendndername = adapter!!.getItemPos(position).chatUser.firstName.toString()
                    baseMessageReply = mMessages!![position]
                    showQuotedMessage(mMessages!![position])
                }

            })
        val itemTouchHelper = ItemTouchHelper(messageSwipeController)
        itemTouchHelper.attachToRecyclerView(rec_chat)
        // When the list's bottom edge moves up, as it does when the keyboard opens, it scrolls to
        // the last item after 100 ms. For example, a bottom going from 1800 to 1100 triggers the
        // scroll.
        rec_chat.addOnLayoutChangeListener { _: View?, _: Int, _: Int, _: Int, bottom: Int, _: Int, _: Int, _: Int, oldBottom: Int ->
            if (bottom < oldBottom) {
                rec_chat.postDelayed({
                    if (mMessages.size > 0) {
                        rec_chat.adapter?.let {
                            val count = it.itemCount
                            rec_chat.smoothScrollToPosition(count - 1)
                        }
                    }
                }, 100)
            }
        }
        // Sets the empty text from the adapter's count at start-up, before any snapshot arrives.
        if (adapter != null && adapter!!.itemCount > 0) {
            tvNoDate.visibility = View.GONE
            pbLoading.visibility = View.INVISIBLE
        } else {
            tvNoDate.visibility = View.VISIBLE
            pbLoading.visibility = View.INVISIBLE
        }

    }
    /**
     * Writes one message into the thread of the chatMessage argument. The local chatMessage
     * declared below shadows that argument, so the argument is used only for its threadDocId.
     */
    internal fun sendMessage(
        cmessage: String?,
        chatMessage: ChatMessage?,
        imageUrl: String?
    ) {
        // Blocks are checked before any write. isUserBlocked wins when both flags are set.
        if (isUserBlocked) {
            UtilsJva.hideKeyboard(this@ActivityPrivateChat as Activity)
            AlertDialogUtils.showOkAlertDialogWithListener(
                this as Context,
                this.resources.getString(R.string.ALERT_MESSAGE_NOT_SENT_TITLE),
                this.resources.getString(R.string.ALERT_MESSAGE_NOT_SENT_PLEASE_UNBLOCK_FIRST)
            )
        } else if (isUserBlockedFirestore) {
            UtilsJva.hideKeyboard(this@ActivityPrivateChat as Activity)
            AlertDialogUtils.showOkAlertDialogWithListener(
                this as Context,
                this.resources.getString(R.string.ALERT_MESSAGE_NOT_SENT_TITLE),
                this.resources.getString(R.string.ALERT_MESSAGE_NOT_SENT_YOU_ARE_RESTRICTED)
            )
        } else {
            // document() with no id reserves a new auto id, which is also stored as the message's
            // own id.
            val mOrderReference =
                db.collection("threads").document(chatMessage!!.threadDocId!!).collection("messages")
                    .document()
            val users: HashMap<String, Date> =
                HashMap()
            val chatMessage = ChatMessage()

            chatMessage.text = cmessage
            chatMessage.imageURL = imageUrl
            chatMessage.id = mOrderReference.id
            chatMessage.version = "v2"
            chatMessage.date = Calendar.getInstance().time
            // sourceId must be numeric, or toLong throws before the write.
            chatMessage.senderID = sourceId.toLong()

            // Priority: a quote beats a forward, which beats a contact share; otherwise the type
            // comes from imageUrl alone.
            if (isQuote) {
                // A quoted contact keeps its userInfo so the reply can show the contact; other
                // quotes keep text and device fields instead.
                if (baseMessageReply.type == "contact") {
                    val baseMessage = BaseMessageNew()
                    baseMessage.imageURL = baseMessageImg
                    baseMessage.version = "v2"
                    baseMessage.date = baseMessageReply.date
                    baseMessage.senderName = sendndername
                    baseMessage.senderID = sendnderidQtd
                    baseMessage.userID = sourceId.toLong()
                    baseMessage.id = baseMessageReply.id
                    baseMessage.userInfo = baseMessageReply.userInfo
                    baseMessage.type = bseMeassageType
                    chatMessage.baseMessage = baseMessage
                    chatMessage.baseMessageType = "reply"
                    // Image only when the URL is non-blank and not the text "null", which appears
                    // when a null imageURL goes through toString.
                    if (!imageUrl.isNullOrBlank() && imageUrl.length > 0 && imageUrl != null && imageUrl != "null") {
                        chatMessage.type = FCMConstant.MSG_TYPE.IMAGE.getString()
                    } else {
                        chatMessage.type = FCMConstant.MSG_TYPE.TEXT.getString()
                    }
                    Log.d("base",chatMessage.toString());

                } else {
                    val baseMessage = BaseMessageNew()
                    baseMessage.imageURL = baseMessageImg
                    baseMessage.version = "v2"
                    baseMessage.date = baseMessageReply.date
                    baseMessage.senderName = sendndername
                    baseMessage.senderID = sendnderidQtd
                    baseMessage.userID = sourceId.toLong()
                    baseMessage.id = baseMessageReply.id

                    baseMessage.deviceIMIE = baseMessageReply.deviceIMIE
                    baseMessage.deviceInfo = baseMessageReply.deviceInfo
                    baseMessage.text = baseMessageReply.text
                    baseMessage.type = bseMeassageType
                    chatMessage.baseMessage = baseMessage
                    chatMessage.baseMessageType = "reply"
                    if (!imageUrl.isNullOrBlank() && imageUrl.length > 0 && imageUrl != null && imageUrl != "null") {
                        chatMessage.type = FCMConstant.MSG_TYPE.IMAGE.getString()
                    } else {
                        chatMessage.type = FCMConstant.MSG_TYPE.TEXT.getString()
                    }
                    Log.d("base",chatMessage.toString());

                }

            } else if (isForward) {
                // Cleared first so that a repeated thread snapshot cannot forward the same message
                // again.
                isForward = false
                val baseMessage = BaseMessageNew()
                baseMessage.imageURL = imageUrl
                // The forwarded text goes into userInfo, with the original sender's name and id.
                baseMessage.userInfo = chat?.text ?: ""
                baseMessage.type = chat!!.type
                baseMessage.version = "v2"
                baseMessage.senderName = chat!!.chatUser.firstName.toString()
                baseMessage.senderID = chat!!.senderID
                baseMessage.userID = sourceId.toLong()
                Log.d("senderrrr",baseMessage.senderID.toString())
                chatMessage.baseMessageType = "forward"
                chatMessage.baseMessage = baseMessage


                // A forwarded contact keeps the original userInfo; image type follows the
                // forwarded message; anything else is sent as text.
                if (isShareContact) {
                    isShareContact = false
                    chatMessage.type = FCMConstant.MSG_TYPE.CONTACT.getString()
                    chatMessage.userInfo = chat!!.userInfo;
                } else if (chat!!.type == "image") {
                    chatMessage.type = FCMConstant.MSG_TYPE.IMAGE.getString()
                } else {
                    chatMessage.type = FCMConstant.MSG_TYPE.TEXT.getString()
                }

            } else if (isShareContact){
                // Cleared first so that the thread listener does not resend the share. The contact
                // is stored as number_name_avatar with no text.
                isShareContact=false
                chatMessage.userID = userId.toLong()
                val contact="${ContactNo}_${ContactName}_${ContactAvatar}"
                chatMessage.userInfo = contact

                chatMessage.text=null
                chatMessage.type=FCMConstant.MSG_TYPE.CONTACT.getString()

            } else {
                if (!imageUrl.isNullOrBlank() && imageUrl.length > 0 && imageUrl != null && imageUrl != "null") {
                    chatMessage.type = FCMConstant.MSG_TYPE.IMAGE.getString()
                } else {
                    chatMessage.type = FCMConstant.MSG_TYPE.TEXT.getString()
                }

            }
            // The sender counts as having seen the new message.
            users[sourceId] = Calendar.getInstance().time;
            chatMessage.seenBy = users
            // A picture leaves the text being typed in the box.
            if (chatMessage.type != FCMConstant.MSG_TYPE.IMAGE.getString()) edittext_chatbox.setText("")
            txtQuotedMsg.text = ""

            Log.d("TAG", "insertNewMessage: retrieved user client: $chatMessage")

            // On success, the quote state is cleared and a notification body is picked: an image
            // label, "Share Contact" or the message text. On failure, only a snackbar is shown and
            // the reply state is kept.
            mOrderReference.set(chatMessage)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Log.e("in", "sent msg")
                        if (isQuote) {
                            isQuote = false
                            hideReplyLayout()
                        }
                        if (chatMessage.type == "image") {
                            val text = this.resources.getString(R.string.image)
                            callGroupChatNotificationApi(text,userArray)
                        } else if (chatMessage.type == "contact") {

                            callGroupChatNotificationApi("Share Contact",userArray)
                        } else {
                            val text = chatMessage.text
                            callGroupChatNotificationApi(text,userArray)
                        }
                    } else {
                        Snackbar.make(
                            findViewById(android.R.id.content),
                            "Something went wrong.",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
        }
    }

    /**
     * Writes a vehicle-location message into the thread of parentMessage. It follows the same
     * block checks and auto-id write as sendMessage, with an empty text.
     */
    private fun sendMessageLocation(
        cmessage: String?,
        parentMessage: ChatMessage?,
        imageUrl: String?
    ) {
        if (isUserBlocked) {
            UtilsJva.hideKeyboard(this@ActivityPrivateChat as Activity)
            AlertDialogUtils.showOkAlertDialogWithListener(
                this as Context,
                this.resources.getString(R.string.ALERT_MESSAGE_NOT_SENT_TITLE),
                this.resources.getString(R.string.ALERT_MESSAGE_NOT_SENT_PLEASE_UNBLOCK_FIRST)
            )
        } else if (isUserBlockedFirestore) {
            UtilsJva.hideKeyboard(this@ActivityPrivateChat as Activity)
            AlertDialogUtils.showOkAlertDialogWithListener(
                this as Context,
                this.resources.getString(R.string.ALERT_MESSAGE_NOT_SENT_TITLE),
                this.resources.getString(R.string.ALERT_MESSAGE_NOT_SENT_YOU_ARE_RESTRICTED)
            )
        } else {
            val mOrderReference =
                db.collection("threads").document(parentMessage?.threadDocId!!)
                    .collection("messages").document()
            val users: HashMap<String, Date> =
                HashMap()
            val chatMessage = ChatMessage()

            chatMessage.text = ""
            chatMessage.imageURL = imageUrl
            chatMessage.id = mOrderReference.id
            chatMessage.version = "v2"
            chatMessage.date = Calendar.getInstance().time
            chatMessage.senderID = sourceId.toLong()
            chatMessage.type = FCMConstant.MSG_TYPE.VEHICLELOCATION.getString()
            // deviceImei must be a numeric string, or toLong throws NumberFormatException. It is
            // set by the device picker in showBottomMenuNew or by the request-102 result. A forward
            // with no picked device uses the forwarded message's IMEI.
            chatMessage.deviceIMIE = if (isForward && deviceImei.isEmpty()) chat!!.deviceIMIE else deviceImei.toLong();
            chatMessage.deviceInfo = devicename

            users[sourceId] = Calendar.getInstance().time;
            chatMessage.seenBy = users
            edittext_chatbox.setText("")
            // A reply stores the preview's current text as userInfo together with the quoted
            // sender and id. The device fields come from parentMessage.
            if (isQuote) {
                val mBaseMessage = BaseMessageNew()
                mBaseMessage.imageURL = baseMessageImg
                mBaseMessage.deviceIMIE = parentMessage!!.deviceIMIE
                mBaseMessage.deviceInfo = parentMessage.deviceInfo
                mBaseMessage.userInfo = txtQuotedMsg!!.text.toString()
                mBaseMessage.type = bseMeassageType
                mBaseMessage.version = "v2"
                mBaseMessage.senderName = sendndername
                mBaseMessage.senderID = sendnderidQtd
                mBaseMessage.id = baseMessageReply.id

                chatMessage.baseMessageType = "reply"
                chatMessage.baseMessage = mBaseMessage
            } else if (isForward) {
                isForward = false
                val mBaseMessage = BaseMessageNew()
                mBaseMessage.imageURL = parentMessage!!.imageURL
                mBaseMessage.deviceIMIE = parentMessage.deviceIMIE
                mBaseMessage.deviceInfo = parentMessage.deviceInfo
                mBaseMessage.userInfo = parentMessage.text
                mBaseMessage.type = parentMessage.type
                mBaseMessage.version = "v2"
                mBaseMessage.senderName = parentMessage.chatUser.firstName.toString()
                mBaseMessage.senderID = parentMessage.senderID

                chatMessage.baseMessageType = "forward"
                chatMessage.baseMessage = mBaseMessage
            }

            Log.d("TAG", "insertNewMessage: retrieved user client: $chatMessage")

            // Every successful location send uses the same notification text, taken from
            // CHAT_IMAGE_ATTACHMENT_VEHICLE_LOCATION.
            mOrderReference.set(chatMessage)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Log.e("in", "sent msg")
                        if (isQuote) {
                            isQuote = false
                            hideReplyLayout()
                        }
                        val text = this.resources.getString(
                            R.string.CHAT_IMAGE_ATTACHMENT_VEHICLE_LOCATION
                        )
                        callGroupChatNotificationApi(text,userArray)
                    } else {
                        Snackbar.make(
                            findViewById(android.R.id.content),
                            "Something went wrong.",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }


                }

        }
    }
    private fun getMoreMessages() {
        val mDateSortedRef = db.collection("threads").document(chatMessage?.threadDocId!!)
            .collection("messages")
        val messageReff = mDateSortedRef.orderBy("date", Query.Direction.DESCENDING)
            .limit(mPostsPerPage).startAfter(mMessages[mMessages!!.size - 1].date)
        mChatMessageEventListener = messageReff.addSnapshotListener(this) { messageReff, e ->
            if (e != null) {
                Log.e("TAG", "onEvent: Listen failed.", e)
                return@addSnapshotListener
            }
            if (messageReff != null) {
                mTotalChildren = messageReff.size().toLong()

                for (dc in messageReff.documentChanges!!) {
                    when (dc.type) {
                        DocumentChange.Type.ADDED -> Log.d("", "New city more: ${dc.document.data}")
                        DocumentChange.Type.MODIFIED -> {
                            val modifiedMessage =
                                dc.document.toObject(ChatMessage::class.java)
                            Log.d(TAG, "Modified city: ${dc.document.data}")
                        }
                        DocumentChange.Type.REMOVED -> {
                            val message = dc.document.toObject(ChatMessage::class.java)
                            adapter?.deleteItem(message!!)
                            Log.d(
                                TAG,
                                "Removed city:more ${dc.document.data}"
                            )
                        }
                    }
                }
                for (snapshot in messageReff!!) {
                    val chatMessage = snapshot!!.toObject(ChatMessage::class.java)
                    Log.e("Load more message", "${chatMessage}<<")
                    val users: MutableMap<String, Any> =
                        HashMap()
                    users[sourceId] = Calendar.getInstance().time;

                    val mOrderReference1 = db.collection("threads").document(
                        this@ActivityPrivateChat.chatMessage?.threadDocId!!
                    ).collection("messages").document(chatMessage!!.id)

                    val updates: MutableMap<String, Any> = hashMapOf("seenBy" to users)

                    if (chatMessage?.seenBy != null) {
                        if (!chatMessage!!.seenBy.containsKey(sourceId)) {
                            mOrderReference1.set(updates, SetOptions.merge())
                                .addOnSuccessListener {
                                }.addOnFailureListener { e ->
                                    Log.e("in", " faild Update SeenBy " + e.toString())

                                }
                        }
                    } else {
                        mOrderReference1.set(updates, SetOptions.merge())
                            .addOnSuccessListener {
                            }.addOnFailureListener { e ->
                                Log.e("in", " faild Update SeenBy " + e.toString())

                            }
                    }

                    Log.e("in msg", chatMessage!!.toString())
                    if (!mMessageIds.contains(chatMessage!!.id)) {
                        mMessageIds.add(chatMessage!!.id)
                        mTempMessage.add(chatMessage)
                    }
                }
                if (mTempMessage.size > 0) {
                    mTempMessage.reverse()
                    mMessages.addAll(0, mTempMessage)
                    mTempMessage.clear()
                }

                findViewById<ProgressBar>(R.id.pbList).visibility = View.GONE
                adapter?.notifyDataSetChanged()
                rec_chat.post {
                    rec_chat.smoothScrollToPosition(0)
                }

                mIsLoading = false
            }

        }

    }

    /**
     * Scrolls to the item just above the quoted one, never below index 0; for example, position 5
     * goes to 4 and position 0 stays at 0. The item then blinks and the menu closes.
     */
    override fun onQuoteClick(position: Int) {
        rec_chat.smoothScrollToPosition(maxOf(position - 1, 0))
        (rec_chat.adapter as FcmChatAdapter).blinkItem(position)
        if (isOpen) {
            llGroupMenu.visibility = View.GONE
            isOpen = false
        }
    }

    /**
     * Any item tap closes the overflow menu.
     */
    override fun onItemClick(position: Int) {
        if (isOpen) {
            llGroupMenu.visibility = View.GONE
            isOpen = false
        }
    }

    /**
     * Builds the option flags from the tapped message: copy is shown only for text, forward only
     * for image or text, and delete and recall only for this user's own messages.
     */
    override fun onMessageClick(chatmessage: ChatMessage, position: Int) {
        val showcopyoption = chatmessage!!.type == "text"
        // Only show delete option if msg is sent by me
        var showdeleteoption = chatmessage!!.senderID.toString() == sourceId

        // Only show recall option if msg is sent by me
        val showrecalloption = chatmessage!!.senderID.toString() == sourceId

        // Only show forward option if msg is image or text
        val showforwardoption =
            chatmessage!!.type == "image" || chatmessage!!.type == "text"
        // The dialog reports the chosen option as a view id string, which the when block maps to
        // actions.
        CustomAlertDialog().dialog_chat_12(this, isDarkMode,showforwardoption, showcopyoption, true, false,
            false, showrecalloption, chatmessage.chatUser?.firstName ?: "", showdeleteoption!!,
            object : CustomAlertDialog.DialogClick {
                override fun onclickDialog(value: String) {
                    when (value) {
                        "rlReply" -> {
                            // Sets up the same reply state as the swipe, then shows the preview.
                            quotedMessagePos = position
                            bseMeassageType = mMessages!![position].type
                            baseMessageReply = mMessages!![position]
                            if (mMessages!![position].chatUser != null) {
                                sendndername =  mMessages!![position].chatUser.firstName
                            }
                            if (mMessages!![position].imageURL != null) {
                                baseMessageImg =  mMessages!![position].imageURL
                            } else {
                                baseMessageImg = ""
                            }
                            sendnderidQtd = adapter!!.getItemPos(position).senderID
                            sendndername =  adapter!!.getItemPos(position).chatUser.firstName.toString()
                            showQuotedMessage(mMessages!![position])
                        }
                        "rlForward" -> {
                            // Opens the forward screen with the message and flags; a contact also
                            // sets isShareContact.
                            val intent = Intent(this@ActivityPrivateChat, ForwardMessageActivity::class.java)
                            if (chatmessage.type == "contact") {
                                intent.putExtra("isShareContact", true)
                            } else {
                                intent.putExtra("isShareContact", false)
                            }
                            intent.putExtra("chat", chatmessage)
                            intent.putExtra("isForward", true)
                            startActivity(intent)
                        }
                        "rlRecall" ->                             recallMessage(chatMessage?.threadDocId!!,chatmessage.id)
                        "rlDelete" -> deleteMessage(
                            chatMessage?.threadDocId!!,
                            chatmessage.id
                        )
                        "rlCopy" -> {
                            // Copies the text to the clipboard under the label "message".
                            val mTextView = chatmessage!!.text
                            val clipboard =
                                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                            val clip =
                                ClipData.newPlainText("message", mTextView)
                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(this@ActivityPrivateChat, getString(R.string.msgCopied), Toast.LENGTH_SHORT).show();
                        }
                        else -> {}
                    }
                }
            })
    }
    /**
     * Reads the document first and deletes it only when it exists. The message listener's REMOVED
     * event then drops it from the adapter.
     */
    fun deleteMessage(threadDocId: String,id:String) {
        val db=FirebaseFirestore.getInstance().collection("threads").document(threadDocId)
            .collection("messages").document(id)
        db.get().addOnSuccessListener { documentSnapshot ->
            if (documentSnapshot.exists()){
                db.delete().addOnSuccessListener {
                    Log.e("Message Delete","Delete Sucessfully...........");
                }
            }
        }
    }

    /**
     * Deletes the message document without a read. A failure shows a toast; on success the
     * listener removes it from the list.
     */
    fun recallMessage(threadDocId: String, id: String) {
        val db=FirebaseFirestore.getInstance().collection("threads").document(threadDocId)
            .collection("messages").document(id)
        db.delete().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.e("TagDeleted", "Deleted")
            } else {
                Toast.makeText(this,"Something went wrong.",Toast.LENGTH_LONG).show()
            }
        }
    }
    /**
     * Logs the notification response or failure; a failed notification does not affect the sent
     * message.
     */
    private fun callNotificationCallback(): retrofit2.Callback<Common> = object : retrofit2.Callback<Common> {
        override fun onResponse(call: retrofit2.Call<Common>, response: retrofit2.Response<Common>) {
            Log.d("chatNotification", "${response.body()}")
        }

        override fun onFailure(call: retrofit2.Call<Common>, t: Throwable) {
            Log.e("chatNotification", t.toString())
        }
    }

    /**
     * Requires a connection, then compresses the image on a suspend call. ProgressRequestBody
     * reports to this activity's onProgressUpdate, onError and onFinish.
     */
    suspend fun uploadImage(mediaPath: String) {
        if (!Utils.isNetworkConnected(this@ActivityPrivateChat)) {
            Utils.showSnackbar(findViewById(R.id.rootLayout),getString(R.string.INTERNET_ALERT_MSG))
            return;
        }

        val file = Compressor.compress(this, File(mediaPath));

        val mFileName = file!!.name
        // Spaces become underscores and slashes are removed. For example, "IMG 01.jpg" uploads as
        // "IMG_01.jpg".
        val fileName = mFileName.replace(" ", "_");
        val finalFileName = fileName.replace("/", "");
        val mediaRequestBody = ProgressRequestBody(
            file, "image/*",
            this@ActivityPrivateChat
        )
        // An empty name yields no multipart part.
        val fileToUpload =
            if (finalFileName == "") null else MultipartBody.Part.createFormData(
                "file",
                "" + finalFileName,
                mediaRequestBody
            )

        UtilsJva.ShowProgressBar(this)

        try {
            // The server response is handled by ActivityPrivateChatUploadImageCallback. The progress bar is hidden
            // here only when enqueue itself throws.
            ApiUtils.getInstance().postImageFcm(fileToUpload).enqueue(ActivityPrivateChatUploadImageCallback(this))

        } catch (e: Exception) {
            e.printStackTrace();
            UtilsJva.HideProgressBar()
        }
    }
    /**
     * Forwards upload percentage to the progress dialog.
     */
    override fun onProgressUpdate(percentage: Int) {
        Log.d("*****", "progress = $percentage")
        progressDialogUtils.updateProgress(percentage);
    }

    override fun onError() {
        progressDialogUtils.CloseDialog();
        Log.d("*****", "error")
    }

    /**
     * Closes the progress dialog when the body finishes sending, the same as onError.
     */
    override fun onFinish() {
        progressDialogUtils.CloseDialog();
        Log.d("*****", "finish")
    }

    lateinit var progressDialogUtils:ProgressDialogUtils
    /**
     * Sends each id in userArray as groupsAdminUserId, with this user as sender, the thread id and
     * the body. For example, a targetId of 7 gives [7]. Nothing is sent when offline.
     */
    internal fun callGroupChatNotificationApi(msg: String?, userArray: ArrayList<Int>) {
        if (Utils.isNetworkConnected(this)) {
            val requestObject = JsonObject()
            val userIdArray = JsonArray()
            for (element in userArray) {
                userIdArray.add(element)
            }
            requestObject.addProperty("userId", sourceId.toInt())
            requestObject.add("groupsAdminUserId", userIdArray as JsonElement)
            // Null until a thread is found, in which case the property is written as JSON null.
            requestObject.addProperty("thread", chatMessage?.threadDocId)
            requestObject.addProperty("body", msg)
            requestObject.addProperty("title", username)
            requestObject.addProperty("distributorId", DISTRIBUTORID)
            Log.d("requestObject", requestObject.toString())
            ApiUtils.getInstance().postGroupChatNotification(requestObject)
                .enqueue(callNotificationCallback())
        } else {
            Log.e("Network", "no internet available ")
        }
    }
    /**
     * Stops the message listener when the window goes away, leaving mChatMessageEventListener
     * pointing at a removed registration.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mChatMessageEventListener != null) mChatMessageEventListener!!.remove()
    }

    /**
     * Called after clearing history. It copies every field of this user's unreadUsers document,
     * sets the sourceId field to 0 and writes the fields back; the unreadThreads entry is zeroed
     * the same way. update fails on missing documents, hence the existence checks.
     */
    private fun setUnreadCount(threadDocId: String, position: Int) {
        val mUnreadUsersDocReff =
            db.collection("threads").document(threadDocId).collection("unreadUsers")
                .document(sourceId)
        val mUnreadThreadsDocReff =
            db.collection("users").document(sourceId).collection("unreadThreads")
                .document(threadDocId)
        mUnreadUsersDocReff.get()
            .addOnSuccessListener { documentSnapshot ->
                if (documentSnapshot.exists()) {

                    val unreadUsers = documentSnapshot.data!!.toMutableMap()

                    unreadUsers[sourceId] = 0L
                    mUnreadUsersDocReff.update(unreadUsers as Map<String, Any>)
                        .addOnCompleteListener { _task ->
                            if (_task.isSuccessful) {
                                Log.e("in", "unreadthread" + "decreased")
                            }
                        }
                }
            }
        mUnreadThreadsDocReff.get()
            .addOnSuccessListener { documentSnapshot ->
                if (documentSnapshot.exists()) {
                    mUnreadThreadsDocReff.update(sourceId, 0L)
                        .addOnCompleteListener { _task ->
                            if (_task.isSuccessful) {
                                Log.e("in", "unread" + "decreased")
                            }
                        }
                }


            }
    }

    /**
     * Shows the image button only while a network is available.
     */
    private fun initNetworkObserve() {
        isNetworkConnnect.observe(this as LifecycleOwner) { networkstatus ->
            currentNetwork = networkstatus
            button_image.visibility =
                if (currentNetwork) View.VISIBLE else View.INVISIBLE

        }
    }

    /**
     * Keeps the flag that the attach actions check in step with BaseNetworkActivity.
     */
    override fun currentNetworkStatus(isNetwork: Boolean) {
        currentNetwork = isNetwork
    }
    override fun onMapReady(p0: GoogleMap) {
        TODO("Not yet implemented")
    }
    override fun onMapLoaded() {
        TODO("Not yet implemented")
    }
    companion object {
        const val ANIMATION_DURATION = 300L
    }

    /**
     * Shows the progress bar when a view-model call starts.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }
    /**
     * Hides the progress bar for any result. For "getFriends" it observes the friend list, finds
     * the friend whose adminUser id equals targetId and requests both block states for that pair,
     * which updates the two block flags through the observers in onCreate.
     */
    override fun onSuccess(type: String, strResponse: String) {
        try {
            UtilsJva.HideProgressBar()
        } catch (e: Exception) {
            Logger.e(this, e.message, e)
        }

        when (type) {
            "getFriends" -> {
                viewModel.friendsInfo.observe(this as LifecycleOwner) {
                    if (it != null && it.size > 0) {
                        friendList.clear()
                        friendList.addAll(it)
                        for (i in friendList) {
                            // targetId must be numeric here; the matched friend's user id, not the
                            // admin id, is sent to the block calls.
                            if (i.user.adminUser.id == targetId.toInt()) {
                                userObjectTargetId = i.user.id.toString()
                                userObjectMeUserId = SharedPreferenceManager.read("usersid", "").toString()
                                viewModel.getUserBlockUnBlock(
                                    userObjectMeUserId,
                                    userObjectTargetId
                                )


                                viewModel.getUserBlockUnBlockOfFriend(
                                    userObjectMeUserId,
                                    userObjectTargetId
                                )
                            }
                        }

                    }
                }
            }

        }
    }
    /**
     * Errors only hide the progress bar; the block flags keep their previous values.
     */
    override fun onError(type: String, message: String) {
        try {
            UtilsJva.HideProgressBar()
        } catch (e: Exception) {
            Logger.e(this, e.message, e)
        }
    }
}
