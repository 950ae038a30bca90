package com.apps.motwi.ui.activity

import android.app.Activity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.apps.motwi.utility.UtilsJva

/**
 * Added once by BaseActivity.onCreateDrawer. Hides the soft keyboard as soon as the drawer starts
 * to open, so a field of the screen below does not keep it up over the menu.
 */
class DrawerMenuListener : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerOpened(drawerView: View) {
        (drawerView.context as? Activity)?.let { UtilsJva.hideKeyboard(it) }
    }
}
