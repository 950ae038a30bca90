/*
 * Exposes the default Firestore instance, fetched again on every read.
 */
package com.apps.motwi.ui.activity

import com.google.firebase.firestore.FirebaseFirestore

internal val firestoreInstance: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
