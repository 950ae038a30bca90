/*
 * Returns FirebaseFirestore's default instance each time this provider is invoked.
 */
package com.apps.motwi.ui.adapters

import com.google.firebase.firestore.FirebaseFirestore

internal object FirestoreProvider : () -> FirebaseFirestore {
    override fun invoke(): FirebaseFirestore = FirebaseFirestore.getInstance()
}
