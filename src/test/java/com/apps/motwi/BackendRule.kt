package com.apps.motwi

import android.os.Handler
import android.os.Looper
import com.apps.motwi.backend.Backend
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.FcmSharedPreferenceManager
import com.apps.motwi.utility.networking.ApiLogin
import com.apps.motwi.utility.networking.ApiUtils
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * For Robolectric job tests: starts the backend and socket stand-in (stubs/backend) with the seed,
 * points the app's address settings at it, drops the cached Retrofit clients and clears the app's
 * SharedPreferences, so that each test starts logged out against a fresh backend.
 *
 *   @get:Rule val backend = BackendRule()
 *   ... backend.logInSeedUser(); start the screen; backend.await { condition }
 */
class BackendRule : ExternalResource() {
    lateinit var backend: Backend
        private set

    override fun before() {
        // Retrofit hands its answers to the main thread only on Android ("Dalvik"), as the view models need
        System.setProperty("java.vm.name", "Dalvik")
        backend = Backend().start()
        backend.publishAddresses()
        // the Retrofit objects read the address once per class load; the sandbox may outlive one test
        ApiUtils.BASE_URL = backend.apiUrl
        ApiLogin.BASE_URL = backend.apiUrl
        ApiUtils.makeRetroFitEmpty()
        ApiLogin.makeRetroFitEmpty()
        val app = RuntimeEnvironment.getApplication()
        // the managers keep the first file they open, and each test has a new app with new files
        for (manager in listOf(SharedPreferenceManager, FcmSharedPreferenceManager))
            manager.javaClass.getDeclaredField("mSharedPref").apply { isAccessible = true }.set(null, null)
        SharedPreferenceManager.init(app)
        SharedPreferenceManager.clearAll()
        FcmSharedPreferenceManager.init(app)
        FcmSharedPreferenceManager.clearAll()
        // so does the local database: each test's app opens its own
        MotwiRommDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    override fun after() {
        // a call still under way would answer on the next test's main looper, before its app exists; answered
        // now, it waits on this test's looper, which the next setup clears unrun (run here, it would reach views gone)
        for (retrofit in listOf(ApiUtils.retrofit, ApiLogin.retrofit)) {
            val calls = (retrofit?.callFactory() as OkHttpClient?)?.dispatcher ?: continue
            val end = System.currentTimeMillis() + 5_000
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(20)
        }
        ApiUtils.makeRetroFitEmpty()
        ApiLogin.makeRetroFitEmpty()
        // the app's socket is static: the next test's screens would find this one, to a stopped stand-in
        MotwiApplication.getInstance()?.closeConnection()
        backend.stop()
        // the stopped stand-in fails the sockets, and a socket's retry or a background save may still post to
        // the main looper: once the next test has reset it, that would run before the next app exists
        val end = System.currentTimeMillis() + 5_000
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 100) {
            if (Thread.getAllStackTraces().any { (thread, stack) -> thread != Thread.currentThread() &&
                    thread.state != Thread.State.WAITING && stack.any { it.className.startsWith("com.apps.motwi.") } })
                quietSince = System.currentTimeMillis()
            Thread.sleep(10)
        }
        // (closeConnection stops before clearing them once a failed socket's retry has dropped the client)
        for (name in listOf("ws", "client"))
            MotwiApplication::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        // and a retry's reconnect, due 10 s later to this stand-in's address, is dropped too
        (MotwiApplication::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(null) as Handler?)
            ?.removeCallbacksAndMessages(null)
    }

    /** Stores the session that a login with the seed user leaves behind (token and user ids), as LoginViewmodel does. */
    fun logInSeedUser() {
        val user = backend.state.getAsJsonArray("users")[0].asJsonObject
        val login = ApiLogin.getInstance().login(backend.obj("email" to user.getAsJsonObject("adminUser")["email"],
            "password" to user["_password"])).execute().body()!!
        SharedPreferenceManager.write("token", login.result.token)
        SharedPreferenceManager.write("usersid", login.result.user.id)
        SharedPreferenceManager.write("userId", login.result.user.adminUser.id)
        SharedPreferenceManager.isLogin(true)
    }

    /** Runs the main looper (and its clock) until [done], so that network and socket answers reach the screens. */
    fun await(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("Condition not met within $timeoutMs ms")
    }
}
