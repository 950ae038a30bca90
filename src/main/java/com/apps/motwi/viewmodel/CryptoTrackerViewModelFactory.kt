/*
 * A ViewModelProvider factory that always builds a SignupViewmodel from the stored Application and
 * onApiCall, whatever modelClass is requested, and casts it to T.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.apps.motwi.utility.interfaces.onApiCall

class CryptoTrackerViewModelFactory(private val mApplication: Application, private val apiCall: onApiCall) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SignupViewmodel(mApplication,apiCall) as T
    }

}
