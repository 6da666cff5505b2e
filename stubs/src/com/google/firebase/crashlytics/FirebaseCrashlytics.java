/*
 * Stand-in for Firebase Crashlytics: the cloud service can't be reached from here, so nothing is
 * collected or sent; each call only logs. Only the members the app calls are here.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.i("FirebaseCrashlytics", "collection " + (enabled ? "enabled" : "disabled") + "; the service can't be reached, nothing is sent");
    }
}
