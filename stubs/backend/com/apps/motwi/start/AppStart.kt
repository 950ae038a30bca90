package com.apps.motwi.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.apps.motwi.backend.Backend
import com.apps.motwi.playservices.PlayServices
import com.google.firebase.provider.FirebaseInitProvider
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The start command (see README): starts the backend and socket stand-ins on loopback, points the
 * app's address settings at them, then starts the app under Robolectric as Android does: the
 * manifest's application, then the activity the launcher asks the package manager for. It prints
 * the activity shown, the texts on its screen and the markers on its maps. With the argument
 * "login" it then types the seed user's e-mail and password into the login form, presses the
 * button and prints the screen that is reached; on the home, it then picks each device of the
 * device list and prints the map's markers.
 *
 *   mvn -B -q test-compile exec:exec@start [-Dstart=login]
 */
object AppStart {
    @JvmStatic
    fun main(args: Array<String>) {
        // Retrofit hands its answers to the main thread only on Android ("Dalvik"), as the view models need
        System.setProperty("java.vm.name", "Dalvik")
        val backend = Backend().start()
        backend.publishAddresses()
        System.setProperty("motwi.start.mode", args.firstOrNull() ?: "")
        println("Backend stand-in: ${backend.apiUrl}  socket: ${backend.socketUrl}")
        val result = JUnitCore.runClasses(Run::class.java)
        result.failures.forEach { println("FAILED: ${it.message}\n${it.trace}") }
        backend.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    class Run {
        @Test
        fun start() {
            val context = RuntimeEnvironment.getApplication()
            // Android starts the manifest's content providers before the first activity; Robolectric does not
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${context.packageName}.firebaseinitprovider")
            println("Application: ${context.javaClass.name}")
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("The manifest names no launcher activity")
            val splash = show(launch)
            if (System.getProperty("motwi.start.mode") != "login") return

            val seed = Backend().state.getAsJsonArray("users")[0].asJsonObject
            val email = seed.getAsJsonObject("adminUser")["email"].asString
            println("\nLogging in as $email")
            type(splash, "input_email", email)
            type(splash, "input_passowrd", seed["_password"].asString)
            view<View>(splash, "btn_submit").performClick()
            var next: Intent? = null
            settle(60_000) { next = shadowOf(splash).nextStartedActivity; next != null }
            val reached = next ?: error("The login reached no other screen; still on ${splash.javaClass.simpleName}")
            val home = show(reached)
            // the home map shows the selected device's marker: pick each device of its list, as a user would
            val devices = lists(home.window.decorView).firstOrNull { idName(it) == "rec_devices" } ?: return
            for (position in 0 until (devices.adapter?.itemCount ?: 0)) {
                devices.scrollToPosition(position)
                settle(200) { false }
                val row = devices.layoutManager?.findViewByPosition(position) ?: continue
                println("\nPicked '${texts(row).joinToString(" ")}' in the device list")
                row.performClick()
                settle(3_000) { false }
                maps(home)
            }
        }

        private fun show(intent: Intent): Activity {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle(8_000) { false }
            println("\nActivity shown: ${activity.javaClass.name}")
            texts(activity.window.decorView).forEach { println("  $it") }
            lists(activity.window.decorView).forEach { list ->
                val rows = rows(list)
                println("  list '${idName(list)}', ${rows.size} rows:")
                rows.forEach { println("    - $it") }
            }
            maps(activity)
            ShadowToast.getTextOfLatestToast()?.let { println("  (toast) $it") }
            return activity
        }

        private fun maps(activity: Activity) = PlayServices.mapsIn(activity.window.decorView).forEach { map ->
            println("  map, ${map.markers.size} markers:")
            map.markers.forEach { println("    - '${it.title ?: ""}' at ${it.position.latitude}, ${it.position.longitude}") }
        }

        /** Runs the main looper (and its clock) until [done] or [timeoutMs] of real time, so that network answers arrive. */
        private fun settle(timeoutMs: Long, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            val main = shadowOf(Looper.getMainLooper())
            while (System.currentTimeMillis() < end) {
                main.idleFor(Duration.ofMillis(100))
                if (done()) return
                Thread.sleep(50)
            }
        }

        private fun texts(view: View): List<String> = when {
            !view.isShown -> listOf()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is EditText -> listOf("[${view.text.takeIf { it.isNotEmpty() } ?: view.hint ?: (view.parent?.parent as? TextInputLayout)?.hint ?: ""}]")
            view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
            else -> listOf()
        }

        private fun lists(view: View): List<RecyclerView> = when {
            !view.isShown -> listOf()
            view is RecyclerView -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> listOf()
        }

        /** The texts of each row of a list, scrolling to each row as a user would (only shown rows are laid out). */
        private fun rows(list: RecyclerView): List<String> {
            val rows = (0 until (list.adapter?.itemCount ?: 0)).map { position ->
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                list.layoutManager?.findViewByPosition(position)?.let { texts(it).joinToString(" | ") } ?: "?"
            }
            list.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            return rows
        }

        private fun idName(view: View): String = if (view.id == View.NO_ID) "" else view.resources.getResourceEntryName(view.id)

        private fun <T : View> view(activity: Activity, idName: String): T {
            val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
            return activity.findViewById<T>(id) ?: error("No view '$idName' on ${activity.javaClass.simpleName}")
        }

        private fun type(activity: Activity, idName: String, text: String) {
            val field = view<EditText>(activity, idName)
            field.requestFocus()
            field.setText(text)
        }
    }
}
