/*
 * Supplies the default Firestore instance whenever it is invoked as a function.
 */
package com.apps.motwi.ui.activity

import com.google.firebase.firestore.FirebaseFirestore

internal object GroupDetailActivityDbInitializer : () -> FirebaseFirestore {
    override fun invoke(): FirebaseFirestore {
        return FirebaseFirestore.getInstance()
    }

}
