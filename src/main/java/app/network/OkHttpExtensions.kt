package app.network

import X3.b_2
import Z3.e_2
import k4.f_2
import okhttp3.Headers
import okhttp3.OkHttpClient

/**
 * Built once, so getClientBuilder returns the same builder every call and changes made through it
 * are seen by every caller.
 */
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
 * Both calls wrap the same okHttpClient.
 */
fun b_2.a_2.addClientToBuilder(okHttpClient: OkHttpClient): b_2.a_2 = apply {
    I(j4.a_2.b(okHttpClient))
    X(k4.b_2(okHttpClient))
}

fun f_2.b_2.addClientToRetrofit(okHttpClient: OkHttpClient): f_2.b_2 = apply {
    g(k4.b_2(okHttpClient))
}

fun List<e_2>.toHeaders(): Headers {
    val builder = Headers.Builder()
    // Headers.Builder.add keeps duplicate names and their order.
    forEach { header ->
        builder.add(header.a(), header.b())
    }
    return builder.build()
}
