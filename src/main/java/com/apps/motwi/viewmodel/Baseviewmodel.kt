/*
 * Open base view model that keeps the Application as currentActivity and gives subclasses the
 * onApiCall listener for reporting call results.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.apps.motwi.utility.interfaces.onApiCall

open class Baseviewmodel(application: Application, val apiCall: onApiCall) : AndroidViewModel(application) {
    val currentActivity: Application = application
}
