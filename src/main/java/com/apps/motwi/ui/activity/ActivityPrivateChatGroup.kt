/*
 * Runs one group conversation stored under threads/<threadDocId>. onCreate takes the ChatMessage
 * passed as fcm_msg_model, with its thread id replaced by groupDocId when that is given. It also
 * holds any forwarded message or shared contact, then calls loadThread. loadThread reads the
 * thread document once for the header and member ids, then attaches the message listener and sends
 * the held item. Typed text, uploaded pictures, forwards and contacts all leave through
 * sendMessage, which writes one message document and, only if that write succeeds, posts one
 * notification request naming the other members. The companion holds state that other screens read
 * or write while this one is open.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.BaseMessageNew
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.Common
import com.apps.motwi.Uploadfcmimage
import com.apps.motwi.ui.adapters.FcmChatAdapter
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.FCMConstant
import com.apps.motwi.utility.ImagePickerActivity
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.loadImage
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.networking.ProgressRequestBody
import com.apps.motwi.model.ServerResponse
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * A group chat: the messages of threads/{threadDocId}/messages in Firestore, live, oldest first.
 * Text and pictures are written as new message documents and the other members get a push
 * (POST group-chat-notification). A message forwarded or a contact shared from another screen
 * ("isForward" / "isShareContact") is sent once when the screen opens. The header opens
 * GroupDetailActivity.
 */
class ActivityPrivateChatGroup : BaseActivity(), FcmChatAdapter.QuoteClickListener {

    companion object {
        /**
         * Set while CreateGroupStep1Activity adds members to the group threadID instead of
         * creating a group.
         */
        @get:JvmName("getIsAddMember")
        var isAddMember = false
        /**
         * Public and process-wide; each onCreate overwrites it with its own thread id, or with an
         * empty string when there is none.
         */
        var threadID = ""
        /**
         * Points only at the resumed instance, so setChatIcon reaches a chat that is on screen;
         * set in onResume and cleared in onPause.
         */
        private var shownChat: ActivityPrivateChatGroup? = null

        /**
         * On the JVM the property getter would also be named isAddMember, so it is renamed
         * getIsAddMember to leave that name to this function.
         */
        fun isAddMember(): Boolean = isAddMember

        /**
         * A new group picture, shown at once in the open chat.
         */
        fun setChatIcon(url: String?) {
            // When no group chat is resumed, the url is dropped.
            val chat = shownChat ?: return
            chat.chatMessage?.groupUrl = url
            chat.showHeader()
        }
    }

    private val db: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }
    /**
     * Model of the open group; loadThread and loadThreadHeaderOnly fill its name, picture and
     * admin fields from the thread's meta.
     */
    var chatMessage: ChatMessage? = null
    private var sourceId = ""
    private var username = ""
    private var adapter: FcmChatAdapter? = null
    private val mMessages = ArrayList<ChatMessage>()
    /**
     * Ids already added from the current snapshot, so a message id that appears twice is listed
     * once.
     */
    private val mMessageIds = HashSet<String>()
    private var messagesListener: ListenerRegistration? = null
    /**
     * Numeric ids of the other members, filled by loadThread and sent as groupsAdminUserId in each
     * notification request. Empty until the thread get succeeds.
     */
    private val userArray = arrayListOf<Int>()
    /**
     * Sent from loadThread's success handler after userArray is filled, so the push lists the
     * members; cleared when sent.
     */
    private var pendingForward: ChatMessage? = null
    private var pendingContact: String? = null
    /**
     * Request codes that tell the picker result from the group-details result in onActivityResult.
     */
    private val requestImage = 100
    private val requestDetail = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_private_chat_group)
        SharedPreferenceManager.init(this)
        sourceId = SharedPreferenceManager.read("userId", "").toString()
        // First and last name from preferences, where trim drops the space if either is empty;
        // used as the push title when the group has no name.
        username = "${SharedPreferenceManager.read("fname", "")} ${SharedPreferenceManager.read("lname", "")}".trim()
        chatMessage = intent.getSerializableExtra("fcm_msg_model") as ChatMessage?
        intent.getStringExtra("groupDocId")?.let { if (it.isNotEmpty()) chatMessage?.threadDocId = it }
        threadID = chatMessage?.threadDocId ?: ""
        // Only on a fresh start, so a recreated activity does not send the same contact or forward
        // again; the contact wins when both flags are set.
        if (savedInstanceState == null && intent.getBooleanExtra("isShareContact", false)) {
            // The contact is packed as number_name_avatar, and a missing extra appears as the text
            // "null" in that string.
            pendingContact = "${intent.getStringExtra("ContactNo")}_${intent.getStringExtra("ContactName")}_${intent.getStringExtra("ContactAvatar")}"
        } else if (savedInstanceState == null && intent.getBooleanExtra("isForward", false)) {
            pendingForward = intent.getSerializableExtra("chat") as ChatMessage?
        }
        val recChat = findViewById<RecyclerView>(R.id.rec_chat)
        recChat.layoutManager = LinearLayoutManager(this)
        adapter = FcmChatAdapter(this as Activity, mMessages, sourceId, SharedPreferenceManager.read("profileImage", "").toString())
        adapter?.setQuoteClickListener(this)
        recChat.adapter = adapter
        findViewById<ImageView>(R.id.back_image).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.layoutHeader).setOnClickListener {
            val intent = Intent(this, GroupDetailActivity::class.java)
            intent.putExtra("fcm_msg_model", chatMessage)
            // The result returns through onActivityResult, which re-reads only the name and
            // picture.
            startActivityForResult(intent, requestDetail)
        }
        findViewById<ImageView>(R.id.button_chatbox_send).setOnClickListener {
            val text = findViewById<EditText>(R.id.edittext_chatbox).text.toString().trim()
            // Blank input sends nothing.
            if (text.isNotEmpty()) sendMessage(text, null, FCMConstant.MSG_TYPE.TEXT.getString())
        }
        findViewById<ImageView>(R.id.ivCamera).setOnClickListener {
            ImagePickerActivity.clearCache(this)
            val intent = Intent(this, ImagePickerActivity::class.java)
            intent.putExtra("image_picker_option", 1)
            intent.putExtra("isChat", true)
            startActivityForResult(intent, requestImage)
        }
        loadThread()
    }

    override fun onResume() {
        super.onResume()
        // Set only while resumed, so setChatIcon never updates a paused or destroyed screen.
        shownChat = this
    }

    override fun onPause() {
        super.onPause()
        // The identity check stops this pause from clearing another chat that resumed first.
        if (shownChat === this) shownChat = null
    }

    override fun onDestroy() {
        messagesListener?.remove()
        super.onDestroy()
    }

    fun showHeader() {
        val title = chatMessage?.groupName ?: ""
        findViewById<TextView>(R.id.tvTitle).text = title
        val image = findViewById<CircleImageView>(R.id.imgProfile)
        // Without a picture the header shows the title's initials over a colour filter, and each
        // call picks a new random colour. With a picture the initials are cleared and the filter
        // removed before loading.
        if (chatMessage?.groupUrl.isNullOrEmpty()) {
            findViewById<TextView>(R.id.txtName).text = Utils.getShortName(title)
            image.setColorFilter(Utils.randomColor())
        } else {
            findViewById<TextView>(R.id.txtName).text = ""
            image.setColorFilter(null)
            loadImage(image, chatMessage?.groupUrl)
        }
    }

    /**
     * Reads the group's name, picture, admins and members from the thread, then starts listening
     * to its messages.
     */
    private fun loadThread() {
        val threadDocId = chatMessage?.threadDocId
        // Without a thread id there is no listener and no pending send; only the empty view shows.
        if (threadDocId.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvNoDate).visibility = View.VISIBLE
            return
        }
        // Only success is handled; on failure the header keeps the values from the intent and no
        // messages load.
        db.collection("threads").document(threadDocId).get().addOnSuccessListener { thread ->
            @Suppress("UNCHECKED_CAST")
            val meta = thread.get("meta") as Map<String, Any>?
            if (meta != null) {
                chatMessage?.groupName = meta["title"]?.toString()
                chatMessage?.groupUrl = meta["avatar"]?.toString()
                (meta["createdBy"] as Number?)?.let { chatMessage?.createdBy = it.toLong() }
                (meta["adminIDs"] as List<*>?)?.let { ids -> chatMessage?.adminIDs = ids.mapNotNull { (it as Number?)?.toLong() } }
            }
            @Suppress("UNCHECKED_CAST")
            val users = thread.get("users") as Map<String, Any>?
            userArray.clear()
            // The user's own id is left out, and keys that are not integers are dropped. Example:
            // users {"7": true, "12": true, "x9": true} with sourceId "7" gives [12].
            users?.keys?.filter { it != sourceId }?.mapNotNullTo(userArray) { it.toIntOrNull() }
            showHeader()
            listenToMessages(threadDocId)
            pendingForward?.let { forwardMessage(it) }
            // The contact is cleared before sending, as forwardMessage does for pendingForward.
            pendingContact?.let { contact ->
                pendingContact = null
                sendMessage(null, null, FCMConstant.MSG_TYPE.CONTACT.getString(), contact)
            }
        }
        // Drawn at once from the intent model while the get runs; the success handler draws it
        // again with the thread's values.
        showHeader()
    }

    private fun listenToMessages(threadDocId: String) {
        val pbLoading = findViewById<ProgressBar>(R.id.pbLoading)
        pbLoading.visibility = View.VISIBLE
        // The query orders newest first, but each snapshot is sorted again below to show the
        // oldest first.
        messagesListener = db.collection("threads").document(threadDocId).collection("messages")
            .orderBy("date", Query.Direction.DESCENDING)
            .addSnapshotListener { value, error ->
                pbLoading.visibility = View.INVISIBLE
                if (error != null || value == null) return@addSnapshotListener
                // Each snapshot holds the whole message set, so both lists are rebuilt.
                mMessages.clear()
                mMessageIds.clear()
                for (snapshot in value) {
                    val message = snapshot.toObject(ChatMessage::class.java)
                    // A message not yet marked by this user gets a merge write of
                    // seenBy.<sourceId> with the current time, and the merge keeps other readers'
                    // entries. The write raises a new snapshot in which the key is present, so
                    // each message is marked once.
                    if (message.seenBy == null || !message.seenBy.containsKey(sourceId)) {
                        snapshot.reference.set(
                            hashMapOf("seenBy" to hashMapOf(sourceId to Calendar.getInstance().time)), SetOptions.merge()
                        )
                    }
                    // A duplicate id within one snapshot is skipped.
                    if (mMessageIds.add(message.id)) mMessages.add(message)
                }
                // sortBy is stable and puts null dates first; for example, messages at 10:05 and
                // 10:01 become 10:01, 10:05.
                mMessages.sortBy { it.date }
                adapter?.notifyDataSetChanged()
                findViewById<TextView>(R.id.tvNoDate).visibility = if (mMessages.isEmpty()) View.VISIBLE else View.GONE
                // Scrolls to the newest message after every update, including those raised by
                // seenBy writes.
                if (mMessages.isNotEmpty()) findViewById<RecyclerView>(R.id.rec_chat).scrollToPosition(mMessages.size - 1)
            }
    }

    private fun forwardMessage(chat: ChatMessage) {
        // Cleared first so the same forward is not sent twice.
        pendingForward = null
        // The original is copied into a BaseMessageNew that keeps its sender id, with this user as
        // userID, and is attached as baseMessage.
        val baseMessage = BaseMessageNew()
        baseMessage.imageURL = chat.imageURL
        baseMessage.userInfo = chat.text ?: ""
        baseMessage.type = chat.type
        baseMessage.version = "v2"
        baseMessage.senderName = chat.chatUser?.firstName
        baseMessage.senderID = chat.senderID
        baseMessage.userID = sourceId.toLongOrNull()
        // Only image keeps its type; any other type, for example a contact, is sent as text, with
        // userInfo carried over.
        val type = if (chat.type == "image") FCMConstant.MSG_TYPE.IMAGE.getString() else FCMConstant.MSG_TYPE.TEXT.getString()
        sendMessage(chat.text, chat.imageURL, type, chat.userInfo, baseMessage)
    }

    /**
     * Writes one message into the thread and notifies the other members.
     */
    private fun sendMessage(
        text: String?, imageUrl: String?, type: String, userInfo: String? = null, forwarded: BaseMessageNew? = null
    ) {
        // Nothing is written without a thread id.
        val threadDocId = chatMessage?.threadDocId ?: return
        // document() with no path makes a new id on the client, which is stored in the message
        // before the write.
        val reference = db.collection("threads").document(threadDocId).collection("messages").document()
        val message = ChatMessage()
        message.id = reference.id
        message.text = text
        message.imageURL = imageUrl
        message.type = type
        message.userInfo = userInfo
        message.version = "v2"
        // Client clock time; listenToMessages orders and sorts by this field.
        message.date = Calendar.getInstance().time
        message.senderID = sourceId.toLongOrNull()
        if (forwarded != null) {
            message.baseMessage = forwarded
            message.baseMessageType = "forward"
        }
        // The sender is marked as having seen the message, so the listener writes no seenBy for
        // the user's own messages.
        message.seenBy = hashMapOf<String, Date>(sourceId to Calendar.getInstance().time)
        // The box is cleared only for typed text, before the write completes.
        if (forwarded == null && type == FCMConstant.MSG_TYPE.TEXT.getString()) findViewById<EditText>(R.id.edittext_chatbox).setText("")
        reference.set(message).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Push body: the image string for pictures, fixed text for contacts, otherwise the
                // message text.
                val body = when (type) {
                    FCMConstant.MSG_TYPE.IMAGE.getString() -> getString(R.string.image)
                    FCMConstant.MSG_TYPE.CONTACT.getString() -> "Share Contact"
                    else -> text
                }
                // The push is requested only after Firestore reports a successful write.
                callGroupChatNotificationApi(body)
            } else {
                Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.rootLayout), getString(R.string.MSG_GENERAL_ERROR))
            }
        }
    }

    private fun callGroupChatNotificationApi(msg: String?) {
        // When offline the push is skipped with no notice; the message itself was already stored.
        if (!Utils.isNetworkConnected(this)) return
        val requestObject = JsonObject()
        val userIdArray = JsonArray()
        userArray.forEach { userIdArray.add(it) }
        requestObject.addProperty("userId", sourceId.toIntOrNull())
        // Holds all of userArray, which is every member except the sender.
        requestObject.add("groupsAdminUserId", userIdArray)
        requestObject.addProperty("thread", chatMessage?.threadDocId)
        requestObject.addProperty("body", msg)
        // The group name is the title, with the sender's own name used only when the group has no
        // name.
        requestObject.addProperty("title", chatMessage?.groupName ?: username)
        requestObject.addProperty("distributorId", DISTRIBUTORID)
        // The response is only logged.
        ApiUtils.getInstance().postGroupChatNotification(requestObject).enqueue(object : Callback<Common> {
            override fun onResponse(call: Call<Common>, response: Response<Common>) {
                Log.d("groupNotification", "${response.body()}")
            }

            override fun onFailure(call: Call<Common>, t: Throwable) {
                Log.e("groupNotification", t.toString())
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or details screen changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The picker returns a Uri under "path", and its file path is uploaded.
            requestImage -> data?.getParcelableExtra<Uri>("path")?.path?.let { uploadImage(File(it)) }
            // After the details screen only the name and picture are re-read; admins and members
            // stay as loaded.
            requestDetail -> loadThreadHeaderOnly()
        }
    }

    private fun loadThreadHeaderOnly() {
        val threadDocId = chatMessage?.threadDocId ?: return
        db.collection("threads").document(threadDocId).get().addOnSuccessListener { thread ->
            @Suppress("UNCHECKED_CAST")
            val meta = thread.get("meta") as Map<String, Any>?
            chatMessage?.groupName = meta?.get("title")?.toString()
            chatMessage?.groupUrl = meta?.get("avatar")?.toString()
            showHeader()
        }
    }

    private fun uploadImage(file: File) {
        if (!Utils.isNetworkConnected(this)) {
            Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.rootLayout), getString(R.string.INTERNET_ALERT_MSG))
            return
        }
        // Spaces become underscores and slashes are removed from the upload name; for example "my
        // photo.jpg" becomes "my_photo.jpg".
        val fileName = file.name.replace(" ", "_").replace("/", "")
        val part = MultipartBody.Part.createFormData("file", fileName, ProgressRequestBody(file, "image/*", this))
        UtilsJva.ShowProgressBar(this)
        ApiUtils.getInstance().postImageFcm(part).enqueue(object : Callback<ServerResponse<Uploadfcmimage>> {
            override fun onResponse(
                call: Call<ServerResponse<Uploadfcmimage>>, response: Response<ServerResponse<Uploadfcmimage>>
            ) {
                UtilsJva.HideProgressBar()
                val body = response.body()
                // Status 1 is taken as success, and the returned url is then sent as an image
                // message.
                if (body != null && body.status == 1) {
                    sendMessage(null, (body.result as Uploadfcmimage).url, FCMConstant.MSG_TYPE.IMAGE.getString())
                } else {
                    // Shows the server's message when there is one, or else the general error.
                    Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.rootLayout), body?.message ?: getString(R.string.MSG_GENERAL_ERROR))
                }
            }

            override fun onFailure(call: Call<ServerResponse<Uploadfcmimage>>, t: Throwable) {
                UtilsJva.HideProgressBar()
                Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.rootLayout), getString(R.string.MSG_GENERAL_ERROR))
            }
        })
    }

    /**
     * Item, message and quote taps have no action in this screen.
     */
    override fun onItemClick(postiton: Int) {
    }

    override fun onMessageClick(chat: ChatMessage, postiton: Int) {
    }

    override fun onQuoteClick(position: Int) {
    }
}
