package app.api

import android.content.Context
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

/** The Retrofit pieces every client of ApiServiceFactory shares. */
object RetrofitFactory {

    /** A builder that reads and writes bodies as JSON with [json] and returns Rx types. */
    fun createRetrofitBuilder(json: Json): Retrofit.Builder =
        Retrofit.Builder()
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())

    /**
     * A network interceptor for the Salesforce services: each successful [feature] response may be
     * reused from the HTTP cache for [maxAgeMinutes] minutes.
     */
    @Suppress("UNUSED_PARAMETER")
    fun createSalesforceInterceptor(context: Context, feature: String, maxAgeMinutes: Int): Interceptor =
        Interceptor { chain ->
            val response = chain.proceed(chain.request())
            if (!response.isSuccessful) {
                response
            } else {
                response.newBuilder()
                    .header("Cache-Control", "max-age=" + TimeUnit.MINUTES.toSeconds(maxAgeMinutes.toLong()))
                    .removeHeader("Pragma")
                    .build()
            }
        }
}
