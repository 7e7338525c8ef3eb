/*
 * Replaces every occurrence of the text uuid anywhere in the request URL, host and query included,
 * with the UUID configured for the stored market, then proceeds with the rewritten URL.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import app.account.AppStorage
import pl.normerix.app.data.market.MarketConfigurationProvider

class TrustMateInterceptor(private  val marketConfigurationProvider: MarketConfigurationProvider, private val appStorage: AppStorage) : Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		val trustMatePlaceHolder = "uuid"
		val uuid = marketConfigurationProvider.provideMarketConfiguration(appStorage.market).trustMateUUID
		val url = chain.request().url.toString().replace(trustMatePlaceHolder, uuid)
		return chain.proceed(chain.request().newBuilder()
			.url(url)
			.build())
	}
}
