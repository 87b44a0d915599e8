/*
 * Single-method callback that receives a response; it is contravariant, so a callback for a
 * supertype is accepted.
 */
package br.com.torlalin.cleanversion.util

interface SimpleCallback<in ResponseType> {

    fun onResponse(response: ResponseType)
}
