/*
 * Runs a one-to-one support chat between the signed-in user, whose id comes from shared
 * preferences, and the user carried in the launching intent's ChatMessage. createChatRoom looks up
 * a Firestore support_threads document whose users map marks both ids true. When none exists,
 * createCollection makes one, and in either case the thread id is written into
 * chatMessage.threadDocId. onResume then starts loadInitialMessages, which keeps a live listener
 * on the newest page of that thread's messages and merges the results into mMessages for the
 * adapter. Dragging to the top pages in older messages through getMoreMessages, and images are
 * uploaded as multipart before being sent as messages that carry the returned URL.
 */
package com.apps.motwi.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.apps.motwi.R
import com.apps.motwi.Uploadfcmimage
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatThreads
import com.apps.motwi.model.Common
import com.apps.motwi.model.ServerResponse
import com.apps.motwi.ui.adapters.FcmChatAdapter
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.FCMConstant
import com.apps.motwi.utility.FileUtils
import com.apps.motwi.utility.ImagePickerActivity
import com.apps.motwi.utility.ProgressDialogUtils
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.networking.ProgressRequestBody
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.gson.JsonObject

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Calendar
import java.util.Collections

/**
 * Acts as its own upload progress callback for ProgressRequestBody and as the network listener
 * registered in onCreate.
 */
class ActivitySupportChat() : BaseNetworkActivity(), ProgressRequestBody.UploadCallbacks,
    BaseNetworkActivity.OnNetworkListener {

    /**
     * Carries the chat partner in chatUser and, once the thread is found or created, the thread
     * document id in threadDocId; sendMessage and getMoreMessages dereference threadDocId with !!,
     * so they throw until it is set.
     */
    var chatMessage: ChatMessage? = null
    /**
     * Latest connectivity state pushed through currentNetworkStatus; it starts false, so the
     * attach button shows the offline snackbar until a callback reports a connection.
     */
    private var currentNetwork = false
    var TAG: String = "ActivitySupportChat"
    /**
     * True from the moment an older page is scheduled until getMoreMessages handles its snapshot,
     * so the scroll listener does not queue a second page during the 500 ms delay or while the
     * query runs.
     */
    private var mIsLoading = false
    /**
     * Kept oldest first so the newest message sits at the last index; it is passed to
     * FcmChatAdapter in initRecyclerView, and each change here is followed by
     * notifyDataSetChanged.
     */
    private val mMessages: ArrayList<ChatMessage> = ArrayList()
    /**
     * Holds one older page between the snapshot loop and its insertion at the front of mMessages;
     * cleared after each insertion.
     */
    private val mTempMessage: ArrayList<ChatMessage> = ArrayList()
    /**
     * Page size for both the initial listener and the older-page queries.
     */
    private val mPostsPerPage: Long = 10
    /**
     * Ids already placed in mMessages; snapshot listeners redeliver their whole result on every
     * change, so this set keeps a message from being added twice.
     */
    private val mMessageIds: HashSet<String> = HashSet()
    /**
     * Size of the most recent snapshot. The scroll listener pages only while it is at least
     * mPostsPerPage: a last page of 4 means fewer than 10 remained, so no older messages are
     * requested.
     */
    private var mTotalChildren: Long = 0
    lateinit var progressDialogUtils: ProgressDialogUtils
    private val db: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }
    private var sourceId: String = ""
    private var newId: String = ""
    private var targetId: String = ""
    private var adapter: FcmChatAdapter? = null
    private var username: String = ""
    private var message: String = ""
    /**
     * Set by onResume once a load has started; the thread lookup and creation callbacks check it
     * so they do not start another load after one has begun.
     */
    internal var isLoaded = false
    private val SELECT_GALLERY: Int = 1090
    private val SELECT_CAMERA: Int = 1091
    private val MY_PERMISSIONS_REQUEST_CODE = 1092
    private val REQUEST_IMAGE = 100
    /**
     * Listener from the latest getMoreMessages call.
     */
    private var mChatMessageEventListener: ListenerRegistration? = null
    /**
     * Listener on the newest page; loadChatMessageByDateQuery removes the previous one before
     * registering a new one.
     */
    private var mInitialMessagesListener: ListenerRegistration? = null
    /**
     * Listener on the thread lookup query from createChatRoom.
     */
    private var mThreadListener: ListenerRegistration? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialogUtils = ProgressDialogUtils(this)

        // init must run before the reads; when no userId is stored, sourceId and username stay
        // empty.
        SharedPreferenceManager.init(this)
        if (SharedPreferenceManager.read("userId", "") != "") {
            sourceId = SharedPreferenceManager.read("userId", "").toString()
            username = SharedPreferenceManager.read(
                "fname",
                ""
            ) + " " + SharedPreferenceManager.read("lname", "")
        }
        // Fills targetId and chatMessage from the intent; createChatRoom below depends on both,
        // and initRecyclerView needs the sourceId read above.
        getBundel()
        initRecyclerView()
        findViewById<RelativeLayout>(R.id.back_image)!!.setOnClickListener {
            finish()
        }

        // Starts the thread lookup; message loading follows from its callback or from onResume.
        createChatRoom()
        setOnNetworkListener(this)
        findViewById<EditText>(R.id.edittext_chatbox)!!.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Swaps the send and attach buttons. Text that is blank after trimming counts as
            // empty, so a box holding only spaces keeps the attach button showing.
            override fun afterTextChanged(s: Editable?) {
                if (findViewById<EditText>(R.id.edittext_chatbox)
                        .text.toString().trim().length > 0
                ) {
                    findViewById<ImageView>(R.id.button_chatbox_send).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.button_image).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.button_chatbox_send).visibility = View.GONE
                    findViewById<ImageView>(R.id.button_image).visibility = View.VISIBLE
                }
            }

        })
        // The text is copied into message before sendMessage clears the box, so the notification
        // body survives that clear; the empty image link makes sendMessage store a TEXT message.
        findViewById<ImageView>(R.id.button_chatbox_send)!!.setOnClickListener {
            if (findViewById<EditText>(R.id.edittext_chatbox)!!.text.toString().trim().isNotEmpty()) {
                message = findViewById<EditText>(R.id.edittext_chatbox)!!.text.toString()
                sendMessage(
                    findViewById<EditText>(R.id.edittext_chatbox)!!.text.toString(),
                    chatMessage,
                    ""
                )
                callNotificationApi(message)
            }
        }

        // Attaching needs a connection as last reported by currentNetworkStatus; otherwise a
        // snackbar is shown instead.
        findViewById<ImageView>(R.id.button_image)!!.setOnClickListener {
            if (currentNetwork)
                checkPermissions()
            else {
                Utils.showSnackbar(findViewById<ConstraintLayout>(R.id.rootLayout), getString(R.string.INTERNET_ALERT_MSG))
            }
        }
    }

    /**
     * Supplies this screen's layout to the base activity through appendContainerView.
     */
    override fun initActivity() {
        val createView = layoutInflater.inflate(R.layout.activity_private_chat, null)
        appendContainerView(createView)
    }

    /**
     * Sums the three permission checks: PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so
     * the sum is 0 only when all three are granted; one denied gives -1, all three -3. When all
     * are granted it goes straight to the picker sheet; otherwise it either explains with a
     * Settings shortcut or asks for all three at once, with the answer arriving in
     * onRequestPermissionsResult.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) + ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            )
            + ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Once the rationale flag is set for any of the three, the user is pointed to the
            // app's system settings page instead of being prompted again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA
                ) || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE
                ) || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val snackbar = Snackbar.make(
                    findViewById<ConstraintLayout>(R.id.rootLayout),
                    getString(R.string.permissionRequired), Snackbar.LENGTH_LONG
                )
                    .setAction(getString(R.string.BTN_SETTINGS)) {
                        // Opens this package's app-details screen in Settings, where permissions
                        // can be granted by hand.
                        val intent = Intent()
                            .setAction(
                                Settings
                                    .ACTION_APPLICATION_DETAILS_SETTINGS
                            )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.setData(uri)
                        startActivity(intent)
                    }
                // Restyles the snackbar: white message and action text on the accent color.
                val view1 = snackbar.view
                val tv =
                    view1.findViewById<TextView>(R.id.snackbar_text)
                tv.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.setActionTextColor(
                    Color.parseColor(
                        "#FFFFFF"
                    )
                )
                snackbar.getView().setBackgroundColor(
                    resources.getColor(
                        R.color.colorAccent
                    )
                )
                snackbar.show()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_PERMISSIONS_REQUEST_CODE
                )
            }
        } else {
            ShowBottomSheetDialog()
        }
    }

    /**
     * Type 1 opens the gallery picker; any other type opens the camera.
     */
    private fun ShowBottomSheetDialog() {
        BottomSheetUtil(this, resources.getString(R.string.choose_action),
            object : onSingleItemClick {
                override fun onClick(str: String, type: Int) {
                    if (type == 1) {
                        showGalarryIntent()
                    } else {
                        showCameraIntent()
                    }

                }
            }, false
        )
    }

    /**
     * Clears ImagePickerActivity's cache first and asks for a square crop; the picked image comes
     * back to onActivityResult under REQUEST_IMAGE.
     */
    private fun showGalarryIntent() {
        ImagePickerActivity.clearCache(this)
        val intent = Intent(this@ActivitySupportChat, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 1)
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)
        intent.putExtra("aspect_ratio_Y", 1)
        intent.putExtra("isChat", true)
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * Camera variant of the picker, option 0, with the same square crop and the same REQUEST_IMAGE
     * result path.
     */
    private fun showCameraIntent() {
        ImagePickerActivity.clearCache(this)
        val intent = Intent(this@ActivitySupportChat, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 0)
        intent.putExtra("isChat", true)
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)
        intent.putExtra("aspect_ratio_Y", 1)
        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true)
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * Posts a push request for the message to the backend through ApiUtils. Both ids go through
     * toInt, so they must be numeric strings; an empty or non-numeric id throws
     * NumberFormatException before any request is made. When offline nothing is queued, only a log
     * line is written.
     */
    private fun callNotificationApi(msg: String) {
        if (Utils.isNetworkConnected(this)) {
            val jsonObject = JsonObject()
            val data = JsonObject()

            jsonObject.addProperty("title", username)
            jsonObject.addProperty("body", msg)
            jsonObject.addProperty("thread", "wretyuiopuh")

            jsonObject.addProperty("userId", sourceId.toInt())
            jsonObject.addProperty("adminUserId", targetId.toInt())
            jsonObject.addProperty("distributorId", DISTRIBUTORID)
            Log.d("requestObject", jsonObject.toString())

            // call api
            ApiUtils.getInstance().postChatNotification(jsonObject)
                .enqueue(object : retrofit2.Callback<Common> {
                    override fun onResponse(call: Call<Common>, response: retrofit2.Response<Common>) {
                        Log.d("Response  : ", "" + response.body())
                        if (response.body() != null){

                            try {
                                // Status 1 and any other status are both only printed; the user
                                // sees nothing either way.
                                if (response.body()!!.status == 1) {
                                    val msg = response.body()!!.message.toString()
                                    print(msg)

                                } else {
                                    val msg = response.body()!!.message.toString()
                                    print(msg)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val res = e.toString() + ""
                                print(res)
                            }
                        } else
                            Log.d("FCM", "response not recieved")
                    }

                    override fun onFailure(call: Call<Common>, t: Throwable) {
                        Log.d("FCM", t.message.toString())
                    }
                })
        } else {
            Log.e("Network", "No internet Available !")
        }
    }

    /**
     * When extras exist, fcm_msg_model must be present, or the !! throws. The partner's first name
     * becomes the title, and their id becomes targetId, which createChatRoom and the notification
     * call rely on.
     */
    private fun getBundel() {
        val extras = intent.extras
        if (extras != null) {
            val obj: Serializable = extras.getSerializable("fcm_msg_model")!!
            chatMessage = obj as ChatMessage?
            val data = extras.getString("_from", "")
            if (chatMessage != null) {
                findViewById<TextView>(R.id.tvTitle).text = chatMessage!!.chatUser.firstName

                targetId = chatMessage!!.chatUser.id.toString()
            }
        }
    }

    /**
     * Loads only once threadDocId is known; createChatRoom and createCollection call this directly
     * when the id arrives later. A later resume starts a new load that replaces the previous
     * initial listener, and mMessageIds keeps repeated messages out of the list.
     */
    override fun onResume() {
        super.onResume()
        if (chatMessage != null) {
            if (chatMessage!!.threadDocId != null) {
                loadInitialMessages(chatMessage!!)
                isLoaded = true
            }
        }
    }

    /**
     * FieldPath.of treats each id as a single segment under users, so it is matched as a map key
     * even if it contains a dot. The listener stays registered, so the write made by
     * createCollection fires it again with the new document.
     */
    private fun createChatRoom() {
        val users = HashMap<String, Boolean>()
        users[sourceId] = true
        users[targetId] = true
        val query: Query = db!!.collection("support_threads")
            .whereEqualTo(FieldPath.of("users", sourceId), true)
            .whereEqualTo(FieldPath.of("users", targetId), true)

        mThreadListener = query.addSnapshotListener(
            object : EventListener<QuerySnapshot?> {
                override fun onEvent(
                    value: QuerySnapshot?,
                    error: FirebaseFirestoreException?
                ) {
                    // A null snapshot comes with an error and is ignored, so a failed lookup
                    // leaves threadDocId unset.
                    if (value == null) return
                    // No thread exists for this pair yet, so one is created.
                    if (value!!.isEmpty) {
                        Log.e("in", "EMpty----------")
                        createCollection()
                    } else {

                        // Uses the first matching thread if several exist, and calls onResume only
                        // when no load has started yet.
                        value.documents[0]?.let {
                            chatMessage?.threadDocId = value.documents[0].id
                            if (!isLoaded)
                                onResume()
                        }
                        Log.e("in", "Found ----------<" + value.documents[0].id)
                    }

                    Log.e("messageReff", value.joinToString())
                }

            }
        )

    }

    private fun createCollection() {

        val colRef: CollectionReference = db!!.collection("support_threads")
        val doc = colRef.document()
        val hashMap = HashMap<String, Any>()
        val userIds = HashMap<String, Any>()
        userIds.put(sourceId, 0L)
        userIds.put(targetId, 0L)
        hashMap.put(sourceId, true)
        hashMap.put(targetId, true)
        val chatThreads = ChatThreads()
        chatThreads.id = doc.id
        chatThreads.createdOn = Calendar.getInstance().time
        chatThreads.type = "private"
        chatThreads.users = hashMap
        Log.e("in 00", doc.id + "<<" + chatThreads.id)
        doc
            .set(chatThreads)
            .addOnSuccessListener {
                // Registers the thread on both user documents, then starts loading if nothing has
                // started yet.
                var id = chatThreads.id

                chatMessage?.threadDocId = id
                addThreadInUSer(id!!)

                if (!isLoaded)
                    onResume()
                Log.e("in", "Message Sent" + chatMessage?.threadDocId)

                Log.e("in createCollection", "Message Sent")
            }.addOnFailureListener {
                Log.e("in", "fail" + it.localizedMessage)
            }
    }

    /**
     * Writes support_threads.<threadDoc> = true into users/<sourceId> and users/<targetId>.
     * SetOptions.merge keeps the rest of each user document and, since nested maps merge too, the
     * user's other thread entries. The two writes run independently; either one failing shows a
     * snackbar, with no retry and no rollback of the other.
     */
    internal fun addThreadInUSer(threadDoc: String) {
        val curUserIDRef: DocumentReference = db.collection("users").document(sourceId)
        val otherUserIDRef: DocumentReference = db.collection("users").document(targetId)

        val groupThreadObj: MutableMap<String, Any> = HashMap()
        groupThreadObj[threadDoc] = true

        // add thread to current user
        val curUserThreadMap: MutableMap<String, Any> = HashMap()
        curUserThreadMap["support_threads"] = groupThreadObj

        curUserIDRef.set(curUserThreadMap, SetOptions.merge())
            .addOnCompleteListener { task2: Task<Void?> ->
                if (task2.isSuccessful) {
                    Log.e("in", "sent msg in user thread --")
                } else {
                    Snackbar.make(
                        findViewById<View>(android.R.id.content),
                        "Something went wrong.",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        // add thread to other user
        otherUserIDRef.set(curUserThreadMap, SetOptions.merge())
            .addOnCompleteListener { task2: Task<Void?> ->
                if (task2.isSuccessful) {
                    Log.e("in", "sent msg in user thread --")
                } else {
                    Snackbar.make(
                        findViewById<View>(android.R.id.content),
                        "Something went wrong.",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rec_chat).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.rec_chat).hasFixedSize()
        adapter = FcmChatAdapter(this, mMessages, sourceId, "2")
        findViewById<RecyclerView>(R.id.rec_chat).setAdapter(adapter)
        findViewById<RecyclerView>(R.id.rec_chat).setItemAnimator(DefaultItemAnimator())
        // A smaller bottom than before means the list shrank, as when the keyboard opens; after
        // 100 ms it scrolls to the last item so the newest message stays visible.
        findViewById<RecyclerView>(R.id.rec_chat).addOnLayoutChangeListener(
            View.OnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
                if (bottom < oldBottom) {
                    findViewById<RecyclerView>(R.id.rec_chat).postDelayed(Runnable {
                        if (mMessages!!.size > 0) {
                            findViewById<RecyclerView>(R.id.rec_chat).getAdapter()?.getItemCount()
                                ?.let { findViewById<RecyclerView>(R.id.rec_chat).smoothScrollToPosition(it - 1) }
                        }
                    }, 100)
                }

            })
        // Acts only while the user drags upward (dy below zero) and the list can still scroll up.
        findViewById<RecyclerView>(R.id.rec_chat).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView.layoutManager as LinearLayoutManager
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING && dy < 0 && recyclerView.canScrollVertically(
                        -1
                    )
                ) {
                    // Asks for an older page only when a full page is loaded, no load is running,
                    // the first item is visible and the last snapshot was full. For example, 10
                    // messages shown with a last snapshot of 10 loads more, while a last snapshot
                    // of 7 does not. mIsLoading is set at once so drag events during the 500 ms
                    // delay do not schedule again.
                    if (mMessages!!.size >= mPostsPerPage!!
                        && !mIsLoading
                        && manager.findFirstVisibleItemPosition() == 0 && mTotalChildren >= mPostsPerPage
                    ) {
                        findViewById<ProgressBar>(R.id.pbList).visibility = View.VISIBLE
                        val handler = Handler()
                        handler.postDelayed(Runnable { getMoreMessages() }, 500)
                        mIsLoading = true
                    }
                }
            }
        })

        // No messages have been loaded yet when this runs from onCreate, so the empty-state text
        // starts as no_data.
        if (adapter != null && adapter?.itemCount!! > 0) {
            findViewById<TextView>(R.id.tvNoDate).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvNoDate).text = getString(R.string.no_data)
            findViewById<TextView>(R.id.tvNoDate).visibility = View.VISIBLE
        }
    }

    /**
     * Applies the same sum-to-zero test as checkPermissions, but to the two storage permissions;
     * when both are granted the picker sheet opens, otherwise the Settings snackbar appears.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CODE) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
                + ActivityCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                val snackbar = Snackbar.make(
                    findViewById<ConstraintLayout>(R.id.rootLayout),
                    getString(R.string.permissionRequired), Snackbar.LENGTH_LONG
                )
                    .setAction(getString(R.string.BTN_SETTINGS)) {
                        val intent = Intent()
                            .setAction(
                                Settings
                                    .ACTION_APPLICATION_DETAILS_SETTINGS
                            )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.setData(uri)
                        startActivity(intent)
                    }
                val view1 = snackbar.view
                val tv =
                    view1.findViewById<TextView>(R.id.snackbar_text)
                tv.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.setActionTextColor(
                    Color.parseColor(
                        "#FFFFFF"
                    )
                )
                snackbar.getView().setBackgroundColor(
                    resources.getColor(
                        R.color.colorAccent
                    )
                )
                snackbar.show()
            } else {
                ShowBottomSheetDialog()
            }
        }
    }

    /**
     * Reads the thread document first to honour a per-user delete marker. If userAttributes has an
     * entry for sourceId, only messages dated after its conversionDeletedOn are listened to, and
     * that date is kept on chatMessage. A thread without the marker, or a failed read, falls back
     * to all messages.
     */
    private fun loadInitialMessages(chatMessage: ChatMessage) {
        findViewById<TextView>(R.id.tvNoDate).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvNoDate).text = getString(R.string.LOADING)
        var messageReff: CollectionReference = db.collection("support_threads")
        var threadReff: DocumentReference = messageReff.document(chatMessage.threadDocId)
        threadReff.get().addOnCompleteListener(OnCompleteListener {
            // A failed read is handled by the failure listener below, which runs for the same
            // task.
            if (!it.isSuccessful) return@OnCompleteListener
            if (!it.result!!.contains("userAttributes")) {
                loadChatMessageByDateQuery(
                    db.collection("support_threads").document(chatMessage.threadDocId)
                        .collection("messages")
                )
            } else {
                // These casts expect userAttributes and its per-user entry to be maps, and
                // conversionDeletedOn and hasMessagesAfterDelete to be a Timestamp and a Boolean;
                // a missing or differently typed field throws inside this callback, and nothing is
                // loaded.
                val userAttributes = it.result?.get("userAttributes") as HashMap<String, Any>
                if (userAttributes.containsKey(sourceId)) {
                    val userConversion = userAttributes.get(sourceId) as HashMap<String, Any>
                    Log.e("date deete", userConversion.get("conversionDeletedOn").toString())
                    val lastDeleteDate: Timestamp =
                        userConversion.get("conversionDeletedOn") as Timestamp
                    val date = lastDeleteDate.toDate()
                    val hasMsg: Boolean = userConversion.get("hasMessagesAfterDelete") as Boolean
                    chatMessage.lastDeleteDate = date

                    Log.e("date 1", "" + lastDeleteDate + "<" + date + "<" + hasMsg)
                    loadChatMessageByDateQuery(
                        db.collection("support_threads").document(chatMessage.threadDocId)
                            .collection("messages")
                            .whereGreaterThan(FieldPath.of("date"), chatMessage.lastDeleteDate)
                    )

                } else {
                    loadChatMessageByDateQuery(
                        db.collection("support_threads").document(chatMessage.threadDocId)
                            .collection("messages")
                    )
                }
            }

        }).addOnFailureListener {
            loadChatMessageByDateQuery(
                db!!.collection("support_threads").document(chatMessage.threadDocId)
                    .collection("messages")
            )
        }
    }

    /**
     * Keeps one live listener on the newest mPostsPerPage messages of the given query: ordering by
     * date descending with the limit picks the newest 10, which are then sorted ascending for
     * display. The listener is scoped to this activity, so Firestore removes it at onStop.
     */
    private fun loadChatMessageByDateQuery(messageReff: Query) {

        mInitialMessagesListener?.remove()
        mInitialMessagesListener = messageReff
            .orderBy("date", Query.Direction.DESCENDING)
            .limit(mPostsPerPage!!)
            .addSnapshotListener(this) { it, firebaseFirestoreException ->
                if (it == null) return@addSnapshotListener
                // An empty window shows the empty-state text and leaves mMessages and
                // mTotalChildren unchanged.
                if (it!!.isEmpty) {
                    findViewById<TextView>(R.id.tvNoDate).text = getString(R.string.no_data)
                    findViewById<TextView>(R.id.tvNoDate).visibility = View.VISIBLE
                    return@addSnapshotListener
                }

                mTotalChildren = it.size()!!.toLong()
                for (change in it!!.documentChanges!!) {
                    when (change.type) {

                        // Additions are handled by the loop over the whole snapshot below, not
                        // here.
                        DocumentChange.Type.ADDED -> {
                            Log.d(TAG, "New city: " + change.document.data)

                        }
                        DocumentChange.Type.MODIFIED -> {

                            val modelAmenitiesCl: ChatMessage =
                                change.document.toObject(ChatMessage::class.java)

                            adapter?.onItemUpdate(modelAmenitiesCl)
                            Log.d(TAG, "Modified city: " + change.document.data)
                        }
                        // With a limit, a message pushed out of the newest-10 window by a new one
                        // is reported as REMOVED even though it still exists. Re-reading the
                        // document tells a real deletion from that case, so the older message
                        // stays in the list.
                        DocumentChange.Type.REMOVED -> {
                            val modelAmenitiesCl: ChatMessage =
                                change.document.toObject(ChatMessage::class.java)

                            change.document.reference.get().addOnSuccessListener { doc ->
                                if (!doc.exists()) adapter?.deleteItem(modelAmenitiesCl)
                            }
                            Log.d(TAG, "Removed city:more " + change.document.data)
                        }
                    }
                }

                // Appends messages not seen before and skips ones without an id. Messages written
                // by sendMessage arrive through this loop, since sendMessage does not add to
                // mMessages itself.
                for (snapshot in it!!) {
                    var messageClient: ChatMessage = snapshot.toObject(ChatMessage::class.java)
                    if (!mMessageIds!!.contains(messageClient.id)) {
                        if (!messageClient.id.isNullOrEmpty()) {
                            mMessageIds!!.add(messageClient.id)
                            mMessages!!.add(messageClient)
                        }
                    } else {
                        // This text is hidden again by the check at the end whenever the adapter
                        // has items.
                        findViewById<TextView>(R.id.tvNoDate).text = getString(R.string.no_data)
                        findViewById<TextView>(R.id.tvNoDate).visibility = View.VISIBLE
                    }
                }
                // Sorts the whole list oldest first, so the newest window merges with earlier
                // pages in date order; a window delivered as dates 12 down to 3 ends up as 3 up to
                // 12.
                if (mMessages!!.size > 1) {
                    mMessages!!.sortBy { it.date.time }
                }

                adapter?.notifyDataSetChanged()
                // Posting the scroll lets the adapter lay out the new items before the list moves
                // to the last one.
                if (mMessages.size > 0) {
                    findViewById<RecyclerView>(R.id.rec_chat).post(Runnable {
                        findViewById<RecyclerView>(R.id.rec_chat).smoothScrollToPosition(mMessages.size - 1)
                    })
                }
                if (adapter != null && adapter?.itemCount!! > 0) {
                   findViewById<TextView>(R.id.tvNoDate).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tvNoDate).text = getString(R.string.no_data)
                    findViewById<TextView>(R.id.tvNoDate).visibility = View.VISIBLE
                }
            }

    }

    /**
     * Writes one message document into the thread's messages collection. It needs item and its
     * threadDocId, and the !! throws if either is null. The document id is generated first and
     * stored in msg.id, the key mMessageIds deduplicates on when the listener delivers the
     * message; sourceId must parse as a Long.
     */
    private fun sendMessage(
        txtMassage: String,
        item: ChatMessage?,
        imageLink: String?
    ) {
        val messageReff: CollectionReference = db.collection("support_threads")
        var newMsgReff: CollectionReference =
            messageReff.document(item?.threadDocId!!).collection("messages")
        val newID: DocumentReference = newMsgReff.document()
        lateinit var msg: ChatMessage
        msg = ChatMessage()
        msg.text = txtMassage
        msg.imageURL = imageLink
        msg.id = newID.id
        msg.date = Calendar.getInstance().time
        msg.senderID = sourceId.toLong()
        // A non-blank imageLink marks the message IMAGE; the empty string passed by the text send
        // path gives TEXT.
        if (imageLink != null && !imageLink.isNullOrBlank())
            msg.type = FCMConstant.MSG_TYPE.IMAGE.getString()
        else
            msg.type = FCMConstant.MSG_TYPE.TEXT.getString()
        // The box is cleared before the write completes, and a failed write only shows a snackbar,
        // so the typed text is not restored.
        findViewById<EditText>(R.id.edittext_chatbox).setText("")
        Log.d("TAG", "insertNewMessage: retrieved user client: $msg")
        newID
            .set(msg)
            .addOnCompleteListener { task1 ->
                if (task1.isSuccessful) {
                    Log.e("in", "sent msg")
                } else {
                    Snackbar.make(
                        findViewById<View>(android.R.id.content),
                        "Something went wrong.",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }

    }

    /**
     * Loads the page just older than what is shown. Ordered by date descending and starting after
     * mMessages[0].date, the oldest loaded date, the query returns up to 10 older messages, newest
     * first. mMessages is never empty here, because the scroll listener requires a full page.
     */
    private fun getMoreMessages() {
        val messageReff: CollectionReference = db.collection("support_threads")
        var newMsgReff: CollectionReference =
            messageReff.document(chatMessage?.threadDocId!!).collection("messages")!!
        mChatMessageEventListener = newMsgReff
            .orderBy("date", Query.Direction.DESCENDING)
            .limit(mPostsPerPage!!)
            .startAfter(mMessages!![0].date)
            .addSnapshotListener(
                this,
                EventListener<QuerySnapshot?> { snapshots, e ->
                    if (e != null) {
                        Log.e("TAG", "onEvent: Listen failed.", e)
                        return@EventListener
                    }
                    if (snapshots != null) {
                        // A short page here stops further paging through the mTotalChildren check
                        // in the scroll listener.
                        mTotalChildren = snapshots.size()!!.toLong()
                        for (change in snapshots
                            .documentChanges!!) {
                            when (change.type) {

                                DocumentChange.Type.ADDED -> {
                                    Log.d("", "New city more: " + change.document.data)

                                }
                                DocumentChange.Type.MODIFIED -> {
                                    val modelAmenitiesCl: ChatMessage =
                                        change.document.toObject(ChatMessage::class.java)

                                    adapter?.onItemUpdate(modelAmenitiesCl)
                                    Log.d(TAG, "Modified city: " + change.document.data)
                                }
                                // Unlike the initial listener, this one passes removals straight
                                // to the adapter without re-reading the document.
                                DocumentChange.Type.REMOVED -> {
                                    val modelAmenitiesCl: ChatMessage =
                                        change.document.toObject(ChatMessage::class.java)

                                    adapter?.deleteItem(modelAmenitiesCl)
                                    Log.d(TAG, "Removed city:more " + change.document.data)
                                }
                            }
                        }
                        // Collects unseen messages into mTempMessage so they can be reversed and
                        // inserted as one block.
                        for (snapshot in snapshots!!) {
                            val messageClient: ChatMessage =
                                snapshot.toObject(ChatMessage::class.java)
                            Log.e("in msg", messageClient.toString())
                            if (!mMessageIds!!.contains(messageClient.id)) {
                                mMessageIds!!.add(messageClient.id)
                                mTempMessage.add(messageClient)
                            }
                        }
                        if (mTempMessage.size > 0) {
                            // older page arrives newest first; reverse before prepending
                            Collections.reverse(mTempMessage)
                            mMessages.addAll(0, mTempMessage!!)
                            mTempMessage.clear()
                        }
                        findViewById<ProgressBar>(R.id.pbList).visibility = View.GONE
                        adapter?.notifyDataSetChanged()
                        // Scrolls to the top, where the newly prepended older messages sit.
                        findViewById<RecyclerView>(R.id.rec_chat).post(Runnable {
                            findViewById<RecyclerView>(R.id.rec_chat).smoothScrollToPosition(0)
                        })
                        // Paging is re-enabled only after a non-null snapshot has been handled.
                        mIsLoading = false
                    }
                })
    }

    /**
     * ImagePickerActivity returns the picked image's Uri in the path extra. FileUtils.getPath
     * turns it into a file path for the upload, and an empty path shows a try-later toast instead.
     * An IOException from opening the Uri through MediaStore is caught and printed, so nothing is
     * uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            val uri = data?.getParcelableExtra<Uri>("path")
            try {
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                val path = FileUtils.getPath(
                    applicationContext,
                    uri
                )
                Log.e("SelectedPAth", path)
                if (path != "") {
                    uploadImage(path)
                } else {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.tryLater),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uploads the file as a multipart part named file, wrapped in ProgressRequestBody so progress
     * reaches onProgressUpdate. Spaces in the name become underscores and slashes are removed, so
     * my photo.jpg is sent as my_photo.jpg. On status 1 the returned URL is sent as an image
     * message, and a push with the body Image Attachment is requested.
     */
    fun uploadImage(FilePathStr: String) {
        if (Utils.isNetworkConnected(this)) {
            val file = File(FilePathStr)
            val body: ProgressRequestBody
            var fileName: String? = file.getName()
            fileName = fileName?.replace(" ", "_")?.replace("/", "")
            body = ProgressRequestBody(file, "image/*", this)
            var fileToUpload: MultipartBody.Part? = null
            if (fileName != "") {
                fileToUpload = MultipartBody.Part.createFormData("file",
                    "" + fileName,
                   body!!
                )
            }

            // The dialog opened here is closed on response, on failure, on an exception while
            // enqueueing, and by the upload callbacks onError and onFinish.
            if (progressDialogUtils != null)
                progressDialogUtils!!.ShowDialog()
            try {
                ApiUtils.getInstance().postImageFcm(fileToUpload)
                    .enqueue(object : Callback<ServerResponse<Uploadfcmimage>> {
                        override fun onResponse(
                            call: Call<ServerResponse<Uploadfcmimage>>,
                            response: Response<ServerResponse<Uploadfcmimage>>
                        ) {
                            Log.d("response", response.body().toString())
                            // close progress bar
                            if (progressDialogUtils != null)
                                progressDialogUtils!!.CloseDialog()
                            if (response.body() != null) {
                                try {

                                    val je = response.body()
                                    if (je!!.status == 1) {
                                        val uploadFcmImage = je.result!!

                                         // The box is cleared before its text is read, so the
                                         // image message always carries empty text and anything
                                         // typed is dropped.
                                         findViewById<EditText>(R.id.edittext_chatbox).setText("")
                                        sendMessage(findViewById<EditText>(R.id.edittext_chatbox).text.toString(),
                                            chatMessage,
                                            uploadFcmImage.url)

                                        callNotificationApi("Image Attachment")
                                        Utils.showSnackbar(
                                            findViewById<ConstraintLayout>(R.id.rootLayout),
                                            je.message!!
                                        )
                                    } else {

                                        Utils.showSnackbar(
                                            findViewById<ConstraintLayout>(R.id.rootLayout),
                                            je.message!!
                                        )

                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else {
                                // A null body, as with an error status code, shows the general
                                // error.
                                val msg = resources.getString(R.string.MSG_GENERAL_ERROR)
                                Utils.showSnackbar(
                                    findViewById<ConstraintLayout>(R.id.rootLayout),
                                    msg
                                )
                            }
                        }

                        override fun onFailure(
                            call: Call<ServerResponse<Uploadfcmimage>>,
                            t: Throwable
                        ) {
                            val msg = resources.getString(R.string.MSG_GENERAL_ERROR)
                            // close progress bar
                            if (progressDialogUtils != null)
                                progressDialogUtils!!.CloseDialog()
                            Utils.showSnackbar(
                                findViewById<ConstraintLayout>(R.id.rootLayout),
                                msg
                            )
                        }
                    })

            } catch (e: Exception) {
                e.printStackTrace()
                if (progressDialogUtils != null)
                    progressDialogUtils!!.CloseDialog()
            }

        } else {
            val msg = getString(R.string.INTERNET_ALERT_MSG)
            Utils.showSnackbar(findViewById<ConstraintLayout>(R.id.rootLayout), msg)
        }
    }

    /**
     * Forwards upload progress from ProgressRequestBody to the dialog.
     */
    override fun onProgressUpdate(percentage: Int) {
        Log.d("*****", "progress = " + percentage)
        if (progressDialogUtils != null) progressDialogUtils!!.updateProgress(
            percentage
        )
    }

    /**
     * A failure reported by the request body closes the dialog; the error snackbar comes from the
     * Retrofit onFailure path.
     */
    override fun onError() {
        if (progressDialogUtils != null)
            progressDialogUtils!!.CloseDialog()
        Log.d("*****", "error")
    }

    /**
     * Closes the dialog once the body has been written; onResponse may close it again afterward.
     */
    override fun onFinish() {
        if (progressDialogUtils != null) {
            progressDialogUtils!!.CloseDialog()
        }
        Log.d("*****", "finish")
    }

    /**
     * Removes the registration last stored in mChatMessageEventListener and the thread lookup
     * listener.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mChatMessageEventListener?.remove()
        mThreadListener?.remove()
    }

    // Network check listener
    private fun initNetworkObserve() {
        // Applies the same button rule as currentNetworkStatus, driven by the base class's
        // isNetworkConnnect LiveData and scoped to this activity's lifecycle.
        isNetworkConnnect.observe(
            this,
            Observer<Boolean> { aBoolean ->
                currentNetwork = aBoolean!!
                findViewById<ImageView>(R.id.button_image).visibility =
                    if (currentNetwork) View.VISIBLE else View.GONE
            }
        )
    }

    override fun loadDataFromOnlineApi() {
    }

    override fun loadDataFromOfflineDb() {

    }

    /**
     * Called through the listener registered in onCreate. It stores the state checked by the
     * attach button's click handler and hides that button while offline; the send button is not
     * affected.
     */
    override fun currentNetworkStatus(isNetwork: Boolean) {
        currentNetwork = isNetwork
        findViewById<ImageView>(R.id.button_image).visibility =
            if (currentNetwork) View.VISIBLE else View.GONE
    }

    override fun reloadData() {
    }

    override fun showSnakBar(padding: Int) {
    }
}
