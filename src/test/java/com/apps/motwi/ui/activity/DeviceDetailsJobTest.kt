/*
 * Each test opens DeviceInformationActivityMbp through openDeviceDetails, which also keeps the
 * hosting NewMenu2Activity in menu so started intents and key events can be checked on it. The
 * backend's devices, settings and commands entries are edited before opening and read back after
 * each action, so every check runs through the screen's real requests. The cases cover the live
 * fields and renaming, the colour variant, reset and the lock guard, the additional-info form in
 * AddVehicleInfoActivity, the back key and one direct API call.
 */
package com.apps.motwi.ui.activity

import android.view.KeyEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.networking.ApiUtils
import java.math.BigInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The details of a vehicle, opened by a tap on its row in My devices (NewMenu2Activity type 104).
 */
@RunWith(RobolectricTestRunner::class)
class DeviceDetailsJobTest {
    @get:Rule val backend = BackendRule()
    /**
     * Set only by openDetails, so a test must open details before it reads menu.
     */
    private lateinit var menu: NewMenu2Activity

    @Before
    fun logIn() = backend.logIn()

    /**
     * row is the adapter position in the All tab. Row 0 is the first seeded device,
     * 861234567890123.
     */
    private fun openDetails(row: Int): DeviceInformationActivityMbp = backend.openDeviceDetails(row).let { menu = it.first; it.second }

    /**
     * The details screen is a fragment, so its views come from requireView(), which throws if the
     * fragment has no view.
     */
    private fun text(details: DeviceInformationActivityMbp, id: Int) = details.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheVehicleItsPlanAndLiveStatusAndRenamesIt() {
        // A fuel level of 42.6 is shown rounded to 43, which is why the wait below expects "43 %".
        backend.backend.state.getAsJsonArray("devices")[0].asJsonObject.getAsJsonObject("_terminal").addProperty("fuelLevel", 42.6)
        val details = openDetails(0)
        // Plan, fuel and engine fields are awaited together because they can arrive in separate
        // responses.
        backend.await { text(details, R.id.txtSubscriptionPlanValue).contains("12") && text(details, R.id.txtValueFuelLevel) == "43 %" &&
            text(details, R.id.txtEngSVal) == details.getString(R.string.BUTTON_OFF) }
        assertEquals("Red scooter", text(details, R.id.text_fullname))
        assertEquals("861234567890123", text(details, R.id.text_imei_no))

        // text_save switches the name into edit mode. save then sends the new name, and the
        // backend's vehicleName takes it.
        details.requireView().findViewById<TextView>(R.id.text_save).performClick()
        details.requireView().findViewById<EditText>(R.id.edtchangeName).setText("Old red")
        details.requireView().findViewById<TextView>(R.id.save).performClick()
        backend.await { text(details, R.id.text_fullname) == "Old red" }
        assertEquals("Old red", backend.backend.state.getAsJsonArray("devices")[0].asJsonObject
            .getAsJsonObject("device")["vehicleName"].asString)

        details.requireView().findViewById<View>(R.id.imgColorVariant).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Child 1 of llAddTab is the variant saved as "Black", stored under the settings key
        // "variant/" plus the IMEI.
        sheet.findViewById<LinearLayout>(R.id.llAddTab).getChildAt(1).performClick()
        sheet.findViewById<View>(R.id.btnSave).performClick()
        backend.await { !sheet.isShowing }
        assertEquals("Black", backend.backend.state.getAsJsonObject("settings")
            .getAsJsonObject("variant/861234567890123")["user_vehicle_model_variant_name"].asString)
    }

    @Test
    fun aTerminalPacketWithoutIgnitionStateShowsTheEngineOff() {
        // the tracker reports no ignition state (acc), so its terminal packet has none either
        backend.backend.state.getAsJsonArray("devices")[0].asJsonObject.getAsJsonObject("_position").remove("acc")
        val details = openDetails(0)
        backend.await { text(details, R.id.txtEngSVal) == details.getString(R.string.BUTTON_OFF) }
    }

    @Test
    fun anActiveDeviceResetsAndALockedExpiredOneRefusesAndOffersASubscription() {
        var details = openDetails(0)
        // isPermanentLock is nullable. Comparing with false waits until the lock answer has
        // arrived, instead of passing while it is still null.
        backend.await { details.isPermanentLock == false }
        assertEquals(View.GONE, details.requireView().findViewById<View>(R.id.btnSuscribe).visibility)
        details.requireView().findViewById<View>(R.id.txt_reset_device).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_reset).performClick()
        // The reset goes out as a command and is recorded as the first element of commands, with
        // kind factoryReset.
        backend.await { ShadowToast.getTextOfLatestToast() == "Command sent" }
        assertEquals("factoryReset", backend.backend.state.getAsJsonArray("commands")[0].asJsonObject["kind"].asString)

        // The second device is marked locked before it is opened.
        backend.backend.state.getAsJsonArray("devices")[1].asJsonObject.addProperty("_locked", true)
        details = openDetails(1)
        backend.await { details.isPermanentLock == true }
        assertEquals(View.VISIBLE, details.requireView().findViewById<View>(R.id.btnSuscribe).visibility)
        val locked = details.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE)
        // Each of these four actions must be refused with the lock toast. ShadowToast.reset()
        // clears the previous toast, so each pass checks only its own.
        for (action in listOf(R.id.text_save, R.id.txt_reset_device, R.id.layoutRestart, R.id.txt_label_transfer_to_owener)) {
            ShadowToast.reset()
            details.requireView().findViewById<View>(action).performClick()
            assertEquals(locked, ShadowToast.getTextOfLatestToast())
        }
        // After all four taps nothing has changed: the screen is not in edit mode, no screen was
        // started, and commands still holds only the earlier reset.
        assertFalse(details.isEdit)
        assertNull(shadowOf(menu).nextStartedActivity)
        assertEquals(1, backend.backend.state.getAsJsonArray("commands").size())
    }

    @Test
    fun editsTheVehiclesAdditionalInfo() {
        val details = openDetails(0)
        details.requireView().findViewById<View>(R.id.txt_edt_info).performClick()
        // The tap only starts an intent, so the test builds AddVehicleInfoActivity from that
        // intent itself.
        val edit = Robolectric.buildActivity(AddVehicleInfoActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val brand = edit.findViewById<AutoCompleteTextView>(R.id.act_brands)
        val model = edit.findViewById<AutoCompleteTextView>(R.id.edt_vehicle_model)
        val save = edit.findViewById<View>(R.id.btn_continue)
        // the stored brand and model, and that brand's models
        backend.await { brand.adapter != null && brand.text.toString() == "Moto Brand" && model.text.toString() == "City 125" && model.adapter != null }
        // with brand, model and VIN filled in, the form can be saved as it is
        assertTrue(save.isEnabled)

        brand.setText("Bike Brand", false)
        // The listener is called directly with position 1 for "Bike Brand". After the brand
        // changes, save stays disabled until one of that brand's models is chosen.
        brand.onItemClickListener.onItemClick(null, null, 1, 1)
        assertFalse(save.isEnabled)
        backend.await { model.adapter?.count == 1 && model.adapter.getItem(0) == "Trail 700" }
        model.setText("Trail 700", false)
        model.onItemClickListener.onItemClick(null, null, 0, 0)
        edit.findViewById<EditText>(R.id.edt_vin_number).setText("VIN0042")
        assertTrue(save.isEnabled)
        save.performClick()
        backend.await { edit.isFinishing }
        val saved = backend.backend.state.getAsJsonObject("settings").getAsJsonObject("additional/861234567890123")
        // Brand and model are saved as their ids, next to the typed VIN.
        assertEquals(listOf("6", "52", "VIN0042"), listOf("user_brand_id", "user_vehicle_model_id", "vin").map { saved[it].asString })

        // opened again, the form shows the brand and model chosen, by name
        details.requireView().findViewById<View>(R.id.txt_edt_info).performClick()
        val again = Robolectric.buildActivity(AddVehicleInfoActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        backend.await { again.findViewById<AutoCompleteTextView>(R.id.act_brands).text.toString() == "Bike Brand" &&
            again.findViewById<AutoCompleteTextView>(R.id.edt_vehicle_model).text.toString() == "Trail 700" }
    }

    @Test
    fun thePhonesBackLeavesInformationForTheVehiclesMainPage() {
        val details = openDetails(0)
        details.requireView().findViewById<View>(R.id.txtInfo).performClick()
        // A down/up pair of KEYCODE_BACK goes to the host. The same fragment stays on screen and
        // switches from the information layout back to the vehicle's main layout.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) menu.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        shadowOf(menu.mainLooper).idle()
        assertSame(details, menu.supportFragmentManager.findFragmentById(R.id.frameContainer))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.layoutMyVehicle, R.id.layoutVhclInform)
            .map { details.requireView().findViewById<View>(it).visibility })
    }

    @Test
    fun theDevicesStatisticsReadForATransferLoad() {
        // Calls the API directly, without any screen, and checks that the answer names the
        // requested IMEI. execute() blocks until the answer arrives.
        val statistics = ApiUtils.getInstance().getTransferData(BigInteger("861234567890123")).execute().body()!!
        assertEquals(BigInteger("861234567890123"), statistics.result!!.imei)
    }
}
