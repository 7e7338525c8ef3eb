package pl.normerix.app.presentation.deeplink

import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.market.Market
import pl.normerix.app.data.market.languageTagToMarket

const val PROMOTIONS = "promotions"

const val PROMOTIONS_CZ = "promotions_CZ"

const val PROMOTIONS_SK = "promotions_SK"

const val DISCOUNT_ZONE = "strefa_okazji"

const val OBLEVEX = "Trends_new"

/**
 * Maps the session's language tag to its market's promotion id. The `when` covers every Market, so
 * adding a market fails to compile until it gets an id here.
 */
fun AppSessionConfig.getPromotionId(): String {
    return when (this.marketDefaults.languageTag.languageTagToMarket()) {
        Market.PL -> PROMOTIONS
        Market.CZ -> PROMOTIONS_CZ
        Market.SK -> PROMOTIONS_SK
    }
}
