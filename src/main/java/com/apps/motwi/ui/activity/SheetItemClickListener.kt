package com.apps.motwi.ui.activity

import android.content.Intent
import com.apps.motwi.R
import com.apps.motwi.localization.LocaleManager
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.bottomsheet.onSingleItemClick

/**
 * The drawer's language sheet (BottomSheetUtil type 0): 1 English, 2 Spanish, 3 Italian, with the
 * "language" key passed as item. A changed language restarts the app from SplashActivity so every
 * screen is rebuilt in it; the same language only closes the sheet.
 */
class SheetItemClickListener(private val activity: BaseActivity) : onSingleItemClick {
    override fun onClick(item: String, type: Int) {
        activity.isBottomsheetOpen = false
        val code = when (type) {
            1 -> "en"
            3 -> "it"
            else -> "es"
        }
        LocaleManager.setNewLocale(activity, code)
        SharedPreferenceManager.write("language", item)
        if (!item.equals(activity.tempLanguage1, ignoreCase = true)) {
            MotwiApplication.getInstance().nearbyFriendOn = false
            val intent = Intent(activity, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_right, 0)
            activity.finish()
        }
    }
}
