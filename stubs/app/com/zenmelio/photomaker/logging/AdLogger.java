// Stand-in for the Google Mobile Ads SDK's logger, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.logging;

import android.util.Log;

/** Logs ad problems under the tag "Ads". */
public final class AdLogger {
    private static final String TAG = "Ads";

    private AdLogger() {
    }

    public static void warn(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
