/*
 * Carries a price-option search filter (attribute id, label and option values) and parcels it
 * between Android components. Selection state lives in the values themselves. selectRefinement
 * copies this refinement's choice onto another refinement by matching value strings, and
 * filterSelectedValues trims the list to the chosen values. Parceling writes the id, label, count
 * and each value, and the creator must read them back in exactly that order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PriceOptionsSearchRefinement(
        override val attributeId: String,
        override val label: String,
        override val values: List<PriceOptionSearchRefinementValue>
) : ShopProductSearchRefinement {
    override fun refinementValues(): String {
        return super.refinementValues()
    }

    override fun clearSelection() {
        super.clearSelection()
    }

    /**
     * Clears the target first, then toggles at most one of its values: the one whose value string
     * equals this refinement's first value. With an empty list the target is left cleared. For
     * example, if filterSelectedValues kept only "B", the target ends with just its "B" selected,
     * or with nothing if it has no "B".
     */
    override fun selectRefinement(refinement: ShopProductSearchRefinement) {
        refinement.clearSelection()
        val value = values.firstOrNull() ?: return
        refinement.values.firstOrNull<ShopProductSearchRefinementValue> { it.value == value.value }?.toggleSelection()
    }

    override fun hasSelectedValues(): Boolean {
        return super.hasSelectedValues()
    }

    override fun filterSelectedValues(): PriceOptionsSearchRefinement {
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
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceOptionsSearchRefinement> = object : Parcelable.Creator<PriceOptionsSearchRefinement> {
            override fun createFromParcel(source: Parcel): PriceOptionsSearchRefinement {
                return source.run {
                    val attributeId = readString()!!
                    val label = readString()!!
                    val valuesSize = readInt()
                    // The count read first sizes the list, and each value is restored through the
                    // creator that parcelableCreator returns for the value class.
                    val valuesList = ArrayList<PriceOptionSearchRefinementValue>(valuesSize)
                    for (i in 0 until valuesSize) {
                        valuesList.add(parcelableCreator<PriceOptionSearchRefinementValue>().createFromParcel(this))
                    }
                    PriceOptionsSearchRefinement(attributeId, label, valuesList)
                }
            }

            override fun newArray(size: Int): Array<PriceOptionsSearchRefinement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
