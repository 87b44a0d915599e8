/*
 * Function types for running a feature on an Activity and checking availability.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

typealias FeatureExecutor = (Activity) -> Unit
typealias Validator = () -> Boolean
