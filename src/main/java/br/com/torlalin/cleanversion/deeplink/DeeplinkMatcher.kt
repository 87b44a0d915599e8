/*
 * Recognizes incoming deep link URIs and pulls the act and origin values from them into
 * DeeplinkData. Each constant compares the URI scheme and host, and for some constants the path,
 * with string resources read from CleanVersionApplicationConfig.applicationContext, so that
 * context must be set before any match runs. The companion tries the constants in declaration
 * order and uses the first that matches. A null or unmatched URI gives DeeplinkData.empty().
 */
package br.com.torlalin.cleanversion.deeplink

import android.net.Uri
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.R

enum class DeeplinkMatcher {
    LEGACY {
        override fun matches(uri: Uri?): Boolean {
            return uri?.let {
                CleanVersionApplicationConfig.applicationContext.run {
                    // The comparison is String == String?, so a URI with no scheme or host fails
                    // the match instead of throwing.
                    getString(R.string.legacy_deep_link_scheme) == it.scheme
                            && getString(R.string.legacy_deep_link_host) == it.host
                }
            } ?: false
        }

        override fun extractData(uri: Uri?): DeeplinkData {
            return uri?.let { it ->
                val act = it.getQueryParameter(URI_PARAMETER_ACT)
                val origin = it.getQueryParameter(URI_PARAMETER_ORIGIN)
                DeeplinkData(act, origin)
            } ?: DeeplinkData.empty()
        }
    },
    UNIVERSAL_V1 {
        override fun matches(uri: Uri?): Boolean {
            return uri?.let {
                CleanVersionApplicationConfig.applicationContext.run {
                    // The scheme can be either the http or the https resource value.
                    with(it.scheme) {
                        (getString(R.string.universal_deep_link_scheme_http) == this
                                || getString(R.string.universal_deep_link_scheme_https) == this)
                    } && getString(R.string.universal_deep_link_host_v1) == it.host
                }
            } ?: false
        }

        override fun extractData(uri: Uri?): DeeplinkData {
            return uri?.let { it ->
                val act = DeeplinkCampaignFormat(it.path ?: "").raw
                val origin = it.getQueryParameter(URI_PARAMETER_ORIGIN)
                DeeplinkData(act, origin)
            } ?: DeeplinkData.empty()
        }
    },
    UNIVERSAL_V2 {
        override fun matches(uri: Uri?): Boolean {
            return uri?.let {
                CleanVersionApplicationConfig.applicationContext.run {
                    // Unlike UNIVERSAL_V1, the path must also equal the resource exactly, so any
                    // other path makes this constant fail to match.
                    with(it.scheme) {
                        (getString(R.string.universal_deep_link_scheme_http) == this
                                || getString(R.string.universal_deep_link_scheme_https) == this)
                    } && getString(R.string.universal_deep_link_host_v2) == it.host && getString(R.string.universal_deep_link_path_v2) == it.path
                }
            } ?: false
        }

        override fun extractData(uri: Uri?): DeeplinkData {
            return uri?.let { it ->
                val act = it.getQueryParameter(URI_PARAMETER_ACT)
                val origin = it.getQueryParameter(URI_PARAMETER_ORIGIN)
                DeeplinkData(act, origin)
            } ?: DeeplinkData.empty()
        }
    },
    CLARO {
        override fun matches(uri: Uri?): Boolean {
            return uri?.let {
                CleanVersionApplicationConfig.applicationContext.run {
                    // Same shape as UNIVERSAL_V2, but it compares against this constant's own
                    // scheme, host and path resources.
                    with(it.scheme) {
                        (getString(R.string.claro_deep_link_scheme_http) == this
                                || getString(R.string.claro_deep_link_scheme_https) == this)
                    } && getString(R.string.claro_deep_link_host) == it.host && getString(R.string.claro_deep_link_path) == it.path
                }
            } ?: false
        }

        override fun extractData(uri: Uri?): DeeplinkData {
            return uri?.let {
                val act = it.getQueryParameter(URI_PARAMETER_ACT)
                val origin = it.getQueryParameter(URI_PARAMETER_ORIGIN)
                DeeplinkData(act, origin)
            } ?: DeeplinkData.empty()
        }
    };

    abstract fun matches(uri: Uri?): Boolean

    abstract fun extractData(uri: Uri?): DeeplinkData

    companion object {

        private const val URI_PARAMETER_ACT = "act"

        private const val URI_PARAMETER_ORIGIN = "origin"

        /**
         * If several constants match, the earliest in the order LEGACY, UNIVERSAL_V1,
         * UNIVERSAL_V2, CLARO wins.
         */
        private fun matcher(uri: Uri?) = uri?.let { values().firstOrNull { it.matches(uri) } }

        fun matchesAnyValue(uri: Uri?): Boolean = matcher(uri) != null

        fun dataByMatchingUri(uri: Uri?): DeeplinkData {
            // The matcher search runs again here, so a URI that matches nothing falls through to
            // DeeplinkData.empty().
            return uri?.let { matcher(it)?.extractData(uri) } ?: DeeplinkData.empty()
        }
    }
}
