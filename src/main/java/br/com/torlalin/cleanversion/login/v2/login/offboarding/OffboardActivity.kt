package br.com.torlalin.cleanversion.login.v2.login.offboarding

/**
 * File-private, so only code in this file can refer to this key.
 */
private const val OFFBOARD_STATUS_KEY = "OFFBOARD_STATUS_KEY"
