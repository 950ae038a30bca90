/*
 * Lists the current user's chat threads from Firestore and opens a chat on tap. onCreate reads the
 * user id, builds FcmMessageAdapter and starts one snapshot listener on threads whose users.<id>
 * is true; each snapshot rebuilds mMessages from scratch. Group rows take their name and picture
 * from the thread's meta. Private rows are listed at once and get the other member's profile from
 * users/<id> through a separate get, which redraws the list when it arrives. showMessages pushes a
 * filtered copy of mMessages to the adapter after snapshots, profile loads and search edits, and
 * onDestroy detaches the listener.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityChatMessageListBinding
import com.apps.motwi.model.AppThemeData
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatUser
import com.apps.motwi.ui.adapters.FcmMessageAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.OnItemClicked
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import java.io.Serializable

/**
 * The user's chats: every Firestore thread whose users map holds the user, private chats with the
 * other member's name and picture, groups with their own. A tap opens ActivityPrivateChat or
 * ActivityPrivateChatGroup; a thread the user cleared is listed again only once new messages
 * arrived. The search field filters by name.
 */
class ActivityFcmMessageList : BaseActivity() {

    companion object {
        /**
         * Kept in the companion so a chat screen can set it without a reference to this activity;
         * onResume reads it and resets it.
         */
        private var isBackFromNextActivity = false

        /**
         * Set by the chat screens when they go back here, so the list is redrawn with the new
         * last messages and unread counts.
         */
        fun setBackFromNextActivity(value: Boolean) {
            isBackFromNextActivity = value
        }
    }

    private lateinit var binding: ActivityChatMessageListBinding
    private val db by lazy { FirebaseFirestore.getInstance() }
    /**
     * Empty when no userId is stored; loadThreads then shows the empty state without querying.
     */
    private var sourceId = ""
    /**
     * Threads from the latest snapshot; the adapter gets filtered copies through showMessages, not
     * this list itself.
     */
    private val mMessages = ArrayList<ChatMessage>()
    private lateinit var adapter: FcmMessageAdapter
    private var threadsListener: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_message_list)
        SharedPreferenceManager.init(this)
        binding.appThemeData = AppThemeData(SharedPreferenceManager.read(ISDARKMODEENBLE, true))
        sourceId = SharedPreferenceManager.read("userId", "").toString()
        adapter = FcmMessageAdapter(mMessages, this, sourceId, object : OnItemClicked<ChatMessage> {
            override fun onClicked(item: ChatMessage, pos: Int) {
                // A pos of 102 opens the group screen and also passes the thread id as groupDocId;
                // any other value opens ActivityPrivateChat with only the model.
                val target = if (pos == 102) ActivityPrivateChatGroup::class.java else ActivityPrivateChat::class.java
                val intent = Intent(this@ActivityFcmMessageList, target)
                // Sent under fcm_msg_model, the key both chat screens read back.
                intent.putExtra("fcm_msg_model", item as Serializable)
                if (pos == 102) intent.putExtra("groupDocId", item.threadDocId)
                startActivity(intent)
            }
        })
        binding.recMessages.layoutManager = LinearLayoutManager(this)
        binding.recMessages.adapter = adapter
        binding.backImage.setOnClickListener {
            UtilsJva.hideKeyboard(this)
            onBackPressed()
        }
        binding.btnAddChat.setOnClickListener {
            startActivity(Intent(this, ActivityNewmessage::class.java))
        }
        binding.ivClose.setOnClickListener { binding.edtSearch.setText("") }
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The clear button shows only while the field has text, and each edit filters the
                // current list again.
                binding.ivClose.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                showMessages()
            }
        })
        loadThreads()
    }

    override fun onResume() {
        super.onResume()
        // Reset before redrawing, so a later resume with no chat visit in between does not redraw.
        if (isBackFromNextActivity) {
            isBackFromNextActivity = false
            // Only redraws the rows already set; the list contents themselves come from the
            // snapshot listener.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        // Detaching the registration stops snapshot callbacks from touching views after the
        // activity is gone.
        threadsListener?.remove()
        super.onDestroy()
    }

    private fun loadThreads() {
        if (sourceId.isEmpty()) {
            showMessages()
            return
        }
        binding.pbLoadingCommon.visibility = View.VISIBLE
        // FieldPath.of treats the user id as one key of the users map, so an id containing dots
        // still matches. Only threads whose entry for this user is true are returned.
        threadsListener = db.collection("threads").whereEqualTo(FieldPath.of("users", sourceId), true)
            .addSnapshotListener { snapshot, error ->
                binding.pbLoadingCommon.visibility = View.GONE
                // On an error the list shown before is kept; only the spinner is hidden.
                if (error != null || snapshot == null) return@addSnapshotListener
                // Each snapshot holds every matching thread, so the list is rebuilt rather than
                // patched.
                mMessages.clear()
                for (doc in snapshot) {
                    @Suppress("UNCHECKED_CAST")
                    val users = doc.get("users") as Map<String, Any>? ?: continue
                    val message = ChatMessage()
                    message.threadDocId = doc.id
                    @Suppress("UNCHECKED_CAST")
                    val attributes = (doc.get("userAttributes") as Map<String, Any>?)?.get(sourceId) as Map<String, Any>?
                    if (attributes != null) {
                        // A cleared chat comes back only when messages arrived after the clear.
                        if (attributes["hasMessagesAfterDelete"] != true) continue
                        // A thread with no userAttributes entry for this user is kept with no
                        // lastDeleteDate. One with an entry is kept only when
                        // hasMessagesAfterDelete is true, and its clear time is stored as
                        // lastDeleteDate.
                        message.lastDeleteDate = (attributes["conversionDeletedOn"] as Timestamp?)?.toDate()
                    }
                    if (doc.get("type") == "group") {
                        @Suppress("UNCHECKED_CAST")
                        val meta = doc.get("meta") as Map<String, Any>?
                        message.group = true
                        message.groupName = meta?.get("title")?.toString()
                        message.groupUrl = meta?.get("avatar")?.toString()
                        // Firestore numbers are read through Number so that Long and Double both
                        // convert; a missing creator becomes 0, and ids that are not numbers are
                        // dropped.
                        message.createdBy = (meta?.get("createdBy") as Number?)?.toLong() ?: 0
                        message.adminIDs = (meta?.get("adminIDs") as List<*>?)?.mapNotNull { (it as Number?)?.toLong() }
                        // Group rows carry an empty ChatUser rather than null.
                        message.chatUser = ChatUser()
                        mMessages.add(message)
                    } else {
                        // The first key other than the user's own is taken as the partner.
                        // Example: users {"12": true, "40": true} with sourceId "12" gives otherId
                        // "40". A map holding only this user skips the thread.
                        val otherId = users.keys.firstOrNull { it != sourceId } ?: continue
                        message.group = false
                        // Listed before its profile arrives; until then its name is null, so it is
                        // hidden whenever a search filter is set.
                        mMessages.add(message)
                        loadUser(otherId, message)
                    }
                }
                showMessages()
            }
    }

    private fun loadUser(userId: String, message: ChatMessage) {
        // One get per private thread on every snapshot. Only success is handled, and after a
        // failure the row keeps a null chatUser.
        db.collection("users").document(userId).get().addOnSuccessListener { document ->
            val user = document.toObject(ChatUser::class.java) ?: ChatUser()
            // When the stored profile has no id, the document key is parsed instead; a key that is
            // not a number leaves the id null.
            if (user.id == null) user.id = userId.toLongOrNull()
            // This is the same object held in mMessages, so setting chatUser fills that row before
            // the list is filtered again.
            message.chatUser = user
            showMessages()
        }
    }

    private fun showMessages() {
        // The trimmed search text is matched as a case-insensitive substring.
        val filter = binding.edtSearch.text.toString().trim()
        val shown = mMessages.filter { message ->
            val name = if (message.group == true) message.groupName else message.chatUser?.firstName
            // Example: filter "tea" keeps a group named "Team A" and drops a private row whose
            // profile has not loaded, because its name is null.
            filter.isEmpty() || name?.contains(filter, ignoreCase = true) == true
        }
        adapter.setList(shown)
        // The empty view shows both when there are no threads and when the filter matches none.
        binding.noData.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
    }
}
