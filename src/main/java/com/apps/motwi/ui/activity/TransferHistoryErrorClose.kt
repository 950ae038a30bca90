/*
 * Retry handler for the transfer-history error dialog: on close, it repeats the load that failed,
 * chosen by type.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

internal class TransferHistoryErrorClose(private val type:String,private val history:ActivityTransferHistory):OnDialogClose {

    /**
     * Any type other than the two below closes the dialog without reloading.
     */
    override fun onClose() {

        if(type == "transferHistory"){

            history.viewmodel.loadTransferHistory()
        }
        else if(type == "transferInHistory"){

            history.viewmodel.loadRequestInData()
        }

    }

}
