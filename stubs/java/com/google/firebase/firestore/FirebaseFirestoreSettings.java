/*
 * Stand-in for FirebaseFirestoreSettings of Firebase Firestore, which no registry serves. The
 * Firestore stand-in keeps its documents in memory only, so persistence is just recorded.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public final class FirebaseFirestoreSettings {
    private final boolean persistenceEnabled;

    private FirebaseFirestoreSettings(boolean persistenceEnabled) {
        this.persistenceEnabled = persistenceEnabled;
    }

    public boolean isPersistenceEnabled() {
        return persistenceEnabled;
    }

    public static final class Builder {
        private boolean persistenceEnabled = true;

        @NonNull
        public Builder setPersistenceEnabled(boolean enabled) {
            this.persistenceEnabled = enabled;
            return this;
        }

        @NonNull
        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(persistenceEnabled);
        }
    }
}
