/*
 * Changes the active market. It first writes the market name to storage, and only after that
 * completes does it run three steps together: pointing both network interceptors at the new
 * market, clearing cached site preferences and clearing OAuth2 tokens. Nothing runs until the
 * returned Completable is subscribed, and if the storage write fails the other steps do not run.
 */
package app.market

import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.delve.GenerateOAuth2TokenUseCase
import app.network.interceptors.MarketPathInterceptor
import app.network.interceptors.MarketStore
import io.reactivex.rxjava3.core.Completable
import pl.normerix.app.data.market.Market

class MarketSwitcher(
    private val appStorage: AppStorage,
    private val internationalMarketInterceptor: MarketStore,
    private val delveInterceptor: MarketPathInterceptor,
    private val generateOAuth2TokenUseCase: GenerateOAuth2TokenUseCase,
    private val sitePreferencesStorage: SitePreferencesRepository
) {

    fun switchMarket(market: Market): Completable =
        Completable.fromCallable { persistMarket(market) }
            .andThen(buildMarketChangeSteps(market))

    /**
     * mergeArray subscribes all three steps at once, so their order is not fixed, and the merged
     * Completable fails as soon as any one of them fails.
     */
    private fun buildMarketChangeSteps(market: Market): Completable =
        Completable.mergeArray(
            interceptMarketChange(market.name),
            resetSitePreferencesCompletable(),
            generateTokenCompletable()
        )

    private fun interceptMarketChange(market: String): Completable =
        Completable.fromCallable { runInterceptors(market) }

    /**
     * Both interceptors receive the enum name, and the market store is updated before the path
     * interceptor.
     */
    private fun runInterceptors(market: String) {
        runMarketInterceptor(market)
        runDelveInterceptor(market)
    }

    private fun runMarketInterceptor(market: String) = internationalMarketInterceptor.setMarket(market)

    private fun runDelveInterceptor(market: String) = delveInterceptor.setMarketId(market)

    private fun generateTokenCompletable() = Completable.fromCallable { generateToken() }

    /**
     * Only clears the tokens held by the use case; this method makes no other call.
     */
    private fun generateToken() {
        generateOAuth2TokenUseCase.clearTokens()
    }

    private fun resetSitePreferencesCompletable(): Completable =
        Completable.fromCallable { resetSitePreferences() }

    private fun resetSitePreferences() {
        sitePreferencesStorage.clearCache()
    }

    /**
     * Storage keeps the enum name, which MarketLanguageSetter compares and AppCountriesLoader
     * parses with Market.valueOf.
     */
    private fun persistMarket(market: Market) = storeMarket(market.name)
    private fun storeMarket(market: String) {
        appStorage.market = market
    }
}
