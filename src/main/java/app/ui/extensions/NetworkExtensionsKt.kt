package app.ui.extensions

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.HttpException

// Proceeds with a copy of the chain's request that carries the Authorization header
fun Interceptor.Chain.withAuthorization(token: String): Response {
    // The token is sent exactly as given, so any scheme prefix must already be part of it.
    return request().newBuilder()
        .header("Authorization", token)
        .build()
        .let(this::proceed)
}

fun Throwable.isUnauthorized(): Boolean {
    return this is HttpException && this.code() == 401
}

// True when the request's encoded path (which begins with "/" and the service's base path) ends with none of the given paths
fun Request.noPathMatches(paths: List<String>): Boolean {
    // An empty list gives true, since all() over no elements is true.
    return paths.map { !url.encodedPath.endsWith(it) }.all { it }
}
