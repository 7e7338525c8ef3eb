/*
 * Turns a MarketConfiguration and SitePreferences into one AppSessionConfig. The flags come from
 * the preferences and the market fields from the configuration. The two loyalty values come from
 * the preferences unless they are null. Until update stores a config in current, each read through
 * config or getConfig reruns createSessionConfig and rebuilds the fallback, and nothing is cached.
 * After update, reads return the stored object until the next update replaces it.
 */
package app.session

import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.FeatureFlags
import pl.normerix.app.data.entities.MarketDefaults
import pl.normerix.app.data.entities.SitePreferences
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.market.Market
import pl.normerix.app.data.market.MarketConfiguration
import pl.normerix.app.data.market.MarketConfigurationProvider

/**
 * The session's feature flags and market defaults. Until SitePreferencesRepository hands over the
 * fetched site preferences (update), they come from the fallback preferences of the market that the
 * app's language tags name (the first tag's region, e.g. "cs-CZ" gives CZ; none gives PL).
 */
class AppSessionConfigProvider(
    private val sitePreferencesMapper: SitePreferencesMapper,
    private val marketConfigurationProvider: MarketConfigurationProvider,
    private val languageTags: String,
) {
    /**
     * Volatile so that a config stored by update on one thread is seen by reads on another; it
     * stays null until the first update.
     */
    @Volatile
    private var current: AppSessionConfig? = null

    /**
     * The property's getter would take the JVM name getConfig and clash with the function below,
     * so it is given another name.
     */
    @get:JvmName("currentConfig")
    val config: AppSessionConfig get() = getConfig()

    fun getConfig(): AppSessionConfig = current ?: createSessionConfig()

    fun createSessionConfig(): AppSessionConfig {
        // For "cs-CZ,en-US" the first tag is "cs-CZ" and the region is "CZ"; a first tag with no
        // '-' gives an empty string.
        val market = Market.getMarket(languageTags.substringBefore(',').substringAfter('-', ""))
        val marketConfig = marketConfigurationProvider.provideMarketConfiguration(market.name)
        // current is checked again here, so a config stored by update wins over the fallback built
        // for the market.
        return current ?: build(marketConfig, sitePreferencesMapper.fallbackSitePreferences(marketConfig))
    }

    fun update(marketConfig: MarketConfiguration, sitePreferences: SitePreferences) {
        current = build(marketConfig, sitePreferences)
    }

    /**
     * The loyalty VIP points and points price take the preferences' value when it is set, else the
     * market configuration's value.
     */
    private fun build(marketConfig: MarketConfiguration, prefs: SitePreferences) = AppSessionConfig(
        featureFlags = FeatureFlags(
            isHebeCardRegistrationEnabled = prefs.isHebeCardRegistrationEnabled,
            areStoresEnabled = prefs.areStoresEnabled,
            isBasketInvoiceEnabled = prefs.isBasketInvoiceEnabled,
            isMainPageHebeCardEnabled = prefs.isMainPageHebeCardEnabled,
            areNotificationsEnabled = prefs.areNotificationsEnabled,
            areReviewsEnabled = prefs.areReviewsEnabled,
            isProfileHebeCardEnabled = prefs.isProfileHebeCardEnabled,
            isInsiderEnabled = prefs.isInsiderEnabled,
            isLoyaltyManagementEnabled = prefs.isLoyaltyManagementEnabled,
        ),
        marketDefaults = MarketDefaults(
            countryCode = marketConfig.countryCode,
            phonePrefix = marketConfig.phonePrefix,
            languageTag = marketConfig.languageTag,
            languageIsoCode = marketConfig.languageIsoCode,
            postalCodeRegex = marketConfig.postalCodeRegex,
            postalCodeSpacing = marketConfig.postalCodeSpacing,
            coordinates = marketConfig.coordinates,
            defaultZoom = marketConfig.defaultZoom,
            loyaltyManagementPointsForVip = prefs.loyaltyManagementPointsForVip ?: marketConfig.loyaltyPointsForVip(),
            loyaltyManagementPointsPrice = prefs.loyaltyManagementPointsPrice ?: marketConfig.loyaltyPointsPrice(),
        ),
    )
}

/** The same provider under the name that AppModules registers. */
typealias SessionConfigProvider = AppSessionConfigProvider
