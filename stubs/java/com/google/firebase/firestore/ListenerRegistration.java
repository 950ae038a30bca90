/*
 * Stand-in for ListenerRegistration of Firebase Firestore, which no registry serves: stops a
 * snapshot listener; no event reaches it after remove().
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
