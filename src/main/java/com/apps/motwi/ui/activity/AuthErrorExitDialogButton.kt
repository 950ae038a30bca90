/*
 * Handles a two-button dialog for SplashActivity: the right button finishes the activity, and the
 * left button does nothing.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnCommonDialogButton

class AuthErrorExitDialogButton(private val activity: SplashActivity) : OnCommonDialogButton {
    override fun onRightButtonClick() {
        activity.finish()
    }

    override fun onLeftButtonClick() {
    }
}
