/*
 * Stand-in for DocumentReference of Firebase Firestore, which no registry serves: one document
 * of the in-process store of FirebaseFirestore: set (replace or merge), update (dotted field
 * paths, FieldValue.delete()), delete, get, sub-collections and snapshot listeners.
 */
package com.google.firebase.firestore;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * One document of the in-memory store. Every write and get returns a Task that is already
 * finished, unlike Firestore, whose Tasks finish later, once the write is acknowledged or the read
 * is answered.
 */
public class DocumentReference {

    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(firestore, FirebaseFirestore.checkPath(path + "/" + collectionPath, true));
    }

    /** Replaces the document with {@code data} (a map or an object). */
    @NonNull
    public Task<Void> set(@NonNull Object data) {
        Map<String, Object> document = DocumentMapper.toDocumentData(data);
        // FieldValue.delete() values are silently dropped here, whereas Firestore's set without
        // merge rejects them with an IllegalArgumentException.
        document.values().removeIf(FieldValue::isDelete);
        synchronized (firestore) {
            firestore.documents.put(path, document);
        }
        firestore.dispatchChanges();
        return Tasks.forResult(null);
    }

    /** With SetOptions.merge(): merges {@code data} into the document, creating it if needed. */
    @NonNull
    public Task<Void> set(@NonNull Object data, @NonNull SetOptions options) {
        // Every SetOptions is treated as merge and the options are ignored, so
        // SetOptions.mergeFields does not limit which fields are written, as it does in Firestore.
        Map<String, Object> update = DocumentMapper.toDocumentData(data);
        synchronized (firestore) {
            Map<String, Object> document = firestore.documents.get(path);
            if (document == null) {
                document = new LinkedHashMap<>();
                firestore.documents.put(path, document);
            }
            DocumentMapper.merge(document, update);
        }
        firestore.dispatchChanges();
        return Tasks.forResult(null);
    }

    /** Sets the given fields (keys are dotted paths) of an existing document. */
    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> document = firestore.documents.get(path);
            if (document == null) {
                return Tasks.forException(notFound());
            }
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                DocumentMapper.setPath(document, FieldPath.fromDotted(entry.getKey()),
                        DocumentMapper.toStored(entry.getValue()));
            }
        }
        firestore.dispatchChanges();
        return Tasks.forResult(null);
    }

    /** Sets {@code field} (a dotted path) and further field/value pairs of an existing document. */
    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments.");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            // Field names after the first must be Strings here; a FieldPath, which Firestore also
            // accepts, fails this cast.
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    /** Deletes the document (its sub-collections stay). */
    @NonNull
    public Task<Void> delete() {
        synchronized (firestore) {
            firestore.documents.remove(path);
        }
        firestore.dispatchChanges();
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    DocumentSnapshot snapshot() {
        synchronized (firestore) {
            Map<String, Object> document = firestore.documents.get(path);
            return new DocumentSnapshot(this, document == null ? null
                    : (Map<String, Object>) DocumentMapper.copy(document));
        }
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        DocumentListener registration = new DocumentListener(listener);
        firestore.listeners.add(registration);
        registration.refresh(true);
        return registration;
    }

    /** As addSnapshotListener, removed when {@code activity} stops. */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull Activity activity,
                                                    @NonNull EventListener<DocumentSnapshot> listener) {
        return ActivityScope.bind(activity, addSnapshotListener(listener));
    }

    private FirebaseFirestoreException notFound() {
        return new FirebaseFirestoreException("No document to update: " + path,
                FirebaseFirestoreException.Code.NOT_FOUND);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && path.equals(((DocumentReference) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    private final class DocumentListener extends FirebaseFirestore.SnapshotListener {
        private final EventListener<DocumentSnapshot> listener;
        private Map<String, Object> lastData;
        private boolean lastExists;

        DocumentListener(EventListener<DocumentSnapshot> listener) {
            this.listener = listener;
        }

        @Override
        void refresh(boolean first) {
            final DocumentSnapshot snapshot;
            synchronized (firestore) {
                snapshot = snapshot();
                Map<String, Object> data = snapshot.exists() ? snapshot.getData() : null;
                if (!first && lastExists == snapshot.exists() && Objects.equals(lastData, data)) {
                    return;
                }
                lastExists = snapshot.exists();
                lastData = data;
            }
            firestore.mainHandler.post(() -> {
                if (!removed) {
                    listener.onEvent(snapshot, null);
                }
            });
        }
    }
}
