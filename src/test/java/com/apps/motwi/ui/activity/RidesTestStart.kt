package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.networking.ApiUtils
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The seed user logged in as the login leaves it (session, the assigned-devices reply under
 * imeiList, the first device as the current one), then the menu host as the home's "rides" tab
 * starts it (type 101), once its rides list has rows or [rows] is false.
 */
fun BackendRule.openRides(rows: Boolean = true): Pair<NewMenu2Activity, RidesActivity> {
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
    logInSeedUser()
    SharedPreferenceManager.write("imeiList", ApiUtils.getInstance().getAssigneddevicesMBP().execute().body()!!.string())
    SharedPreferenceManager.write("deviceImei", "861234567890123")
    SharedPreferenceManager.write("deviceName", "Red scooter")
    // a new process: nothing merged or selected yet
    NewMenu2Activity.isBackFromMergeRide = false
    RidesActivity.mergeList.clear()
    val app = RuntimeEnvironment.getApplication()
    val host = Robolectric.buildActivity(NewMenu2Activity::class.java,
        Intent(app, NewMenu2Activity::class.java).putExtra("type", 101)).setup().get()
    val rides = host.supportFragmentManager.findFragmentById(R.id.frameContainer) as RidesActivity
    if (rows) await { rides.rideRows().adapter!!.itemCount > 0 }
    return host to rides
}

fun RidesActivity.rideRows(): RecyclerView = requireView().findViewById(R.id.rec_rides)

/** A ride of the first device that started [daysAgo] days ago, added to the backend's rides. */
fun BackendRule.addRecentRide(rideId: Int, daysAgo: Int) = addRide(rideId, System.currentTimeMillis() / 1000 - daysAgo * 86400L)

/** A ride of the first device (a copy of the seed's first) that started at [start] (seconds), added to the backend's rides. */
fun BackendRule.addRide(rideId: Int, start: Long) {
    val ride = backend.state.getAsJsonArray("rides")[0].asJsonObject.deepCopy()
    ride.addProperty("rideId", rideId)
    ride.addProperty("id", rideId)
    ride.addProperty("startTimestamp", start)
    ride.addProperty("endTimestamp", start + 1500)
    backend.state.getAsJsonArray("rides").add(ride)
    backend.state.getAsJsonObject("coordinates").add(rideId.toString(), backend.state.getAsJsonObject("coordinates")["5001"])
}

/** The row view at [position], laid out so that it exists. */
fun RecyclerView.row(position: Int): View {
    measure(0, 0)
    layout(0, 0, 1080, 6000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
