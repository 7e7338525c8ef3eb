/*
 * Shares one OkHttpClient between Apollo builders and converts Apollo headers into OkHttp headers.
 * getClientBuilder creates a single OkHttpClient.Builder on first use and returns it, so every
 * caller gets, and changes, that same builder.
 */
package app.network

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import okhttp3.Headers
import okhttp3.OkHttpClient

private val clientBuilderLazy = lazy { createClientBuilder() }

/**
 * Creates a new OkHttpClient.Builder instance.
 *
 * @return A new OkHttpClient.Builder instance.
 */
private fun createClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()


/**
 * implementation of the lazy initialization of the OkHttpClient.Builder instance.
 *
 * @return A lazy initialized OkHttpClient.Builder instance.
 */
fun getClientBuilder(): OkHttpClient.Builder =
    clientBuilderLazy.value


/**
 * Backs both the WebSocket engine and the HTTP engine of the Apollo client with the given
 * OkHttpClient.
 */
fun ApolloClient.Builder.addClientToBuilder(okHttpClient: OkHttpClient): ApolloClient.Builder = apply {
    webSocketEngine(DefaultWebSocketEngine(okHttpClient))
    httpEngine(DefaultHttpEngine(okHttpClient))
}

/**
 * Sets only the HTTP engine, because this transport has no WebSocket engine to configure.
 */
fun HttpNetworkTransport.Builder.addClientToRetrofit(okHttpClient: OkHttpClient): HttpNetworkTransport.Builder = apply {
    httpEngine(DefaultHttpEngine(okHttpClient))
}

/**
 * Headers.Builder.add appends each entry, so repeated header names stay as separate entries in
 * list order.
 */
fun List<HttpHeader>.toHeaders(): Headers {
    val builder = Headers.Builder()
    forEach { header ->
        builder.add(header.name, header.value)
    }
    return builder.build()
}
