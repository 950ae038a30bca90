/*
 * Launches SplashActivity with a stored session and checks where it sends the user after the
 * biometric prompt succeeds. signedIn runs before every test: it starts Firebase, logs in the seed
 * user and reports the app's task as running. launch builds the splash from an intent. unlock
 * waits for the prompt, checks that nothing has started yet and passes the prompt. The intent that
 * AccountJobs.nextScreen then gives is checked for its target and extras. The two login-form tests
 * spoil the account or the token before the shared steps in endsAtTheLoginForm.
 */
package com.apps.motwi.ui.activity

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.view.View
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.PREFIX_DOMAIN
import com.apps.motwi.utility.SHARE_PRODUCT
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast

/**
 * Opening the app with a stored session: the splash asks for the biometric unlock, restores the
 * session from the backend and opens the home map, the screen a tapped push names, or the screen
 * of an invite link; a session the backend no longer accepts goes back to the login form.
 */
@RunWith(RobolectricTestRunner::class)
class SessionStartTest {
    @get:Rule val backend = BackendRule()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        AccountJobs.startFirebase()
        backend.logInSeedUser()
        // the app's task is on screen (BaseActivity.showToast shows its messages only then)
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(
            ActivityManager.RunningTaskInfo().apply { baseActivity = ComponentName(app, SplashActivity::class.java) }))
    }

    /**
     * By default the splash is launched with the launcher intent, as a tap on the app icon would
     * launch it.
     */
    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    private fun unlock(splash: SplashActivity) {
        backend.await { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // No screen may start before the unlock, so the session stays behind the prompt.
        assertNull(shadowOf(splash).nextStartedActivity)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    }

    @Test
    fun theSessionIsRestoredBehindTheBiometricUnlock() {
        val splash = launch()
        unlock(splash)
        assertEquals(HomeNewActivity::class.java.name, AccountJobs.nextScreen(backend, splash).component!!.className)
    }

    @Test
    fun aTimedOutUnlockIsOfferedAgain() {
        val splash = launch()
        backend.await { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // A timeout error must not end the flow.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT, "timeout")
        // The dialog that carries the BTN_AUTHENTICATE text offers another try; its OK must bring
        // the prompt back.
        AccountJobs.dialogWith(backend, splash.getString(R.string.BTN_AUTHENTICATE)).findViewById<View>(R.id.txt_ok).performClick()
        unlock(splash)
        assertEquals(HomeNewActivity::class.java.name, AccountJobs.nextScreen(backend, splash).component!!.className)
    }

    @Test
    fun aTappedPushOpensTheScreenItNames() {
        // a push shown by the system opens the launcher activity with the message's data as extras
        val tap = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("notificationType", "NEW_RIDE").putExtra("rideId", "301")
        val splash = launch(tap)
        unlock(splash)
        val menu = AccountJobs.nextScreen(backend, splash)
        assertEquals(NewMenu2Activity::class.java.name, menu.component!!.className)
        assertEquals(102, menu.getIntExtra("type", 0))
        // The push's rideId passes through to the menu unchanged, as a string.
        assertEquals("301", menu.getStringExtra("rideId"))
    }

    @Test
    fun anInviteLinkOpensTheTransferScreen() {
        // Builds a short dynamic link around the invite URL so that the splash receives the invite
        // code in the same form a shared link would give it.
        val shortLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(SHARE_PRODUCT + "friend42")).setDomainUriPrefix(PREFIX_DOMAIN)
            .buildShortDynamicLink().result.shortLink
        val open = Intent(Intent.ACTION_VIEW, shortLink).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving the VIEW intent checks that the manifest routes such links to the splash
        // itself.
        val handler = app.packageManager.resolveActivity(open, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, handler.name)

        // The launch names the resolved class explicitly.
        val splash = launch(open.setClassName(app, handler.name))
        unlock(splash)
        val transfer = AccountJobs.nextScreen(backend, splash)
        assertEquals(TransferToOwnerActivity::class.java.name, transfer.component!!.className)
        assertEquals("friend42", transfer.getStringExtra("invite_code"))
    }

    private fun endsAtTheLoginForm() {
        val splash = launch()
        unlock(splash)
        val form = AccountJobs.nextScreen(backend, splash)
        // A rejected session sends the user back to the splash, with the unauthorised toast and
        // the logged-in flag cleared.
        assertEquals(SplashActivity::class.java.name, form.component!!.className)
        assertEquals(app.getString(R.string.unautorised), ShadowToast.getTextOfLatestToast())
        assertFalse(SharedPreferenceManager.isLogedin()!!)
        // Relaunching with that intent must end on the visible login layout.
        val again = launch(form)
        backend.await { again.findViewById<View>(R.id.llLogin).visibility == View.VISIBLE }
    }

    @Test
    fun aDeletedAccountEndsAtTheLoginForm() {
        // The backend treats a user flagged deletedUser as no longer accepted.
        backend.backend.state.getAsJsonArray("users")[0].asJsonObject.addProperty("deletedUser", true)
        endsAtTheLoginForm()
    }

    @Test
    fun aTokenTheBackendRefusesEndsAtTheLoginForm() {
        // Replaces the stored token with one the backend never issued.
        SharedPreferenceManager.write("token", "token-of-an-ended-session")
        endsAtTheLoginForm()
    }
}
