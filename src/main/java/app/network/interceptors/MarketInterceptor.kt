/*
 * Rewrites the second path segment of every request to the API path segment of the current market,
 * as given by MarketConfigurationProvider. The market comes from setMarket or, if it is still null
 * at a request, from AppStorage. Both routes also push it into ApiService.marketSettings through
 * Market.valueOf, so the name must match a Market constant.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import api2.ApiService
import app.account.AppStorage
import pl.normerix.app.data.market.Market
import pl.normerix.app.data.market.MarketConfigurationProvider

class MarketInterceptor(private val appStorage: AppStorage,
						private val marketConfigurationProvider: MarketConfigurationProvider
): MarketStore, Interceptor {
	private var market: String? = null
	override fun setMarket(market: String?) {
		this.market = market
		market?.run { ApiService.marketSettings.setMarket(Market.valueOf(this)) }
	}
	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		if (market == null) {
			market = appStorage.market.also {
				it?.run { ApiService.marketSettings.setMarket(Market.valueOf(this)) }
			}
		}
		val marketPathSegment = marketConfigurationProvider.provideMarketConfiguration(market!!).apiPathSegment
		val urlBuilder = request.url.newBuilder()
		// The second path segment carries the market
		urlBuilder.setPathSegment(1, marketPathSegment)
		return chain.proceed(
			request.newBuilder()
				.url(urlBuilder.build())
				.build()
		)
	}
}
