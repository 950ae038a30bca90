/*
 * Opens ActivitySupportChat with a ChatMessage naming support contact 900, sends one message from
 * the chat box, then checks what was stored. It reads Firestore's support_threads collection and
 * the thread's messages subcollection. Firestore calls answer through listeners, so each result is
 * caught in a variable and backend.await waits until it is set. At the end the backend must have
 * recorded exactly one sent notification.
 */
package com.apps.motwi.social

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatUser
import com.apps.motwi.ui.activity.ActivitySupportChat
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Support chat. Nothing in the code starts the screen (its manifest entry lets a host start
 * it); it is opened with the support contact as the chat user, as the private chat is opened.
 */
@RunWith(RobolectricTestRunner::class)
class SupportChatJobTest : SocialTest() {

    @Test
    fun aQuestionToSupportIsStoredInTheSupportThreadAndListed() {
        // Id 900 becomes the key "900" in the thread's users map.
        val support = ChatMessage().apply { chatUser = ChatUser().apply { id = 900L; firstName = "Support" } }
        val app = RuntimeEnvironment.getApplication()
        val chat = Robolectric.buildActivity(ActivitySupportChat::class.java,
            Intent(app, ActivitySupportChat::class.java).putExtra("fcm_msg_model", support)).setup().get()
        assertEquals("Support", chat.findViewById<TextView>(R.id.tvTitle).text.toString())
        chat.findViewById<EditText>(R.id.edittext_chatbox).setText("My tracker shows no position")
        tap(chat.findViewById(R.id.button_chatbox_send))
        // Waits until the sent message shows as the list's only row.
        backend.await { chat.findViewById<RecyclerView>(R.id.rec_chat).adapter?.itemCount == 1 }

        var threads: List<DocumentSnapshot>? = null
        FirebaseFirestore.getInstance().collection("support_threads").get().addOnSuccessListener { threads = it.documents }
        backend.await { threads != null }
        // The rider is keyed by the seed user's admin id 201, not user id 101.
        assertEquals(mapOf("201" to true, "900" to true), threads!!.single().get("users"))
        var messages: List<DocumentSnapshot>? = null
        threads!!.single().reference.collection("messages").get().addOnSuccessListener { messages = it.documents }
        backend.await { messages != null }
        assertEquals(listOf("My tracker shows no position"), messages!!.map { it.get("text") })
        // The message also asks the backend to notify the other side, exactly once.
        backend.await { backend.backend.state.getAsJsonArray("sentNotifications")?.size() == 1 }
    }
}
