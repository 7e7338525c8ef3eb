/*
 * Builds the list of selectable countries from three fixed markets and the stored market name,
 * combined with zip so that both are read only when the Single is subscribed. A country passed by
 * the caller takes the place of the stored market.
 */
package app.market

import app.account.AppStorage
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.AppCountry
import pl.normerix.app.data.entities.toAppCountries
import pl.normerix.app.data.market.Market

class AppCountriesLoader(
    private val appStorage: AppStorage
) {

    fun loadCountries(country: AppCountry? = null): Single<List<AppCountry>> =
        Singles.zip(
            Single.fromCallable {
                listOf(Market.PL, Market.CZ, Market.SK)
            },
            Single.fromCallable { appStorage.market }
        )
            .map { pair -> pair.toAppCountries(country) }
}

/**
 * The stored name goes through Market.valueOf only when country is null; a name that matches no
 * Market constant throws IllegalArgumentException and fails the Single.
 */
private fun Pair<List<Market>, String>.toAppCountries(country: AppCountry? = null): List<AppCountry> =
    first.toAppCountries(country?.market ?: Market.valueOf(second))
