/*
 * Shows a list of chat threads, filling each row in two parts. The name and picture come straight
 * from the ChatMessage. The last message, its time and the unread count are read from Firestore on
 * every bind. Because those reads finish later, each result is dropped if the holder has meanwhile
 * been rebound to another position. deleteItem removes a row by thread id, and setList replaces
 * the whole list.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.databinding.RawFcmMessageListBinding
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatThreads
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.bottomsheet.OnItemClicked
import com.apps.motwi.utility.loadImage
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

/**
 * The chat threads of the user (raw_fcm_message_list): the other member or the group with its
 * picture, the last message with its time and the unread count. A tap reports the row's message
 * with action 101 for a private chat and 102 for a group. In forward mode (setISFarward) the
 * unread counts are hidden, since a tap only picks the receiver.
 */
class FcmMessageAdapter(
    list: ArrayList<ChatMessage>,
    private val context: Context,
    private val sourceId: String,
    private val itemClick: OnItemClicked<ChatMessage>
) : RecyclerView.Adapter<FcmMessageAdapter.ViewHolder>() {

    /**
     * The adapter keeps its own copy, so later changes to the caller's list don't show until
     * setList is called.
     */
    var listMessage: MutableList<ChatMessage> = ArrayList(list)
    private var isForward = false
    private val db by lazy { FirebaseFirestore.getInstance() }

    class ViewHolder(val binding: RawFcmMessageListBinding) : RecyclerView.ViewHolder(binding.root)

    fun setList(list: List<ChatMessage>) {
        listMessage = ArrayList(list)
        notifyDataSetChanged()
    }

    /**
     * Forward mode can only be switched on, and only rows bound afterwards skip the unread count.
     */
    fun setISFarward() {
        isForward = true
    }

    /**
     * Drops the row of a thread the user cleared.
     */
    fun deleteItem(thread: ChatThreads) {
        // Rows are matched by threadDocId against the thread's id. If no row matches, nothing
        // happens.
        val index = listMessage.indexOfFirst { it.threadDocId == thread.id }
        if (index >= 0) {
            listMessage.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = listMessage.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RawFcmMessageListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = listMessage[position]
        val binding = holder.binding
        // A null group flag counts as a private chat.
        val isGroup = message.group == true
        val name = if (isGroup) message.groupName else message.chatUser?.firstName
        val avatar = if (isGroup) message.groupUrl else message.chatUser?.avatarUrl
        binding.tvUserName.text = name ?: ""
        // Both an empty URL and the text "null" count as no picture. The row then shows a randomly
        // tinted blank circle with the initials from Utils.getShortName.
        if (avatar.isNullOrEmpty() || avatar == "null") {
            binding.imProfile.visibility = View.INVISIBLE
            binding.imProfileBlank.visibility = View.VISIBLE
            binding.imProfileBlank.setColorFilter(Utils.randomColor())
            binding.txtUName.text = Utils.getShortName(name ?: "")
        } else {
            binding.imProfileBlank.visibility = View.INVISIBLE
            binding.imProfile.visibility = View.VISIBLE
            binding.txtUName.text = ""
            loadImage(binding.imProfile, avatar)
        }
        // Recycled holders may still show the previous thread, so these views are reset before the
        // asynchronous reads fill them in again.
        binding.checkCard.visibility = View.GONE
        binding.btnDelete.visibility = View.GONE
        binding.countLayout.visibility = View.GONE
        binding.tvLastMsg.text = ""
        binding.tvDate.text = ""
        val threadDocId = message.threadDocId
        if (threadDocId != null) {
            // Sorting by date descending with a limit of 1 returns only the newest message of the
            // thread.
            db.collection("threads").document(threadDocId).collection("messages")
                .orderBy("date", Query.Direction.DESCENDING).limit(1).get()
                .addOnSuccessListener { result ->
                    val last = result.documents.firstOrNull()?.toObject(ChatMessage::class.java) ?: return@addOnSuccessListener
                    // The result is ignored if the holder now shows another position, so it
                    // doesn't land on the wrong row.
                    if (holder.bindingAdapterPosition != position) return@addOnSuccessListener
                    // The message text is shown if there is one, otherwise its type, otherwise
                    // nothing.
                    binding.tvLastMsg.text = last.text ?: last.type ?: ""
                    // Date.time is in milliseconds and is passed as seconds: 5,000 ms becomes 5.
                    last.date?.let { binding.tvDate.text = Utils.convertTime(it.time / 1000) }
                }
            // No count is read in forward mode or when there is no user id.
            if (!isForward && sourceId.isNotEmpty()) {
                db.collection("users").document(sourceId).collection("unreadThreads").document(threadDocId).get()
                    .addOnSuccessListener { document ->
                        val count = (document.get(sourceId) as Number?)?.toLong() ?: 0L
                        if (holder.bindingAdapterPosition != position) return@addOnSuccessListener
                        // The badge shows only for a count above 0.
                        binding.countLayout.visibility = if (count > 0) View.VISIBLE else View.GONE
                        binding.txtCount.text = count.toString()
                    }
            }
        }
        binding.rowFG.setOnClickListener {
            itemClick.onClicked(message, if (isGroup) 102 else 101)
        }
    }
}
