/*
 * Stand-in for FirebaseFirestore of Firebase Firestore, which no registry serves: an in-process
 * document store (one per process, in memory) with the collections/documents API the app calls.
 * Writes apply at once; their Tasks and all snapshot listeners report on the main thread, a
 * listener first with the current state, then after each write that changes what it sees.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final String AUTO_ID_CHARACTERS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** Document data by document path ("threads/abc/messages/xyz"). */
    final Map<String, Map<String, Object>> documents = new TreeMap<>();
    final List<SnapshotListener> listeners = new CopyOnWriteArrayList<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();

    private FirebaseFirestore() {
        // what the app's server writes into the store (the backend stand-in: the chat profiles),
        // merged into the document at the path; published process-wide, as the start command runs
        // the backend stand-in outside the app's class loader
        System.getProperties().put("firestore.serverWrites", (BiConsumer<String, Map<String, Object>>)
                (path, data) -> new DocumentReference(this, checkPath(path, false)).set(data, SetOptions.merge()));
    }

    @NonNull
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, checkPath(collectionPath, true));
    }

    static String checkPath(String path, boolean collection) {
        if (path == null || path.isEmpty() || path.startsWith("/") || path.endsWith("/") || path.contains("//")) {
            throw new IllegalArgumentException("Invalid path: " + path);
        }
        int segments = path.split("/").length;
        if ((segments % 2 == 1) != collection) {
            throw new IllegalArgumentException("Invalid " + (collection ? "collection" : "document")
                    + " reference. It must have an " + (collection ? "odd" : "even") + " number of segments: " + path);
        }
        return path;
    }

    String autoId() {
        StringBuilder id = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            id.append(AUTO_ID_CHARACTERS.charAt(random.nextInt(AUTO_ID_CHARACTERS.length())));
        }
        return id.toString();
    }

    /** After a write: every listener whose view changed hears of it (on the main thread). */
    void dispatchChanges() {
        for (SnapshotListener listener : listeners) {
            listener.refresh(false);
        }
    }

    /** A registered snapshot listener of a document or a query. */
    abstract static class SnapshotListener implements ListenerRegistration {
        volatile boolean removed;

        /** Computes the current view (under the store's lock) and posts an event when it changed. */
        abstract void refresh(boolean first);

        @Override
        public void remove() {
            removed = true;
            INSTANCE.listeners.remove(this);
        }
    }

    static List<String> childPaths(Map<String, Map<String, Object>> documents, String collectionPath) {
        List<String> children = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (String path : documents.keySet()) {
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                children.add(path);
            }
        }
        return children;
    }
}
