/*
 * Stand-in for DocumentSnapshot of Firebase Firestore, which no registry serves: the state of a
 * document of the in-process store when it was read: its id, whether it exists, its data
 * (dates as com.google.firebase.Timestamp, integers as Long) and its mapping to an app class.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    @Nullable
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, @Nullable Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    @NonNull
    public String getId() {
        return reference.getId();
    }

    @NonNull
    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    /** A copy of the document's fields, or null when the document does not exist. */
    @Nullable
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) DocumentMapper.copy(data);
    }

    /** The value at {@code field} (a dotted path), or null when absent. */
    @Nullable
    public Object get(@NonNull String field) {
        if (data == null) {
            return null;
        }
        Object value = DocumentMapper.getPath(data, FieldPath.fromDotted(field));
        return value == DocumentMapper.MISSING ? null : DocumentMapper.copy(value);
    }

    public boolean contains(@NonNull String field) {
        return data != null && DocumentMapper.getPath(data, FieldPath.fromDotted(field)) != DocumentMapper.MISSING;
    }

    /** The document as a new {@code valueType} object, or null when the document does not exist. */
    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        return data == null ? null : DocumentMapper.toObject(data, valueType);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + "}";
    }
}
