/*
 * Holds whether an answer was given, defaulting to answered when omitted.
 */
package br.com.torlalin.cleanversion.customer.source.model

class Lgpd(val answered: Boolean = true)
