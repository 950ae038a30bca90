package com.apps.motwi.ui.activity

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The seed user's session, with the profile values that the login screen stores besides the token. */
fun BackendRule.logInWithProfile() {
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
    logInSeedUser()
    val user = backend.state.getAsJsonArray("users")[0].asJsonObject
    val country = user.getAsJsonObject("contactCountry")
    SharedPreferenceManager.write("email", user.getAsJsonObject("adminUser")["email"].asString)
    SharedPreferenceManager.write("fname", user["fname"].asString)
    SharedPreferenceManager.write("countryId", country["id"].asString)
    SharedPreferenceManager.write("contryCode", country["phonecode"].asString)
    SharedPreferenceManager.write("iso", country["iso"].asString)
    SharedPreferenceManager.write("countryName", user.getAsJsonObject("countryId")["nicename"].asString)
    SharedPreferenceManager.write("planId", country["stripePlanId"].asString)
}

/** A card saved with the payment provider earlier (the seed user's default), as the backend lists it. */
fun BackendRule.savedCard(id: String = "card_1", last4: String = "4242"): JsonObject {
    val cards = backend.state.getAsJsonArray("cards") ?: JsonArray().also { backend.state.add("cards", it) }
    backend.state.getAsJsonArray("users")[0].asJsonObject.addProperty("_defaultCard", id)
    return backend.obj("id" to id, "_userId" to 101, "customer" to "cus_1", "brand" to "Visa", "last4" to last4,
        "expMonth" to 12, "expYear" to 2030, "country" to "IT", "addressCountry" to "IT", "cvcCheck" to "pass",
        "fingerprint" to "fp_$id", "funding" to "credit", "name" to "Alex Rider", "object" to "card").also { cards.add(it) }
}

/** The seed device [imei]'s plan (its last invoice) in the backend's state. */
fun BackendRule.invoiceOf(imei: String): JsonObject = backend.state.getAsJsonArray("devices").map { it.asJsonObject }
    .first { it["imei"].asString == imei }.getAsJsonObject("invoice")

/** The screen that [from] started, once it has, started as Android would. */
inline fun <reified T : Activity> BackendRule.next(from: Activity): T {
    await { shadowOf(from).peekNextStartedActivity() != null }
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(T::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}

/** Row [index] of the list, laid out as a screen would. */
fun rowOf(list: RecyclerView, index: Int): View {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, list.measuredHeight)
    return list.findViewHolderForAdapterPosition(index)!!.itemView
}

/** Taps row [index] of the list (the view [id] inside it, if given). */
fun tapRow(list: RecyclerView, index: Int, id: Int = View.NO_ID) {
    val row = rowOf(list, index)
    (row.findViewById<View>(id) ?: row).performClick()
    shadowOf(list.context.mainLooper).idle()
}

fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

/** The text of view [id] in the dialog shown last, or null while none shows it. */
fun latestDialogText(id: Int): String? = latestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(id)?.text?.toString()
