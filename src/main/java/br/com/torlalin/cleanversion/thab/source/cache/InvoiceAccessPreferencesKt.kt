package br.com.torlalin.cleanversion.thab.source.cache

/**
 * StorageUtils keys. Renaming one loses values already saved under it.
 */
const val INVOICE_ACCESS_KEY = "cleanversion.invoice.access.key"
const val INVOICE_CACHED_KEY = "cleanversion.invoice.cached.key"
