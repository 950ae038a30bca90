package com.apps.motwi.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.ui.fragment.AllVehiclesFragment
import com.apps.motwi.ui.fragment.MyDevicesFragment
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The seed user logged in, as the login leaves the session. */
fun BackendRule.logIn() {
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
    logInSeedUser()
}

/**
 * My devices as the home's devices tab opens it (NewMenu2Activity type 104), then a tap on the
 * vehicle's row of the All tab: the host and the device details it shows.
 */
fun BackendRule.openDeviceDetails(row: Int): Pair<NewMenu2Activity, DeviceInformationActivityMbp> {
    val app = RuntimeEnvironment.getApplication()
    val menu = Robolectric.buildActivity(NewMenu2Activity::class.java,
        Intent(app, NewMenu2Activity::class.java).putExtra("type", 104)).setup().get()
    val devices = menu.supportFragmentManager.findFragmentById(R.id.frameContainer) as MyDevicesFragment
    val list = { devices.childFragmentManager.fragments.filterIsInstance<AllVehiclesFragment>().firstOrNull()
        ?.view?.findViewById<RecyclerView>(R.id.recDevices) }
    await { (list()?.adapter?.itemCount ?: 0) > row }
    list()!!.scrollToPosition(row)
    await { list()?.findViewHolderForAdapterPosition(row) != null }
    list()!!.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    await { menu.supportFragmentManager.findFragmentById(R.id.frameContainer) is DeviceInformationActivityMbp }
    val details = menu.supportFragmentManager.findFragmentById(R.id.frameContainer) as DeviceInformationActivityMbp
    await { details.requireView().findViewById<android.widget.TextView>(R.id.text_fullname).text.isNotEmpty() }
    return menu to details
}
