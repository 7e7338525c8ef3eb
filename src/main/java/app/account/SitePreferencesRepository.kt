/*
 * Serves site preferences from an in-memory cache, or builds them from the stored market id, its
 * market configuration and an API call. Every fetch result is cached and pushed to the session
 * config, including the fallback used when the call fails. A failure sets cacheExpiry one minute
 * ahead, so the fallback is served until then and the next request after it fetches again. A
 * successful fetch clears the expiry, so its result stays until clearCache.
 */
package app.account

import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.AppSessionConfigProvider
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.ApiSitePreferencesResponse
import pl.normerix.app.data.entities.SitePreferences
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.market.MarketConfiguration
import pl.normerix.app.data.market.MarketConfigurationProvider

class SitePreferencesRepository(
    private val marketConfigProvider: MarketConfigurationProvider,
    private val appStorage: AppStorage,
    private val hebeApi: ApiService,
    private val sitePreferencesMapper: SitePreferencesMapper,
    private val appSessionConfigProvider: AppSessionConfigProvider,
) {
    private var cachedPreferences: SitePreferences? = null

    // Set after a failed fetch; once it has passed, cached preferences are fetched again.
    private var cacheExpiry: LocalDateTime? = null

    fun clearCache() {
        cachedPreferences = null
    }

    @get:JvmName("preferencesSingle")
    val preferences: Single<SitePreferences> get() = getPreferences()

    fun getPreferences(): Single<SitePreferences> {
        // fromCallable defers the cache check until subscription, so each subscriber sees the
        // cache as it is then, and the work runs on the io scheduler.
        return Single.fromCallable { hasCachedPreferences() }.flatMap { resolvePreferences(it) }.subscribeOn(Schedulers.io())
    }

    private fun hasCachedPreferences(): Boolean {
        return cachedPreferences != null
    }

    private fun isCacheExpired(): Boolean {
        // A null expiry counts as not expired. With a 10:00 failure, expiry is 10:01: a call at
        // 10:00:30 returns the cached fallback, and a call at 10:01:05 fetches again.
        return cacheExpiry?.isBefore(LocalDateTime.now()) == true
    }

    private fun resolvePreferences(isCached: Boolean): SingleSource<SitePreferences> {
        // The force-unwrap relies on isCached having been read just before, and it fails if
        // clearCache runs in between.
        if (isCached && !isCacheExpired()) {
            return Single.just(cachedPreferences!!)
        }
        return Single.fromCallable(this::readStoredMarketId)
            .map(this::resolveMarketConfig)
            .flatMap(this::fetchPreferences)
    }

    private fun readStoredMarketId() = appStorage.market

    private fun resolveMarketConfig(marketId: String): MarketConfiguration {
        return marketConfigProvider.provideMarketConfiguration(marketId)
    }

    private fun fetchPreferences(marketConfig: MarketConfiguration): SingleSource<SitePreferences> {
        return hebeApi
            .getSitePreferences(marketConfig.sitePreferencesId, marketConfig.languageTag)
            .map { response -> toSitePreferences(marketConfig, response) }
            .doOnSuccess { cacheExpiry = null }
            .doOnError { scheduleRetry(it) }
            .onErrorReturnItem(sitePreferencesMapper.fallbackSitePreferences(marketConfig))
            .doOnSuccess { cachePreferences(marketConfig, it) }
    }

    private fun toSitePreferences(
        marketConfig: MarketConfiguration,
        response: ApiSitePreferencesResponse
    ): SitePreferences {
        return sitePreferencesMapper.toSitePreferences(
            response.sitePreferences,
            marketConfig,
        )
    }

    private fun cachePreferences(
        marketConfig: MarketConfiguration,
        sitePrefs: SitePreferences,
    ) {
        cachedPreferences = sitePrefs
        appSessionConfigProvider.update(marketConfig, sitePrefs)
    }

    private fun scheduleRetry(e: Throwable) {
        // The Throwable is not used; any error gives the same one-minute delay.
        cacheExpiry = LocalDateTime.now().plusMinutes(1)
    }
}
