/*
 * Builds PerformDiagnosisActivity for an IMEI after logging in, then waits for btn_back to appear,
 * which shows that the four checks have run. It then reads the result from the viewmodel and from
 * the error dialog. The failing modules come either from _failingModules on the first seeded
 * device or from a device whose model has no diagnosis at all.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The vehicle diagnosis, started as the device details' diagnosis button starts it: four checks
 * in a row, then the list of the modules that failed.
 */
@RunWith(RobolectricTestRunner::class)
class DiagnosisJobTest {
    @get:Rule val backend = BackendRule()

    /**
     * Login and the Firebase provider come first because the screen starts its requests during
     * setup().
     */
    private fun diagnose(imei: String): PerformDiagnosisActivity {
        backend.logInSeedUser()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(PerformDiagnosisActivity::class.java,
            Intent(app, PerformDiagnosisActivity::class.java).putExtra("deviceImie", imei)).setup().get()
        backend.await { screen.findViewById<View>(R.id.btn_back).visibility == View.VISIBLE }
        return screen
    }

    @Test
    fun listsTheFailedModules() {
        // The backend reports ecu and abs as failing. The dialog lists them upper-case, in check
        // order, after the TXT_ERROR prefix.
        backend.backend.state.getAsJsonArray("devices")[0].asJsonObject.add("_failingModules", JsonArray().apply { add("ecu"); add("abs") })
        val screen = diagnose("861234567890123")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.iv_complete).visibility)
        assertEquals(screen.getString(R.string.TXT_ERROR) + "ECU, ABS",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.errorText).text.toString())
    }

    @Test
    fun aModelWithoutDiagnosisFailsEveryCheck() {
        val screen = diagnose("861234567890456")
        // All four flags are false, so the dialog lists every module and writes the first one as
        // T-box.
        assertFalse(screen.viewmodel.tbox || screen.viewmodel.ecu || screen.viewmodel.icu || screen.viewmodel.abs)
        assertEquals(screen.getString(R.string.TXT_ERROR) + "T-box, ECU, ICU, ABS",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.errorText).text.toString())
    }
}
