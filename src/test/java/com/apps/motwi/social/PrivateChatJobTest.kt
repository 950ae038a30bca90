/*
 * Covers one-to-one chat with Bea under Robolectric, against both the REST backend and Firestore.
 * `chatWithBea` seeds Bea as an accepted friend and opens the chat with a `ChatMessage` naming her
 * chat user 202; `thread` is her thread's Firestore document and `stored()` blocks until its
 * messages have been read. Tests send text, a gallery picture and vehicle locations, then check
 * the stored messages and the notifications the backend recorded. Block tests count requests to
 * `/get-user-block/` through `served` to know when the chat has loaded its block state before
 * sending. The map tests use `PlayServices.mapOf` and `moveDevice` to follow one marker through a
 * lifecycle pause and resume.
 */
package com.apps.motwi.social

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatUser
import com.apps.motwi.playservices.PlayServices
import com.apps.motwi.ui.activity.ActivityNewmessage
import com.apps.motwi.ui.activity.ActivityPrivateChat
import com.apps.motwi.ui.activity.ForwardMessageActivity
import com.apps.motwi.ui.activity.FriendsDetailActivity
import com.apps.motwi.ui.activity.GetSocketDataActivity
import com.apps.motwi.ui.activity.SendLocationActivity
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.networking.ApiUtils
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** Private chat: text, a gallery picture and a vehicle location to a friend, forward, what a block stops, an empty message. */
@RunWith(RobolectricTestRunner::class)
class PrivateChatJobTest : SocialTest() {

    /** The one-to-one thread of the seed user (admin id 201) and Bea (202), named as the chat names it. */
    private val thread get() = FirebaseFirestore.getInstance().collection("threads").document(UtilsJva.md5("201-202"))

    /** Opened as a tap on a friend's row opens it. */
    private fun chatWithBea(): ActivityPrivateChat {
        // The friendship runs from 101 and is accepted, so the chat treats Bea as a friend.
        addUser(102, "Bea"); friendship(1, 101, 102, accepted = true)
        // Only the chat user's id, first name and an empty avatar URL are set, enough for the
        // title and for the thread id derived from the two chat ids.
        val message = ChatMessage().apply { chatUser = ChatUser().apply { id = 202L; firstName = "Bea"; avatarUrl = "" } }
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(ActivityPrivateChat::class.java,
            Intent(app, ActivityPrivateChat::class.java).putExtra("fcm_msg_model", message)).setup().get()
    }

    private fun stored(): List<DocumentSnapshot> {
        var documents: List<DocumentSnapshot>? = null
        // The Firestore success listener runs asynchronously; the wait below only ends once it has
        // set the list.
        thread.collection("messages").get().addOnSuccessListener { documents = it.documents }
        backend.await { documents != null }
        return documents!!
    }

    /**
     * Sets the text directly instead of typing, which still runs the field's text watchers.
     */
    private fun write(chat: ActivityPrivateChat, text: String) = chat.findViewById<EditText>(R.id.edittext_chatbox).setText(text)

    @Test
    fun aTextIsStoredListedAndNotifiedToTheFriend() {
        val chat = chatWithBea()
        assertEquals("Bea", chat.findViewById<TextView>(R.id.tvTitle).text.toString())
        write(chat, "Meet at nine")
        tap(chat.findViewById(R.id.button_chatbox_send))
        // One row in the list is awaited before reading Firestore, so the stored check below sees
        // the written message.
        backend.await { chat.findViewById<RecyclerView>(R.id.rec_chat).adapter?.itemCount == 1 }
        assertEquals(listOf("Meet at nine"), stored().map { it.get("text") })
        // The notification is sent after the message is stored, so its arrival is awaited on its
        // own.
        backend.await { backend.backend.state.getAsJsonArray("sentNotifications")?.size() == 1 }
        val sent = backend.backend.state.getAsJsonArray("sentNotifications")
        assertEquals("Meet at nine", sent[0].asJsonObject["body"].asString)
        // The recipient is given by Bea's chat id, 202, in `groupsAdminUserId`.
        assertEquals(202, sent[0].asJsonObject.getAsJsonArray("groupsAdminUserId")[0].asInt)
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val chat = chatWithBea()
        // Whitespace only, so the text trims to empty.
        write(chat, "   ")
        val send = chat.findViewById<View>(R.id.button_chatbox_send)
        assertEquals(View.INVISIBLE, send.visibility)
        // `performClick` runs the listener even on an invisible view, proving the handler itself
        // refuses to send, not just that the button is hidden.
        send.performClick()
        assertEquals(0, stored().size)
    }

    @Test
    fun nothingIsSentToAFriendWhoBlockedMe() {
        // Bea's block list contains 101, so she has blocked the signed-in user and not the other
        // way round.
        val blocks = backend.backend.obj("102" to listOf("101"))
        backend.backend.state.add("blocks", blocks)
        val chat = chatWithBea()
        // Two block-state requests are awaited before sending, so the send sees what they returned
        // instead of the state before they answered.
        backend.await { served("/get-user-block/") >= 2 }
        settle()
        write(chat, "Hello")
        tap(chat.findViewById(R.id.button_chatbox_send))
        assertEquals(chat.getString(R.string.ALERT_MESSAGE_NOT_SENT_YOU_ARE_RESTRICTED),
            alertText())
        assertEquals(0, stored().size)
    }

    @Test
    fun aFriendBlockedFromTheirProfileGetsNoMessage() {
        val chat = chatWithBea()
        tap(chat.findViewById(R.id.tvTitle))
        val profile = Robolectric.buildActivity(FriendsDetailActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        // The email is awaited as the sign that the profile has loaded before blocking.
        backend.await { profile.findViewById<TextView>(R.id.txtEmailValue).text.toString() == "Bea@example.com" }
        tap(profile.findViewById(R.id.llBlockUnBlock))
        confirm()
        // Blocking adds Bea's id under 101's key in the `blocks` object; the `?.` calls keep the
        // wait going while that entry does not exist yet.
        backend.await { backend.backend.state.getAsJsonObject("blocks")?.getAsJsonArray("101")?.map { it.asString } == listOf("102") }

        val blocked = served("/get-user-block/")
        // The chat is reopened from the same intent so the block state is loaded fresh; two more
        // block requests beyond the count taken above mark that it has been.
        val again = Robolectric.buildActivity(ActivityPrivateChat::class.java, chat.intent).setup().get()
        backend.await { served("/get-user-block/") >= blocked + 2 }
        settle()
        write(again, "Hello")
        tap(again.findViewById(R.id.button_chatbox_send))
        // Here the signed-in user is the one who blocked, so the alert asks them to unblock first.
        assertEquals(again.getString(R.string.ALERT_MESSAGE_NOT_SENT_PLEASE_UNBLOCK_FIRST),
            alertText())
        assertEquals(0, stored().size)
    }

    @Test
    fun aBlockStateWithoutResultIsNotAskedForOverAndOver() {
        val chat = chatWithBea()
        backend.await { served("/get-user-block/") >= 2 }
        settle()
        val asked = served("/get-user-block/")
        // the profile's two block-state requests are answered without a result, any later ones as usual
        val stand = backend.backend
        // Counts down the replies to send without a result: `getAndDecrement` returns 2 and then
        // 1, each above 0, so two block requests get the null result, and from the third, which
        // returns 0, requests go to the usual dispatch. The `!in` check comes first, so requests
        // for other paths never touch the count.
        val absent = AtomicInteger(2)
        // The replacement dispatcher hands everything it does not intercept to the backend's own
        // `dispatch`, so the rest of the app keeps working.
        stand.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if ("/get-user-block/" !in request.path!! || absent.getAndDecrement() <= 0) stand.dispatch(request)
                else MockResponse().setHeader("Content-Type", "application/json").setBody("""{"status":1,"message":"Success","result":null}""")
        }
        tap(chat.findViewById(R.id.tvTitle))
        val profile = Robolectric.buildActivity(FriendsDetailActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        backend.await { profile.findViewById<TextView>(R.id.txtEmailValue).text.toString() == "Bea@example.com" }
        settle()
        // Exactly two more requests: a reply without a result must not lead the profile to ask
        // again.
        assertEquals(asked + 2, served("/get-user-block/"))
    }

    @Test
    fun aReplyToTheFriendsMessageIsNotifiedUnderMyName() {
        // my name, as the login's profile read leaves it
        SharedPreferenceManager.write("fname", "Alex"); SharedPreferenceManager.write("lname", "Rider")
        val chat = chatWithBea()
        val messages = chat.findViewById<RecyclerView>(R.id.rec_chat)
        // The message is written straight into Bea's thread as if she had sent it, with sender
        // 202, so the chat's listener shows it.
        thread.collection("messages").document("bea1").set(ChatMessage().apply {
            id = "bea1"; text = "Ready?"; type = "text"; version = "v2"; date = java.util.Date(); senderID = 202L
        })
        backend.await { messages.adapter?.itemCount == 1 }
        row(messages, 0); settle() // the row looks up its sender's chat profile
        // A long press opens the message's action dialog, which offers reply.
        row(messages, 0).performLongClick()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rlReply))
        write(chat, "Yes")
        tap(chat.findViewById(R.id.button_chatbox_send))
        backend.await { backend.backend.state.getAsJsonArray("sentNotifications")?.size() == 1 }
        // A reply is notified with the signed-in user's full name from the preferences as its
        // title.
        assertEquals("Alex Rider", backend.backend.state.getAsJsonArray("sentNotifications")[0].asJsonObject["title"].asString)
    }

    /** A contact shared through the new-message list goes to the friend tapped there. */
    @Test
    fun aContactSharedFromTheNewMessageListGoesToTheTappedFriend() {
        addUser(102, "Bea"); friendship(1, 101, 102, accepted = true)
        val app = RuntimeEnvironment.getApplication()
        // The share flag and number are passed with empty `ChatMessage` extras, as a share from
        // elsewhere would start the list.
        val list = Robolectric.buildActivity(ActivityNewmessage::class.java, Intent(app, ActivityNewmessage::class.java)
            .putExtra("isShareContact", true).putExtra("ContactNo", "5550100")
            .putExtra("fcm_msg_model", ChatMessage()).putExtra("chat", ChatMessage())).setup().get()
        val friends = list.findViewById<RecyclerView>(R.id.rec_friends)
        backend.await { friends.adapter?.itemCount == 1 }
        tap(row(friends, 0))
        val opened = shadowOf(list).nextStartedActivity.getSerializableExtra("fcm_msg_model") as ChatMessage
        // The chat started by the tap is addressed to Bea's chat id.
        assertEquals(202L, opened.chatUser?.id)
    }

    @Test
    fun aMessageIsForwardedToAnotherFriend() {
        val chat = chatWithBea()
        // Carl is added after the chat opens; the forward screen lists him because it loads
        // friends when it opens.
        addUser(103, "Carl"); friendship(2, 103, 101, accepted = true)
        write(chat, "Meet at nine")
        tap(chat.findViewById(R.id.button_chatbox_send))
        val messages = chat.findViewById<RecyclerView>(R.id.rec_chat)
        backend.await { messages.adapter?.itemCount == 1 }
        row(messages, 0); settle() // the row looks up its sender's chat profile
        row(messages, 0).performLongClick()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rlForward))

        val forward = Robolectric.buildActivity(ForwardMessageActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        val friends = forward.findViewById<RecyclerView>(R.id.rec_messages)
        // Both friends are offered as forward targets.
        backend.await { friends.adapter?.itemCount == 2 }
        // Carl's row is found by name because the test does not rely on the list order.
        val carl = (0 until 2).first { row(friends, it).findViewById<TextView>(R.id.tvUserName).text.toString() == "Carl" }
        tap(row(friends, carl).findViewById(R.id.rowFG))

        // Forwarding is only written once the chat with Carl is opened from the forward screen's
        // intent.
        Robolectric.buildActivity(ActivityPrivateChat::class.java, shadowOf(forward).nextStartedActivity).setup()
        val carlsThread = FirebaseFirestore.getInstance().collection("threads").document(UtilsJva.md5("201-203"))
        var forwarded: List<DocumentSnapshot>? = null
        // The query is sent again on every poll because the forwarded message may arrive after an
        // earlier read came back empty; the wait ends when one read sees exactly one message.
        backend.await {
            carlsThread.collection("messages").get().addOnSuccessListener { forwarded = it.documents }
            forwarded?.size == 1
        }
        assertEquals("Meet at nine", forwarded!![0].get("text"))
        // `baseMessageType` marks the copy as forwarded, while its text matches the original.
        assertEquals("forward", forwarded!![0].get("baseMessageType"))
    }

    @Test
    fun aGalleryPictureIsSentFromTheAttachSheet() {
        val chat = chatWithBea()
        // Both permissions are granted up front so the attach sheet opens the picker without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        tap(chat.findViewById(R.id.button_image))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.selectImage))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layoutGallery))
        // The picker intent is taken so that the result can be answered to that same request.
        val picker = shadowOf(chat).nextStartedActivity
        // the picture the user picks in the picker
        val picture = File(chat.cacheDir, "lake.jpg").apply {
            // A real 64 × 48 JPEG is written so that whatever later reads or uploads the file gets
            // valid image data.
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The picked file is returned as a `file:` URI under the `path` extra, as the picker
        // returns it.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("path", Uri.fromFile(picture)))
        // A longer wait than the default, because the picture is uploaded before the message is
        // stored.
        backend.await(20_000) { stored().size == 1 }
        val sent = stored().single()
        assertEquals("image", sent.get("type"))
        // Only checks that an image URL was stored, not its value.
        assertTrue(sent.get("imageURL").toString().isNotEmpty())
    }

    @Test
    fun myVehiclesLocationIsSentFromTheAttachSheet() {
        // the device list the home screen caches after login (HomeViewmodel.loaddeviceList: the assigned-devices/v2 reply)
        SharedPreferenceManager.write("imeiList", ApiUtils.getInstance().getAssigneddevicesMBP().execute().body()!!.string())
        val chat = chatWithBea()
        tap(chat.findViewById(R.id.button_image))
        // This option sends at once, with no map screen in between, so the message is awaited
        // straight away.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.selectLocation))
        backend.await { chat.findViewById<RecyclerView>(R.id.rec_chat).adapter?.itemCount == 1 }
        val sent = stored().single()
        assertEquals("vehicle_location", sent.get("type"))
        // Firestore returns whole numbers as `Long`, hence the `L` suffix on the expected IMEI.
        assertEquals(861234567890123L, sent.get("deviceIMIE"))
        assertEquals("Red scooter", sent.get("deviceInfo"))

        // the bubble opens the vehicle's map: one marker that follows it, also after the user has been away
        tap(row(chat.findViewById(R.id.rec_chat), 0).findViewById(R.id.rightcontainerLocation))
        // The map is started through the application, so its intent is taken from the
        // application's shadow rather than the chat's.
        val opened = Robolectric.buildActivity(GetSocketDataActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val map = PlayServices.mapOf(opened.get().supportFragmentManager.findFragmentById(R.id.map)!!)
        // One marker for the shared vehicle must appear before the device is moved.
        backend.await { map.markers.size == 1 }
        backend.backend.moveDevice("861234567890123", 45.48, 9.23)
        // Comparing the whole position list also proves that moving does not add a second marker.
        backend.await { map.markers.map { it.position } == listOf(LatLng(45.48, 9.23)) }
        // Takes the map through a full leave and return, after which the next move must still
        // reach the same single marker.
        opened.pause().stop().restart().start().resume()
        backend.backend.moveDevice("861234567890123", 45.49, 9.24)
        backend.await { map.markers.map { it.position } == listOf(LatLng(45.49, 9.24)) }
    }

    @Test
    fun myVehiclesLocationIsSentFromTheAttachSheetsMap() {
        // the device list and chosen device that login leaves behind
        SharedPreferenceManager.write("imeiList", ApiUtils.getInstance().getAssigneddevicesMBP().execute().body()!!.string())
        // A chosen device is stored too, so the map screen knows which vehicle to show.
        SharedPreferenceManager.write("deviceImei", "861234567890123")
        val chat = chatWithBea()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        tap(chat.findViewById(R.id.button_image))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.selectImage))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layoutLocation))
        val asked = shadowOf(chat).nextStartedActivity
        // Built from the intent the chat started, so the map gets exactly the extras the chat
        // passes.
        val map = Robolectric.buildActivity(SendLocationActivity::class.java, asked).setup().get()
        assertEquals("Red scooter", map.findViewById<TextView>(R.id.txtLblSelectDevice).text.toString())
        // sharing waits for the vehicle's position from the socket
        backend.await { map.findViewById<View>(R.id.btn_send).isEnabled }
        tap(map.findViewById(R.id.btn_send))
        // The map's result code and intent are handed back to the chat by hand, as the framework
        // would on return.
        shadowOf(chat).receiveResult(asked, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        backend.await { stored().size == 1 }
        val sent = stored().single()
        assertEquals("vehicle_location", sent.get("type"))
        assertEquals(861234567890123L, sent.get("deviceIMIE"))
    }

    @Test
    fun theSharedVehicleKeepsMovingAfterTheMapIsLeftAndReopened() {
        ShadowChoreographer.setPaused(true) // the marker's ripples animate without end
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(SendLocationActivity::class.java, Intent(app, SendLocationActivity::class.java)
            .putExtra("deviceImei", "861234567890123").putExtra("url", "").putExtra("senderId", "201").putExtra("from", "activity")).setup()
        val map = PlayServices.mapOf(screen.get().supportFragmentManager.findFragmentById(R.id.map)!!)
        backend.await { map.markers.size == 1 }
        // Leaves and returns to the screen without `restart()`, so this checks a stop and start on
        // their own still keep the marker following the device.
        screen.pause().stop().start().resume()
        backend.backend.moveDevice("861234567890123", 45.4700, 9.1900)
        backend.await { map.markers.map { it.position } == listOf(LatLng(45.4700, 9.1900)) }
    }
}
