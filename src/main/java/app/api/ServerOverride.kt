package app.api

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

/**
 * The one setting that points the app's servers at the stand-in server of stubs/server: the system
 * property app.serverUrl (e.g. http://127.0.0.1:8080). Unset, every call goes to its real host.
 * Set, OkHttp clients send each request to that server with its path unchanged and the real host in
 * the X-Forwarded-Host header; a plain URL string gets the real host as a path segment after "/_/".
 */
object ServerOverride {

    private const val PROPERTY = "app.serverUrl"

    val serverUrl: String?
        get() = System.getProperty(PROPERTY)?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    /** The URL to call for [url]: itself, or its place on the stand-in server. */
    fun url(url: String): String =
        serverUrl?.let { "$it/_/" + url.substringAfter("://") } ?: url

    /** Added first to each client, so the interceptors after it see the path they expect. */
    val interceptor = Interceptor { chain ->
        val request = chain.request()
        val server = serverUrl?.toHttpUrlOrNull()
        if (server == null || request.url.host == server.host && request.url.port == server.port) {
            chain.proceed(request)
        } else {
            chain.proceed(
                request.newBuilder()
                    .url(request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build())
                    .header("X-Forwarded-Host", request.url.host)
                    .build()
            )
        }
    }
}
