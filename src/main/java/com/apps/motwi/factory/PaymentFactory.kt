/*
 * Hands ViewModelProvider a PaymentViewModel built from the stored Application and onApiCall
 * callback.
 */
package com.apps.motwi.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.PaymentViewModel

class PaymentFactory(private val mApplication: Application, private val apiCall: onApiCall): ViewModelProvider.Factory {
    /**
     * modelClass is ignored; each call returns a PaymentViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PaymentViewModel(mApplication,apiCall) as T
    }
}
