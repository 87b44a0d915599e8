/*
 * Gives the app version name and code as fixed values in code, and the device's Android release
 * from Build.VERSION.RELEASE; the constructor throws, so the class is used only statically.
 */
package br.com.torlalin.cleanversion.util;

import android.os.Build;

public class VersionUtils {

    private VersionUtils(){
        throw new IllegalAccessError("Utility class");
    }

    public static String getApplicationVersionWithoutSuffix(){
        return "14.1.8".replace("", "");
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getApplicationVersionCode() {
        return 319;
    }

    public static String getApplicationVersionWithSuffix(){
        return "14.1.8";
    }
}
