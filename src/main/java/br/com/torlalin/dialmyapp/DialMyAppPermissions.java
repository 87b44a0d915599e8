/*
 * Builds the module's permission list, either as a List or as an array: three telephony
 * permissions always, plus three more on API 28 and above.
 */
package br.com.torlalin.dialmyapp;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class DialMyAppPermissions {

    public static List<String> getPermissionsList() {
        List<String> dialMyAppPermissions = new ArrayList<>();
        dialMyAppPermissions.add("android.permission.PROCESS_OUTGOING_CALLS");
        dialMyAppPermissions.add("android.permission.CALL_PHONE");
        dialMyAppPermissions.add("android.permission.READ_PHONE_STATE");

        // Example: on API 28 or newer the list has six entries; below that, it has three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dialMyAppPermissions.add("android.permission.ANSWER_PHONE_CALLS");
            dialMyAppPermissions.add("android.permission.READ_CALL_LOG");
            dialMyAppPermissions.add("android.permission.FOREGROUND_SERVICE");
        }

        return dialMyAppPermissions;
    }

    public static String[] getPermissions() {
        List<String> permissions = getPermissionsList();
        // Each call builds a new list, so callers never share the array.
        return permissions.toArray(new String[permissions.size()]);
    }
}
