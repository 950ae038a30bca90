/*
 * Stand-in for SetOptions of Firebase Firestore, which no registry serves: with merge, set()
 * merges the given fields (nested maps too) into the document instead of replacing it.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    @NonNull
    public static SetOptions merge() {
        return MERGE;
    }
}
