/*
 * Checks that AddMotwiidActivity moves on only for a device with no owner. After login it frees
 * seeded device 1, then tries an IMEI the fake server answers with status 0, then the free
 * device's IMEI padded with spaces. The started Intent must target DeviceInfoActivity and carry
 * the device as a DeviceActivationResponse under deviceInfo.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.widget.EditText
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.model.device_activation.DeviceActivationResponse
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Adding a device by its IMEI, as the devices list opens AddMotwiidActivity: a device that is
 * free goes on to its activation (an electric vehicle: DeviceInfoActivity), one that belongs to
 * someone is refused.
 */
@RunWith(RobolectricTestRunner::class)
class AddMotwiidActivityTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun aFreeImeiOpensTheActivationAndAnOwnedOneDoesNot() {
        backend.logInSeedUser()
        val free = backend.backend.state.getAsJsonArray("devices")[1].asJsonObject
        free.remove("_owner")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(AddMotwiidActivity::class.java, Intent(app, AddMotwiidActivity::class.java)).setup().get()

        // The IMEI the other tests in this package use as the logged-in user's device; the check
        // answers status 0 and nothing is started.
        screen.findViewById<EditText>(R.id.edt_imei).setText("861234567890123")
        screen.findViewById<MaterialButton>(R.id.btn_next).performClick()
        backend.await { screen.viewmodel.activationValidityCheckResponse.value?.status == 0 }
        assertNull(shadowOf(screen).nextStartedActivity)

        // The surrounding spaces must be trimmed away, since the IMEI in the extra has to equal
        // the bare value.
        screen.findViewById<EditText>(R.id.edt_imei).setText(" ${free["imei"].asString} ")
        screen.findViewById<MaterialButton>(R.id.btn_next).performClick()
        var next: Intent? = null
        backend.await { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        assertEquals(DeviceInfoActivity::class.java.name, next!!.component!!.className)
        val device = next!!.getSerializableExtra("deviceInfo") as DeviceActivationResponse
        assertEquals(free["imei"].asString, device.result.imei.toString())
    }
}
