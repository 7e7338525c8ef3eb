package app.network

import app.api.ServerOverride
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import okhttp3.OkHttpClient

/**
 * The chat's GraphQL endpoint. The code names no chat server, so the chat reaches it the way the
 * rest of the app reaches its servers: through the app's one server setting (ServerOverride, the
 * stand-in of stubs/server), at its "/graphql" route. With that setting unset the chat has no
 * server, and building its client fails.
 */
fun chatGraphqlUrl(): String =
    (ServerOverride.serverUrl ?: throw IllegalStateException("no chat server: app.serverUrl is not set")) + "/graphql"

/**
 * The address the chat's attached files are posted to (HttpFileUploader): "/upload" on the same
 * server setting. Made when the conversation layer is built, so it does not fail there: with the
 * setting unset it has no host, and the upload fails when it is sent.
 */
fun chatUploadUrl(): String = (ServerOverride.serverUrl ?: "") + "/upload"

/** An Apollo client builder for the chat's endpoint over [okHttpClient] (queries, mutations and subscriptions). */
internal fun chatApolloClientBuilder(okHttpClient: OkHttpClient): ApolloClient.Builder =
    ApolloClient.Builder().serverUrl(chatGraphqlUrl()).okHttpClient(okHttpClient)
