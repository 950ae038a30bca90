/*
 * Stand-in for CollectionReference of Firebase Firestore, which no registry serves: a collection
 * of the in-process store of FirebaseFirestore, queried as a whole or narrowed as a Query.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    @NonNull
    public String getId() {
        return collectionPath.substring(collectionPath.lastIndexOf('/') + 1);
    }

    @NonNull
    public String getPath() {
        return collectionPath;
    }

    /** A new document with an automatically made id (nothing is written until set). */
    @NonNull
    public DocumentReference document() {
        return document(firestore.autoId());
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return new DocumentReference(firestore, FirebaseFirestore.checkPath(collectionPath + "/" + documentPath, false));
    }
}
