/*
 * Runs HomeNewActivity against the backend with the seed user logged in and two devices, the
 * scooter and the bike. It reads the results from markerMap (IMEI to marker), the panel texts and
 * the map object. The setup stores the scooter as the selected device and caches the tracker
 * models through ApiUtils into the Room DAO before any home screen is built. Tests then move a
 * device on the backend, tap markers and rows, replace the stored selection, or call
 * MarkerLoadCallback directly, waiting on the screen's state.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.playservices.PlayServices
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.websocket.model.SocketReceiverPojo
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.firebase.provider.FirebaseInitProvider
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
import org.robolectric.shadows.ShadowDialog

/**
 * The home map after login: the selected device's marker at the position the socket sends, moved
 * when the tracker reports a new one, its panel and info popup, and the device list switching the
 * map to another vehicle.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMapTest {
    @get:Rule val backend = BackendRule()

    /**
     * IMEIs as Long, the key type of markerMap; SharedPreferenceManager and moveDevice take them
     * as strings.
     */
    private val scooter = 861234567890123L
    private val bike = 861234567890456L

    @Before
    fun logIn() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        backend.logInSeedUser()
        // the login leaves the first device selected and the tracker models cached
        SharedPreferenceManager.write("deviceImei", "861234567890123")
        // The models are fetched synchronously with execute() and inserted through the DAO.
        // body()!! fails the setup if the call returns no body.
        MotwiRommDatabase.getDatabase(RuntimeEnvironment.getApplication()).MotwiDao()
            .insertCustomModels(ApiUtils.getInstance().customDeviceModels(DISTRIBUTORID.toString()).execute().body()!!.result)
    }

    private fun text(home: HomeNewActivity, id: Int) = home.findViewById<TextView>(id).text.toString()

    @Test
    fun theSelectedVehicleIsFollowedOnTheMapAndItsPopupOpensItsSettings() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeNewActivity::class.java, Intent(app, HomeNewActivity::class.java)).setup().get()
        val map = PlayServices.mapOf(home.supportFragmentManager.findFragmentById(R.id.fragment_map)!!)

        // Waits for the scooter's marker and for the GSM text Strong, the sign that the status
        // data has reached the panel as well.
        backend.await { home.markerMap[scooter] != null && text(home, R.id.text_gms) == "Strong" }
        // Only the selected device gets a marker, so the key set must be exactly the scooter.
        assertEquals(setOf(scooter), home.markerMap.keys)
        assertEquals(LatLng(45.4642, 9.19), home.markerMap[scooter]!!.position)
        assertEquals("High", text(home, R.id.text_battery))
        assertEquals("Off", text(home, R.id.label_emergrncy_value))

        backend.backend.moveDevice(scooter.toString(), 45.4700, 9.2000, 20.0)
        backend.await { home.markerMap[scooter]?.position == LatLng(45.4700, 9.2000) }

        // Tapping the marker's info window opens a dialog with the scooter's name and ignition
        // state, and its settings button starts VehicleSettingsActivity.
        map.tapInfoWindow(home.markerMap[scooter]!!)
        val popup = ShadowDialog.getLatestDialog()
        assertEquals("Red scooter", popup.findViewById<TextView>(R.id.tvDeviceNmae).text.toString())
        assertEquals("Off", popup.findViewById<TextView>(R.id.tvignitionStatus).text.toString())
        popup.findViewById<View>(R.id.btnSetting).performClick()
        val settings = shadowOf(home).nextStartedActivity
        assertEquals(VehicleSettingsActivity::class.java.name, settings.component!!.className)
        // The settings intent must carry the socket result for the scooter and both remote-cut
        // flags. The && requires both to be true, and each has false as its default.
        assertEquals(scooter, (settings.getSerializableExtra("socketInfo") as SocketReceiverPojo.Result).gpsLocationPacket!!.imei)
        assertTrue(settings.getBooleanExtra("isRemotCut", false) && settings.getBooleanExtra("assignedDeviceremoteCutSetting", false))

        val list = home.findViewById<RecyclerView>(R.id.rec_devices)
        // The second row may be off screen. Scrolling and idling the main looper lays it out, so
        // its view holder exists before the click.
        list.scrollToPosition(1)
        shadowOf(home.mainLooper).idle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Picking the bike swaps the marker set to the bike alone and changes the title and
        // emergency label with it.
        backend.await { home.markerMap.keys == setOf(bike) }
        assertEquals("Blue e-bike(EF456GH)", text(home, R.id.tvTitle))
        assertEquals("On", text(home, R.id.label_emergrncy_value))
        // the rides' device name and the socket's device type follow the picked vehicle
        assertEquals("Blue e-bike", SharedPreferenceManager.read("deviceNameRide", ""))
        assertEquals("M-LINK 3.0", SharedPreferenceManager.read("deviceType", ""))
    }

    @Test
    fun aStoredVehicleNoLongerAssignedGivesWayToTheFirstOne() {
        // a vehicle given away since is still the stored selection
        SharedPreferenceManager.write("deviceImei", "861234567890999")
        // The stored IMEI matches no assigned device. The home must fall back to the first device,
        // the scooter, for both the marker and the title.
        val home = Robolectric.buildActivity(HomeNewActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeNewActivity::class.java)).setup().get()
        backend.await { home.markerMap.keys == setOf(scooter) }
        assertEquals("Red scooter(AB123CD)", text(home, R.id.tvTitle))
    }

    @Test
    fun aPositionWithoutIgnitionStateStillShowsTheVehicle() {
        // the tracker reports no ignition state (acc) with its position
        backend.backend.state.getAsJsonArray("devices")[0].asJsonObject.getAsJsonObject("_position").remove("acc")
        val home = Robolectric.buildActivity(HomeNewActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeNewActivity::class.java)).setup().get()
        backend.await { home.markerMap[scooter] != null && text(home, R.id.text_gms) == "Strong" }
        // Even without acc, the marker is placed and the start button shows the Start command.
        assertEquals(home.getString(R.string.ELECTRIC_VEHICLE_COMMAND_START), text(home, R.id.txtStart))
    }

    @Test
    fun theStartButtonFollowsTheStoredVehicleNotTheFirstInTheList() {
        val home = Robolectric.buildActivity(HomeNewActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeNewActivity::class.java)).setup().get()
        backend.await { home.markerMap[scooter] != null && text(home, R.id.text_gms) == "Strong" }
        // the bike (ignition on) comes first; the stored scooter (ignition off) second
        val items = listOf(bike to true, scooter to false).map { (imei, acc) ->
            Gson().fromJson("""{"gpsLocationPacket":{"imei":$imei,"acc":$acc,"latitude":45.46,"longitude":9.19},"latitude":45.46,"longitude":9.19}""",
                SocketReceiverPojo.Result::class.java).apply { deviceIMEI = scooter.toString() }
        }
        // Two results are passed straight to MarkerLoadCallback: the bike first with acc true,
        // then the scooter with acc false. Both have deviceIMEI set to the scooter. Reading Start
        // means the stored scooter's state was used, not the first item's.
        MarkerLoadCallback(items, null, home, null).invoke(home)
        assertEquals(home.getString(R.string.ELECTRIC_VEHICLE_COMMAND_START), text(home, R.id.txtStart))
    }
}
