/*
 * Drives the home screen's drawer rows through Robolectric against BackendRule, one scenario per
 * test, each starting from AccountJobs.homeWithDrawer. Each test taps a row or a dialog button,
 * then checks the intent AccountJobs.nextScreen returns, the values in SharedPreferenceManager, or
 * the backend's recorded state. Where the outcome is only visible on the next screen, that screen
 * is built from the returned intent with Robolectric.buildActivity. This lets the assertion read
 * the launched screen itself, not just its class name.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

/**
 * The drawer of the home map: the language chosen restarts the app in that language, the light
 * style is kept for the next screens, Check for updates says when no update is offered, the terms
 * and privacy rows open their pages in the user's language, and logging out returns to the login
 * form with the session gone.
 */
@RunWith(RobolectricTestRunner::class)
class DrawerPreferencesJobTest {
    /**
     * JUnit creates a new test instance, and so a new BackendRule, for every test. The tests reach
     * the backend's data through backend.backend.state and poll for conditions with await.
     */
    @get:Rule val backend = BackendRule()

    @Test
    fun theChosenLanguageShowsOnTheScreens() {
        val home = AccountJobs.homeWithDrawer(backend)
        // Row index 1 is tapped because the test then expects the latest dialog to hold the
        // tv_spanish choice.
        AccountJobs.tap(backend, AccountJobs.drawerRow(backend, home, 1).findViewById(R.id.tv_bootom_item))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_spanish).performClick()

        val restart = AccountJobs.nextScreen(backend, home)
        // Changing the language must relaunch from SplashActivity. Without
        // FLAG_ACTIVITY_CLEAR_TASK, screens built in the old locale would stay on the back stack.
        // The bitwise test passes whatever other flags the intent also carries.
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, restart).setup().get()
        // The splash moves on only after a biometric prompt is answered. The await polls until
        // ShadowBiometricPrompt has one, and authenticating it lets the splash start the home
        // screen read on the next line.
        backend.await { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        val again = Robolectric.buildActivity(HomeNewActivity::class.java, AccountJobs.nextScreen(backend, splash)).setup().get()
        // The first text of drawer row 0 being the Spanish word shows the strings come from the
        // new locale. The locale check below also proves the configuration itself is es, not just
        // one translated label.
        assertEquals("Cuenta", AccountJobs.texts(AccountJobs.drawerRow(backend, again, 0)).first())
        assertEquals("es", again.resources.configuration.locales[0].language)
    }

    @Test
    fun theLightStyleIsKeptForTheNextScreens() {
        val home = AccountJobs.homeWithDrawer(backend)
        // Setting isChecked on row 3's themeSwitch fires its listener without a tap. The read
        // below uses true as its default, so the assertion passes only if false was actually
        // written under ISDARKMODEENBLE.
        AccountJobs.drawerRow(backend, home, 3).findViewById<CompoundButton>(R.id.themeSwitch).isChecked = false
        assertEquals(false, SharedPreferenceManager.read(ISDARKMODEENBLE, true))

        AccountJobs.tap(backend, AccountJobs.drawerRow(backend, home, 0).findViewById(R.id.tv_bootom_item))
        val account = Robolectric.buildActivity(AccountActivity::class.java, AccountJobs.nextScreen(backend, home)).setup().get()
        // Row 0 opens AccountActivity. Its app bar being drawn with the white color shows that the
        // stored light style reaches a screen created after the switch.
        assertEquals(account.getColor(R.color.white), (account.findViewById<View>(R.id.appbar).background as ColorDrawable).color)
    }

    @Test
    fun checkForUpdatesSaysTheLatestVersionIsInstalled() {
        val home = AccountJobs.homeWithDrawer(backend)
        AccountJobs.tap(backend, home.findViewById(R.id.textAppUpdate))
        // With no update offered, the test passes only once a dialog carrying
        // LATEST_VERSION_MESSAGE is found.
        AccountJobs.dialogWith(backend, home.getString(R.string.LATEST_VERSION_MESSAGE))
    }

    @Test
    fun termsAndPrivacyOpenThePagesOfTheUsersLanguage() {
        val home = AccountJobs.homeWithDrawer(backend)
        AccountJobs.tap(backend, home.findViewById(R.id.text_term_conditions))
        val terms = AccountJobs.nextScreen(backend, home)
        // The terms row must open ActivityWebviewMaster and pass the page address in the cms_slug
        // extra. The en ending of both addresses matches a user who has not changed the language.
        assertEquals(ActivityWebviewMaster::class.java.name, terms.component!!.className)
        assertEquals("https://links.example/terms-condition-en", terms.getStringExtra("cms_slug"))
        AccountJobs.tap(backend, home.findViewById(R.id.textPrivacyPicy))
        assertEquals("https://links.example/privacy-policy-en", AccountJobs.nextScreen(backend, home).getStringExtra("cms_slug"))
    }

    @Test
    fun loggingOutEndsTheSessionAtTheLoginForm() {
        val home = AccountJobs.homeWithDrawer(backend)
        AccountJobs.tap(backend, home.findViewById(R.id.textLogOut))
        // Logging out asks for confirmation first; clicking txt_ok on the latest dialog confirms
        // it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_ok).performClick()

        val form = AccountJobs.nextScreen(backend, home)
        assertEquals(SplashActivity::class.java.name, form.component!!.className)
        // The session must be cleared in three places. These are the logged-in flag, the token
        // read with an empty default (so removal or blanking both pass), and the backend's
        // fcmTokens entry. single() also fails the test if more than one token entry exists.
        assertFalse(SharedPreferenceManager.isLogedin()!!)
        assertEquals("", SharedPreferenceManager.read("token", ""))
        assertEquals("", backend.backend.state.getAsJsonObject("fcmTokens").entrySet().single().value.asJsonObject["fcmToken"].asString)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, form).setup().get()
        // Building the splash from the logout intent and waiting for llLogin shows that the
        // cleared session really brings back the login form.
        backend.await { splash.findViewById<View>(R.id.llLogin).visibility == View.VISIBLE }
    }
}
