// Stand-in for the belletec log utilities (present only in part): logs to Android's log and to the
// current FileLogger.
package com.belletec.logutils;

import android.util.Log;

public class FLog {
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
        FileLogger logger = FileLogger.current();
        if (logger != null) {
            logger.append("E/" + tag + ": " + message);
        }
    }
}
