/*
 * Tests for LocaleManager. setNewLocale must store the chosen language in the app's shared
 * preferences, and activities created afterwards must use that locale. With no choice stored the
 * locale is English, and a later choice of "english" overrides an earlier "es".
 */
package com.apps.motwi.localization

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The language needs no app start-up, so the plain Application stands in for the manifest's.
@Config(application = Application::class)
class LocaleManagerTest {

    @Test
    fun chosenLanguageIsKeptAndEveryScreenOpenedLaterUsesIt() {
        val app = RuntimeEnvironment.getApplication()
        // The code "it" is stored as the word "italian".
        LocaleManager.setNewLocale(app, "it")

        // Kept where the settings screen and the API client read it.
        assertEquals("italian", app.getSharedPreferences(app.packageName, 0).getString("language", ""))

        val screen = Robolectric.buildActivity(MainBaseActivity::class.java).create().get()
        assertEquals("it", screen.resources.configuration.locales[0].language)
    }

    @Test
    fun withNoLanguageChosenScreensAreInEnglish() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("en", LocaleManager.setLocale(app).resources.configuration.locales[0].language)

        // The later choice wins, and the word "english" still leads to the code "en".
        LocaleManager.setNewLocale(app, "es")
        LocaleManager.setNewLocale(app, "english")
        val screen = Robolectric.buildActivity(MainBaseActivity::class.java).create().get()
        assertEquals("en", screen.resources.configuration.locales[0].language)
    }
}
