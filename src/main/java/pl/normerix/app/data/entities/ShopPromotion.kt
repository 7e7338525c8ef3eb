/*
 * Holds one shop promotion that search can browse. It answers the ShopSearchable queries with the
 * promotion id and the "promotions" category id from appendMarketSuffix for the current market.
 * Its fields are written to and read from a Parcel by hand.
 */
package pl.normerix.app.data.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import markets.MarketHolder
import pl.normerix.app.R
import pl.normerix.app.data.market.appendMarketSuffix

data class ShopPromotion(
    override val id: String,
    override val name: String,
    val image: String?
) : ShopSearchable, Parcelable, ShopPromotionContent {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopPromotion> {
            // Reads id, name and image in the order writeToParcel writes them; a null id or name
            // makes the !! throw, while image may be null.
            override fun createFromParcel(parcel: Parcel) = ShopPromotion(
                parcel.readString()!!, // id
                parcel.readString()!!, // name
                parcel.readString() // image
            )

            override fun newArray(size: Int) = arrayOfNulls<ShopPromotion>(size)
        }
    }

    override fun taxonomy(): Array<String> {
        // Returns two entries: the promotion id, then the same promotions category id that
        // moreCategoriesId returns.
        return arrayOf(id, "promotions".appendMarketSuffix(MarketHolder.currentMarket()))
    }

    override fun moreCategoriesId(): String {
        return "promotions".appendMarketSuffix(MarketHolder.currentMarket())
    }

    override fun moreCategoriesSupported() = true

    /**
     * refine_2 calls moreCategoriesId, so both filters use the market current at call time.
     */
    override fun refineValue(): Map<String, String> {
        return mapOf(
            "refine_1" to "pmid=$id",
            "refine_2" to "cgid=${moreCategoriesId()}"
        )
    }

    override fun toolbarTitle(context: Context): String {
        // Change title for promotions
        return context.getString(R.string.promotions_header)
    }

    override fun toolbarSubTitle() = name

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(image)
    }
}
