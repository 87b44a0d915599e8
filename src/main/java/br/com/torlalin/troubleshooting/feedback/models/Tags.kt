package br.com.torlalin.troubleshooting.feedback.models

import com.google.gson.annotations.SerializedName

data class Tags(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("enjoy")
        val enjoy: Boolean,
        @SerializedName("enable")
        val enable: Boolean
) {
    /**
     * Only the "outros" tag (case-insensitive) requires the user to explain the problem.
     * **/
    fun shouldExplain(tagName: String): Boolean = tagName.equals("outros", true)
}
