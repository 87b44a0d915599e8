/*
 * Holds the flag map for the easter egg screen and publishes either the whole map or a filtered
 * copy through LiveData. start, run on ON_START, must come before filter, since filter reads
 * features, which only start assigns.
 */
package br.com.torlalin.cleanversion.home.easter.egg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

class FeatureFlagsEasterEggViewModel : ViewModel(), LifecycleObserver {
    private val flagsEvent = MutableLiveData<Map<String, Boolean>>()
    private lateinit var features: Map<String, Boolean>

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        // Flags whose value is null are dropped, so only flags with a set state are listed.
        features = FeatureFlagInteractor
            .getInstance()
            .findAllFlags()
            .features
            .filter { it.value != null }

        flagsEvent.value = features
    }

    fun filter(name: String?) {
        flagsEvent.value = if (name.isNullOrEmpty()) {
            features
        } else {
            // Matches names by case-insensitive substring, e.g. "dash" keeps "DataDashboard".
            features.filter { it.key.contains(name, ignoreCase = true) }
        }

    }

    fun observeFeatureFlagsEvent(owner: LifecycleOwner, observer: Observer<Map<String, Boolean>>) {
        flagsEvent.observe(owner, observer)
    }
}
