/*
 * Replaces the path segment at index 2 of every request with the delveApiPathSegment from the
 * configuration for the current market. The market id is read from AppStorage once and cached, and
 * setMarketId overrides it.
 */
package app.network.interceptors

import app.account.AppStorage
import okhttp3.Interceptor
import okhttp3.Response
import pl.normerix.app.data.market.MarketConfigurationProvider

class MarketPathInterceptor(
    private val appStorage: AppStorage,
    private val marketConfigurationProvider: MarketConfigurationProvider
) : Interceptor {

    private var cachedMarketId: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // While the cached id is null, storage is re-read on every request. The !! below throws if
        // storage has no market either.
        if (cachedMarketId == null) {
            cachedMarketId = appStorage.market
        }
        val segment = marketConfigurationProvider.provideMarketConfiguration(cachedMarketId!!).delveApiPathSegment
        val urlSegment = request.url.newBuilder()
        // For example, /api/v1/pl/items has its segment pl replaced. A URL with fewer than three
        // segments makes this call throw.
        urlSegment.setPathSegment(2, segment)

        return chain.proceed(
            request.newBuilder()
                .url(urlSegment.build())
                .build()
        )
    }

    /**
     * Passing null makes the next request reload the id from AppStorage.
     */
    fun setMarketId(marketId: String?) {
        cachedMarketId = marketId
    }
}
