package br.com.torlalin.cleanversion.remoteconfig

/**
 * 60 * 60 = 3600 seconds, so at most one fetch per hour reaches the server.
 */
internal const val MINIMAL_INTERVAL_SECCONDS = 60L * 60L
