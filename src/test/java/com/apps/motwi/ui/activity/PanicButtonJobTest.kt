/*
 * Covers the panic button screen, the add contact screen and the offline copy of the contact list,
 * each checked against the backend state. Every test logs in the seed user first. Two of them also
 * write the user's country to preferences and register Firebase's init provider before a screen is
 * built. A contact is added from the list's first row, and saved contacts are read back from the
 * backend's contacts array. Offline listing is checked by clearing the active network once the
 * Room database holds the contact.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.android.material.button.MaterialButton
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonArray
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The panic button and the emergency contacts, opened from the device details' panic button row
 * (an Intent with no extras): the switch is kept by the server, a contact is added with the form.
 */
@RunWith(RobolectricTestRunner::class)
class PanicButtonJobTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun turnsThePanicButtonOnAndAddsAnEmergencyContact() {
        backend.logInSeedUser()
        // what the session start leaves for the user's country (BaseActivity.getUserDetails)
        for ((key, value) in listOf("countryId" to "105", "contryCode" to "39", "iso" to "IT", "countryName" to "Italy"))
            SharedPreferenceManager.write(key, value)
        // Firebase's init provider must be registered before the screen is built.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(PanicButtonActivity::class.java, Intent(app, PanicButtonActivity::class.java)).setup().get()
        val contacts = screen.findViewById<RecyclerView>(R.id.rec_contacts)
        // The first row is where a contact is added, so the test waits until it is bound.
        backend.await { contacts.findViewHolderForAdapterPosition(0) != null }

        val panic = screen.findViewById<CompoundButton>(R.id.switchPanicButton)
        panic.performClick()
        // The server keeps the switch under settings, entry panicButton/101; each ?. lets the wait
        // go on while that entry does not exist yet.
        backend.await { backend.backend.state.getAsJsonObject("settings")?.getAsJsonObject("panicButton/101")?.get("status")?.asBoolean == true }

        contacts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.addLayout).performClick()
        // The add row opens the form as a dialog, taken here as the latest one shown.
        val form = ShadowDialog.getLatestDialog()
        val save = form.findViewById<MaterialButton>(R.id.btnSave)
        form.findViewById<EditText>(R.id.edtOwnerName).setText("Maria Rossi")
        form.findViewById<EditText>(R.id.edtPhoneNo).setText("3331112222")
        form.findViewById<EditText>(R.id.edtEmail).setText("maria@example")
        val country = form.findViewById<AutoCompleteTextView>(R.id.edtCountry)
        // The country field's adapter is filled from the server's list; the test waits for all
        // three entries.
        backend.await { country.adapter?.count == 3 }
        // Picks the first country by calling the item listener directly, with null parent and
        // view.
        country.onItemClickListener.onItemClick(null, null, 0, 0)
        // An address with no dot after the @ keeps Save disabled; once the address is complete
        // Save is enabled, so email validity gates the button.
        assertFalse(save.isEnabled)
        form.findViewById<EditText>(R.id.edtEmail).setText("maria@example.com")
        assertTrue(save.isEnabled)
        save.performClick()
        // the form closes and the list reloads with the new contact, and a row to add a second one
        backend.await { !form.isShowing && contacts.adapter?.itemCount == 2 }
        val saved = backend.backend.state.getAsJsonArray("contacts")[0].asJsonObject
        assertEquals(listOf("Maria Rossi", "3331112222", "ITALY"),
            listOf(saved["name"].asString, saved["contact"].asString, saved.getAsJsonObject("userCountry")["name"].asString))
        // After the reload, the first row holds the new contact.
        backend.await { contacts.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Maria Rossi", contacts.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.widget.TextView>(R.id.text_fullname).text.toString())

        // A fresh screen reads the switch from the server, so it shows checked again.
        val again = Robolectric.buildActivity(PanicButtonActivity::class.java, Intent(app, PanicButtonActivity::class.java)).setup().get()
        backend.await { again.findViewById<CompoundButton>(R.id.switchPanicButton).isChecked }
    }

    @Test
    fun aNewContactIsSavedWithThePickedPhoto() {
        backend.logInSeedUser()
        val app = RuntimeEnvironment.getApplication()
        // The add contact screen is built directly, not from the panic screen.
        val screen = Robolectric.buildActivity(AddnewContactActivity::class.java, Intent(app, AddnewContactActivity::class.java)).setup().get()
        // the path a pick leaves (onActivityResult)
        screen.Selectedpath = File(app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path
        screen.findViewById<EditText>(R.id.edt_fullname).setText("Maria Rossi")
        screen.findViewById<EditText>(R.id.edt_pnone_number).setText("3331112222")
        screen.findViewById<android.view.View>(R.id.btn_add_contact).performClick()
        // contacts may be absent before the first save, hence ?.; the test waits for exactly one.
        backend.await { backend.backend.state.getAsJsonArray("contacts")?.size() == 1 }
        // The stored picture is a JSON primitive value; a missing field would throw here.
        assertTrue(backend.backend.state.getAsJsonArray("contacts")[0].asJsonObject["contactPicture"].isJsonPrimitive)
    }

    @Test
    fun contactsLoadedOnlineAreListedOffline() {
        backend.logInSeedUser()
        for ((key, value) in listOf("countryId" to "105", "contryCode" to "39", "iso" to "IT", "countryName" to "Italy"))
            SharedPreferenceManager.write(key, value)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        // The first country in the state fills both country fields of the contact.
        val italy = backend.backend.state.getAsJsonArray("countries")[0]
        // One contact is put on the server before any screen opens, so the first load finds it
        // online.
        backend.backend.state.add("contacts", JsonArray().apply { add(backend.backend.obj("id" to 1, "cid" to 1, "userId" to 101,
            "name" to "Maria Rossi", "contact" to "3331112222", "email" to "", "contactCountry" to italy, "userCountry" to italy)) })
        val app = RuntimeEnvironment.getApplication()
        // open builds a new panic button screen on each call and returns its contact list.
        val open = { Robolectric.buildActivity(PanicButtonActivity::class.java, Intent(app, PanicButtonActivity::class.java)).setup().get()
            .findViewById<RecyclerView>(R.id.rec_contacts) }
        // name reads the full name in the first row, or null while that row is not bound.
        val name = { list: RecyclerView -> list.findViewHolderForAdapterPosition(0)?.itemView
            ?.findViewById<android.widget.TextView>(R.id.text_fullname)?.text?.toString() }
        val online = open()
        backend.await { name(online) == "Maria Rossi" }
        val dao = MotwiRommDatabase.getDatabase(app).MotwiDao()
        // Room rejects queries on the main thread, so the DAO is read on a new thread and joined;
        // join makes saved visible here. The wait ends once the local table holds the one contact.
        backend.await { var saved = 0; Thread { saved = dao.getAllContacts().size }.apply { start() }.join(); saved == 1 }
        // With no active network the next screen cannot reach the server, so its list has to come
        // from the local table.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = open()
        backend.await { name(offline) == "Maria Rossi" }
    }
}
