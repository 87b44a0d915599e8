/*
 * Holds the Context given to each backend; reading it before assignment throws.
 */
package br.com.torlalin.analytics

import android.content.Context

lateinit var applicationContext: Context
