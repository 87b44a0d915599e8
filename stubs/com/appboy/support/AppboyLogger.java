// Stand-in for the Braze (Appboy) SDK's logger settings.
package com.appboy.support;

public class AppboyLogger {

    private static int logLevel = android.util.Log.INFO;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
