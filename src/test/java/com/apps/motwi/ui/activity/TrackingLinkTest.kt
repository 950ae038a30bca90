/*
 * Opens VehicleSettingsActivity for the scooter with a socket packet that carries its position,
 * presses Share and reads the intent that the press starts. That intent is either
 * TrackVhicleActivity, which makes a link, or GenerateQrCodeActivity, which shows one. The
 * backend's shareLinks array decides which: one test reads the array after a link is made, and the
 * other seeds it through link(), whose expireOn is in seconds, like now. Each later screen is
 * built by hand from the intent its predecessor started, because Robolectric only records started
 * activities.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.websocket.model.SocketReceiverPojo
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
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
 * Sharing the vehicle's live position from its settings: with no valid link a new one is made
 * and shown as a QR code with its PIN; a valid link is shown at once; an expired one leads to a
 * new one.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingLinkTest {
    @get:Rule val backend = BackendRule()

    private val scooter = "861234567890123"

    @Before
    fun logIn() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        backend.logInSeedUser()
        SharedPreferenceManager.write("deviceImei", scooter)
    }

    private fun settings(): VehicleSettingsActivity {
        // The imei is written unquoted, so the packet carries it as a JSON number.
        val socketInfo = Gson().fromJson("""{"gpsLocationPacket":{"imei":$scooter,"latitude":45.4642,"longitude":9.19}}""",
            SocketReceiverPojo.Result::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), VehicleSettingsActivity::class.java)
            .putExtra("socketInfo", socketInfo).putExtra("title", "Red scooter")
        return Robolectric.buildActivity(VehicleSettingsActivity::class.java, intent).setup().get()
    }

    private fun share(settings: VehicleSettingsActivity): Intent {
        settings.findViewById<View>(R.id.btnShare).performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept the first time it is
        // not null.
        backend.await { shadowOf(settings).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /**
     * A share link as the backend stores it, with PIN 4321 and a URL on the test server.
     */
    private fun link(expireOn: Long) = JsonObject().apply {
        addProperty("id", 7); addProperty("imei", scooter.toLong()); addProperty("pin", "4321"); addProperty("shareflag", true)
        addProperty("createdOn", 0); addProperty("expireOn", expireOn); addProperty("url", "${backend.backend.apiUrl}track/7")
    }

    @Test
    fun aNewLinkIsMadeAndShownAsQrCodeWithItsPin() {
        val generate = share(settings())
        assertEquals(TrackVhicleActivity::class.java.name, generate.component!!.className)
        val track = Robolectric.buildActivity(TrackVhicleActivity::class.java, generate).setup().get()
        track.findViewById<View>(R.id.btnGenerate).performClick()
        // Confirms the dialog that the Generate button opens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_ok).performClick()

        var qr: Intent? = null
        backend.await { shadowOf(track).nextStartedActivity?.also { qr = it } != null }
        // The link just made is the last entry of shareLinks.
        val made = backend.backend.state.getAsJsonArray("shareLinks").last().asJsonObject
        assertEquals(made["pin"].asString, qr!!.getStringExtra("pin"))
        val code = Robolectric.buildActivity(GenerateQrCodeActivity::class.java, qr).setup().get()
        assertEquals(made["url"].asString, code.findViewById<TextView>(R.id.txt_Sharelink).text.toString())
        assertEquals(made["pin"].asString, code.findViewById<TextView>(R.id.txtPtin).text.toString())
        // The QR bitmap arrives later than the texts, so the test waits for it.
        backend.await { code.findViewById<ImageView>(R.id.iv_qrcode).drawable is BitmapDrawable }
    }

    @Test
    fun aValidLinkIsShownAtOnceAndAnExpiredOneLeadsToANewOne() {
        val now = System.currentTimeMillis() / 1000
        // The array is created if the seed state lacks it.
        val links = backend.backend.state.getAsJsonArray("shareLinks") ?: com.google.gson.JsonArray().also { backend.backend.state.add("shareLinks", it) }
        // Expiring an hour from now makes the link valid.
        links.add(link(now + 3600))
        val valid = share(settings())
        assertEquals(GenerateQrCodeActivity::class.java.name, valid.component!!.className)
        assertEquals("4321", valid.getStringExtra("pin"))

        // The same stored link now expired a minute ago; a fresh settings screen must then send
        // the user to make a new one.
        links.last().asJsonObject.addProperty("expireOn", now - 60)
        val expired = share(settings())
        assertEquals(TrackVhicleActivity::class.java.name, expired.component!!.className)
        assertEquals(scooter, expired.getStringExtra("imei"))
    }
}
