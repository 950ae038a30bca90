/*
 * The screen starts from the ChatMessage in the "fcm_msg_model" extra, and each onResume reloads
 * the members from Firestore through setGroupMeberName, which also refreshes adminID and the admin
 * controls. groupList and adminID are shared with MemberAdapter, which reads them on every bind. A
 * name or picture change goes through updateCollection, which merges a new meta map into the
 * thread. A picked picture is first uploaded with postImageFcm, and
 * GroupDetailActivityUploadImageListener handles the reply. Leaving and removing a member both go
 * through GroupDetailActivityRemoveMemberListener after a confirmation dialog.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.ItemGroupFriendBinding
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatThreads
import com.apps.motwi.model.ChatUser
import com.apps.motwi.utility.ImagePickerActivity
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.loadImage
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.networking.ProgressRequestBody
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.MultipartBody
import java.io.File

/**
 * Details of a group chat (thread document threads/{threadDocId}): picture, name and members.
 * Admins (meta.adminIDs) may rename the group, change its picture and remove members; anyone may
 * add members (CreateGroupStep1Activity in add mode) or leave. A change is written back to the
 * thread and reported to ActivityPrivateChatGroup with RESULT_OK.
 */
class GroupDetailActivity : BaseActivity() {
    /**
     * Created on first use through GroupDetailActivityDbInitializer.
     */
    val db: FirebaseFirestore by lazy(GroupDetailActivityDbInitializer)
    /**
     * Null when the extra is missing; setGroupMeberName and updateCollection then return without
     * doing anything.
     */
    var chatMessage: ChatMessage? = null
    /**
     * Filled asynchronously, one user at a time; the remove listener also clears it before
     * reloading.
     */
    val groupList = ArrayList<ChatUser>()
    /**
     * An empty value means there is no picture, so initials on a random colour are shown instead;
     * this value is written back as meta avatar.
     */
    var gropuImg = ""
    /**
     * The signed-in user's id as text ("" when unset); ids are compared with it through toString.
     */
    var sourceId = ""
    /**
     * Set from the extra at first, then replaced by the thread's meta adminIDs on each reload.
     */
    var adminID: List<Long> = ArrayList()
    private val memberAdapter = MemberAdapter()
    private val requestImage = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_detail)
        SharedPreferenceManager.init(this)
        sourceId = SharedPreferenceManager.read("userId", "").toString()
        chatMessage = intent.getSerializableExtra("fcm_msg_model") as ChatMessage?
        gropuImg = chatMessage?.groupUrl ?: ""
        adminID = chatMessage?.adminIDs ?: ArrayList()
        findViewById<EditText>(R.id.edt_groupname).setText(chatMessage?.groupName)
        showGroupImage()
        val recMembers = findViewById<RecyclerView>(R.id.recMembers)
        recMembers.layoutManager = LinearLayoutManager(this)
        recMembers.adapter = memberAdapter
        findViewById<ImageView>(R.id.back_image).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txtSaveName).setOnClickListener {
            // A blank name shows a snackbar and writes nothing.
            if (findViewById<EditText>(R.id.edt_groupname).text.toString().trim().isEmpty()) {
                Utils.showSnackbar(findViewById<LinearLayout>(R.id.innerLayout), getString(R.string.plzEnterGroupname))
            } else {
                UtilsJva.ShowProgressBar(this)
                // A null user means the member list is not reloaded after the write.
                updateCollection(null)
            }
        }
        findViewById<CircleImageView>(R.id.ivImage).setOnClickListener {
            // When a non-admin taps the picture, nothing happens.
            if (isAdmin()) {
                ImagePickerActivity.clearCache(this)
                val intent = Intent(this, ImagePickerActivity::class.java)
                intent.putExtra("image_picker_option", 1)
                // Asks the picker for a 1:1 crop.
                intent.putExtra("lock_aspect_ratio", true)
                intent.putExtra("aspect_ratio_x", 1)
                intent.putExtra("aspect_ratio_Y", 1)
                startActivityForResult(intent, requestImage)
            }
        }
        findViewById<TextView>(R.id.txtAddMember).setOnClickListener {
            // Add mode and the thread id are handed over through static fields of
            // ActivityPrivateChatGroup, so they must be set before the activity starts.
            ActivityPrivateChatGroup.isAddMember = true
            ActivityPrivateChatGroup.threadID = chatMessage?.threadDocId ?: ""
            startActivity(Intent(this, CreateGroupStep1Activity::class.java))
        }
        findViewById<TextView>(R.id.txtLeaveGroup).setOnClickListener {
            // Leaving is handled as removing oneself; the id is null if sourceId is not a number.
            val me = ChatUser()
            me.id = sourceId.toLongOrNull()
            CommonConfirmationAlertDialog(
                this, 1, getString(R.string.screens_leave_group_message), getString(R.string.screens_leave_group),
                getString(R.string.screens_leave_group), GroupDetailActivityRemoveMemberListener(this, me)
            )
        }
        // Uses the admin list from the extra until the first reload replaces it.
        setAdminUi()
    }

    override fun onResume() {
        super.onResume()
        // Clearing here means members added on another screen appear once this screen resumes.
        groupList.clear()
        memberAdapter.notifyDataSetChanged()
        setGroupMeberName()
    }

    /**
     * Compares as text: for adminID [42] and sourceId "42", this gives true.
     */
    fun isAdmin(): Boolean = adminID.any { it.toString() == sourceId }

    private fun setAdminUi() {
        val admin = isAdmin()
        findViewById<EditText>(R.id.edt_groupname).isEnabled = admin
        findViewById<TextView>(R.id.txtSaveName).visibility = if (admin) View.VISIBLE else View.GONE
    }

    private fun showGroupImage() {
        val image = findViewById<CircleImageView>(R.id.ivImage)
        if (gropuImg.isEmpty()) {
            findViewById<TextView>(R.id.txtName).text = Utils.getShortName(chatMessage?.groupName ?: "")
            image.setColorFilter(Utils.randomColor())
        } else {
            loadImage(image, gropuImg)
        }
    }

    /**
     * Reloads the members from the users map of the thread and their users/{id} documents.
     */
    fun setGroupMeberName() {
        val threadDocId = chatMessage?.threadDocId ?: return
        db.collection("threads").document(threadDocId).get().addOnSuccessListener { thread ->
            @Suppress("UNCHECKED_CAST")
            val users = thread.get("users") as Map<String, Any>? ?: return@addOnSuccessListener
            @Suppress("UNCHECKED_CAST")
            val meta = thread.get("meta") as Map<String, Any>?
            (meta?.get("adminIDs") as List<*>?)?.let { ids -> adminID = ids.mapNotNull { (it as Number?)?.toLong() } }
            setAdminUi()
            groupList.clear()
            memberAdapter.notifyDataSetChanged()
            // The count comes from the map size, before any user document has loaded.
            findViewById<TextView>(R.id.txtMembers).text = getString(R.string.screens_members, users.size)
            // There is one read per member; the list order follows the order in which the reads
            // finish, not the order of the map.
            for (userId in users.keys) {
                db.collection("users").document(userId).get().addOnSuccessListener { document ->
                    val user = document.toObject(ChatUser::class.java) ?: ChatUser()
                    if (user.id == null) user.id = userId.toLongOrNull()
                    // Overlapping reloads could deliver the same user twice; this check keeps one
                    // row per id.
                    if (groupList.none { it.id == user.id }) groupList.add(user)
                    memberAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Resets the unread counters of userId for the thread, on both sides.
     */
    fun setUnreadCount(message: ChatMessage, userId: String) {
        // There are two counters: threads/{thread}/unreadUsers/{user} and
        // users/{user}/unreadThreads/{thread}.
        val threadCount = db.collection("threads").document(message.threadDocId).collection("unreadUsers").document(userId)
        val userCount = db.collection("users").document(userId).collection("unreadThreads").document(message.threadDocId)
        // Each document is read first; the reset itself is done by the listener classes.
        threadCount.get().addOnSuccessListener { GroupDetailActivityResetThreadUnreadCount(threadCount, this).invoke(it) }
        userCount.get().addOnSuccessListener { GroupDetailActivityResetUserUnreadCount(userCount, this).invoke(it) }
    }

    /**
     * Writes the group name, picture and admins into the thread's meta. With a user, the member
     * list is reloaded afterwards.
     */
    fun updateCollection(user: ChatUser?) {
        val threadDocId = chatMessage?.threadDocId ?: return
        val meta = HashMap<String, Any>()
        // The title comes from the edit field, trimmed, not from chatMessage.
        meta["title"] = findViewById<EditText>(R.id.edt_groupname).text.toString().trim()
        meta["avatar"] = gropuImg
        // If the message has no creator, the current user's id is used.
        meta["createdBy"] = chatMessage?.createdBy ?: sourceId.toLong()
        meta["adminIDs"] = adminID
        val threads = ChatThreads()
        threads.id = threadDocId
        threads.meta = meta
        // With merge, only meta is written; users and the other top-level fields of the thread
        // stay.
        db.collection("threads").document(threadDocId)
            .set(hashMapOf("meta" to meta), SetOptions.merge())
            .addOnSuccessListener { GroupDetailActivityUpdateCollectionSuccessListener(threads, this, user).invoke(it) }
            .addOnFailureListener {
                // Only failure hides the progress bar here; on success, the success listener is
                // called.
                UtilsJva.HideProgressBar()
                Utils.showSnackbar(findViewById<LinearLayout>(R.id.innerLayout), getString(R.string.MSG_GENERAL_ERROR))
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestImage && resultCode == Activity.RESULT_OK) {
            // If no path is returned, nothing is uploaded.
            val path = data?.getParcelableExtra<Uri>("path")?.path ?: return
            uploadImage(File(path))
        }
    }

    private fun uploadImage(file: File) {
        if (!Utils.isNetworkConnected(this)) {
            Utils.showSnackbar(findViewById<LinearLayout>(R.id.innerLayout), getString(R.string.INTERNET_ALERT_MSG))
            return
        }
        // For example, "my photo.jpg" becomes "my_photo.jpg".
        val fileName = file.name.replace(" ", "_").replace("/", "")
        val part = MultipartBody.Part.createFormData("file", fileName, ProgressRequestBody(file, "image/*", this))
        UtilsJva.ShowProgressBar(this)
        // The call is asynchronous; GroupDetailActivityUploadImageListener receives the result.
        ApiUtils.getInstance().postImageFcm(part).enqueue(GroupDetailActivityUploadImageListener(this))
    }

    /**
     * The members; an admin sees a remove action on the other members.
     */
    private inner class MemberAdapter : RecyclerView.Adapter<MemberAdapter.ViewHolder>() {
        inner class ViewHolder(val binding: ItemGroupFriendBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ItemGroupFriendBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Reads groupList directly, so every change to it must be followed by a notify call.
         */
        override fun getItemCount(): Int = groupList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val user = groupList[position]
            holder.binding.txtUserName.text = user.firstName
            // The admin label depends on the current adminID, which a reload may replace.
            holder.binding.txtRole.text = if (adminID.contains(user.id)) getString(R.string.screens_admin) else ""
            loadImage(holder.binding.imageUser, user.avatarUrl)
            // An admin cannot remove themselves from this row; they leave through txtLeaveGroup.
            val canRemove = isAdmin() && user.id.toString() != sourceId
            holder.binding.removeReq.visibility = if (canRemove) View.VISIBLE else View.GONE
            // This button is never shown on this screen.
            holder.binding.btnMore.visibility = View.GONE
            // The listener is set again on each bind, so it always refers to this row's current
            // user.
            holder.binding.removeReq.setOnClickListener {
                CommonConfirmationAlertDialog(
                    this@GroupDetailActivity, 1, getString(R.string.screens_remove_member_message, user.firstName),
                    getString(R.string.screens_remove_member), getString(R.string.screens_remove_member),
                    GroupDetailActivityRemoveMemberListener(this@GroupDetailActivity, user)
                )
            }
        }
    }
}
