package br.com.torlalin.troubleshooting.feedback.models

/**
 * Just to create a clearly semantic way to handle with user feedback.
 * **/
object TypeTag {
    /**
     * Integer forms of the enjoy choice: 0 is negative, 1 is positive.
     */
    const val NEGATIVE = 0
    const val POSITIVE = 1
}
