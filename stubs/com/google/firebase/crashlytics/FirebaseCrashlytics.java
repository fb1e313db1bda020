// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, a crash-reporting service): writes
// what the app reports to the Android log instead of sending it.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void log(String message) { Log.i(TAG, message); }

    public void recordException(Throwable throwable) { Log.e(TAG, "recordException", throwable); }

    public void setUserId(String userId) { Log.i(TAG, "userId: " + userId); }
}
