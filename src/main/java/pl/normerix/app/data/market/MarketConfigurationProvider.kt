/*
 * Maps an exact uppercase market code to its configuration object. Any other string, lowercase
 * included, throws RuntimeException, unlike Market.getMarket, which falls back to PL.
 */
package pl.normerix.app.data.market

object MarketConfigurationProvider {

    fun provideMarketConfiguration(market: String): MarketConfiguration =
        when (market) {
            "PL" -> MarketConfigPL
            "CZ" -> MarketConfigCZ
            "SK" -> MarketConfigSK
            else -> throw RuntimeException("Unsupported market")
        }
}
