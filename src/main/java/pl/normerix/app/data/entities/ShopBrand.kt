/*
 * Parcelable brand used as a searchable shop target. Its category, more-categories, refinement and
 * taxonomy values all come from "brands_" plus the id, with the current market's suffix read again
 * on each call.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import markets.MarketHolder
import pl.normerix.app.data.market.appendMarketSuffix

@Parcelize
data class ShopBrand(
        override val id: String,
        override val name: String,
        val customObjectId: String,
        val logo: String?
) : ShopSearchable, Parcelable {
    fun categoryId(): String {
        return "brands_$id".appendMarketSuffix(MarketHolder.currentMarket())
    }

    override fun moreCategoriesSupported(): Boolean {
        return false
    }

    override fun moreCategoriesId(): String {
        return "brands_$id".appendMarketSuffix(MarketHolder.currentMarket())
    }

    /**
     * For id 12, the single refine_1 entry is cgid=brands_12 followed by the market suffix.
     */
    override fun refineValue(): Map<String, String> {
        return mapOf("refine_1" to "cgid=brands_$id".appendMarketSuffix(MarketHolder.currentMarket()))
    }

    override fun taxonomy(): Array<String> {
        return arrayOf("brands_$id".appendMarketSuffix(MarketHolder.currentMarket()))
    }
}
