package app.network

import com.apollographql.apollo3.ApolloClient
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.OkHttpClient

/**
 * The chat's Apollo client for the calls made before a user is signed in (SignUp, SignIn): built on
 * first use, kept until SessionClearer closes it and sets [apolloClient] to null under [lock].
 */
class NotAuthenticatedApolloClientProvider(private val okHttpClient: OkHttpClient) : () -> ApolloClient {
    val lock = ReentrantLock()

    var apolloClient: ApolloClient? = null

    override fun invoke(): ApolloClient = lock.withLock {
        apolloClient ?: chatApolloClientBuilder(okHttpClient).build().also { apolloClient = it }
    }
}
