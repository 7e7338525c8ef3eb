package app.network

import app.data.Repository
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.apollographql.apollo3.network.ws.SubscriptionWsProtocol
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.OkHttpClient

/**
 * The chat's Apollo client for the signed-in user (the conversation calls and the new-message
 * subscription): each request carries the session's token, which [sessionDataProvider] signs in
 * for on first use. Built on first use, kept until SessionClearer closes it and sets [apolloClient]
 * to null under [lock].
 */
class ApiClient(
    private val okHttpClient: OkHttpClient,
    private val sessionDataProvider: Repository,
) : () -> ApolloClient {
    val lock = ReentrantLock()

    var apolloClient: ApolloClient? = null

    override fun invoke(): ApolloClient = lock.withLock {
        apolloClient ?: build().also { apolloClient = it }
    }

    private suspend fun authorization() = "Bearer " + sessionDataProvider.loadSessionData().authToken

    private fun build(): ApolloClient = chatApolloClientBuilder(okHttpClient)
        .addHttpInterceptor(object : HttpInterceptor {
            override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse =
                chain.proceed(request.newBuilder().addHeader("Authorization", authorization()).build())
        })
        .wsProtocol(SubscriptionWsProtocol.Factory(connectionPayload = { mapOf("Authorization" to authorization()) }))
        .build()
}
