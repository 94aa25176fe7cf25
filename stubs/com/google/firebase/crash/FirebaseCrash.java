// Stand-in for the Firebase crash-reporting service: writes what it is given to the log.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {

    public static void log(String msg) {
        Log.e("FirebaseCrash", msg);
    }

    public static void report(Throwable throwable) {
        Log.e("FirebaseCrash", "report", throwable);
    }
}
