/*
 * Robolectric tests of the UtilsJva progress overlays, read back through ShadowDialog's latest
 * dialog. ShowProgressBar and ShowProgressBarFetching share one overlay: showing the second closes
 * the first, and a hide closes whichever is up. When ShowProgressBarRed is given the Application
 * instead of an activity, it shows no dialog at all.
 */
package com.apps.motwi.utility

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.apps.motwi.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilsJvaProgressTest {

    private fun screen(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is applied before setup() creates the activity, so the activity is created
        // with it.
        controller.get().setTheme(R.style.LightModeTheam)
        return controller.setup().get()
    }

    @Test
    fun overlayShownForACallIsRemovedByTheNextHide() {
        UtilsJva.ShowProgressBar(screen())
        val overlay = ShadowDialog.getLatestDialog()
        assertTrue(overlay.isShowing)

        UtilsJva.HideProgressBar()
        assertFalse(overlay.isShowing)
    }

    @Test
    fun aNewOverlayReplacesTheOneStillUpAndEitherHideRemovesIt() {
        val activity = screen()
        UtilsJva.ShowProgressBar(activity)
        val first = ShadowDialog.getLatestDialog()
        UtilsJva.ShowProgressBarFetching(activity)
        // Read straight after the second show, so it is the fetching overlay and not the first
        // one.
        val fetching = ShadowDialog.getLatestDialog()
        assertFalse(first.isShowing)
        assertTrue(fetching.isShowing)

        UtilsJva.HideProgressBarFetching()
        assertFalse(fetching.isShowing)
        // A hide with nothing shown does nothing.
        UtilsJva.HideProgressBar()
    }

    @Test
    fun withoutAnActivityNoOverlayIsShown() {
        UtilsJva.ShowProgressBarRed(RuntimeEnvironment.getApplication())
        // No dialog of any kind was shown in this test, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
