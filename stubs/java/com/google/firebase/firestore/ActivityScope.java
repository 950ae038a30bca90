/*
 * Part of the Firebase Firestore stand-in (no registry serves Firestore): removes a snapshot
 * listener registered with an Activity when that Activity stops.
 */
package com.google.firebase.firestore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Ties a snapshot listener to one Activity: when that Activity stops, the listener is removed and
 * this callback unregistered, and the handle that bind returns does both at once.
 */
final class ActivityScope implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    private final ListenerRegistration registration;

    private ActivityScope(Activity activity, ListenerRegistration registration) {
        this.activity = activity;
        this.registration = registration;
    }

    static ListenerRegistration bind(Activity activity, ListenerRegistration registration) {
        ActivityScope scope = new ActivityScope(activity, registration);
        activity.getApplication().registerActivityLifecycleCallbacks(scope);
        return () -> {
            registration.remove();
            activity.getApplication().unregisterActivityLifecycleCallbacks(scope);
        };
    }

    @Override
    public void onActivityStopped(Activity stopped) {
        if (stopped == activity) {
            registration.remove();
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
    }
}
