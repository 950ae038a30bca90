/*
 * Covers creating and using a group chat under Robolectric, with both the REST backend and a
 * Firestore instance: friends are picked on the group-creation screen, a name is entered, and the
 * tests then check the thread document, the invitation sent through the backend, the chat screen
 * that opens and the messages stored in the thread. `newGroup` seeds two accepted friends, plus
 * one more per extra name, and waits until all of them are listed before returning. `threads()`
 * turns the asynchronous Firestore read into a blocking one by waiting until its success listener
 * has stored the documents. The last test reaches the same group again through the home screen's
 * chat list.
 */
package com.apps.motwi.social

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.ui.activity.ActivityFcmMessageList
import com.apps.motwi.ui.activity.ActivityPrivateChatGroup
import com.apps.motwi.ui.activity.CreateGroupStep1Activity
import com.apps.motwi.ui.activity.HomeNewActivity
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Group chat: pick friends, name the group, create it, the members are invited, talk in it, reopen it from the chat list. */
@RunWith(RobolectricTestRunner::class)
class GroupChatJobTest : SocialTest() {

    /** Opened as the new-message screen's "new group" row opens it, with two friends to pick from, or [more]. */
    private fun newGroup(more: List<String> = emptyList()): CreateGroupStep1Activity {
        // Bea's friendship points from 101 and Carl's towards 101, so both directions of an
        // accepted friendship are shown as pickable.
        addUser(102, "Bea"); friendship(1, 101, 102, accepted = true)
        addUser(103, "Carl"); friendship(2, 103, 101, accepted = true)
        // Extra friends take user ids 104 upward and friendship ids 3 upward, so `listOf("Dora",
        // "Eve")` adds users 104 and 105 with friendships 3 and 4, clear of the two above.
        more.forEachIndexed { i, name -> addUser(104 + i, name); friendship(3 + i, 101, 104 + i, accepted = true) }
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(CreateGroupStep1Activity::class.java,
            Intent(app, CreateGroupStep1Activity::class.java).putExtra("ForAdd", false)).setup().get()
        // Returns only once every friend is listed, so callers can tap rows 0 to `1 + more.size`
        // at once.
        backend.await { screen.findViewById<RecyclerView>(R.id.rec_friends).adapter?.itemCount == 2 + more.size }
        return screen
    }

    private fun threads(): List<DocumentSnapshot> {
        var documents: List<DocumentSnapshot>? = null
        // The listener runs later, on a Firestore thread; until then `documents` stays null, which
        // is what the next line waits on.
        FirebaseFirestore.getInstance().collection("threads").get().addOnSuccessListener { documents = it.documents }
        backend.await { documents != null }
        // `!!` cannot fail here because the wait above only ends once the listener has set the
        // list.
        return documents!!
    }

    @Test
    fun aGroupOfTwoFriendsIsCreatedItsMembersInvitedAndAMessageSentInIt() {
        val screen = newGroup()
        val friends = screen.findViewById<RecyclerView>(R.id.rec_friends)
        tap(row(friends, 0).findViewById(R.id.rowFg))
        tap(row(friends, 1).findViewById(R.id.rowFg))
        screen.findViewById<EditText>(R.id.edt_groupname).setText("Sunday ride")
        tap(screen.findViewById(R.id.txtCreate))

        // `peek` leaves the started intent in place so it can be taken and checked further down.
        backend.await { shadowOf(screen).peekNextStartedActivity() != null }
        val thread = threads().single()
        // The `users` map has the chat ids of the creator and both picked friends, each set to
        // true; chat ids run 100 above the user ids seeded here.
        assertEquals(mapOf("201" to true, "202" to true, "203" to true), thread.get("users"))
        assertEquals("Sunday ride", (thread.get("meta") as Map<*, *>)["title"])
        // `single` also checks that creating the group sent exactly one notification.
        val invitation = backend.backend.state.getAsJsonArray("sentNotifications").single().asJsonObject
        assertEquals("GROUP_INVITATION", invitation["type"].asString)

        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(ActivityPrivateChatGroup::class.java.name, opened.component!!.className)
        // The group screen gets the new thread's document id through the serialized `ChatMessage`,
        // not a separate extra.
        assertEquals(thread.id, (opened.getSerializableExtra("fcm_msg_model") as ChatMessage).threadDocId)
        val group = Robolectric.buildActivity(ActivityPrivateChatGroup::class.java, opened).setup().get()
        backend.await { group.findViewById<TextView>(R.id.tvTitle).text.toString() == "Sunday ride" }
        group.findViewById<EditText>(R.id.edittext_chatbox).setText("Meet at nine")
        tap(group.findViewById(R.id.button_chatbox_send))
        // One row after sending is the message just written.
        backend.await { group.findViewById<RecyclerView>(R.id.rec_chat).adapter?.itemCount == 1 }
        var stored: List<DocumentSnapshot>? = null
        thread.reference.collection("messages").get().addOnSuccessListener { stored = it.documents }
        backend.await { stored != null }
        assertEquals(listOf("Meet at nine"), stored!!.map { it.get("text") })
    }

    @Test
    fun pickedFriendsAreTakenOffThePickedStripOneAfterTheOther() {
        val screen = newGroup(listOf("Dora", "Eve"))
        val friends = screen.findViewById<RecyclerView>(R.id.rec_friends)
        (0 until 4).forEach { tap(row(friends, it).findViewById(R.id.rowFg)) }
        val picked = screen.findViewById<RecyclerView>(R.id.rec_group_list)
        // Names are read in picked order before any removal, so the expected result below can be
        // given by position.
        val names = (0 until 4).map { row(picked, it).findViewById<TextView>(R.id.txtUserName).text.toString() }
        // The view holding the third pick is kept before the first removal; after it the same
        // entry has moved from position 2 to 1, so the second tap checks that removal follows the
        // entry and not its old position. With picks A, B, C, D the strip goes to B, C, D and then
        // B, D.
        val third = row(picked, 2)
        tap(row(picked, 0).findViewById(R.id.ivRemove))
        settle()
        tap(third.findViewById(R.id.ivRemove))
        settle()
        // The result is not used; the call is made only for its effect on the list before its
        // children are read below.
        row(picked, 0)
        // Read through the children actually attached to the strip, not the adapter, so stale
        // views that were left on screen would also show up.
        assertEquals(listOf(names[1], names[3]), (0 until picked.childCount).map { picked.getChildAt(it).findViewById<TextView>(R.id.txtUserName).text.toString() })
    }

    @Test
    fun theHomesChatButtonListsTheGroupAndATapReopensIt() {
        val screen = newGroup()
        tap(row(screen.findViewById(R.id.rec_friends), 0).findViewById(R.id.rowFg))
        screen.findViewById<EditText>(R.id.edt_groupname).setText("Sunday ride")
        tap(screen.findViewById(R.id.txtCreate))
        backend.await { shadowOf(screen).peekNextStartedActivity() != null }
        val app = RuntimeEnvironment.getApplication()
        // `isFromLogin` is set as it is when the home screen follows sign-in.
        val home = Robolectric.buildActivity(HomeNewActivity::class.java,
            Intent(app, HomeNewActivity::class.java).putExtra("isFromLogin", true)).setup().get()
        tap(home.findViewById(R.id.chat_image))
        // The chat list is built from the intent the home screen started.
        val list = Robolectric.buildActivity(ActivityFcmMessageList::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rec_messages)
        backend.await { rows.adapter?.itemCount == 1 }
        // A group row is titled with the group's name rather than a user's.
        assertEquals("Sunday ride", row(rows, 0).findViewById<TextView>(R.id.tvUserName).text.toString())

        tap(row(rows, 0).findViewById(R.id.rowFG))
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(ActivityPrivateChatGroup::class.java.name, opened.component!!.className)
        // Reopening from the list passes the thread id as `groupDocId`, unlike creation, which
        // passed it inside the `ChatMessage`.
        assertEquals(threads().single().id, opened.getStringExtra("groupDocId"))
        val group = Robolectric.buildActivity(ActivityPrivateChatGroup::class.java, opened).setup().get()
        backend.await { group.findViewById<TextView>(R.id.tvTitle).text.toString() == "Sunday ride" }
    }

    @Test
    fun aGroupNeedsAName() {
        val screen = newGroup()
        tap(row(screen.findViewById(R.id.rec_friends), 0).findViewById(R.id.rowFg))
        tap(screen.findViewById(R.id.txtCreate))
        // Without a name the error is set on the name field and nothing else happens: no thread is
        // written and no screen is started.
        assertEquals(screen.getString(R.string.plzEnterGroupname), screen.findViewById<EditText>(R.id.edt_groupname).error)
        assertEquals(0, threads().size)
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
