/*
 * Builds a Feature from lambdas, resolving string and string-array resource ids through the
 * Context as each setter is called; build then assembles whatever values were collected.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity
import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import br.com.torlalin.cleanversion.R

/**
 * DSL to build a Feature
 */
class FeatureBuilder(private val context: Context) {

    /**
     * Both id and title must be set before build, or reading these lateinit fields throws.
     */
    private lateinit var id: String
    private lateinit var title: String
    private var keyWords: List<String> = emptyList()
    /**
     * Every feature gets this search icon unless iconId replaces it.
     */
    private var iconId: Int? = R.drawable.ic_search_invoice

    private var executor: FeatureExecutor =  {}
    private var validator: Validator = { true }

    fun id(lambda: () -> String) { id = lambda() }

    fun title(@StringRes lambda: () -> Int) {
        title = context.getString(lambda())
    }
    fun keyWords(@ArrayRes lambda: () -> Int) {
        keyWords = context.resources.getStringArray(lambda()).toList()
    }

    fun executor(lambda: () -> FeatureExecutor) {
        executor = lambda()
    }
    fun validator(lambda: () -> Validator) {
        validator = lambda()
    }
    fun iconId(@DrawableRes lambda: () -> Int) {
        iconId = lambda()
    }

    /**
     * Keywords, executor and validator fall back to their defaults: no keywords, a no-op action
     * and always available.
     */
    fun build(): Feature = Feature(id, title, iconId, keyWords, validator, executor)
}
