package com.apps.motwi.social

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** What the friends, chat, moments and alerts tests share: a logged-in seed user (id 101, admin id 201) and a second user made on demand. */
abstract class SocialTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun logIn() {
        // the database object outlives a test's app; each test starts with an empty cache, as a new install does
        MotwiRommDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // and with an empty chat store, as with a fresh backend
        val store = { name: String -> FirebaseFirestore::class.java.getDeclaredField(name).apply { isAccessible = true }.get(FirebaseFirestore.getInstance()) }
        (store("documents") as MutableMap<*, *>).clear()
        (store("listeners") as MutableList<*>).clear()
        // Android starts the manifest's FirebaseInitProvider before any screen; Robolectric does not
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        backend.logInSeedUser()
    }

    /** Another user of the backend: a copy of the seed user with user id [id], admin id id + 100 and first name [name]. */
    fun addUser(id: Int, name: String): JsonObject {
        val users = backend.backend.state.getAsJsonArray("users")
        return users[0].asJsonObject.deepCopy().apply {
            addProperty("id", id); addProperty("fname", name)
            getAsJsonObject("adminUser").addProperty("id", id + 100)
            getAsJsonObject("adminUser").addProperty("email", "$name@example.com")
            getAsJsonObject("adminUser").addProperty("username", name.lowercase())
            users.add(this)
        }
    }

    fun friendships(): JsonArray = backend.backend.state.getAsJsonArray("friendships")
        ?: JsonArray().also { backend.backend.state.add("friendships", it) }

    fun friendship(id: Int, source: Int, target: Int, accepted: Boolean) {
        friendships().add(backend.backend.obj("id" to id, "sourceId" to source, "targetId" to target, "accepted" to accepted,
            "created" to System.currentTimeMillis() / 1000, "sourceShows" to false, "targetShows" to false,
            "sourceblock" to false, "targetblock" to false))
    }

    private val served = ArrayList<String>()

    /** How many requests to paths that start with [path] the backend has answered so far. */
    fun served(path: String): Int {
        while (true) served.add(backend.backend.server.takeRequest(0, TimeUnit.SECONDS)?.requestUrl?.encodedPath ?: break)
        return served.count { it.startsWith(path) }
    }

    /** Lets answers already sent by the backend reach the screens (half a second of main-looper time). */
    fun settle() {
        val end = System.currentTimeMillis() + 500
        backend.await { System.currentTimeMillis() > end }
    }

    /** The message of the alert dialog on screen, if one shows. */
    fun alertText(): String? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(android.R.id.message) != null }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Whether a dialog on screen shows [text]. */
    fun dialogShows(text: String): Boolean = ShadowDialog.getShownDialogs().filter { it.isShowing }.any { texts(it.window!!.decorView).contains(text) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps a view as a user can: only when it is shown and enabled. */
    fun tap(view: View) {
        assertTrue("not shown or not enabled: $view", view.isShown && view.isEnabled)
        view.performClick()
    }

    /** The list laid out on a large screen, and its row at [position]. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Presses the confirming button of the confirmation dialog on screen. */
    fun confirm() = tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_ok))
}
