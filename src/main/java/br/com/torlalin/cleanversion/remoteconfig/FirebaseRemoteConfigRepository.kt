/*
 * Reads Firebase Remote Config values by key, with an optional refresh that applies settings and
 * defaults, then fetches and activates before handing the value to a callback. Both methods use
 * the shared singleton instance, so a value activated by the refresh is the one the plain read
 * returns afterwards.
 */
package br.com.torlalin.cleanversion.remoteconfig

import br.com.torlalin.cleanversion.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * One hour: a fetch made sooner than this after the last one is served from the cache.
 */
internal const val MINIMAL_INTERVAL_SECCONDS = 60L * 60L

class FirebaseRemoteConfigRepository : RemoteConfigRepository {
    override fun updateAndcheckRemoteConfig(key: String, onCompleteListener: (String) -> Unit) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(MINIMAL_INTERVAL_SECCONDS)
                .build()

        remoteConfig.setDefaults(R.xml.remote_config_defaults)

        // The fetch waits for the settings task, so the one-hour interval applies to it; the
        // callback runs on completion whether the fetch succeeded or failed, and then reads
        // whatever value is active or the default.
        remoteConfig.setConfigSettingsAsync(configSettings)
                .addOnCompleteListener(OnCompleteListener<Void?> {
                    remoteConfig.fetchAndActivate()
                            .addOnCompleteListener(OnCompleteListener<Boolean?> {
                                onCompleteListener(checkRemoteConfig(key))
                            })
                })
    }

    override fun checkRemoteConfig(key: String): String {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        return firebaseRemoteConfig.getString(key)
    }
}
