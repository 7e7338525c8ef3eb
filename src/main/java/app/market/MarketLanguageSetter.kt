/*
 * Sets the app language from the stored market name, mapping PL, CZ and SK to Polish, Czech and
 * Slovak.
 */
package app.market

import app.account.AppStorage
import language.AppLanguage
import localization.LanguageSwitcher
import pl.normerix.app.data.market.Market

class MarketLanguageSetter(
    private val appStorage: AppStorage
) {
    /**
     * The stored string is compared with the enum names, so any other value leaves the language
     * unchanged.
     */
    fun applyMarketLanguage() =
        when (appStorage.market) {
            Market.PL.name -> LanguageSwitcher.setLanguage(AppLanguage.POLISH)
            Market.CZ.name -> LanguageSwitcher.setLanguage(AppLanguage.CZECH)
            Market.SK.name -> LanguageSwitcher.setLanguage(AppLanguage.SLOVAK)
            else -> {}
        }
}
