/*
 * Sets a user's unread counter back to zero when given a snapshot, which it does not read; success
 * is only logged and failure shows a snackbar on the activity's content view.
 */
package com.apps.motwi.ui.activity

import android.util.Log
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.SetOptions

internal class GroupDetailActivityResetUserUnreadCount(
    val userCount: DocumentReference,
    val activity: GroupDetailActivity
) : (DocumentSnapshot) -> Unit {
    override fun invoke(snapshot: DocumentSnapshot) {
        val data = hashMapOf("count" to 0)

        // Merge writes only count, keeping other fields and creating the document if absent.
        userCount
            .set(data, SetOptions.merge()).addOnCompleteListener {
                if (it.isSuccessful) {
                    Log.e("in",
                        "Count 0 in User"
                    )
                } else {
                    Snackbar.make(activity.findViewById(android.R.id.content), "Something went wrong.", Snackbar.LENGTH_SHORT).show()

                }
            }

    }

}
