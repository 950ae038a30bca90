package com.apps.motwi.ui.activity

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.model.ChatMessage
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Writing in a group, opened as CreateGroupStep1Activity opens a new group: the group's name shows,
 * the message is stored in the thread and listed.
 */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun aMessageSentInTheGroupIsStoredAndListed() {
        backend.logInSeedUser()
        val db = FirebaseFirestore.getInstance()
        // the chat users the app keeps in Firestore, as registration leaves them
        db.collection("users").document("201").set(hashMapOf("id" to 201L, "firstName" to "Alex", "avatarUrl" to ""))
        db.collection("users").document("202").set(hashMapOf("id" to 202L, "firstName" to "Sam", "avatarUrl" to ""))
        val thread = db.collection("threads").document()
        thread.set(
            hashMapOf(
                "id" to thread.id, "type" to "group", "users" to hashMapOf("201" to true, "202" to true),
                "meta" to hashMapOf("title" to "Sunday ride", "avatar" to "", "createdBy" to 201L, "adminIDs" to listOf(201L))
            )
        )
        val message = ChatMessage()
        message.threadDocId = thread.id
        val app = RuntimeEnvironment.getApplication()
        val chat = Robolectric.buildActivity(
            ActivityPrivateChatGroup::class.java,
            Intent(app, ActivityPrivateChatGroup::class.java).putExtra("fcm_msg_model", message).putExtra("groupDocId", thread.id)
        ).setup().get()
        backend.await { chat.findViewById<TextView>(R.id.tvTitle).text.toString() == "Sunday ride" }

        chat.findViewById<EditText>(R.id.edittext_chatbox).setText("Meet at nine")
        chat.findViewById<ImageView>(R.id.button_chatbox_send).performClick()
        backend.await { chat.findViewById<RecyclerView>(R.id.rec_chat).adapter?.itemCount == 1 }

        var stored: List<DocumentSnapshot>? = null
        thread.collection("messages").get().addOnSuccessListener { stored = it.documents }
        backend.await { stored != null }
        assertEquals(listOf("Meet at nine"), stored!!.map { it.get("text") })
    }
}
