/*
 * Extends String to convert between country codes, phone prefixes and language tags by reading the
 * three market objects. Each lookup falls back to PL when nothing matches. It also adds a market
 * suffix to strings.
 */
@file:JvmName("MarketKt")

package pl.normerix.app.data.market

/**
 * For example, "banner" with CZ becomes "banner_CZ", while "banner_CZ" is returned unchanged. PL
 * is skipped unless ignorePL is false.
 */
fun String.appendMarketSuffix(
    market: Market,
    ignorePL: Boolean = true,
    delimiter: String = "_"
): String = if ((market == Market.PL && ignorePL) || this.contains("$delimiter${market.name}")) this else
    "$this$delimiter${market.name}"

// Case-insensitive match against the known markets, falling back to PL
fun String.countryCodeToPhonePrefix(): String =
    when {
        equals(MarketConfigPL.countryCode, ignoreCase = true) -> MarketConfigPL.phonePrefix
        equals(MarketConfigCZ.countryCode, ignoreCase = true) -> MarketConfigCZ.phonePrefix
        equals(MarketConfigSK.countryCode, ignoreCase = true) -> MarketConfigSK.phonePrefix
        else -> MarketConfigPL.phonePrefix
    }

/**
 * Prefixes are digits, so ignoreCase changes nothing here; "+420" gives CZ.
 */
fun String.prefixToCountryCode(): String =
    when {
        equals(MarketConfigPL.phonePrefix, ignoreCase = true) -> MarketConfigPL.countryCode
        equals(MarketConfigCZ.phonePrefix, ignoreCase = true) -> MarketConfigCZ.countryCode
        equals(MarketConfigSK.phonePrefix, ignoreCase = true) -> MarketConfigSK.countryCode
        else -> MarketConfigPL.countryCode
    }

/**
 * This matching is case-sensitive, so "cs-cz" gives PL.
 */
fun String.languageTagToMarket(): Market =
    when (this) {
        MarketConfigCZ.languageTag -> Market.CZ
        MarketConfigPL.languageTag -> Market.PL
        MarketConfigSK.languageTag -> Market.SK
        else -> Market.PL
    }
