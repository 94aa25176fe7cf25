// Stand-in for the Crashlytics crash-reporting service: writes what it is given to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void log(String msg) {
        Log.e("Crashlytics", msg);
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "exception", throwable);
    }
}
