package com.apps.motwi.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.utility.bottomsheet.itemAdapter
import org.robolectric.RuntimeEnvironment
import com.apps.motwi.BackendRule
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the account job tests share: Firebase started as Android does, the next screen, texts shown. */
internal object AccountJobs {
    fun startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
    }

    fun nextScreen(backend: BackendRule, activity: Activity): Intent {
        var next: Intent? = null
        backend.await { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.visibility == View.VISIBLE -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else -> listOf()
    }

    /**
     * A finger's tap on the middle of [view] (scrolled into sight first), given to its window as
     * the screen would: it reaches whatever is there, so a view that is hidden, 0 px or not the
     * tappable part does nothing.
     */
    fun tap(backend: BackendRule, view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        backend.await { true }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        backend.await { true }
    }

    /** The dialog on screen that shows [text], once it shows (it fails when none does). */
    fun dialogWith(backend: BackendRule, text: String): Dialog {
        var shown: Dialog? = null
        backend.await {
            shown = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && texts(it.window!!.decorView).contains(text) }
            shown != null
        }
        return shown!!
    }

    /** The home map after login, with its drawer open. */
    fun homeWithDrawer(backend: BackendRule): HomeNewActivity {
        startFirebase()
        backend.logInSeedUser()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeNewActivity::class.java,
            Intent(app, HomeNewActivity::class.java).putExtra("isFromLogin", true)).setup().get()
        home.findViewById<View>(R.id.drawer_image).performClick()
        // Robolectric draws no frames: the drawer slides in as each frame's computeScroll would move it
        backend.await { home.drawerLayout.computeScroll(); home.drawerLayout.isDrawerOpen(Gravity.START) }
        return home
    }

    /** The drawer row at [position] (0 Account, 1 Language, 2 Notifications, 3 App style, 4 Payment methods). */
    fun drawerRow(backend: BackendRule, home: BaseActivity, position: Int): View {
        val rows = home.findViewById<RecyclerView>(R.id.rec_nav)
        rows.scrollToPosition(position)
        backend.await { rows.findViewHolderForAdapterPosition(position) != null }
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The drawer of the home map opened after login, with its "Account" row tapped: the account screen. */
    fun openAccount(backend: BackendRule): AccountActivity {
        val home = homeWithDrawer(backend)
        tap(backend, drawerRow(backend, home, 0).findViewById(R.id.tv_bootom_item))
        val account = Robolectric.buildActivity(AccountActivity::class.java, nextScreen(backend, home)).setup().get()
        backend.await { account.findViewById<TextView>(R.id.txtEmailValue).text.isNotEmpty() }
        return account
    }

    fun <T : Activity> next(backend: BackendRule, from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, nextScreen(backend, from)).setup().get()

    fun lastCodeTo(backend: BackendRule, to: String): String =
        backend.backend.outbox.map { it.asJsonObject }.last { it["to"].asString == to }["code"].asString

    fun typeCode(screen: Activity, code: String) =
        listOf(R.id.ed_1, R.id.ed_2, R.id.ed_3, R.id.ed_4, R.id.ed_5, R.id.ed_6).forEachIndexed { i, id ->
            screen.findViewById<EditText>(id).setText(code[i].toString())
        }

    /** Taps the name of the country [name] in the country sheet on screen. */
    fun pickCountry(backend: BackendRule, name: String) {
        backend.await { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rec_bottomSheet)?.adapter != null }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rec_bottomSheet)
        val position = (list.adapter as itemAdapter).list.indexOfFirst { it.name == name }
        list.scrollToPosition(position)
        backend.await { list.findViewHolderForAdapterPosition(position) != null }
        tap(backend, list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.tv_bootom_item))
    }

    fun seedUser(backend: BackendRule) = backend.backend.state.getAsJsonArray("users")[0].asJsonObject

    fun snackbarText(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}
