package br.com.torlalin.troubleshooting.feedback.models

import br.com.torlalin.troubleshooting.utils.DeviceInfoUtils

/**
 * appVersion has a fixed default. tagName is transient, so Gson leaves it out of the request; it
 * is still read for the analytics event.
 */
class TagsBody(

        val appVersion: String = "14.1.8",
        val osVersion: String = DeviceInfoUtils.getOsVersion(),
        val deviceVersion: String = DeviceInfoUtils.getModelName(),

        var enjoy: Boolean,
        val ignore: Boolean = false,

        /**
         * Each tag Has its own Id, wich describes the behavior of the tag.
         * **/
        @Transient var tagName: String,
        var tag: Int,

        var feedback: String? = null,
)
