/*
 * Declares key-based remote config reads, with create returning the Firebase-backed
 * implementation.
 */
package br.com.torlalin.cleanversion.remoteconfig

interface RemoteConfigRepository {

    /**
     * The default callback ignores the value, so a caller can trigger a refresh without handling
     * the result.
     */
    fun updateAndcheckRemoteConfig(key: String, onCompleteListener: (String) -> Unit = {})
    fun checkRemoteConfig(key: String): String

    companion object {
        fun create(): RemoteConfigRepository {
            return FirebaseRemoteConfigRepository()
        }
    }
}
