package com.apps.motwi.dialogs

import android.content.Context
import android.view.Gravity

/**
 * A message that slides up from the bottom of the screen (the device-unlocked notice); OK closes
 * it. The activity must be there.
 */
class CustomDialogSlide(activity: Context?, title: String, message: String) :
    MessageDialog(activity!!, title, message) {

    init {
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(android.R.style.Animation_InputMethod)
    }
}
