/*
 * Reads the device's Settings.Secure ANDROID_ID once, at construction, and exposes it as deviceId.
 */
package br.com.torlalin.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class DeviceIdInteractor(context: Context) {
    
    @SuppressLint("HardwareIds")
    val deviceId: String = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    )
}
