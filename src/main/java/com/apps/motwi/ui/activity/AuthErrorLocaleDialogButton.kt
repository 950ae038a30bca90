/*
 * Right button reruns biometricAuth on SplashActivity; left button resets the app locale, cancels
 * this app's notifications, saves the language, empties the ApiUtils and ApiLogin holders, then
 * calls logoutfun.
 */
package com.apps.motwi.ui.activity

import android.app.NotificationManager
import android.content.Context

import com.apps.motwi.localization.LocaleManager
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.OnCommonDialogButton
import com.apps.motwi.utility.networking.ApiLogin
import com.apps.motwi.utility.networking.ApiUtils

class AuthErrorLocaleDialogButton(private val activity: SplashActivity) : OnCommonDialogButton {
    override fun onRightButtonClick() {
        activity.biometricAuth()
    }

    override fun onLeftButtonClick() {
        // A matching APPID gives locale "es" stored as "spanish"; any other value gives "en"
        // stored as "english".
        if (APPID == "1612778115") {
            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
            val notificationManager = activity.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
            SharedPreferenceManager.write("language", "spanish")
        } else {
            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
            val notificationManager = activity.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
            SharedPreferenceManager.write("language", "english")
        }

        // Emptied only after the locale and language are saved, and just before logoutfun runs.
        ApiUtils.makeRetroFitEmpty()
        ApiLogin.makeRetroFitEmpty()
        activity.logoutfun()
    }
}
