/*
 * Holds a device identifier that is fixed when the object is built: either the Android ID read
 * from the secure settings of the given context, or a string the caller passes in.
 */
package br.com.torlalin.cleanversion.deviceinfo;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

public class DeviceIdInteractor {

    private String id;

    public DeviceIdInteractor(@NonNull Context applicationContext) {
        this.id = getAndroidId(applicationContext);
    }

    public DeviceIdInteractor(@NonNull String id) {
        // The Guava check throws a NullPointerException with this message before the field is set,
        // so this constructor never stores a null id.
        Preconditions.checkNotNull(id, "id cannot be null");
        this.id = id;
    }

    public String getDeviceId() {
        return id;
    }

    private String getAndroidId(Context applicationContext) {
        return Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
