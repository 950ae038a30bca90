/*
 * Stand-in for FieldValue of Firebase Firestore, which no registry serves: the sentinel that,
 * written as a field's value by update or set with merge, removes that field.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public abstract class FieldValue {

    private static final FieldValue DELETE = new FieldValue() {
        @Override
        public String toString() {
            return "FieldValue.delete()";
        }
    };

    FieldValue() {
    }

    @NonNull
    public static FieldValue delete() {
        return DELETE;
    }

    static boolean isDelete(Object value) {
        return value == DELETE;
    }
}
