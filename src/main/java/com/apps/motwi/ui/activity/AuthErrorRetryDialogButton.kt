/*
 * Right button calls biometricAuth again on SplashActivity; left button switches the locale,
 * clears posted notifications, records the language, empties both networking holders and finally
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

class AuthErrorRetryDialogButton(private val activity: SplashActivity) : OnCommonDialogButton {
    override fun onRightButtonClick() {
        activity.biometricAuth()
    }

    override fun onLeftButtonClick() {
        // An exact APPID match selects "es" and writes "spanish"; every other APPID selects "en"
        // and writes "english".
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

        // These run after the language is written and before logoutfun, so logout starts with both
        // holders already emptied.
        ApiUtils.makeRetroFitEmpty()
        ApiLogin.makeRetroFitEmpty()
        activity.logoutfun()
    }
}
