package com.apps.motwi.ui.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.networking.ApiLogin
import com.apps.motwi.utility.networking.ApiUtils

/**
 * Last step of BaseActivity.logoutfun, run on the main thread: drops the signed-in user's cached
 * data (the DAO's logout deletes, the preferences except language and theme, the network
 * clients, the shown notifications and the FCM token) and reopens SplashActivity, which then
 * shows the login form, as the only screen.
 */
class ClearLocalDataUi(private val activity: BaseActivity) : (BaseActivity) -> Unit {
    override fun invoke(ignored: BaseActivity) {
        val database = MotwiRommDatabase.getDatabase(activity)
        val dao = database.MotwiDao()
        dao.deleteSoketAllLogout()
        dao.deleteCurrentDeviceInfoAllLogout()
        dao.deleteTotalStatisticByImeiLogout()
        dao.deleteAllStatasticsDataLocalLogout()
        dao.deleteStatasticsAllLogout()
        dao.deleteAlertsAllLogout()
        dao.deleteContactsAll()
        database.DeviceInfoDao().deleteAllDeviceInfo()

        val language = SharedPreferenceManager.read("language", "")
        val darkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true) ?: true
        SharedPreferenceManager.clearAll()
        SharedPreferenceManager.write("language", language)
        SharedPreferenceManager.write(ISDARKMODEENBLE, darkMode)
        SharedPreferenceManager.isLogin(false)

        ApiUtils.makeRetroFitEmpty()
        ApiLogin.makeRetroFitEmpty()
        (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        activity.deleteToken()
        UtilsJva.HideProgressBar()

        val intent = Intent(activity, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }
}
