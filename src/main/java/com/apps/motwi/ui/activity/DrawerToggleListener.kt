package com.apps.motwi.ui.activity

import android.app.Activity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.apps.motwi.utility.UtilsJva

/**
 * Added by BaseActivity.drawarLayoutVisibility each time the drawer is toggled from a screen
 * button. Like DrawerMenuListener it only hides the soft keyboard once the drawer is open.
 */
class DrawerToggleListener : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        (drawerView.context as? Activity)?.let { UtilsJva.hideKeyboard(it) }
    }
}
