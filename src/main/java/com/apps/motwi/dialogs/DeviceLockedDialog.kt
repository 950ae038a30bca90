package com.apps.motwi.dialogs

import android.content.Context

/**
 * Tells the user the device was locked remotely; OK closes it.
 */
class DeviceLockedDialog(context: Context, title: String, message: String) :
    MessageDialog(context, title, message)
