/*
 * Writes error and warning messages to Android's log, all under one fixed tag.
 */
package unnamed;

import android.util.Log;

public abstract class Logger {
    private static final String TAG = "unnamed";

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
