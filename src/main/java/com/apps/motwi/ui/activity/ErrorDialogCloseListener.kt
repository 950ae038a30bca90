/*
 * Error-dialog close handler that retries the AccountActivity viewmodel call named by type.
 */
package com.apps.motwi.ui.activity

import android.widget.EditText
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnDialogClose

class ErrorDialogCloseListener(var type: String, var activity: AccountActivity) : OnDialogClose {
    override fun onClose() {
        if (type.equals("GetUserDetails")){
            activity.viewmodel.getUserData()
        }else if (type.equals("EditProfile")){
            // The retry rebuilds the request from current screen state, using the trimmed username
            // and an empty first argument; unrecognised types do nothing.
            activity.viewmodel.editProfile("",activity.findViewById<EditText>(R.id.edtUSername).text.toString().trim(),
            activity.countryId.toString(),activity.contact.toString(),activity.countryIdContact.toString(),activity.useremail.toString())
        }else if (type.equals("cancelDeleteRequest")){
            activity.viewmodel.cancelDeleteRequest()
        }
    }
}
