// Stand-in for the DialMyApp SDK's GAManager (SDK present only in part), an analytics service: a plain
// stand-in that logs the events it is given.
package org.fenberex.dialmyapp.app;

public class GAManager {

    public static void sendErrorStatic(BaseApplication application, String error, String details) {
        BaseApplication.i("GA error " + error + ": " + details);
    }

    public static void sendEventStatic(BaseApplication application, String category, String action, String label, String value, String extra) {
        BaseApplication.i("GA event " + category + " / " + action + " / " + label + " / " + value + " / " + extra);
    }

    public static void sendPermissionsStatic(BaseApplication application, String action, String permissions) {
        BaseApplication.i("GA permissions " + action + ": " + permissions);
    }
}
