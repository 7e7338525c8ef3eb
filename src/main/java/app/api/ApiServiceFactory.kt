/*
 * Builds Retrofit clients for the shop and for each outside service the app calls, one per method.
 * All of them share createClientBuilder's base setup and differ in base URL and interceptors. Each
 * method makes a fresh OkHttpClient, so no two services share a connection pool or dispatcher.
 * Requests pass interceptors in the order they are added and responses come back in reverse, so
 * the order in each chain decides what every interceptor sees. getRemoteConfig configures the
 * default remote-config instance instead of a Retrofit service.
 */
package app.api

import network.AuthApi
import android.content.Context
import api2.ApiService
import api2.DelveApi
import api2.DhlPrilaRexApi
import api2.DpdPudoApi
import api2.GoogleMapsGeocodeApi
import api2.InPostApi
import api2.WellarixApi
import api2.LbxAnalyticsApi
import api2.LbxSearchApi
import api2.OAuth2Api
import api2.OlzaApi
import api2.PacketaApi
import api2.ProductReviewsApi
import api2.RecommendationsApi
import api2.SignUpApi
import api2.VoucherApi
import app.network.interceptors.ApiErrorInterceptor
import app.network.interceptors.AuthHeaderInterceptor
import app.network.interceptors.AuthRefreshInterceptor
import app.network.interceptors.AuthorizationInterceptor
import app.network.interceptors.ClientIdInterceptor
import app.network.interceptors.ConnectivityInterceptor
import app.network.interceptors.CustomerAuthInterceptor
import app.network.interceptors.MarketInterceptor
import app.network.interceptors.MarketPathInterceptor
import app.network.interceptors.QueryParamsInterceptor
import app.network.interceptors.TrackerInterceptor
import app.network.interceptors.TrustMateInterceptor
import app.network.interceptors.ApiKeyInterceptor
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.serialization.json.Json
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import pl.normerix.app.R
import retrofit2.create
import java.util.concurrent.TimeUnit

object ApiServiceFactory {

    /** The shop API base URL, shared by the shop service and its customer auth calls. */
    private const val SHOP_BASE_URL = "https://www.shop.example/s/Shop/dw/shop/v19_10/"

    /**
     * Base for every client here: ServerOverride.interceptor goes first, so it sees each request
     * before any interceptor a caller adds. A logging interceptor set to Level.NONE follows and
     * logs nothing until its level is raised. Connect, write and read limits are 30 seconds each.
     */
    private fun createClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .addInterceptor(ServerOverride.interceptor)
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
    }

    /**
     * Requests run through market and client id, then token refresh, customer auth and session
     * header, then ApiErrorInterceptor and ConnectivityInterceptor nearest the network. Responses
     * reach ConnectivityInterceptor and ApiErrorInterceptor before the auth interceptors, so
     * moving any one changes what the others see.
     */
    fun createShopService(
        marketInterceptor: MarketInterceptor,
        authorizationInterceptor: CustomerAuthInterceptor,
        userSessionInterceptor: AuthHeaderInterceptor,
        tokenRefreshInterceptor: AuthRefreshInterceptor,
        json: Json
    ): ApiService {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl(SHOP_BASE_URL)
            .client(createClientBuilder()
                // The guest sign-in that calls wait on (CustomerAuthInterceptor) makes a shop call too: no cap of 5 calls a host.
                .dispatcher(Dispatcher().apply { maxRequestsPerHost = maxRequests })
                .addInterceptor(marketInterceptor)
                .addInterceptor(ClientIdInterceptor())
                .addInterceptor(tokenRefreshInterceptor)
                .addInterceptor(authorizationInterceptor)
                .addInterceptor(userSessionInterceptor)
                .addInterceptor(ApiErrorInterceptor(json))
                .addInterceptor(ConnectivityInterceptor())
                .build())
            .build()
            .create()
    }

    /** The shop's customer auth calls (network.AuthApi), on the shop's base URL with the market and client id. */
    fun createAuthService(marketInterceptor: MarketInterceptor, json: Json): AuthApi {
        // Unlike the shop client, none of the refresh, auth, session or error interceptors run
        // here, and the dispatcher keeps its default per-host limit.
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl(SHOP_BASE_URL)
            .client(createClientBuilder()
                .addInterceptor(marketInterceptor)
                .addInterceptor(ClientIdInterceptor())
                .addInterceptor(ConnectivityInterceptor())
                .build())
            .build()
            .create()
    }

    /**
     * Sign-up calls go to the shop's site root rather than SHOP_BASE_URL and add only the given
     * AuthorizationInterceptor, with no ConnectivityInterceptor.
     */
    fun createSignUpService(signUpHeadersInterceptor: AuthorizationInterceptor, json: Json): SignUpApi {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://www.shop.example/")
            .client(createClientBuilder()
                .addInterceptor(signUpHeadersInterceptor)
                .build())
            .build()
            .create()
    }

    /**
     * This client and the other plain carrier clients below add only ConnectivityInterceptor to
     * the base setup.
     */
    fun createEasyPackService(json: Json): InPostApi {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://api-pl-points.easypack24.net/")
            .client(createClientBuilder()
                .addInterceptor(ConnectivityInterceptor())
                .build())
            .build()
            .create()
    }

    /**
     * Both search and analytics clients put ConnectivityInterceptor before the given
     * TrackerInterceptor, so the tracker runs after it on requests and before it on responses.
     */
    fun createLuigisSearchService(json: Json, interceptor: TrackerInterceptor): LbxSearchApi {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://live.luigisbox.com/")
            .client(createClientBuilder()
                .addInterceptor(ConnectivityInterceptor())
                .addInterceptor(interceptor)
                .build())
            .build()
            .create()
    }

    fun createLuigisBoxService(json: Json, interceptor: TrackerInterceptor): LbxAnalyticsApi {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://api.luigisbox.com/")
            .client(createClientBuilder()
                .addInterceptor(ConnectivityInterceptor())
                .addInterceptor(interceptor)
                .build())
            .build()
            .create()
    }

    /**
     * Only the base setup, with no interceptors of its own.
     */
    fun createGoogleOAuthService(json: Json): OAuth2Api {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://oauth2.googleapis.com/")
            .client(createClientBuilder()
                .build())
            .build()
            .create()
    }

    fun createOlzaService(json: Json): OlzaApi {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://ppapi.olzalogistic.net/v1/pp/")
            .client(createClientBuilder()
                .addInterceptor(ConnectivityInterceptor())
                .build())
            .build()
            .create()
    }

    fun createPacketaService(json: Json): PacketaApi {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://public.widget.packeta.com/v6/pps/api/public/v2/")
            .client(createClientBuilder()
                .addInterceptor(ConnectivityInterceptor())
                .build())
            .build()
            .create()
    }

    /**
     * Requests pass the given TrustMateInterceptor, then the shared QueryParamsInterceptor object
     * rather than a new instance, then ConnectivityInterceptor.
     */
    fun createTrustMateService(json: Json, trustMateUuid: TrustMateInterceptor): ProductReviewsApi {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://trustmate.io/")
            .client(createClientBuilder()
                .addInterceptor(trustMateUuid)
                .addInterceptor(QueryParamsInterceptor)
                .addInterceptor(ConnectivityInterceptor())
                .build())
            .build()
            .create()
    }

    fun createSalesforceService(json: Json, context: Context): VoucherApi {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://crm.shop.example/")
            .client(createClientBuilder()
                .addNetworkInterceptor(RetrofitFactory.createSalesforceInterceptor(context, "VOUCHERS", 10))
                .addInterceptor(ConnectivityInterceptor())
                .build())
            .build()
            .create()
    }

    fun createDhlService(json: Json): DhlPrilaRexApi {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://api-gw.dhlparcel.nl/")
            .client(createClientBuilder()
                .addInterceptor(ConnectivityInterceptor())
                .build())
            .build()
            .create()
    }

    fun createDpdService(json: Json): DpdPudoApi {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://mypudo.dpd.com.pl/api/v2/pudo/")
            .client(createClientBuilder()
                .addInterceptor(ConnectivityInterceptor())
                .build())
            .build()
            .create()
    }

    fun createWellarixService(json: Json): WellarixApi {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://api.wellarix.com/api/")
            .client(createClientBuilder()
                .addInterceptor(ConnectivityInterceptor())
                .build())
            .build()
            .create()
    }

    /**
     * ApiKeyInterceptor is the only addition, and there is no ConnectivityInterceptor.
     */
    fun createMapsService(json: Json): GoogleMapsGeocodeApi {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://maps.googleapis.com/maps/api/")
            .client(createClientBuilder()
                .addInterceptor(ApiKeyInterceptor())
                .build())
            .build()
            .create()
    }

    /**
     * 60 × 12 minutes gives a 43,200-second minimum between fetches, and defaults come from the
     * remote_config XML resource. Neither returned task is awaited, so the instance may come back
     * before both finish. Each call repeats both setters on the same default instance.
     */
    fun getRemoteConfig(): FirebaseRemoteConfig {
        val firebaseRemoteConfig = Firebase.remoteConfig

        firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            minimumFetchIntervalInSeconds = TimeUnit.MINUTES.toSeconds(60 * 12) // 12 hour
        })

        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config)
        return firebaseRemoteConfig
    }

    fun createRecommendationsService(json: Json): RecommendationsApi {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://e.cquotient.com/recs/example-site/")
            .client(createClientBuilder()
                .build())
            .build()
            .create()
    }

    /**
     * The given MarketPathInterceptor is the only addition to the base setup.
     */
    fun createRetailService(json: Json, interceptor: MarketPathInterceptor): DelveApi {
        return RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://retail.googleapis.com/v2/projects/example-project/locations/global/catalogs/default_catalog/")
            .client(
                createClientBuilder()
                    .addInterceptor(interceptor)
                    .build()
            )
            .build()
            .create()
    }
}
