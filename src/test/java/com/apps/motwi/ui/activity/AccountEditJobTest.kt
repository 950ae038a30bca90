/*
 * These tests open the account screen through AccountJobs and check its edit flow. Saving a blank
 * name sets an error on the field. A valid name and a country picked through the dialog and its
 * sheet of countries are saved to the seed user on the backend. A gallery result then uploads a
 * new profile photo. Each test has its own BackendRule and waits on backend.await for network
 * answers before checking screens, preferences or backend state.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Account (from the drawer): the rider edits the name and the country and saves them, and picks
 * a new profile photo from the gallery; the account on the backend carries the new values.
 */
@RunWith(RobolectricTestRunner::class)
class AccountEditJobTest {
    /**
     * A fresh backend for each test, with the seed user already on it.
     */
    @get:Rule val backend = BackendRule()

    @Test
    fun nameCountryAndPhotoAreSaved() {
        val account = AccountJobs.openAccount(backend)
        val name = account.findViewById<EditText>(R.id.edtUSername)
        // Edit mode must be on before Save checks and sends the fields.
        account.findViewById<View>(R.id.txtEdit).performClick()
        // A name of only a space counts as empty and is rejected.
        name.setText(" ")
        account.findViewById<View>(R.id.txtSave).performClick()
        assertEquals(account.getString(R.string.ALERT_ENTER_YOUR_FULL_NAME), name.error)

        name.setText("Alex Rider")
        // the first tap loads the countries when none are stored yet; the next one opens the picker
        account.findViewById<View>(R.id.txt_Country_value).performClick()
        // The picker can only open once the countries have loaded.
        backend.await { account.countryList.isNotEmpty() }
        account.findViewById<View>(R.id.txt_Country_value).performClick()
        // Kept so that this dialog's save button is pressed after the sheet has closed.
        val countryDialog = ShadowDialog.getLatestDialog()
        // one tap on the country field opens the sheet of all countries
        AccountJobs.tap(backend, countryDialog.findViewById(R.id.edt_change_country))
        AccountJobs.pickCountry(backend, "SPAIN")
        countryDialog.findViewById<View>(R.id.txt_save).performClick()
        account.findViewById<View>(R.id.txtSave).performClick()
        // The snackbar only shows once the backend has answered the save.
        backend.await { AccountJobs.snackbarText(account) != null }
        val rider = AccountJobs.seedUser(backend)
        assertEquals("Alex Rider", rider["fname"].asString)
        // The country is sent as an object whose iso code is "ES" for "SPAIN".
        assertEquals("ES", rider.getAsJsonObject("countryId")["iso"].asString)
        assertEquals("SPAIN", account.findViewById<TextView>(R.id.txt_Country_value).text.toString())

        val photo = File(account.cacheDir, "portrait.jpg")
        // An 8×8 JPEG in the cache directory gives the screen a real file to read from the
        // returned Uri.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        account.findViewById<View>(R.id.imgCamera).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layoutGallery).performClick()
        val gallery = shadowOf(account).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.action)
        // Delivers a file Uri as the gallery would, through the result of the chooser.
        shadowOf(account).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The stored profileImage preference shows the upload has finished.
        backend.await { SharedPreferenceManager.read("profileImage", "")!!.isNotEmpty() }
        val stored = rider.getAsJsonObject("adminUser")["fileUrl"].asString
        // The photo is stored as a file under the backend's own files path.
        assertTrue(stored.startsWith(backend.backend.apiUrl + "files/"))
        // The URL saved on the backend and the one kept on the device match.
        assertEquals(stored, SharedPreferenceManager.read("profileImage", ""))
    }

    @Test
    fun aTapOnTheCountryWhileEditingOpensThePicker() {
        val account = AccountJobs.openAccount(backend)
        account.findViewById<View>(R.id.txtEdit).performClick()
        // Countries are loaded here before the tap, so a single tap must open the picker.
        backend.await { account.countryList.isNotEmpty() }
        AccountJobs.tap(backend, account.findViewById(R.id.txt_Country_value))
        backend.await { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.edt_change_country) != null } == true }
    }
}
