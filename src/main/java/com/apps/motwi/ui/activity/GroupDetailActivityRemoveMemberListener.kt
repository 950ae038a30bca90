/*
 * Handles confirmation of removing a member from a group thread: reads the thread document, then
 * deletes that member's entry from its users map and refreshes the member list on success. Either
 * failed step shows the same snackbar.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.model.ChatUser
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.FieldValue

class GroupDetailActivityRemoveMemberListener internal constructor(
    internal val activity: GroupDetailActivity,
    internal val user: ChatUser
) : OnDialogClose {
    override fun onClose() {
        // The !! throws when chatMessage or its threadDocId is null, so a thread must be loaded
        // before this runs.
        val document = activity.db.collection("threads").document(activity.chatMessage?.threadDocId!!)
        document.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {


                val participaintKey: String = user.id.toString()
                activity.setUnreadCount(activity.chatMessage!!,user.id.toString())
                // Remove the user from the thread's member map
                var updates: MutableMap<String, Any> = HashMap()
                // The dotted path targets one key inside the users map, e.g. id 42 deletes
                // users.42 and leaves the other members in place.
                updates["users.$participaintKey"] = FieldValue.delete()
                document.update(updates).addOnCompleteListener { participaint ->
                    if (participaint.isSuccessful) {
       activity.groupList.clear()
                        activity.setGroupMeberName()
                    } else {
                        Snackbar.make(activity.findViewById(android.R.id.content), "Something went wrong.", Snackbar.LENGTH_SHORT).show()
                    }
                }
            } else {
                Snackbar.make(activity.findViewById(android.R.id.content), "Something went wrong.", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

}
