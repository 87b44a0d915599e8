// Stand-in for the DialMyApp SDK's DeviceIdUtil (SDK present only in part): a random id made once per install.
package org.fenberex.dialmyapp.userdata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdUtil {
    private static final String KEY_DEVICE_ID = "DEVICE_ID";

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("dma_device", Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
