/*
 * Stand-in for EventListener of Firebase Firestore, which no registry serves: receives each
 * snapshot of a listened-to document or query, or the error that ended the listening.
 */
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

public interface EventListener<T> {
    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
