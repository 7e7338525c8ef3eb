/*
 * Describes the targets a "see more" link can open, each carrying the link text and optional name.
 * Promotion and Category turn their id into shop-search refine parameters and a taxonomy path.
 * Products holds a list of ids and Recommender a single id. Promotion reads
 * MarketHolder.currentMarket() on every call, so its output follows whichever market is current at
 * that moment.
 */
package pl.normerix.app.data.entities

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import markets.MarketHolder
import pl.normerix.app.R
import pl.normerix.app.data.market.appendMarketSuffix

sealed class SeeMore(open val seeMoreText: String) {
    @Parcelize
    data class Promotion(override val seeMoreText: String, override val id: String, override val name: String? = null) :
        SeeMore(seeMoreText), ShopSearchable {
        /**
         * Filters by promotion id and by the market-suffixed "promotions" category together, so
         * results stay inside the current market's promotion catalogue.
         */
        override fun refineValue(): Map<String, String> {
            return hashMapOf(
                "refine_1" to "pmid=$id",
                "refine_2" to "cgid=${"promotions".appendMarketSuffix(MarketHolder.currentMarket())}"
            )

        }

        /**
         * The promotion id comes first, then the same market-suffixed category that refineValue
         * uses.
         */
        override fun taxonomy(): Array<String> {
            return arrayOf(id, "promotions".appendMarketSuffix(MarketHolder.currentMarket()))
        }

        override fun toolbarTitle(context: Context) = context.getString(R.string.promotion)

        override fun moreCategoriesSupported() = true
    }

    @Parcelize
    data class Category(override val seeMoreText: String, override val id: String, override val name: String? = null) :
        SeeMore(seeMoreText), ShopSearchable {
        override fun refineValue(): Map<String, String> {
            // Only a category filter is applied here, with no promotion filter.
            return hashMapOf("refine_1" to "cgid=$id")
        }

        override fun taxonomy(): Array<String> {
            return arrayOf(id)
        }

        /**
         * Any id containing "brands" anywhere, for example "shoe-brands", reports false.
         */
        override fun moreCategoriesSupported() = !id.contains("brands")
    }

    @Parcelize
    data class Products(override val seeMoreText: String, override val ids: List<String>, override val name: String? = null) :
        SeeMore(seeMoreText), Parcelable, ProductsIdentifier

    @Parcelize
    data class Recommender(override val seeMoreText: String, override val id: String, override val name: String? = null) :
        SeeMore(seeMoreText), RecommenderIdentifier
}
