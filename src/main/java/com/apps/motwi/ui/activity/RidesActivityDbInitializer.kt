/*
 * Lambda that, when invoked, returns the default FirebaseFirestore instance.
 */
package com.apps.motwi.ui.activity

import com.google.firebase.firestore.FirebaseFirestore

internal val RidesActivityDbInitializer = {
    FirebaseFirestore.getInstance()
}
