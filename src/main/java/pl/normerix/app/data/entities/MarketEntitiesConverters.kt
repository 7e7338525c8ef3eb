/*
 * Turns Market values into AppCountry entries for display, pairing each market with its name
 * resource, flag drawable and language tag and marking the one equal to the current market as
 * selected.
 */
package pl.normerix.app.data.entities

import pl.normerix.app.R
import pl.normerix.app.data.market.Market

// Extensions used to convert all the lists of Market to list of AppCountry easily

fun List<Market>.toAppCountries(currentMarket: Market): List<AppCountry> = map {
    // Keeps the list order, and exactly one entry is selected when currentMarket is in the list.
    it.toAppCountry(currentMarket)
}

/**
 * The when is an expression, so each new Market value needs its own branch here before this
 * compiles.
 */
fun Market.toAppCountry(currentMarket: Market): AppCountry = when (this) {
    Market.PL -> AppCountry(
        this,
        R.string.country_name_pl,
        R.drawable.flag_market_pl,
        "pl-PL",
        this == currentMarket
    )
    Market.CZ -> AppCountry(
        this,
        R.string.country_name_cz,
        R.drawable.flag_market_cz,
        "cs-CZ",
        this == currentMarket
    )
    Market.SK -> AppCountry(
        this,
        R.string.country_name_sk,
        R.drawable.flag_market_sk,
        "sk-SK",
        this == currentMarket
    )
}
