/*
 * Holds a price filter whose bounds are kept as strings beside its list of price values, and
 * parcels both. When not passed in, minPrice and maxPrice start from the first and second entries
 * that findSelectedPrices returns, or "" when it returns null. clearSelection deselects every
 * value and recomputes the bounds. selectRefinement pushes this instance's bounds onto another
 * price refinement, and refinementValues renders them as a range.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class PriceSearchRefinement constructor(
        override val attributeId: String,
        override val label: String,
        override val values: List<PriceSearchRefinementValue>,
        var minPrice: String? = values.findSelectedPrices()?.get(0) ?: "",
        var maxPrice: String? = values.findSelectedPrices()?.get(1) ?: ""
) : ShopProductSearchRefinement {
    override fun refinementValues(): String {
        // For example, bounds "10" and "50" give "(10..50)", and two empty bounds give "(..)".
        return "($minPrice..$maxPrice)"
    }

    override fun clearSelection() {
        // Every value is deselected, so the bounds recomputed below come out empty.
        values.forEach { it.isSelected = false }
        val prices: List<String>? = values.findSelectedPrices()
        minPrice = prices?.get(0) ?: ""
        maxPrice = prices?.get(1) ?: ""
    }

    override fun selectRefinement(refinement: ShopProductSearchRefinement) {
        // This cast makes a target of any other refinement type throw ClassCastException.
        refinement as PriceSearchRefinement
        refinement.minPrice = this.minPrice
        refinement.maxPrice = this.maxPrice
        // The bounds are assigned before the target's range selections are updated from the ranges
        // extracted from its own values.
        refinement.updatePriceRangesSelections(refinement.values.extractPricesAsRanges())
    }

    override fun hasSelectedValues(): Boolean {
        return super.hasSelectedValues()
    }

    /**
     * copy keeps the current minPrice and maxPrice, so the filtered instance shows the same range
     * with fewer values.
     */
    override fun filterSelectedValues(): PriceSearchRefinement {
        return this.copy(values = values.filter { it.isSelected })
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(attributeId)
            writeString(label)
            writeInt(values.size)
            values.forEach { it.writeToParcel(dest, flags) }
            // The bounds come after the values, and createFromParcel reads them at the same
            // position.
            writeString(minPrice)
            writeString(maxPrice)
        }
    }

    /**
     * Naming the companion object CREATOR yields the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<PriceSearchRefinement> {
        override fun createFromParcel(source: Parcel): PriceSearchRefinement {
            return with(source) {
                val attributeId = readString()!!
                val label = readString()!!
                val valuesSize = readInt()
                val valuesList = ArrayList<PriceSearchRefinementValue>(valuesSize)
                for (i in 0 until valuesSize) {
                    valuesList.add(PriceSearchRefinementValue.createFromParcel(this))
                }
                val minPrice = readString()
                val maxPrice = readString()
                // Passing the read bounds explicitly stops the constructor defaults from
                // recomputing them from the values.
                return@with PriceSearchRefinement(attributeId, label, valuesList, minPrice, maxPrice)
            }
        }

        override fun newArray(size: Int): Array<PriceSearchRefinement?> {
            return arrayOfNulls(size)
        }
    }
}
