/*
 * Checks the friend features fed by the backend's JSON state. It covers an empty friend map when
 * Sam hides his bike and a friends search that copes with a missing last name. It also covers
 * friend markers and their card on the home map, and the distance text on that card.
 * samShowsHisBike writes Sam, his device and the friendship into the state. trackSam then goes
 * from the Friends screen to the friends list to ActivityFriendsTrackings and returns that
 * screen's map, read through its markers. The home test finds Sam's marker in
 * HomeNewActivity.markerFriendMap under his user id.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.model.nearFriends.Device
import com.apps.motwi.model.nearFriends.Result as NearFriend
import com.apps.motwi.playservices.PlayServices
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The friends nearby on the home map with their card; a friend who shows no vehicle puts none on
 * the friend map (following a shown vehicle: FriendsMapFollowTest, waiting in src/pending/test).
 */
@RunWith(RobolectricTestRunner::class)
class FriendsMapTest {
    @get:Rule val backend = BackendRule()

    private val bike = "861234567890456"

    @Before
    fun logIn() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        backend.logInSeedUser()
        SharedPreferenceManager.write("deviceImei", "861234567890123")
    }

    /** Sam (user 102) is the rider's friend and owns the e-bike, which he shows to friends or not. */
    private fun samShowsHisBike(shows: Boolean) {
        val state = backend.backend.state
        // A deep copy of the first user keeps every field the app reads, with only id, names and
        // adminUser details replaced for Sam.
        state.getAsJsonArray("users").add(state.getAsJsonArray("users")[0].asJsonObject.deepCopy().apply {
            addProperty("id", 102); addProperty("fname", "Sam"); addProperty("lname", "Lee")
            getAsJsonObject("adminUser").apply { addProperty("id", 202); addProperty("email", "sam@example.com"); addProperty("username", "samlee") }
        })
        state.getAsJsonArray("devices")[1].asJsonObject.apply {
            addProperty("_owner", 102)
            add("_flags", JsonObject().apply {
                addProperty("notification", true); addProperty("antiTheft", false); addProperty("liveToFriends", shows); addProperty("ignitionCut", false)
            })
        }
        // The whole friendships array is replaced by one accepted pair from 102 to 101. The search
        // test later copies this entry for a second friend.
        state.add("friendships", com.google.gson.JsonArray().apply { add(JsonObject().apply {
            addProperty("id", 1); addProperty("sourceId", 102); addProperty("targetId", 101); addProperty("accepted", true); addProperty("created", 0)
            addProperty("sourceShows", shows); addProperty("targetShows", false); addProperty("sourceblock", false); addProperty("targetblock", false)
        }) })
    }

    private fun trackSam(): PlayServices.StandInMap {
        val app = RuntimeEnvironment.getApplication()
        // as the Friends screen's "friends' vehicles on the map" row opens it
        val friendsScreen = Robolectric.buildActivity(FriendsActivity::class.java, Intent(app, FriendsActivity::class.java)).setup().get()
        // The row must be shown before it is clicked, so a hidden row fails the test instead of
        // being clicked anyway.
        friendsScreen.findViewById<View>(R.id.track_me).apply { assertTrue(isShown) }.performClick()
        val friends = Robolectric.buildActivity(ConnectToFriendsActivity::class.java, shadowOf(friendsScreen).nextStartedActivity).setup().get()
        val list = friends.findViewById<RecyclerView>(R.id.rec_friends)
        // Waits for one friend and a bound first row, since the view holder is null until the row
        // is laid out.
        backend.await { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val tracking = shadowOf(friends).nextStartedActivity
        assertEquals(102, tracking.getIntExtra("id", 0))
        val screen = Robolectric.buildActivity(ActivityFriendsTrackings::class.java, tracking).setup().get()
        return PlayServices.mapOf(screen.supportFragmentManager.findFragmentById(R.id.map)!!)
    }

    @Test
    fun aFriendWhoShowsNoVehicleLeavesTheMapEmpty() {
        samShowsHisBike(false)
        val map = trackSam()
        // The condition holds from the start, so this call serves only its 3000 argument. After
        // it, the map must hold no marker at all.
        backend.await(3000) { true }
        assertEquals(listOf<LatLng>(), map.markers.map { it.position })
    }

    @Test
    fun aFriendWithoutALastNameLeavesTheSearchWorking() {
        samShowsHisBike(false)
        val state = backend.backend.state
        val users = state.getAsJsonArray("users")
        users.last().asJsonObject.remove("lname") // Sam gave no last name
        // Bea (103) is a second user copied the same way. Her friendship copies Sam's with only id
        // and sourceId changed, so it is also accepted and aimed at 101.
        users.add(users[0].asJsonObject.deepCopy().apply {
            addProperty("id", 103); addProperty("fname", "Bea"); addProperty("lname", "Ray")
            getAsJsonObject("adminUser").apply { addProperty("id", 203); addProperty("email", "bea@example.com"); addProperty("username", "bearay") }
        })
        state.getAsJsonArray("friendships").add(state.getAsJsonArray("friendships")[0].asJsonObject.deepCopy().apply {
            addProperty("id", 2); addProperty("sourceId", 103)
        })
        val app = RuntimeEnvironment.getApplication()
        val friends = Robolectric.buildActivity(ConnectToFriendsActivity::class.java, Intent(app, ConnectToFriendsActivity::class.java)).setup().get()
        val list = friends.findViewById<RecyclerView>(R.id.rec_friends)
        // Both friends must be listed before the search. The text bea must then narrow the list to
        // one row without failing on Sam's absent lname.
        backend.await { list.adapter!!.itemCount == 2 }
        friends.findViewById<EditText>(R.id.edt_search).setText("bea")
        // The count is read right after setText, so the filter has to apply at once.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun nearbyFriendsAppearOnTheHomeMapWithTheirCard() {
        samShowsHisBike(true)
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeNewActivity::class.java, Intent(app, HomeNewActivity::class.java)).setup().get()
        val map = PlayServices.mapOf(home.supportFragmentManager.findFragmentById(R.id.fragment_map)!!)
        // Waits for markers and for the GSM text Strong, so the own vehicle's data has arrived
        // before the friends are requested.
        backend.await { map.markers.isNotEmpty() && home.findViewById<TextView>(R.id.text_gms).text.toString() == "Strong" }
        home.findViewById<View>(R.id.btnNearFriends).performClick()
        // The first click on btnNearFriends must put Sam's marker, found in markerFriendMap under
        // 102L, among the map's markers.
        backend.await { home.markerFriendMap[102L] in map.markers }
        // the own vehicle's next position redraws the map, and the friend stays on it
        backend.backend.moveDevice("861234567890123", 45.4700, 9.1900)
        // One await holds both conditions: the own vehicle's marker at its new position, and Sam's
        // marker still on the map.
        backend.await { map.markers.any { it.position == LatLng(45.4700, 9.1900) } && home.markerFriendMap[102L] in map.markers }

        // Tapping Sam's info window starts NearFriendsActivity. Its name and vehicle texts must
        // come from Sam's data.
        map.tapInfoWindow(home.markerFriendMap[102L]!!)
        val card = Robolectric.buildActivity(NearFriendsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("Sam", card.findViewById<TextView>(R.id.txt_name).text.toString())
        assertEquals("Blue e-bike", card.findViewById<TextView>(R.id.txt_vehicle).text.toString())

        home.findViewById<View>(R.id.btnNearFriends).performClick()
        // A second click on the same button removes the friends, and markerFriendMap is empty
        // right away.
        assertEquals(0, home.markerFriendMap.size)
    }

    @Test
    fun aFriendRightWhereTheRiderIsShowsZeroKilometres() {
        val app = RuntimeEnvironment.getApplication()
        // The card gets a friend whose one device stands at exactly the coordinates passed as
        // userlat and userlong. The distance between them is therefore zero.
        val sam = NearFriend(userId = 102, firstName = "Sam", admin_user_id = 202,
            devices = arrayListOf(Device(latitude = 45.4700, longitude = 9.1900, vehicle_name = "Blue e-bike")))
        val card = Robolectric.buildActivity(NearFriendsActivity::class.java, Intent(app, NearFriendsActivity::class.java)
            .putExtra("userDetails", sam).putExtra("userlat", 45.4700).putExtra("userlong", 9.1900)).setup().get()
        // A zero distance must be written with one decimal place, as 0.0 km.
        assertEquals("0.0 km from you", card.findViewById<TextView>(R.id.txt_distance_from_you).text.toString())
    }
}
