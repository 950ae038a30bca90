/*
 * Stand-in for @Exclude of Firebase Firestore, which no registry serves: a property (field,
 * getter or setter) so marked is neither written to nor read from documents by the Firestore
 * stand-in's object mapping (see DocumentMapper).
 */
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Exclude {
}
