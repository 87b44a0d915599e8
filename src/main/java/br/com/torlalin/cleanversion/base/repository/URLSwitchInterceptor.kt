/*
 * Rewrites outgoing OkHttp requests whose URL path has an entry in hostsByOriginalPaths, sending
 * them to the mapped URL with the same method, body and headers; requests with no entry proceed
 * unchanged.
 */
package br.com.torlalin.cleanversion.base.repository

import okhttp3.Interceptor
import okhttp3.Response

class URLSwitchInterceptor: Interceptor {
    private val hostsByOriginalPaths: Map<String,String> = emptyMap()

    override fun intercept(chain: Interceptor.Chain): Response? = this.switchUrlIfAvailable(chain)

    private fun switchUrlIfAvailable(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val uri = request.url().uri()
        val path = uri.path

        // The key is the path alone, without host or query.
        val switchedUrl = this.hostsByOriginalPaths[path] ?: return chain.proceed(request)
        val builder = request.newBuilder().url(switchedUrl)

        builder.method(request.method(), request.body())
        builder.headers(request.headers())

        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
