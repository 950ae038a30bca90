/*
 * Shows the signed-in user's friends and chat threads so a message, image or shared contact can be
 * forwarded to one of them. onCreate reads the intent extras, applies the light or dark theme and
 * builds the adapters over the shared mMessages list. On each resume, getFriends loads the friend
 * list over Retrofit and then calls getChatMessages, which listens to every Firestore thread that
 * includes the user. Friend and thread rows are resolved through per-user snapshot listeners, and
 * mMessageIds keeps each row from being added twice. Tapping a row opens the private or group chat
 * screen with the forward extras and closes this one; the search box filters a copy of mMessages.
 */
package com.apps.motwi.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.motwi.R
import com.apps.motwi.factory.FriendFactory
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatThreads
import com.apps.motwi.model.ChatUser
import com.apps.motwi.model.friendrequest2.FriendInformation
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.ui.adapters.FcmMessageAdapter
import com.apps.motwi.ui.adapters.ForwardContactAdapter
import com.apps.motwi.utility.FCMConstant
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.OnItemClicked
import com.apps.motwi.utility.customviews.RecyclerTouchListener
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.viewmodel.FriendsViewmodel
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_forward_message.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements onApiCall only with empty bodies; all loading runs through the Retrofit callback in
 * getFriends and the Firestore snapshot listeners below.
 */
class ForwardMessageActivity : BaseActivity(), onApiCall {
    /**
     * The message being forwarded, read from the "chat" extra and passed unchanged to the chat
     * screen that opens on a row tap.
     */
    private var chat: ChatMessage? = null
    private var isForward: Boolean = false
    private var isShareContact: Boolean = false
    /**
     * Counts successful writes made by sendMessage; the activity finishes once this reaches the
     * size of selectedList.
     */
    private var count: Int = 0
    lateinit var viewmodel: FriendsViewmodel
    private var sourceId = ""
    private var supportChat: Int = 0
    /**
     * Master list of rows shared by reference with FcmMessageAdapter. Search hands the adapter a
     * filtered copy, and clearing the query restores this list. Assigned in onCreate before
     * getIntetData and before the adapter is built.
     */
    private lateinit var mMessages: ArrayList<ChatMessage>
    /**
     * Number of documents in the latest threads snapshot; used only for logging.
     */
    private var mTotalChildren: Long = 0
    var supportUserModel: ChatUser? = null;
    /**
     * Threads from the most recent snapshot of getChatMessages; cleared and rebuilt on every
     * event.
     */
    private var mThreads = ArrayList<ChatThreads>()
    private var mSupportMessageModel: ChatMessage? = null
    private var mSupportThread: ChatThreads? = null
    private var adapter: FcmMessageAdapter? = null
    /**
     * Send targets for the send button: each entry must carry a threadDocId, and text and imgUrl
     * are written into each of those threads.
     */
    private var selectedList = ArrayList<ChatMessage>()
    /**
     * Image and text content sent by the send button; a non-blank imgUrl makes sendMessage mark
     * the message as an image.
     */
    private var imgUrl = ""
    private var text = ""
    private var type = ""

    private var forwardContactAdapter: ForwardContactAdapter? = null
    private lateinit var touchListener: RecyclerTouchListener
    var friendList: ArrayList<Friend> = ArrayList()
    /**
     * Keys of rows already in mMessages, used to avoid duplicates. getUserDetailsFireBase stores
     * friend user ids here, and getUserDetails stores thread document ids, so one set holds both
     * kinds of key.
     */
    private var mMessageIds = HashSet<String>()
    /**
     * Snapshot listener registrations. The threads listener is removed by hand in onStop. The
     * message and user listeners are registered with this activity, so Firestore detaches them
     * when the activity stops.
     */
    private var mMessageListListner: ListenerRegistration? = null
    private var mChatMessageEventListener: ListenerRegistration? = null
    var lsnr: UnreadConversationCountListener? = null
    private var mUserListner: ListenerRegistration? = null
    /**
     * Defaults to dark mode and is overwritten from preferences in onCreate.
     */
    private var isDarkMode:Boolean? = true
    /**
     * Contact details for a shared contact, read from the intent and forwarded as extras to the
     * chat screen.
     */
    private var ContactNo = ""
    private var ContactName = ""
    private var ContactAvatar = ""

    var TAG = "ActivityFcmMessageList"

    /**
     * Firestore instance, created on first use so that no access happens before onCreate.
     */
    private val db by lazy { FirebaseFirestore.getInstance() }

    /**
     * Loop positions and sizes from getChatMessages; getUserDetails reads them only for its log
     * lines.
     */
    private var tUsersPos = 0
    private var tUsersSize = 0
    private var mThreadsPos = 0


    /**
     * Order matters here. The layout must be set before any synthetic view is touched, the view
     * model must exist before initObserver, and sourceId must be read before the adapters are
     * built, because they receive its value at construction.
     */
    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forward_message)
        // The factory supplies the application and this activity to FriendsViewmodel; the view
        // model is scoped to this activity.
        var factory = FriendFactory(application, this)
        viewmodel = ViewModelProviders.of(this, factory).get(FriendsViewmodel::class.java)
        mMessages = ArrayList()
        // Fills chat, the forward flags and the contact fields from the launching intent before
        // any click handler can read them.
        getIntetData()
        initObserver()
        // The preference manager is initialised before the first read below.
        SharedPreferenceManager.init(this)
        val isuserid = SharedPreferenceManager.read(
            "userId",
            ""
        )

        // When no "userId" is stored, sourceId stays empty. The thread query and the user-id
        // filtering then match nothing useful, and sendMessage cannot convert it to a number.
        if (isuserid != "") {
            sourceId = (SharedPreferenceManager.read("userId", "").toString())
            Log.e("sourceId",sourceId)
        }
        val settings = FirebaseFirestoreSettings.Builder().setPersistenceEnabled(false).build()



        // A missing preference counts as dark mode because the default passed is true.
        isDarkMode  = SharedPreferenceManager.read(ISDARKMODEENBLE,true)
        // The two branches set the same group of views to dark or light colours, backgrounds and
        // arrow icons; a new themed view must be added to both branches.
        if (isDarkMode as Boolean){
            rootLayout.setBackgroundColor(resources.getColor(R.color.darkColor))
            edt_search.setTextColor(resources.getColor(R.color.black))
            btn_add_chat.setTintColors(R.color.white)
            edt_search.setHintTextColor(resources.getColor(R.color.black))
            txtTitle.setTextColor(resources.getColor(R.color.white))
            txtSupport.setTextColor(resources.getColor(R.color.white))
            txtFrienTitile.setTextColor(resources.getColor(R.color.white))
            tvUserName.setTextColor(resources.getColor(R.color.white))
            supportLayout.background = resources.getDrawable(R.drawable.transparant_radious_black)
            search_layout.background = resources.getDrawable(R.drawable.ic_send_btn_grey)
            constraint1.background = resources.getDrawable(R.drawable.transparant_radious_black)
            textCreateGroup.setTextColor(resources.getColor(R.color.white))
            appbar.setBackgroundColor(resources.getColor(R.color.bg_tab_dark))
            back_image.background = resources.getDrawable(R.drawable.roundclose_dark_mbp)
            ivBack.setColorFilter( ContextCompat.getColor(applicationContext,R.color.dark_tabSelected))
            textCreateGroup.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_right_arrow_white,0)
            constraint2.background = resources.getDrawable(R.drawable.transparant_radious_black)
            textNewFriends.setTextColor(resources.getColor(R.color.white))
            textNewFriends.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_right_arrow_white,0)
            edt_search.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_search_black,0,0,0
            )
        }else{
            rootLayout.setBackgroundColor(resources.getColor(R.color.bg_mbp))
            edt_search.setTextColor(resources.getColor(R.color.black))
            edt_search.setHintTextColor(resources.getColor(R.color.black))
            search_layout.background = resources.getDrawable(R.drawable.ic_send_btn_grey)
            edt_search.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_search_black,0,0,0
            )
            appbar.setBackgroundColor(resources.getColor(R.color.white))
            back_image.background = resources.getDrawable(R.drawable.roundclose_light_mbp)
            ivBack.setColorFilter( ContextCompat.getColor(applicationContext,R.color.black))
            btn_add_chat.setTintColors(R.color.black)
            txtTitle.setTextColor(resources.getColor(R.color.black))
            txtSupport.setTextColor(resources.getColor(R.color.black))
            txtFrienTitile.setTextColor(resources.getColor(R.color.black))
            tvUserName.setTextColor(resources.getColor(R.color.black))
            supportLayout.background = resources.getDrawable(R.drawable.transparant_radious_grey)
            constraint1.background = resources.getDrawable(R.drawable.transparant_radious_grey)
            textCreateGroup.setTextColor(resources.getColor(R.color.black))
            textCreateGroup.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_arrow_right_black_24dp,0)
            constraint2.background = resources.getDrawable(R.drawable.transparant_radious_grey)
            textNewFriends.setTextColor(resources.getColor(R.color.black))
            textNewFriends.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_arrow_right_black_24dp,0)

        }


        // Sends the current text and imgUrl once to each selected thread. Every call writes
        // independently, and sendMessage closes the screen after the last successful write.
        findViewById<FloatingActionButton>(R.id.btn_sendMessage).setOnClickListener {
             for (p in selectedList)
            sendMessage(text,p,imgUrl)
        }

        // Click handler for friend rows. Action code 101 opens the private chat with the forward
        // payload and this friend as "fcm_msg_model". CLEAR_TOP reuses an existing chat activity
        // in the task, and finish removes this picker.
        val itemClick = object : ItemClick<Friend> {
            override fun onItemClicked(obj: Friend, type: Int, position: Int) {
                when (type) {
                    101 -> {
                        Log.e("chat_frnd_fwd3", chat.toString())
                        val intent = Intent(this@ForwardMessageActivity, ActivityPrivateChat::class.java)
                        intent.putExtra("isForward", isForward);
                        intent.putExtra("isShareContact", isShareContact)
                        intent.putExtra("ContactNo",ContactNo)
                        intent.putExtra("ContactName",ContactName)
                        intent.putExtra("ContactAvatar",ContactAvatar)
                        intent.putExtra("chat", chat);
                        intent.putExtra("fcm_msg_model", obj);
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent);

                        finish()

                    }
                }
            }
        }

        // Friend row adapter; it gets the current user id so it can tell the user apart from
        // friends.
        forwardContactAdapter = ForwardContactAdapter(
            this,
            itemClick,

            sourceId
        )
        // The adapter wraps mMessages itself, not a copy, so later changes to mMessages followed
        // by setList or notifyDataSetChanged appear in the list.
        adapter = FcmMessageAdapter(
            mMessages,
            this,
            sourceId,
            object : OnItemClicked<ChatMessage> {
                // pos carries an action code, not a list index: 101 opens a private chat and 102
                // opens a group chat. Both send the same extras and finish this screen.
                override fun onClicked(item: ChatMessage, pos: Int) {
                    when (pos) {
                        101 -> {

                            Log.e("chat_frnd1_fwd_c", Gson().toJson(chat))
                            Log.e("chat_frnd1_fwd_c2", Gson().toJson(item))
                            val intent = Intent(this@ForwardMessageActivity, ActivityPrivateChat::class.java)
                            intent.putExtra("isForward", isForward);
                            intent.putExtra("isShareContact", isShareContact)
                            intent.putExtra("ContactNo",ContactNo)
                            intent.putExtra("ContactName",ContactName)
                            intent.putExtra("ContactAvatar",ContactAvatar)
                            intent.putExtra("chat", chat);
                            intent.putExtra("fcm_msg_model", item);
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(intent);

                            finish()
                        }
                        102 -> {
                            Log.e("chat_frnd_fwd2_g", Gson().toJson(chat))
                            Log.e("chat_frnd_fwd2_g2", Gson().toJson(item))
                            val intent = Intent(this@ForwardMessageActivity, ActivityPrivateChatGroup::class.java)
                            intent.putExtra("isForward", isForward);
                            intent.putExtra("isShareContact", isShareContact)
                            intent.putExtra("ContactNo",ContactNo)
                            intent.putExtra("ContactName",ContactName)
                            intent.putExtra("ContactAvatar",ContactAvatar)
                            intent.putExtra("chat", chat);
                            intent.putExtra("fcm_msg_model", item);


                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(intent);

                            finish()
                        }
                    }
                }
            })
        // Called once, before the adapter is attached to the list in the posted block below.
        adapter!!.setISFarward()

        // The support row opens the Intercom messenger.
        rowFG.setOnClickListener {
            Intercom.client().displayMessenger()
        }

        // Posted so that the layout manager, animator and touch listener are attached after the
        // view is laid out. The shared list is then sorted newest first by date before the first
        // redraw.
        rec_messages.post(Runnable {

            rec_messages.layoutManager = LinearLayoutManager(this)
            rec_messages.itemAnimator = DefaultItemAnimator()
            rec_messages.adapter = adapter
            touchListener = RecyclerTouchListener(
                this,
                rec_messages
            )
            rec_messages.addOnItemTouchListener(touchListener)
            adapter?.listMessage?.sortByDescending { it.date }
            adapter?.notifyDataSetChanged()

        })


        back_image.setOnClickListener {
            UtilsJva.hideKeyboard(this)
            onBackPressed()
        }
        // Runs after every edit. The close icon is shown and the list filtered; an empty query
        // then hides the icon and puts the full mMessages back. For example, typing "jo" shows
        // only matching rows, and deleting both letters restores every row.
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                iv_close.visibility = View.VISIBLE
                if (adapter != null)
                    search(s.toString())

                if (s.toString() == "") {
                    iv_close.visibility = View.GONE
                    adapter!!.setList(mMessages)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }

        })

        // Opens the new-message screen on top of this one without finishing it.
        btn_add_chat.setOnClickListener {
            startActivity(Intent(this, ActivityNewmessage::class.java))
        }



        // Clearing the text fires the watcher above, which restores the full list.
        iv_close.setOnClickListener {
            edt_search.setText("")
            iv_close.visibility = View.GONE
        }
    }

    /**
     * Observes friendsInfo for the lifetime of this activity; a non-empty value currently triggers
     * no action.
     */
    private fun initObserver() {
        viewmodel.friendsInfo.observe(this, { t ->
            if (!t.isNullOrEmpty()) {
            }
        })
    }



    /**
     * Each extra is read in turn inside one try block. Because the contact strings are
     * force-unwrapped, a missing contact extra throws after chat, isShareContact and isForward are
     * already set, and the exception is swallowed. The remaining contact fields then stay as empty
     * strings.
     */
    private fun getIntetData() {
        if (intent != null) {
            try {
                chat =  intent.getSerializableExtra("chat") as ChatMessage?
                isShareContact =  intent.getBooleanExtra("isShareContact",false)
                isForward =  intent.getBooleanExtra("isForward",false)
                ContactNo =  intent.getStringExtra("ContactNo")!!
                ContactName =  intent.getStringExtra("ContactName")!!
                ContactAvatar =  intent.getStringExtra("ContactAvatar")!!

                Log.e("chat_frnd_get", chat.toString())
            } catch (e: Exception) {

            }

        }
    }



    /**
     * Case-insensitive substring match. Group rows are matched on groupName and private rows on
     * chatUser.firstName; a null first name never matches. For example, "AN" matches a group named
     * "Dance club" and a friend named "Anna". With no rows loaded, nothing happens and the adapter
     * keeps its current list.
     */
    private fun search(text: String) {
        try {


            if (mMessages.size > 0) {
                val filteredfriendList = ArrayList<ChatMessage>()
                filteredfriendList.clear()
                //looping through existing elements
                for (s in mMessages) {
                    //if the existing elements contains the search input
                    if (s.group) {
                        // Both sides are lowercased, so the filter ignores case.
                        if (s.groupName.lowercase().contains(text.lowercase())) {

                            //adding the element to filtered list
                            filteredfriendList.add(s)
                        }
                    } else {
                        if (s.chatUser.firstName?.lowercase()?.contains(text.lowercase()) == true) {

                            //adding the element to filtered list
                            filteredfriendList.add(s)
                        }
                    }

                }
                // The filtered list is a new list, so mMessages stays whole for when the query is
                // cleared.
                Log.d("data", filteredfriendList.toString())
                //calling a method of the adapter class and passing the filtered list
                adapter?.setList(filteredfriendList)



                // Switches to the empty view when the filter matched nothing.
                checkForNull(filteredfriendList)
            }
        } catch (exe: Exception) {
            exe.printStackTrace()
        }

    }

    /**
     * Writes one new message into threads/{threadDocId}/messages. The target row must have a
     * threadDocId, and sourceId must be numeric, because the sender id is stored as a Long.
     */
    private fun sendMessage(message: String, chatMessage: ChatMessage?, imageUrl: String) {
        val reference: DocumentReference =
            db.collection("threads")
                .document(
                    chatMessage?.threadDocId!!
                ).collection("messages").document()

        val seenBy = HashMap<String, Date>()

        val newThreadMsg = ChatMessage()
        newThreadMsg.text = message
        newThreadMsg.imageURL = imageUrl
        newThreadMsg.id = reference.id
        newThreadMsg.version = "v2"
        newThreadMsg.date = Calendar.getInstance().time
        newThreadMsg.senderID = sourceId.toLong()



        // A non-blank URL marks the message as an image, otherwise as text. For example, an empty
        // imgUrl with the text "hi" is stored as TEXT.
        if (imageUrl.isNotBlank() && imageUrl.isNotEmpty() && imageUrl != null) {
            newThreadMsg.type = FCMConstant.MSG_TYPE.IMAGE.getString()
        } else {
            newThreadMsg.type = FCMConstant.MSG_TYPE.TEXT.getString()
        }

        // The sender is marked as having seen the message at send time.
        seenBy[sourceId] = Calendar.getInstance().time
        newThreadMsg.seenBy = seenBy

        Log.d("TAG", "insertNewMessage: retrieved user client: $newThreadMsg")
        // Each successful write increments count. With three targets, the screen closes after the
        // third success. A failed write shows a snackbar and does not increment count, so the
        // screen stays open.
        reference.set(newThreadMsg).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.e("in", "sent msg")
                count++
                    if (count == selectedList.size||count >=selectedList.size) {
                        this@ForwardMessageActivity.finish()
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

    /**
     * Reloads friends and threads every time the screen comes to the front. Together with onStop,
     * this pairs each thread listener registration with a removal.
     */
    override fun onResume() {
        super.onResume()

        getFriends()


        // Loads the latest support message only when a support row model is present.
        if (mSupportMessageModel!=null){
            Log.e("in","onresume "+mSupportMessageModel.toString())
            getMessageReffrence(mSupportMessageModel!!)
        }

        if (adapter != null) {
            adapter?.notifyDataSetChanged()
        }
    }


    /**
     * Uses the "usersid" preference key, which is separate from the "userId" key read for sourceId
     * in onCreate. The stored value must parse as an integer. The progress bar is hidden on every
     * path: success, failure and a missing id.
     */
    private fun getFriends() {
        if (SharedPreferenceManager.read("usersid", "") != "") {
            val requestObject = JsonObject()
            val userID: Int
            val userid =
                SharedPreferenceManager.read("usersid", "")
            userID = Integer.parseInt(userid!!)

            Log.d("requestObject", requestObject.toString())
            ApiUtils.getInstance().getFrienRequests(
                userID
            )
                .enqueue(object : Callback<FriendInformation?> {
                    override fun onResponse(
                        call: Call<FriendInformation?>,
                        response: Response<FriendInformation?>
                    ) {
                        Log.d("response", response.body().toString())
                        UtilsJva.HideProgressBar()

                        if (response.body() != null) {
                            val res = response.body()!!
                            if (res.status == 1) {
                                // Each friend becomes a private row whose id is the friend's admin
                                // user id. The row is added only when its user document arrives in
                                // getUserDetailsFireBase.
                                val friends = res.result.friends as ArrayList<Friend>
                                if (friends.isNotEmpty()) {
                                    for (i in friends.indices) {
                                        var msgModel = ChatMessage()

                                        msgModel.id = ("" + friends[i].user.adminUser.id)
                                        msgModel.group = false
                                        getUserDetailsFireBase(
                                            "" + friends[i].user.adminUser.id,
                                            msgModel
                                        )
                                    }
                                }
                            }
                            // Runs whenever the response has a body, even when status is not 1, so
                            // the thread list loads even if the friend list fails.
                            getChatMessages()

                        }
                    }

                    override fun onFailure(
                        call: Call<FriendInformation?>,
                        t: Throwable,
                    ) {
                        UtilsJva.HideProgressBar()
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Shows the empty view for a null or empty list, otherwise shows the list.
     */
    private fun checkForNull(filteredfriendList: ArrayList<ChatMessage>?) {
        if (filteredfriendList != null && filteredfriendList.size > 0) {
            no_data.visibility = View.GONE
            rec_messages.visibility = View.VISIBLE
        } else {
            no_data.visibility = View.VISIBLE
            rec_messages.visibility = View.GONE
        }
    }

    /**
     * Removes the threads listener registered by getChatMessages. Without this, each resume would
     * add another live listener that keeps adding rows.
     */
    override fun onStop() {
        super.onStop()
        if (mChatMessageEventListener != null) {
            mChatMessageEventListener!!.remove()
        }
    }

    /**
     * Listens to every thread whose users map has this user's id set to true. Each event rebuilds
     * mThreads, and one row request is started per other participant of each thread.
     */
    private fun getChatMessages() {
        val q: HashMap<String, Any> = HashMap()
        q.put("hasMessagesAfterDelete", true)
        pbLoadingCommon.visibility = View.VISIBLE

        val query: Query = db.collection("threads")
            .whereEqualTo(FieldPath.of("users", sourceId), true)


        mChatMessageEventListener = query.addSnapshotListener(object : EventListener<QuerySnapshot?> {
            override fun onEvent(snapshot: QuerySnapshot?, e: FirebaseFirestoreException?) {
                if (e != null) {
                    Log.e("TAG", "onEvent: Listen failed.", e)
                    return
                }

                val childUpdates: MutableMap<String, Any?> = HashMap()

                if (snapshot != null) {


                    // mThreads is cleared before it is rebuilt, but mMessages and mMessageIds keep
                    // their earlier contents, so rows from earlier events are kept and only new
                    // thread ids get added.
                    mTotalChildren = snapshot.size().toLong()
                    mThreads.clear()
                    Log.d("TAG", "Modified city111")
                    // Document changes are only converted and logged; the rebuild below always
                    // walks the full snapshot.
                    for (dc in snapshot.documentChanges) {
                        Log.d("TAG", "Modified for: " + dc.document.data)

                        when (dc.type) {
                            DocumentChange.Type.ADDED -> Log.d(TAG, "New city: " + dc.document.data)
                            DocumentChange.Type.MODIFIED -> {
                                val updatedEventModel: ChatThreads = dc.document.toObject(
                                    ChatThreads::class.java
                                )
                                Log.d("TAG", "Modified city111: " + dc.document.data)
                            }
                            DocumentChange.Type.REMOVED -> {
                                val deletedEventModel: ChatThreads = dc.document.toObject(
                                    ChatThreads::class.java
                                )
                                Log.d(TAG, "Removed city:more " + dc.document.data)
                            }
                        }
                    }
                    Log.e("total----------******", "$mTotalChildren")

                    // For each thread, the user's own deletion state is read from
                    // userAttributes.{sourceId}. When that entry exists, both conversionDeletedOn
                    // (a Timestamp) and hasMessagesAfterDelete (a Boolean) are expected in it.
                    for (doc in snapshot) {
                        val currentThread = doc.toObject(ChatThreads::class.java)
                        val users = doc["users"] as HashMap<String, Any>
                        if (doc.contains("userAttributes")) {
                            val map1 =
                                doc?.get("userAttributes") as HashMap<String, Any>
                            if (map1.containsKey(sourceId)) {
                                val currentMap2 = map1[sourceId] as HashMap<String, Any>
                                Log.e(
                                    "date deete",
                                    "${currentMap2.get("conversionDeletedOn")},,$currentMap2"
                                )
                                val date = (currentMap2.get("conversionDeletedOn") as Timestamp).toDate()
                                val map =
                                    currentMap2.get("hasMessagesAfterDelete") as Boolean
                                currentThread.dateDeleteReq = date
                                currentThread.isMessageAfterDelete = map
                            }
                        }
                        currentThread.users = users

                        mThreads.add(currentThread)
                        Log.e(
                            "isDeleted",
                            "${currentThread.id}<${currentThread.isMessageAfterDelete}<<${currentThread.dateDeleteReq}"
                        )
                        // This walk over mThreads sits inside the per-document loop, so earlier
                        // threads are walked again for each later document. With three documents,
                        // the first thread is processed three times. Repeat rows are dropped by
                        // the mMessageIds check in getUserDetails.
                        Log.e("mThreads--------------", "${mThreads.size},,$mThreads")
                        mThreadsPos = 0
                        for (thread in mThreads) {
                            mThreadsPos++
                            tUsersSize = thread.users.size
                            tUsersPos = 0

                            val hashz = thread.users
                            if (hashz != null) {
                                // One row is built per participant other than the current user. A
                                // two-person thread gives one row. A group of five gives four rows
                                // with the same threadDocId, and only the first one resolved is
                                // kept.
                                for ((key, value) in hashz) {
                                    if (key != sourceId) {
                                        val msgModel = ChatMessage()

                                        Log.e("UserID", key)
                                        Log.e("UserID", key)
                                        msgModel.threadDocId = thread.id
                                        // The thread's deletion date is copied so that later
                                        // message queries can ignore messages from before the
                                        // deletion.
                                        if (thread.dateDeleteReq != null) {
                                            msgModel.lastDeleteDate = thread.dateDeleteReq!!
                                        }
                                        // Group rows take their title and avatar from the thread
                                        // meta map; a missing value turns into the string "null".
                                        // createdBy falls back to 0 when absent.
                                        if (thread.type.equals("group")) {
                                            msgModel.group = true
                                            msgModel.groupName =
                                                "${thread.meta.get("title")}"
                                            msgModel.groupUrl =
                                                ("${thread.meta.get("avatar")}")

                                            if (thread.meta.get("createdBy") != null)
                                                msgModel.createdBy =
                                                    thread.meta.get("createdBy") as Long
                                            else
                                                msgModel.createdBy = 0

                                            Log.d("ChatMessagessss", msgModel.groupName.toString())
                                        } else msgModel.group = false
                                        // A thread the user deleted is shown only if messages
                                        // arrived after the deletion. Otherwise it is taken out of
                                        // mMessages, mMessageIds and the adapter. Removal from
                                        // mMessages depends on ChatMessage equality with this
                                        // freshly built row.
                                        if (thread.dateDeleteReq != null) {

                                            if (thread.isMessageAfterDelete) {
                                                getUserDetails(key, msgModel)
                                            } else {
                                                mMessages.remove(msgModel)
                                                mMessageIds.remove(thread.id)
                                                adapter?.deleteItem(thread)
                                            }
                                        } else {
                                            getUserDetails(key, msgModel)
                                        }

                                        Log.e("mThreads--------------", "${thread.id},,${thread.isMessageAfterDelete}")

                                        println("$key = $value")
                                    }

                                    tUsersPos++
                                }
                            }
                        }
                    }
                    // The progress bar is hidden after each event, with or without a snapshot. The
                    // lookup is null-checked in case the view is not in the layout.
                    if (findViewById<ProgressBar>(R.id.pbLoadingCommon) != null)
                        findViewById<ProgressBar>(R.id.pbLoadingCommon).setVisibility(View.GONE)
                } else {
                    if (findViewById<ProgressBar>(R.id.pbLoadingCommon) != null)
                        findViewById<ProgressBar>(R.id.pbLoadingCommon).setVisibility(View.GONE)
                }

            }
        })
    }


    /////////////////////////////////////get user Details///////////////////////////////////////////

    private fun getUserDetailsFireBase(keyUserID: String, chatMsg: ChatMessage) {
        // Attaches a live listener to the friend's user document. Every update replaces chatUser
        // on the same row object, but the row is added to mMessages only the first time its user
        // id enters mMessageIds. mUserListner keeps only the most recent registration. Because the
        // listener is bound to this activity, Firestore detaches each one when the activity stops.
        mUserListner = db.collection("users")
            .document(keyUserID)
            .addSnapshotListener(this) { snapshot, e ->


                chatMsg.chatUser = snapshot?.toObject(ChatUser::class.java)

                // HashSet.add returns false for an id that is already present, so repeat snapshots
                // refresh the row without adding it again.
                if (mMessageIds.add(keyUserID)) {
                    mMessages.add(chatMsg)
                }
                adapter?.setList(mMessages)
            }
    }

    /**
     * Resolves a thread participant and adds the row at most once per thread document id. Group
     * rows need a resolved user with an id. Private rows are also skipped when that user id is
     * already a key, which means a private thread is not added when a friend row for the same user
     * exists. The empty view is updated after each snapshot.
     */
    private fun getUserDetails(keyUserID: String, chatMsg: ChatMessage) {
        mUserListner = db.collection("users")
            .document(keyUserID)
            .addSnapshotListener(this) { snapshot, e ->
                chatMsg.chatUser = snapshot?.toObject(ChatUser::class.java)


                // A deleted or missing user document leaves chatUser null, so no row is added for
                // it.
                if (chatMsg.chatUser!=null && !mMessageIds.contains(chatMsg.threadDocId)) {
                    if (chatMsg.group) {
                        if (chatMsg.chatUser.id != null) {
                            mMessages.add(chatMsg)
                            mMessageIds.add(chatMsg.threadDocId)
                        }
                    } else {

                        if (!mMessageIds.contains(keyUserID) && chatMsg.chatUser.id != null) {
                            mMessages.add(chatMsg)
                            mMessageIds.add(chatMsg.threadDocId)
                        }

                    }
                }

                // The progress bar is hidden on the first user snapshot that arrives, even while
                // other lookups are still pending.
                pbLoadingCommon.visibility = View.GONE
                if (mMessages.size > 0) {
                    no_data.visibility = View.GONE
                    rec_messages.visibility = View.VISIBLE
                    adapter?.setList(mMessages)
                    txtFrienTitile.visibility = View.VISIBLE
                    vieww.visibility = View.VISIBLE
                } else {
                    no_data.visibility = View.VISIBLE
                    rec_messages.visibility = View.INVISIBLE
                    txtFrienTitile.visibility = View.INVISIBLE
                    vieww.visibility = View.INVISIBLE
                }

                Log.e("Adapter", mMessages.toString() + mMessages.size)
                adapter?.setList(mMessages)
                Log.e("Adapter--------------", "${adapter?.itemCount}")
                Log.e("mThreads--------------", "mThreadsSize" + mThreads.size)
                Log.e("mThreads--------------", "mThreadsPos" + mThreadsPos)

                Log.e("mThreads--------------", "tUsersSize" + tUsersSize)
                Log.e("mThreads--------------", "tUsersPos" + tUsersPos)
            }
    }

    /**
     * Follows the newest message under reference/messages (limit 1, newest date first) and copies
     * its id, date, sender, text and type into the given row.
     */
    private fun getMessageReffrence(reference: DocumentReference, chatMsg1: ChatMessage) {
        mMessageListListner = reference
            .collection("messages")
            .orderBy("date", Query.Direction.DESCENDING)
            .limit(1)
            .addSnapshotListener(this) { snapshot, e ->
                if (e != null) {
                    Log.e("TAG", "onEvent: Listen failed.", e)
                    return@addSnapshotListener
                }

                if (snapshot != null) {
                    for (i in snapshot) {
                        val message = i.toObject(
                            ChatMessage::class.java
                        )

                        chatMsg1.id = message.id
                        chatMsg1.date = message.date
                        chatMsg1.senderID = message.senderID
                        chatMsg1.text = message.text
                        chatMsg1.type = message.type

                    }
                }
            }
    }

    /**
     * Registration for the support thread message listener set in getMessageReffrence.
     */
    var listener: com.google.firebase.firestore.ListenerRegistration? = null

    /**
     * Resets the unread counter to 0 in two documents: threads/{id}/unreadUsers/{sourceId} and
     * users/{sourceId}/unreadThreads/{id}. SetOptions.merge leaves their other fields untouched.
     * Each write starts only after its get succeeds, and a failed write shows a toast.
     */
    private fun setUnreadCount(threadDocId: String, position: Int) {



        val reftreadUsers: DocumentReference = db.collection("threads").document(threadDocId)
            .collection("unreadUsers").document(sourceId)
        val refUnreadUser: DocumentReference = db.collection("users").document(sourceId)
            .collection("unreadThreads").document(threadDocId)


        reftreadUsers.get().addOnSuccessListener{
            val newCount: MutableMap<String, Any> = HashMap()
            newCount["count"] = 0
            val refNewCount: Task<Void> = reftreadUsers.set(newCount, SetOptions.merge())
            refNewCount.addOnCompleteListener{ task->
                if (task.isSuccessful) {
                    Log.e("in","Count 0 in thread")

                } else {
                    Toast.makeText(this@ForwardMessageActivity, "Something went wrong.", Toast.LENGTH_LONG).show()
                }
            }
        }


        refUnreadUser.get().addOnSuccessListener{
            val newCount: MutableMap<String,Any> = HashMap()
            newCount["count"] = 0
            val refNewCount: Task<Void> = refUnreadUser.set(newCount, SetOptions.merge())
            refNewCount.addOnCompleteListener{ task->
                if (task.isSuccessful) {
                    Log.e("in","Count 0 in User")

                } else {
                    Toast.makeText(this@ForwardMessageActivity, "Something went wrong.", Toast.LENGTH_LONG).show()
                }
            }
        }


        // The local removal runs at once and does not wait for the writes above. It drops the
        // thread from mThreads, mMessageIds and mMessages, but the adapter is not refreshed here.
        Log.e("mThred", mThreads.joinToString())
        mThreads.removeAll { it.id == threadDocId }
        Log.e("mThred", mThreads.joinToString())


        Log.e("mMessageIds", mMessageIds.joinToString())
        mMessageIds.removeAll { it == threadDocId }
        Log.e("mMessageIds", mMessageIds.joinToString())

        Log.e("mMessages", mMessages.joinToString() + '<' + mMessages.size)
        mMessages.removeAll { it.threadDocId == threadDocId }

        Log.e("mMessages", mMessages.joinToString() + '<' + mMessages.size)





    }

    /**
     * Follows the newest message of a support thread. When the row has a deletion date, only
     * messages dated after it are considered. The result fills the row and the support preview
     * text and date.
     */
    private fun getMessageReffrence(msgPojo: ChatMessage) {
        var query: Query? = null
        // With a deletion date, the query keeps messages newer than that date, still newest first
        // and limited to one. Without one, it simply takes the newest message.
        if (msgPojo.lastDeleteDate != null) {
            query = db.collection("support_threads").document(msgPojo.threadDocId)
                .collection("messages")
                .whereGreaterThan(FieldPath.of("date"), msgPojo.lastDeleteDate)
                .orderBy("date", Query.Direction.DESCENDING).limit(1)
        } else {
            query = db.collection("support_threads").document(msgPojo.threadDocId)
                .collection("messages")
                .orderBy("date", Query.Direction.DESCENDING).limit(1)
        }


        listener = query.addSnapshotListener(object : EventListener<QuerySnapshot?> {
            override fun onEvent(snapshot: QuerySnapshot?, e: FirebaseFirestoreException?) {
                if (e != null) {
                    Log.e("TAG", "onEvent: Listen failed.", e)
                    return
                }

                // limit(1) means the loop runs at most once, so the preview always shows the
                // single newest matching message.
                if (!snapshot!!.isEmpty)


                    for (i in snapshot) {
                        Log.e("in data", i.toString())
                        val message = i.toObject(
                            ChatMessage::class.java
                        )
                        Log.e("in data", message.toString())
                        msgPojo.date = message.date
                        msgPojo.senderID = message.senderID
                        msgPojo.text = message.text
                        msgPojo.type = message.type
                        // Text messages show their text, image messages show the attachment label,
                        // and any other type falls back to the message text.
                        if (message.type == FCMConstant.MSG_TYPE.TEXT.getString()) {
                            tvLastMsg.text = message.text
                        } else if (message.type == FCMConstant.MSG_TYPE.IMAGE.getString()) {
                            tvLastMsg.text =
                                    resources?.getString(R.string.CHAT_IMAGE_ATTACHMENT_TEXT)
                        } else {
                            tvLastMsg.text = message.text
                        }

                        tvDate.text = message.strMsgTimeStamp

                    }
            }
        })

    }

    /**
     * Empty onApiCall callbacks: nothing in this screen uses them, because results are handled
     * directly in the Retrofit and Firestore callbacks above.
     */
    override fun onError(type: String, message: String) {

    }

    override fun onSuccess(type: String, strResponse: String) {

    }

    fun startLoadingUi() {

    }

    override fun onStartCall() {

    }

}
