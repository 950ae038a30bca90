/*
 * Stand-in for @ServerTimestamp of Firebase Firestore, which no registry serves: a Date or
 * Timestamp property so marked that is null when its object is written gets the time of the
 * write (see DocumentMapper).
 */
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ServerTimestamp {
}
