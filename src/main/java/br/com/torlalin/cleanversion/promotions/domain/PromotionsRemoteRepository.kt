package br.com.torlalin.cleanversion.promotions.domain

/**
 * HTTP 403 Forbidden status, visible package-wide as a top-level constant.
 */
const val codeForbidden = 403
