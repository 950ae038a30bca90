/*
 * Tests the moments screen under Robolectric: `moment()` writes a moment into the backend's
 * `moments` array, `moments()` opens the screen with no extras, and the tests tap the like and
 * edit controls on the listed row and wait for the stored moment to change. The JSON object
 * returned by `moment()` is the one held in the backend state, so the tests watch it directly for
 * likes and caption edits.
 */
package com.apps.motwi.social

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.ui.activity.UpdateMomentActivity
import com.apps.motwi.ui.activity.UsersMommentsActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Moments: friends' and my moments listed, liked and unliked, my moment's caption edited. */
@RunWith(RobolectricTestRunner::class)
class MomentsJobTest : SocialTest() {

    private fun moment(id: Int, userId: Int, caption: String): JsonObject = backend.backend.obj("momentId" to id, "userId" to userId,
        "rideId" to 9001, "caption" to caption, "created" to 1750000000,
        "pictures" to listOf(backend.backend.obj("id" to 1, "url" to "file:///moment$id.jpg")), "likeUsers" to JsonArray())
        .also { m -> (backend.backend.state.getAsJsonArray("moments") ?: JsonArray().also { backend.backend.state.add("moments", it) }).add(m) }

    /** Opened as a MOMENT_LIKE notification's tap opens it. */
    private fun moments(): UsersMommentsActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(UsersMommentsActivity::class.java, Intent(app, UsersMommentsActivity::class.java)).setup().get()
    }

    private fun list(screen: UsersMommentsActivity) = screen.findViewById<RecyclerView>(R.id.rec_mymoments)

    @Test
    fun aFriendsMomentIsListedLikedAndUnliked() {
        // Bea must be an accepted friend for her moment to be listed on 101's screen.
        addUser(102, "Bea"); friendship(1, 101, 102, accepted = true)
        val beas = moment(501, 102, "Lake loop")
        val screen = moments()
        backend.await { list(screen).adapter?.itemCount == 1 }
        assertEquals("Lake loop", row(list(screen), 0).findViewById<TextView>(R.id.textCaption).text.toString())

        // Read anew each time, because the row is rebound after every like.
        val likes = { row(list(screen), 0).findViewById<TextView>(R.id.text_like).text.toString() }
        assertEquals("0", likes())
        tap(row(list(screen), 0).findViewById(R.id.text_like))
        // Liking adds 101, the signed-in user, to `likeUsers`, and only once.
        backend.await { beas.getAsJsonArray("likeUsers").map { it.asInt } == listOf(101) }
        assertEquals("1", likes())
        tap(row(list(screen), 0).findViewById(R.id.text_like))
        // A second tap on the same control removes the like instead of adding another.
        backend.await { beas.getAsJsonArray("likeUsers").size() == 0 }
        assertEquals("0", likes())
    }

    @Test
    fun theCaptionOfMyMomentIsEdited() {
        val mine = moment(502, 101, "Morning ride")
        val screen = moments()
        backend.await { list(screen).adapter?.itemCount == 1 }
        tap(row(list(screen), 0).findViewById(R.id.text_edit))
        // The edit screen is built from the intent the list started, so it gets whatever moment
        // data the list passed along.
        val edit = Robolectric.buildActivity(UpdateMomentActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // The caption field is filled in with the current caption before anything is typed.
        assertEquals("Morning ride", edit.findViewById<EditText>(R.id.edt_whtsonyourmind).text.toString())
        edit.findViewById<EditText>(R.id.edt_whtsonyourmind).setText("Morning ride by the lake")
        tap(edit.findViewById(R.id.btn_share))
        backend.await { mine["caption"].asString == "Morning ride by the lake" }
        // Changing the caption must leave the moment's picture list as it was.
        assertEquals(listOf("file:///moment502.jpg"), mine.getAsJsonArray("pictures").map { it.asJsonObject["url"].asString })
    }
}
