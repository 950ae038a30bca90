/*
 * Runs after a group thread write succeeds, copying the thread id, trimmed group name, image URL,
 * creator and admin ids into the activity's chatMessage, then closing the progress bar, marking
 * the result OK, hiding the keyboard and showing a toast.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.util.Log
import android.widget.EditText
import android.widget.Toast
import com.apps.motwi.R
import com.apps.motwi.model.ChatThreads
import com.apps.motwi.model.ChatUser
import com.apps.motwi.utility.UtilsJva

internal class GroupDetailActivityUpdateCollectionSuccessListener(
    val threads: ChatThreads,
    val activity: GroupDetailActivity,
    val user: ChatUser?
) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        // Every assignment uses a safe call, so nothing is stored when chatMessage is null.
        activity.chatMessage?.threadDocId = threads.id
        activity.chatMessage?.groupName  =activity.findViewById<EditText>(R.id.edt_groupname).text.toString().trim()
        activity.chatMessage?.groupUrl = activity.gropuImg
        activity.chatMessage?.createdBy=activity.sourceId.toLong()
        activity.chatMessage?.adminIDs= activity.adminID
        Log.e(
            "in",
            StringBuilder("Message Sent").append(activity.chatMessage?.threadDocId).toString()
        )
        Log.e(
            "in createCollection",
            StringBuilder("Message Sent").toString()
        )
        UtilsJva.HideProgressBar()
        activity.setResult(Activity.RESULT_OK)
        // The member list is rebuilt only when a user was passed in.
        if (user != null) {
            activity.groupList.clear()
            activity.setGroupMeberName()
        }
        UtilsJva.hideKeyboard(activity)
        Toast.makeText(activity, "Profile updated successfully", Toast.LENGTH_SHORT).show()
    }


}
