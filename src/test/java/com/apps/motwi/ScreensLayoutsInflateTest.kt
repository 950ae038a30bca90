package com.apps.motwi

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The layouts of the main screens (the home map with its map fragment and command buttons,
 * the menu host, sign-up, device adding with the camera preview, group chat, payment, picture
 * picking) inflate under the app theme.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScreensLayoutsInflateTest {
    private val layouts = listOf(
        "activity_home_new", "activity_new_menu2", "layout_drawer_menu", "activity_signup_step1",
        "activity_signup_1_2", "activity_verify_new_acoount", "activity_add_motwiid",
        "activity_private_chat_group", "activity_group_detail", "activity_my_order_pay_bill", "activity_image_picker"
    )

    @Test
    fun eachScreenLayoutInflates() {
        val failed = layouts.mapNotNull { name ->
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val inflater = activity.layoutInflater.cloneInContext(ContextThemeWrapper(activity, R.style.LightModeTheam))
            try {
                inflater.inflate(R.layout::class.java.getField(name).getInt(null), FrameLayout(activity), false)
                null
            } catch (e: Exception) {
                "$name: ${generateSequence(e as Throwable) { it.cause }.last()}"
            }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
