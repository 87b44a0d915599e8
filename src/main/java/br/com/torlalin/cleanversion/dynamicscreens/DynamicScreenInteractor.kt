package br.com.torlalin.cleanversion.dynamicscreens

import br.com.torlalin.cleanversion.dynamicscreens.model.DynamicScreenModel
import br.com.torlalin.cleanversion.dynamicscreens.providers.DynamicScreenFactory
import br.com.torlalin.cleanversion.dynamicscreens.providers.DynamicScreenProvider
import br.com.torlalin.cleanversion.remoteconfig.RemoteConfigRepository
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Decides at launch whether a dynamic screen (an error mode) replaces the normal flow. The remote
 * config value under DYNAMIC_SCREENS_KEY is a JSON list of DynamicScreenModel; the enabled one of
 * highest priority that a provider knows wins.
 */
class DynamicScreenInteractor(
    private val remoteConfig: RemoteConfigRepository = RemoteConfigRepository.create()
) {

    fun checksForDynamicScreen(callback: DynamicScreenCallback) {
        remoteConfig.updateAndcheckRemoteConfig(DYNAMIC_SCREENS_KEY) { value ->
            val provider = selectScreen(value)
            if (provider != null) {
                callback.onDynamicScreenFlow(provider)
            } else {
                callback.onDefaultFlow()
            }
        }
    }

    private fun selectScreen(value: String): DynamicScreenProvider? {
        val screens = try {
            Gson().fromJson(value, Array<DynamicScreenModel>::class.java)
        } catch (e: JsonParseException) {
            null
        } ?: return null

        return screens.filter { it.enabled }
            .sortedByDescending { it.priority }
            .mapNotNull { DynamicScreenFactory.create(it.name) }
            .firstOrNull()
    }

    interface DynamicScreenCallback {
        fun onDynamicScreenFlow(provider: DynamicScreenProvider)
        fun onDefaultFlow()
    }

    companion object {
        const val DYNAMIC_SCREENS_KEY = "dynamic_screens"
    }
}
