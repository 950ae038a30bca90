/*
 * Builds a friendship between the seed rider (user 101) and a second user, Sam, in the backend's
 * JSON state. It opens Sam's tracking screen the way the friends list does and checks that the
 * only marker follows the backend's moves of Sam's bike. samShowsHisBike runs before trackSam in
 * each test, so the list and the map load the edited state. The second test cancels the
 * application's static websocket field through reflection. It then expects a later move still to
 * reach the marker.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.playservices.PlayServices
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import okhttp3.WebSocket
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A friend's vehicle followed over the socket on the friend map. */
@RunWith(RobolectricTestRunner::class)
class FriendsMapFollowTest {
    @get:Rule val backend = BackendRule()

    /**
     * IMEI of the second seed device, the one samShowsHisBike gives to Sam; moveDevice takes it as
     * a string.
     */
    private val bike = "861234567890456"

    @Before
    fun logIn() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        backend.logInSeedUser()
        // Stores the rider's own device as the selected one, as a login leaves it.
        SharedPreferenceManager.write("deviceImei", "861234567890123")
    }

    /** Sam (user 102) is the rider's friend and owns the e-bike, which he shows to friends or not. */
    private fun samShowsHisBike(shows: Boolean) {
        val state = backend.backend.state
        // Sam is a deep copy of the first user with the id, names and adminUser fields
        // overwritten, so all other user fields stay present. deepCopy leaves the original user
        // untouched.
        state.getAsJsonArray("users").add(state.getAsJsonArray("users")[0].asJsonObject.deepCopy().apply {
            addProperty("id", 102); addProperty("fname", "Sam"); addProperty("lname", "Lee")
            getAsJsonObject("adminUser").apply { addProperty("id", 202); addProperty("email", "sam@example.com"); addProperty("username", "samlee") }
        })
        // devices[1] becomes Sam's through _owner 102. Of the flags written in full, only
        // liveToFriends follows shows.
        state.getAsJsonArray("devices")[1].asJsonObject.apply {
            addProperty("_owner", 102)
            add("_flags", JsonObject().apply {
                addProperty("notification", true); addProperty("antiTheft", false); addProperty("liveToFriends", shows); addProperty("ignitionCut", false)
            })
        }
        // Replaces the friendships array with one accepted friendship from 102 to 101, in which
        // only sourceShows follows shows.
        state.add("friendships", com.google.gson.JsonArray().apply { add(JsonObject().apply {
            addProperty("id", 1); addProperty("sourceId", 102); addProperty("targetId", 101); addProperty("accepted", true); addProperty("created", 0)
            addProperty("sourceShows", shows); addProperty("targetShows", false); addProperty("sourceblock", false); addProperty("targetblock", false)
        }) })
    }

    private fun trackSam(): PlayServices.StandInMap {
        val app = RuntimeEnvironment.getApplication()
        val friends = Robolectric.buildActivity(ConnectToFriendsActivity::class.java, Intent(app, ConnectToFriendsActivity::class.java)).setup().get()
        val list = friends.findViewById<RecyclerView>(R.id.rec_friends)
        // Waits for exactly one friend and for its row to be laid out.
        // findViewHolderForAdapterPosition returns null for a row that is not bound yet.
        backend.await { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val tracking = shadowOf(friends).nextStartedActivity
        // The row must open the tracking screen for id 102. The default 0 makes a missing extra
        // fail.
        assertEquals(102, tracking.getIntExtra("id", 0))
        val screen = Robolectric.buildActivity(ActivityFriendsTrackings::class.java, tracking).setup().get()
        return PlayServices.mapOf(screen.supportFragmentManager.findFragmentById(R.id.map)!!)
    }

    @Test
    fun aFriendsVehicleIsFollowedOnTheMap() {
        samShowsHisBike(true)
        val map = trackSam()
        // Comparing the whole list proves the bike sits at its seed position and that no other
        // marker is drawn.
        backend.await { map.markers.map { it.position } == listOf(LatLng(45.4781, 9.2256)) }

        backend.backend.moveDevice(bike, 45.4800, 9.2300)
        backend.await { map.markers.map { it.position } == listOf(LatLng(45.4800, 9.2300)) }
    }

    @Test
    fun afterTheSocketDropsTheFriendsVehicleIsFollowedAgain() {
        samShowsHisBike(true)
        val map = trackSam()
        backend.await { map.markers.map { it.position } == listOf(LatLng(45.4781, 9.2256)) }

        // the connection is lost
        (MotwiApplication::class.java.getDeclaredField("ws").apply { isAccessible = true }.get(null) as WebSocket).cancel()
        // With the socket cancelled, the marker reaches the new position only if updates flow
        // again after the drop.
        backend.backend.moveDevice(bike, 45.4800, 9.2300)
        backend.await { map.markers.map { it.position } == listOf(LatLng(45.4800, 9.2300)) }
    }
}
