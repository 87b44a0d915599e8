@file:JvmName("SingleLiveEventKt")

package br.com.torlalin.cleanversion.util

import androidx.lifecycle.MutableLiveData

/**
 * Returned as MutableLiveData because a public function cannot expose the internal
 * SingleLiveEvent.
 */
fun <T> eventLiveData(): MutableLiveData<T> {
    return SingleLiveEvent()
}
