/*
 * Drives the device activation flow against the BackendRule's fake server. The setup frees the
 * second seeded device, gives its model two colour variants and logs in. Each test then walks
 * AddMotwiidActivity into DeviceInfoActivity through deviceInfoFor, or stops on AddMotwiidActivity
 * when the IMEI is refused. Screens are built with Robolectric and advanced with backend.await
 * until a condition holds, so assertions read the server's JSON state only after the app's calls
 * have landed. One test slows the variants answer with a dispatcher that still passes every
 * request to the backend's own dispatch.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.google.android.material.button.MaterialButton
import com.google.firebase.provider.FirebaseInitProvider
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * Adding a device from My devices: its IMEI is entered in AddMotwiidActivity, the device and its
 * plan are shown in DeviceInfoActivity, where the user picks the colour, accepts the plan terms
 * and activates it.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationJobTest {
    @get:Rule val backend = BackendRule()
    private val state get() = backend.backend.state
    /**
     * Index 1 of the seeded devices array is the device these tests activate; the getter reads it
     * again on each use, so it always reflects the server's current state.
     */
    private val bike get() = state.getAsJsonArray("devices")[1].asJsonObject

    @Before
    fun freeDeviceAndLogIn() {
        // Without _owner the device counts as free; the success test later expects the activation
        // to write the owner back.
        bike.remove("_owner")
        // A variantCount of 2 matches the two variants added below, ids 41 and 42, both on vehicle
        // model 12.
        bike.getAsJsonObject("device").getAsJsonObject("vehicleModel").addProperty("variantCount", 2)
        for ((id, name) in listOf(41 to "White", 42 to "Green"))
            state.getAsJsonArray("variants").add(backend.backend.obj("id" to id, "name" to name, "vehicleModelId" to 12,
                "vehicleModelName" to "Volt 50", "brandId" to 5, "companyId" to 47))
        backend.logInSeedUser()
        // The same provider registration that AccountJobs.startFirebase does.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
    }

    /** The screen AddMotwiidActivity opens for the typed IMEI. */
    private fun deviceInfoFor(imei: String): DeviceInfoActivity {
        val app = RuntimeEnvironment.getApplication()
        val add = Robolectric.buildActivity(AddMotwiidActivity::class.java, Intent(app, AddMotwiidActivity::class.java)).setup().get()
        add.findViewById<EditText>(R.id.edt_imei).setText(imei)
        add.findViewById<MaterialButton>(R.id.btn_next).performClick()
        var next: Intent? = null
        // nextStartedActivity is removed from the shadow's list when read, so the first non-null
        // Intent is kept inside the wait rather than read a second time.
        backend.await { shadowOf(add).nextStartedActivity?.also { next = it } != null }
        return Robolectric.buildActivity(DeviceInfoActivity::class.java, next).setup().get()
    }

    @Test
    fun picksTheColourAcceptsTheTermsAndActivates() {
        // the colours answer a second late, as over a slow network: the icon tapped before then opens nothing
        backend.backend.server.dispatcher = object : Dispatcher() {
            // Every request still gets the backend's usual answer; only a path containing
            // get-variants has its headers held back one second.
            override fun dispatch(request: RecordedRequest) = backend.backend.dispatch(request)
                .apply { if ("get-variants" in request.path!!) setHeadersDelay(1, TimeUnit.SECONDS) }
        }
        val screen = deviceInfoFor("861234567890456")
        screen.findViewById<View>(R.id.imgColorVariant).performClick()
        // the picker reads the variant list, so it opens once that has come
        backend.await { screen.viewmodel.vehicleVariantList.value != null }
        // Now that the list has arrived, this click opens the colour sheet as the latest dialog.
        screen.findViewById<View>(R.id.imgColorVariant).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Child 1 of llAddTab is the second variant, Green, in the order the variants were added
        // above.
        sheet.findViewById<LinearLayout>(R.id.llAddTab).getChildAt(1).performClick()
        sheet.findViewById<View>(R.id.btnSave).performClick()
        // The choice is saved through the server, so the settings entry under variant/<imei> is
        // read only once the sheet has closed.
        backend.await { !sheet.isShowing }
        assertEquals("Green", state.getAsJsonObject("settings").getAsJsonObject("variant/861234567890456")["user_vehicle_model_variant_name"].asString)

        // Ticking the terms box is what enables btnNext, as the next test checks.
        screen.findViewById<CheckBox>(R.id.first).isChecked = true
        screen.findViewById<MaterialButton>(R.id.btnNext).performClick()
        // the success dialog, not the progress overlay shown while the call runs
        backend.await { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.txtMsgSuccess) != null } == true }
        // The activation must write 101 back as the device's owner.
        assertEquals(101, bike["_owner"].asInt)
    }

    @Test
    fun theTermsMustBeAcceptedBeforeActivating() {
        val next = deviceInfoFor("861234567890456").findViewById<MaterialButton>(R.id.btnNext)
        // btnNext starts disabled, turns on when the first checkbox is ticked and off again when
        // it is cleared.
        assertFalse(next.isEnabled)
        (next.rootView.findViewById<CheckBox>(R.id.first)).isChecked = true
        assertTrue(next.isEnabled)
        next.rootView.findViewById<CheckBox>(R.id.first).isChecked = false
        assertFalse(next.isEnabled)
        // No activation call went out, so the device still has no owner.
        assertFalse(bike.has("_owner"))
    }

    @Test
    fun anInvalidOrUnknownImeiGoesNoFurther() {
        val app = RuntimeEnvironment.getApplication()
        val add = Robolectric.buildActivity(AddMotwiidActivity::class.java, Intent(app, AddMotwiidActivity::class.java)).setup().get()
        // Counted after setup, so requests made while the screen was built are not included.
        val asked = backend.backend.server.requestCount
        // This IMEI has the letter O among its digits; the test expects it to be refused without
        // any request.
        add.findViewById<EditText>(R.id.edt_imei).setText("86123456789O456")
        add.findViewById<MaterialButton>(R.id.btn_next).performClick()
        // Runs everything posted to the main thread before the request count is compared.
        shadowOf(add.mainLooper).idle()
        assertEquals(asked, backend.backend.server.requestCount)

        add.findViewById<EditText>(R.id.edt_imei).setText("999")
        add.findViewById<MaterialButton>(R.id.btn_next).performClick()
        // A three-digit IMEI does reach the server, whose validity check answers status 0, and no
        // screen follows.
        backend.await { add.viewmodel.activationValidityCheckResponse.value?.status == 0 }
        assertNull(shadowOf(add).nextStartedActivity)
    }
}
